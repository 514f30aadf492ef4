/*
 * Shows a full-screen, transparent popup that steps through three guide frames. Each step resets
 * the shared brightArea rectangle, fills it in and passes it to the BrightAreaView. Steps one and
 * two build the rectangle from the two float maps supplied by the caller, and step three builds it
 * from the third frame's position in the window. Tapping a frame moves to the next step, and
 * tapping the third runs the action given to setAction. Construction turns on layout-in-screen
 * through reflection, and dismiss turns it off again.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.mivarex.discovery.R
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.ScreenUtils

class HomeGuidePage(
    context: Context,
    private val mFirstSetParams: Map<String, Float>,
    private val mSecondSetParams: Map<String, Float>
    ) : PopupWindow(context), View.OnClickListener {

    private val mGuide1 by lazy {
        contentView.findViewById<FrameLayout>(R.id.home_guide_page_1)
    }
    private val mGuide2 by lazy {
        contentView.findViewById<FrameLayout>(R.id.home_guide_page_2)
    }
    private val mGuide3 by lazy {
        contentView.findViewById<FrameLayout>(R.id.home_guide_page_3)
    }
    private val mBrightArea by lazy {
        contentView.findViewById<BrightAreaView>(R.id.home_guide_page_bright_area)
    }
    private val brightArea = RectF()

    private var mAction : (() -> Unit)?= null


    init {
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.layout_popu_window_home_guide_page, null)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = FrameLayout.LayoutParams.MATCH_PARENT
        height = FrameLayout.LayoutParams.MATCH_PARENT
        mGuide1.setOnClickListener(this)
        mGuide2.setOnClickListener(this)
        mGuide3.setOnClickListener(this)
        // Posting waits for layout so mGuide1.width is measured; run directly, it could still be
        // 0, giving the rectangle a zero right edge.
        mGuide1.post {
            showBrightAreaOne()
        }
        showPopOverlaySystemUi(true)
    }

    fun setAction(action : (() -> Unit)?){
        mAction = action
    }

    private fun showBrightAreaOne(){
        brightArea.setEmpty()
        // With y=300, marginTop=20, height=100 and paddingTop=10, the rectangle runs from top 280
        // to bottom 410, and frame one gets topMargin 410 so it sits just below it.
        brightArea.top = mFirstSetParams["y"]!!.minus(mFirstSetParams["marginTop"]!!)
        brightArea.right = mGuide1.width.toFloat()
        brightArea.bottom = mFirstSetParams["y"]!!.plus(mFirstSetParams["height"]!!).plus(
                mFirstSetParams["paddingTop"]!!
        )
        // The margin is only changed when the frame sits in a RelativeLayout.
        val param = mGuide1.layoutParams as? RelativeLayout.LayoutParams
        param?.topMargin = brightArea.bottom.toInt()
        mGuide1.layoutParams = param
        mGuide1.visibility = View.VISIBLE
        mBrightArea?.setBrightArea(brightArea.left, brightArea.top, brightArea.right, brightArea.bottom)
    }


    private fun showBrightAreaTwo(){
        brightArea.setEmpty()
        brightArea.top = mSecondSetParams["y"]!!
        brightArea.right = mGuide2.width.toFloat()
        brightArea.bottom = mSecondSetParams["y"]!!.plus(mSecondSetParams["height"]!!)

        val param = mGuide2.layoutParams as? RelativeLayout.LayoutParams
        // topMargin is height minus frame one's height plus marginTop, so height 200, a 150-pixel
        // frame one and marginTop 30 give 80. Frame one is INVISIBLE, not GONE, so its height is
        // still measured.
        param?.topMargin = mSecondSetParams["height"]!!.toInt().minus(mGuide1.height).plus(mSecondSetParams["marginTop"]!!.toInt())
        mGuide2.layoutParams = param
        mGuide2.visibility = View.VISIBLE
        mBrightArea?.setBrightArea(brightArea.left, brightArea.top, brightArea.right, brightArea.bottom)
    }


    private fun showBrightAreaThree(){
        val location = IntArray(2)
        mGuide3.getLocationInWindow(location)
        brightArea.setEmpty()
        // Taking away the BrightAreaView's own top turns frame three's bottom edge from window
        // coordinates into that view's coordinates.
        brightArea.top = location[1].toFloat().plus(mGuide3.height).minus(mBrightArea?.top?:0)
        brightArea.right = mGuide3.width.toFloat()
        brightArea.bottom = ScreenUtils.getScreenHeight().toFloat()
        mBrightArea?.setBrightArea(brightArea.left, brightArea.top,
        brightArea.right, brightArea.bottom)
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.home_guide_page_1 -> {
                mGuide1.visibility = View.INVISIBLE
                showBrightAreaTwo()
            }
            R.id.home_guide_page_2 -> {
                mGuide2.visibility = View.INVISIBLE
                mGuide3.visibility = View.VISIBLE
                showBrightAreaThree()
            }
            // The third tap does not dismiss the popup here; only the supplied action runs, if one
            // is set.
            R.id.home_guide_page_3 -> {
                mAction?.invoke()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // This undoes the layout-in-screen flag that init enabled.
        showPopOverlaySystemUi(false)
    }

    // Toggles the hidden PopupWindow.setLayoutInScreenEnabled via reflection
    private fun showPopOverlaySystemUi(enable: Boolean){
        ReflectUtils.reflect(this)
            .method("setLayoutInScreenEnabled", enable)
    }
}
