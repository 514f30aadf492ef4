/*
 * Lists record effect settings in a RecyclerView and writes them back each time the screen pauses.
 * initOnce wires a MultiTypeAdapter that maps RecordEffectBean items to RecordEffectConfigAdapter,
 * loads the beans from RecordEffectHelper into data, and hands the adapter a copy of that list.
 * The copy holds the same bean objects, so any field change the binder makes on a bean is also
 * seen through data when onPause saves it.
 */
package com.mivarex.discovery.view.activity

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.view.adapter.RecordEffectConfigAdapter
import com.mivarex.discovery.common.widget.flow.DividerItemDecoration
import com.mivarex.game_helper.effect.RecordEffectBean
import com.mivarex.game_helper.effect.RecordEffectHelper
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.android.synthetic.main.act_app_record_effect.*
import org.jetbrains.anko.intentFor

class RecordEffectActivity : BaseActivity() {
    companion object {
        fun start(act: FragmentActivity?) {
            act?.startActivity(act.intentFor<RecordEffectActivity>())
        }
    }

    private lateinit var effectBinder: RecordEffectConfigAdapter
    /**
     * Starts empty and is replaced once in initOnce; the save in onPause always writes whatever
     * this holds.
     */
    private var data: List<RecordEffectBean> = arrayListOf()
    override fun initOnce() {
        super.initOnce()
        tb_container.setNavigationOnClickListener { finish() }
        effectBinder = RecordEffectConfigAdapter()
        rv_record_effect.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = WrapLinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL, 0, 0))
            adapter = MultiTypeAdapter().apply {
                register(RecordEffectBean::class.java, effectBinder)
            }
        }
        data = RecordEffectHelper.getRecordEffects(applicationContext)
        (rv_record_effect.adapter as MultiTypeAdapter).notifyData(ArrayList(data))
    }

    /**
     * Saving here covers every way of leaving the screen: back, home or another activity on top.
     */
    override fun onPause() {
        super.onPause()
        updateRecordEffectConfig()
    }

    private fun updateRecordEffectConfig() {
        RecordEffectHelper.saveRecordEffect(this, data)
    }

    override fun layoutResId(): Int {
        return R.layout.act_app_record_effect
    }
}
