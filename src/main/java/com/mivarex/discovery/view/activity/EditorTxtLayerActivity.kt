/*
 * Lets the user type a text layer's text and pick its color from a grid of swatches, then returns
 * both to the calling screen. The starting text and color come from the launching intent's extras.
 * Two resource color arrays are paired by index into beans, and the bean whose fill matches the
 * incoming color starts selected. Tapping a swatch updates the shared selectColor and
 * selectStrokeColor fields and redraws the grid. Every exit passes through finish, which returns
 * the activity's intent with RESULT_OK, so leaving via back returns the incoming extras unchanged.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.WrapGridLayoutManager
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.android.synthetic.main.act_editor_txt_layer.*
import kotlinx.android.synthetic.main.item_editor_txt_layer.view.*
import org.jetbrains.anko.dip

class EditorTxtLayerActivity : BaseActivity() {
    /**
     * Keeps this default when no palette entry equals the incoming color.
     */
    var selectStrokeColor = Color.parseColor("#80000000")
    private val txtColor by lazy {
        this.resources.getIntArray(R.array.txt_layer_colors)
    }
    /**
     * Read by the same index as txtColor, so it needs at least as many entries or building the
     * beans throws.
     */
    private val txtStrokeColor by lazy {
        this.resources.getIntArray(R.array.txt_layer_stoke_colors)
    }

    override fun layoutResId() = R.layout.act_editor_txt_layer

    private val txtLayerBeans by lazy {
        ArrayList<TxtLayerBean>()
    }
    var selectColor = Color.parseColor("#000000")

    override fun setAppTheme() {
        if (darkMode)
            setTheme(R.style.AppThemeMain_Dark_Translucent)
        else
            setTheme(R.style.AppThemeMain_Translucent)
    }

    /**
     * Only the color is refreshed here; the text field and the swatch selection built in initOnce
     * are left as they were.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent ?: return
        selectColor = intent.getIntExtra("trans_flag_2", selectColor)

    }

    override fun initOnce() {
        super.initOnce()
        hideStatusBarAndNavigationBar()
        selectColor = intent.getIntExtra("trans_flag_2", selectColor)
        val txtName = intent.getStringExtra("trans_flag_1")
        // The default layer label counts as no text, so the field stays empty instead of showing
        // it.
        if (txtName != getString(R.string.editor_txt_layer_default)) {
            edit_layer_txt.setText(txtName)
        }

        var index = 0

        // For example, if the incoming color equals the third palette entry, the third bean is
        // marked selected and selectStrokeColor takes the third stroke color.
        txtColor.forEach {
            if (selectColor == it) {
                selectStrokeColor = txtStrokeColor[index]
                txtLayerBeans.add(TxtLayerBean(it, txtStrokeColor[index], true))
            } else {
                txtLayerBeans.add(TxtLayerBean(it, txtStrokeColor[index], false))
            }
            index++

        }

        iv_back.clickThrottleFirst(mDis) {
            finish()
        }

        // Delayed so the text field has been laid out and has a width; the column count is that
        // width divided by 54dp, e.g. 1080px at density 3 gives 1080 / 162 = 6 columns.
        edit_layer_txt.postDelayed(Runnable {
            //init recyclerTxtColors
            recycler_color_select.layoutManager = WrapGridLayoutManager(
                this, edit_layer_txt.width / dip(54), GridLayoutManager.VERTICAL, false
            )
            (recycler_color_select.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            recycler_color_select.adapter = MultiTypeAdapter(txtLayerBeans).apply {
                register(TxtLayerBean::class, txLayerBinder)
            }
        }, 50)

        // The result is written into the activity's own intent, which finish then hands back as
        // the result.
        btn_next.clickThrottleFirst(mDis) {
            val txt = edit_layer_txt.text.toString()
            intent.apply {
                putExtra("trans_flag_1", txt)
                putExtra("trans_flag_2", selectColor)
                putExtra("trans_flag_3", selectStrokeColor)
            }
            finish()
        }
    }

    /**
     * Shows a check mark only on the selected swatch, using a green check on pure white or black
     * swatches and a white check on all others.
     */
    private var txLayerBinder =
        object : MultiCommonBinder<TxtLayerBean>(R.layout.item_editor_txt_layer) {
            override fun onBindViewHolder(
                holder: VH,
                item: TxtLayerBean
            ) {
                super.onBindViewHolder(holder, item)
                holder.itemView.view_txt_color.apply {
                    setColor(item.color)
                    setMode(1)
                }
                holder.itemView.iv_color_select.run {
                    visibility = if (item.select) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    setImageResource(
                        if (item.color == Color.WHITE || item.color == Color.BLACK) R.drawable.ic_txt_layer_green_select
                        else R.drawable.ic_txt_layer_white_select
                    )
                }
                // Clears every bean before marking this one, so only one swatch stays selected.
                holder.itemView.clickThrottleFirst(mDis) {
                    selectColor = item.color
                    selectStrokeColor = item.strokeColor
                    txtLayerBeans.forEach {
                        it.select = false
                    }
                    item.select = true
                    val mAdapter = recycler_color_select.adapter as? MultiTypeAdapter

                    mAdapter?.let {
                        it.notifyData(txtLayerBeans)
                    }
                }
            }
        }

    /**
     * Overridden so the back button and the next button both report RESULT_OK with the current
     * intent.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    /**
     * Pairs a fill color with its stroke color; select is changed in place when a swatch is
     * tapped.
     */
    open class TxtLayerBean(val color: Int, var strokeColor: Int, var select: Boolean)
}
