/*
 * Full-screen pager that previews videos. It shows either the previewVideos list of the shared
 * EditorChoiceVideoVM, starting at a given index, or a single video given by path. Each page is an
 * EditorVideoPreviewFragment. Assigning currentFragment binds the play button and seekbar to that
 * page, and in list mode it also brings back the controls and the selection checkbox. The public
 * methods startPlay, pauseVideo and updateProgress only change the play icon and the time display,
 * and positions are shown relative to the cut window kept in VideoEditRecode. Cut mode is switched
 * in this activity and in the current fragment together.
 */
package com.mivarex.discovery.view.activity

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.pojo.EditorVideoItemVo
import com.mivarex.discovery.view.fragment.editor.EditorVideoPreviewFragment
import com.mivarex.discovery.viewmodel.EditorChoiceVideoVM
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils

import kotlinx.android.synthetic.main.act_editor_video_preview.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.max

class EditorVideoPreviewActivity : BaseActivity() {
    companion object {
        //预览选择的视频
        fun start(
          context: Context,
          position: Int
        ) {
            val startIntent = Intent(context, EditorVideoPreviewActivity::class.java)
            // The start index travels in this extra. The position property reads it back and uses
            // 0 when it is missing.
            startIntent.putExtra("trans_flag_3", position)
            context.startActivity(startIntent)
        }

        //预览指定路径的视频
        fun start(
          context: Context,
          url : String
        ){
            val startIntent = Intent(context, EditorVideoPreviewActivity::class.java)
            // A non-empty path in this extra makes initOnce choose path mode over list mode.
            startIntent.putExtra("trans_flag_4", url)
            context.startActivity(startIntent)
        }
    }

    /**
     * Path mode adds one entry to this list in initFromVideoUrl, so the list is not empty in
     * either mode.
     */
    private val items: ArrayList<EditorVideoItemVo.VideoVo> by lazy { mVideoEditorVM.previewVideos }

    private val position by lazy { intent?.getIntExtra("trans_flag_3", 0) ?: 0 }

    private val videoUrl by lazy { intent?.getStringExtra("trans_flag_4") ?: "" }

    private val mVideoEditManager by lazy { VideoEditorManager.getInstance() }

    /**
     * Each assignment rebinds the play and seek listeners to the new page and resets tv_current.
     * In list mode it also ends the loading state that onPageSelected started.
     */
    var currentFragment : EditorVideoPreviewFragment? = null
        set(value) {
            field = value
            initVideoControl()
            if(previewType == 0){
                toggleLoadingUI(false)
            }
        }

    /**
     * While this is true, the back button leaves cut mode instead of closing the screen.
     */
    private var isInCut = false

    private var previewType :Int = 0    //0：预览选择的视频列表，1：按路径预览单个视频

    private val mSp by lazy { SPUtils.getInstance("discovery") }
    //引导是否已显示过
    private val guidePreview by lazy { mSp.getBoolean("guide_editor_preview") }
    /**
     * Starts from the stored flag and is set on the first progress report past 2000 ms, so
     * initGuide runs at most once per screen.
     */
    private var isGuide = false

    /**
     * Holds the full length last passed to getCanPlayDuration. Until the first progress report it
     * is 0, so the cut button refuses to start.
     */
    private var totalDuration = 0L

    override fun initOnce() {
        super.initOnce()
        // The shared manager gets release(false) here before any page plays, and again in onStop
        // when the screen finishes.
        mVideoEditManager.release(false)
        isGuide = mSp.getBoolean("guide_editor_preview", false)

        hideStatusBarAndNavigationBar()
        if(videoUrl.isNotEmpty()){
            previewType = 1
            initFromVideoUrl()
        }else{
            // With an empty list, the method returns right after the toast, so the pager gets no
            // adapter and no button gets a listener.
            if(items.isEmpty()){
                ToastUtils.showShort("params error")
                return
            }
            previewType = 0
        }
        // ViewPager treats a limit below 1 as 1, so the neighbouring pages are still kept.
        viewpager_preview.offscreenPageLimit = 0
        viewpager_preview.adapter = fragmentAdapter
        viewpager_preview.currentItem = position
        viewpager_preview.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
              position: Int,
              positionOffset: Float,
              positionOffsetPixels: Int
            ) {

            }

            // Shows the loading state and releases the video of the page still held in
            // currentFragment. The controls return when the next page is assigned.
            override fun onPageSelected(position: Int) {
                toggleLoadingUI(true)
                currentFragment?.releaseVideo()
            }

        })
        btn_back.clickThrottleFirst(mDis) {
            if (isInCut) {
                isInCut = false
                toggleCutUI(isInCut)
                currentFragment?.toggleCutUI(isInCut)
            } else {
                finish()
            }
        }
        btn_choice_and_cut.clickThrottleFirst(mDis) {
            // Uses the full video length, not the cut length. For example, a 1500 ms video shows
            // the toast and never enters cut mode.
            if(totalDuration < 2000){
                ToastUtils.showShort(this.context.getString(R.string.app_editor_two_second_can_be_cut))
                return@clickThrottleFirst
            }
            isInCut = !isInCut
            toggleCutUI(isInCut)
            currentFragment?.toggleCutUI(isInCut)
        }
        // Pauses before cutting, then restores the normal layout in both activity and fragment and
        // rewinds the seekbar to 0.
        btn_confirm_cut.clickThrottleFirst(mDis) {
            currentFragment?.pauseVideo()
            isInCut = false
            currentFragment?.cutVideo()
            toggleCutUI(isInCut)
            currentFragment?.toggleCutUI(isInCut)
            preview_seekbar.progress = 0
        }
        btn_finish.clickThrottleFirst(mDis) {
            finish()
        }
    }

    private fun initGuide(){
        // The guide appears only with more than one video, in list mode, and when it was never
        // shown before. The flag is saved at once, and the guide hides on any touch or after 3000
        // ms.
        if(items.size > 1){
            if(previewType == 0 && !guidePreview){
                layout_guide_preview?.visibility = View.VISIBLE
                lottie_editor_preview?.playAnimation()
                mSp.put("guide_editor_preview",true)
                layout_guide_preview?.setOnTouchListener(object : View.OnTouchListener{
                    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                        layout_guide_preview?.visibility = View.GONE
                        return true
                    }
                })
                GlobalScope.launch(Dispatchers.Main) {
                    delay(3000)
                    layout_guide_preview?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Hides the selection and cut buttons. The entry added here only fills items, because the
     * adapter builds the single page from videoUrl directly.
     */
    private fun initFromVideoUrl() {
        btn_finish.visibility = View.GONE
        btn_confirm_cut.visibility = View.GONE
        cb_editor_preview.visibility = View.GONE
        btn_choice_and_cut.visibility = View.GONE
        items.add(EditorVideoItemVo.VideoVo().apply { this.videoPath = videoUrl  })
    }

    /**
     * True hides every control and rewinds the seekbar. False shows the normal controls and
     * restores the checkbox for the current item.
     */
    private fun toggleLoadingUI(isLoading: Boolean) {
        if(isLoading){
            preview_seekbar?.progress = 0
            btn_choice_and_cut.visibility = View.GONE
            btn_finish.visibility = View.GONE
            btn_confirm_cut.visibility = View.GONE
            layout_video_control.visibility = View.GONE
            cb_editor_preview.visibility = View.GONE
        }else{
            btn_choice_and_cut.visibility = View.VISIBLE
            btn_finish.visibility = View.VISIBLE
            btn_confirm_cut.visibility = View.GONE
            layout_video_control.visibility = View.VISIBLE
            cb_editor_preview.visibility = View.VISIBLE
            // The listener is removed before isChecked is restored, so showing an existing
            // selection does not call toggleSelectVideo again.
            cb_editor_preview.setOnCheckedChangeListener(null)
            cb_editor_preview.isChecked = currentFragment?.item?.checked == true

            //如果已经选择,则直接显示选择的顺序
            cb_editor_preview.visibility = View.VISIBLE
            if(currentFragment?.item?.checked == true){
                cb_editor_preview.text = currentFragment?.item?.checkNum.toString()
            }else{
                cb_editor_preview.text = ""
            }
            // A newly checked video gets the next order number. For example, with two videos
            // already chosen, it gets 3, which is shown on the box before the view model is told.
            cb_editor_preview.setOnCheckedChangeListener { buttonView, isChecked ->
                currentFragment?.item?.checked = (isChecked)
                if(isChecked){
                    currentFragment?.item!!.checkNum = (mVideoEditorVM.choiceVideos.size +1)
                    buttonView.text = currentFragment?.item!!.checkNum.toString()
                }else{
                    buttonView.text = ""
                }
                mVideoEditorVM.toggleSelectVideo(Pair(
                  isChecked,
                  listOf(
                    currentFragment?.item!!
                  )
                ))
            }
        }
    }

    /**
     * In cut mode only the confirm button stays visible. Leaving cut mode restores the controls
     * and rewinds the seekbar.
     */
    private fun toggleCutUI(isInCut: Boolean) {
        viewpager_preview.setNoScroll(isInCut)
        if (isInCut) {
            cb_editor_preview.visibility = View.GONE
            layout_video_control.visibility = View.GONE
            btn_choice_and_cut.visibility = View.GONE
            btn_finish.visibility = View.GONE
            btn_confirm_cut.visibility = View.VISIBLE
        } else {
            cb_editor_preview.visibility = View.VISIBLE
            btn_choice_and_cut.visibility = View.VISIBLE
            btn_finish.visibility = View.VISIBLE
            btn_confirm_cut.visibility = View.GONE
            preview_seekbar.progress = 0
            layout_video_control.visibility = View.VISIBLE
        }
    }

    /**
     * previewType is read on every call, so it has to be set in initOnce before the adapter is
     * attached, which it is. List mode gives one page per item, and path mode always gives one
     * page.
     */
    private val fragmentAdapter =
      object : FragmentStatePagerAdapter(supportFragmentManager) {
          override fun getItem(position: Int): Fragment {
              return if(previewType == 0){
                  EditorVideoPreviewFragment.newInstance(items[position])
              }else{
                  //按路径预览单个视频
                  EditorVideoPreviewFragment.newInstance(videoUrl)
              }
          }
          override fun getCount(): Int {
              return if(previewType == 0){
                  items.size
              }else{
                  1
              }
          }
      }

    private val mVideoEditRecode by lazy { VideoEditRecode.getInstance() }

    private fun initVideoControl(){
        // Toggles between pause and resume depending on the current page's isPlay result.
        iv_play.clickThrottleFirst(mDis){
            if(currentFragment?.isPlay() == true){
                currentFragment?.pauseVideo()
            }else{
                currentFragment?.resumeVideo()
            }
        }
        preview_seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                currentFragment?.pauseVideo()
            }

            // Seekbar values are relative to the cut start. For example, a cut start of 5000 and
            // progress 1200 seeks to 6200.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                currentFragment?.seekTo(mVideoEditRecode.cutStartTime + (seekBar?.progress?.toLong() ?: 0))
                currentFragment?.resumeVideo()
            }
        })
        tv_current.text = DateUtil.strFromTime(0)
    }

    fun pauseVideo(){
        iv_play?.setImageResource(R.drawable.ic_preview_video_play)
    }

    fun startPlay(){
        iv_play?.setImageResource(R.drawable.ic_preview_video_pause)
    }

    /**
     * progress is an absolute position in ms. For example, progress 7000 with a cut of 5000..9000
     * shows 2000 of 4000. The text is clamped at 0, and the seekbar keeps its own value within
     * 0..max.
     */
    fun updateProgress(progress: Long,totalDuration: Long){
        if(!isGuide && progress > 2000){
            isGuide = true
            initGuide()
        }
        tv_total.text = DateUtil.strFromTime(getCanPlayDuration(totalDuration).toInt())
        preview_seekbar.max = getCanPlayDuration(totalDuration).toInt()
        tv_current?.text = DateUtil.strFromTime(max(0L, progress - mVideoEditRecode.cutStartTime).toInt())
        preview_seekbar?.progress = (progress - mVideoEditRecode.cutStartTime).toInt()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback of the current page whenever the activity leaves the foreground.
        currentFragment?.pauseVideo()
    }

    override fun onStop() {
        super.onStop()
        // The manager is released only when the screen is finishing, not on an ordinary stop.
        if(isFinishing){
            mVideoEditManager.release(false)
        }
    }

    //转接成真实的视频总时长
    fun getCanPlayDuration(totalDuration: Long): Long{
        // Has a side effect: it records the full length that the cut button checks against 2000
        // ms. It returns the cut length when positive, for example 3000..8000 gives 5000, and
        // otherwise the full length.
        this.totalDuration = totalDuration
        //有裁剪区间时取裁剪时长，否则取视频总时长
        val cutTime = mVideoEditRecode.cutEndTime - mVideoEditRecode.cutStartTime
        return if(cutTime > 0 ) cutTime else totalDuration
    }


    /**
     * If the box is already checked, a blank VideoVo is first passed as unselected. Setting
     * isChecked then runs the listener from toggleLoadingUI, which renumbers and selects the
     * current item, before the output path and file size are stored on it.
     */
    fun checkVideo(videoPath: String){
        //如果已经选择，再次选中该视频时，移除上一次该视频预览时选择的效果
        if(cb_editor_preview.isChecked){
            //去掉之前选中的效果
            mVideoEditorVM.toggleSelectVideo(Pair(false, listOf(EditorVideoItemVo.VideoVo())))
        }
        cb_editor_preview.isChecked = true
        currentFragment?.item?.previewOutPutPath = videoPath
        currentFragment?.item?.previewVideoSize = FileUtils.getFileLength(videoPath)
    }

    override fun layoutResId() = R.layout.act_editor_video_preview

    /**
     * Shared singleton that holds both the preview list and the chosen videos. It is lazy, so it
     * is resolved on first use by items or by a listener.
     */
    private val mVideoEditorVM : EditorChoiceVideoVM by lazy { EditorChoiceVideoVM.getInstance() }

}
