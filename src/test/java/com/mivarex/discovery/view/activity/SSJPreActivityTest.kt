package com.mivarex.discovery.view.activity

import android.os.Looper
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mivarex.discovery.R
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Skin preview: a tapped skin plays its clip, and Create opens the editor on the sticker tab with that skin's action. */
@RunWith(RobolectricTestRunner::class)
class SSJPreActivityTest {

    @Test
    fun chosenSkinPlaysAndOpensTheEditor() {
        val ssj = Robolectric.buildActivity(SSJPreActivity::class.java).setup().get()
        val preview = ssj.findViewById<VideoView>(R.id.preview_video)
        assertTrue(shadowOf(preview).videoURIString.endsWith("/${R.raw.app_ssj_skin1_sajiao}"))

        val skins = ssj.findViewById<RecyclerView>(R.id.recycler_sjj_skin)
        skins.measure(0, 0); skins.layout(0, 0, 1080, 400)
        skins.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(preview).videoURIString.endsWith("/${R.raw.app_ssj_skin_motou}"))

        ssj.findViewById<android.view.View>(R.id.btn_create).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val edit = shadowOf(ssj).nextStartedActivity
        assertEquals(EditorVideoActivity::class.java.name, edit.component?.className)
        assertEquals(VideoEditorManager.EditorTabType.STICKER, edit.getSerializableExtra("trans_flag_2"))
        val data = Gson().fromJson(edit.getStringExtra("trans_flag_1"), EditorVideoActivity.EditorVideoIntentData::class.java)
        assertEquals(R.raw.app_ssj_skin_motou, data.ssjVo?.videoRes)
    }
}
