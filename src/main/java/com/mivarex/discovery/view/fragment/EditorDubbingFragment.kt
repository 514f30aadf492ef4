/*
 * Dubbing panel of the video editor, driven by two pieces of state: the chosen dub type and the
 * recorded file. Every click or touch handler changes that state and then calls updateUI, which
 * derives all visible toggles from it. The back button hands control to EditorVideoActivity's
 * menu, and the volume row opens EditorMusicActivity's volume screen.
 */
package com.mivarex.discovery.view.fragment

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.view.activity.EditorMusicActivity
import com.mivarex.discovery.view.activity.EditorVideoActivity
import com.mivarex.discovery.view.widget.EditorChoiceDubTypeDialog
import java.io.File

class EditorDubbingFragment : BaseFragment() {
    /**
     * -1 means no dub type is chosen; the dialog callback sets it to 1, and updateUI swaps in the
     * checked icon for any value other than -1.
     */
    private var dubType = -1
    /**
     * Non-null means a recording exists. This shows the delete row and hides the record button.
     */
    private var recordFile: File? = null


    override fun initOnce() {
        super.initOnce()
        requireView().findViewById<ImageView>(R.id.iv_dub_back).clickThrottleFirst(
            mDis
        ) {
            (activity as? EditorVideoActivity)?.showMenuFragment()
        }
        requireView().findViewById<LinearLayout>(R.id.layout_diacritic).clickThrottleFirst(
            mDis
        ) {
            activity?.let {
                // Only the dialog's callback changes dubType, so closing the dialog without
                // choosing leaves the icon unchanged.
                EditorChoiceDubTypeDialog(it)
                    .setDubTypeBlock {
                        dubType = 1
                        updateUI()
                    }
                    .show()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.layout_change_volume).clickThrottleFirst(mDis) {
            activity?.let {
                EditorMusicActivity.showVolumeManagerUI(it)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.layout_delete).clickThrottleFirst(mDis) {
            // Clears both pieces of state, so after updateUI the record button is back and the
            // icon is unchecked.
            recordFile = null
            dubType = -1
            updateUI()
        }
        requireView().findViewById<ImageView>(R.id.iv_touch_record).setOnTouchListener(object:
            View.OnTouchListener {
            override fun onTouch(v: View, e: MotionEvent): Boolean {
                return when (e.action) {
                    //按下
                    MotionEvent.ACTION_DOWN -> {
                        // Returning true on down is needed to keep receiving the move and up
                        // events for the same gesture.
                        true
                    }
                    //移动·
                    MotionEvent.ACTION_MOVE -> {
                        true

                    }
                    //松开
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        // A cancelled gesture is handled like a release, so it also marks a
                        // recording as present.
                        recordFile = File("")
                        updateUI()
                        true
                    }

                    else -> {
                        true
                    }
                }
            }
        })

    }

    private fun updateUI(){
        if(recordFile!=null){
            requireView().findViewById<LinearLayout>(R.id.layout_delete).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_touch_record).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.layout_delete).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_touch_record).visibility = View.VISIBLE
        }
        // Only the top drawable is set; the left, right and bottom slots are 0, which leaves them
        // empty.
        requireView().findViewById<TextView>(R.id.tv_editor_dub_diacritic)
            .setCompoundDrawablesWithIntrinsicBounds(0, if (dubType==-1) R.drawable.ic_editor_dub_diacritic else R.drawable.ic_editor_dub_diacritic_checked, 0, 0)

    }

    override fun onForeground(foreground: Boolean) {
    }

    override fun layoutResId(): Int = R.layout.fragment_editor_dubbing
}
