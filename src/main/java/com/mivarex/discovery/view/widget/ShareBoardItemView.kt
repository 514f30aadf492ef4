/*
 * Builds one entry of the share board, shown as a single TextView with an icon above its label.
 * The entry starts hidden, and either initRes overload fills it, enables it and shows it.
 * setClickEvent attaches a listener only after that. The shareVideo overloads start the share
 * itself: one sends a local file through a FileProvider URI to a given component, and the other
 * logs the share and adds the zs_ extras to an intent the caller supplies.
 */
package com.mivarex.discovery.view.widget

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.JunkLogUtil
import com.mivarex.discovery.common.util.mGson
import com.mivarex.discovery.pojo.ShareInfoVo
import com.blankj.utilcode.util.LogUtils
import org.jetbrains.anko.dip
import org.jetbrains.anko.textResource
import java.io.File
import kotlin.jvm.JvmOverloads

class ShareBoardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_app_shareboard_item, this, true)
        // Stays hidden until one of the initRes overloads is called.
        this.visibility = View.GONE
    }

    @CallSuper
    fun initRes(resolveInfo: ResolveInfo): ShareBoardItemView{
        findViewById<TextView>(R.id.tv_share_item).run {
            val icon = resolveInfo.loadIcon(this@ShareBoardItemView.context.packageManager)
            // setCompoundDrawables uses the drawable's bounds as they are, so the bounds must be
            // set first. For example, at a density of 2.0, dip(48) gives 96 px.
            icon.setBounds(0, 0, context.dip(48), context.dip(48))
            setCompoundDrawables(null, icon, null, null)
        }
        findViewById<TextView>(R.id.tv_share_item).run {
            text = resolveInfo.loadLabel(this@ShareBoardItemView.context.packageManager)
        }

        findViewById<TextView>(R.id.tv_share_item).run {
            isEnabled = true
        }
        this.visibility = View.VISIBLE
        return this
    }

    @CallSuper
    fun initRes(@DrawableRes drawableRes: Int, @StringRes summary: Int): ShareBoardItemView {
        val resDrawable = resources.getDrawable(drawableRes, null)
        resDrawable.setBounds(0,0, context.dip(48), context.dip(48))
        findViewById<TextView>(R.id.tv_share_item).run {
            setCompoundDrawables(null, resDrawable, null, null)
        }

        findViewById<TextView>(R.id.tv_share_item).run {
            textResource = summary
        }

        findViewById<TextView>(R.id.tv_share_item).run {
            isEnabled = true
        }
        this.visibility = View.VISIBLE
        return this
    }

    /**
     * Binds the listener only if the item is enabled, which both initRes overloads set. Called on
     * an item that was never initialised and is not enabled, this attaches nothing.
     */
    fun setClickEvent(listener: (v: View)->Unit){
        findViewById<TextView>(R.id.tv_share_item).run {
            if(this.isEnabled) {

                findViewById<TextView>(R.id.tv_share_item).setOnClickListener {
                    listener(it)
                }
            }
        }
    }

    fun shareVideo(videoFile: File, cn : ComponentName?){
        // Without a target component the intent is not sent, so the method returns quietly.
        if (cn == null) return
        val intent = Intent(Intent.ACTION_SEND)
        intent.component = cn
        intent.putExtra(Intent.EXTRA_REFERRER_NAME, "SharkTime")
        // The authority is the package name plus ".fileprovider". The file must lie inside a path
        // that provider declares, or getUriForFile throws IllegalArgumentException.
        val videoUri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            videoFile
        )
        LogUtils.d("URI:$videoUri")
        // Gives read access only to the target package, which it needs to open the content URI.
        context.grantUriPermission(cn.packageName, videoUri,Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_STREAM, videoUri)
        intent.setType("*/*")
        context.startActivity(intent)
    }



    fun shareVideo(tag: String, shareVo: ShareInfoVo, intent: Intent){
        // The analytics JSON records gametag, the ordinal of videoType as a string, and the tag of
        // the share target in shareto.
        JunkLogUtil.shareSharkTime(
            hashMapOf<String, String?>(
                "gametag" to shareVo.gameType,
                "type" to "${shareVo.videoType.ordinal}",
                "shareto" to tag).let {
                mGson.toJson(it)
            }
        )

        intent.apply {
            putExtra("zs_dataType", 3)
            putExtra("zs_title", shareVo.title)
            // When subTitle is null, the default share subtitle from the string resources is used
            // instead.
            putExtra("zs_description", shareVo.subTitle ?: context.getString(R.string.app_shareboard_share_pop_sub_title))
            putExtra("zs_webUrl", shareVo.shareUrl)

            val bitmap = BitmapFactory.decodeFile(shareVo.imagePath)
            // decodeFile returns null when the image cannot be read, and then zs_bitmap is left
            // out. Otherwise 108 is passed as the size for the square crop.
            bitmap?.let {
                val scaledWidth = 108
                putExtra("zs_bitmap", AppUtil.centerSquareScaleBitmap(bitmap, scaledWidth))
            }
        }.also {
            // Starts the intent passed in, now carrying the extras added above.
            context.startActivity(it)
        }

    }
}
