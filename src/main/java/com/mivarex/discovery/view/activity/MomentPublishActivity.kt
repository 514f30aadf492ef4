/*
 * Lets the user write a description with topics for the video in the incoming ShareEditVo, pick
 * upload options and publish or republish it. initOnce reads the ShareEditVo from the intent,
 * shows its cover and duration, and sets up the limited text field and the throttled publish
 * button. uploadSquare copies the text, topics and checkbox states into that same ShareEditVo,
 * then sends it down one of three MomentPublishVM paths, each ending in RESULT_OK and finish.
 * onActivityResult adds topics picked on another screen and stores the picked music, which the
 * local publish path uses. setTopicInternal keeps the topic count under its cap.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.widget.CommonToolbar
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.pojo.EditorMusicItemVo
import com.mivarex.discovery.pojo.ShareEditVo
import com.mivarex.discovery.pojo.TopicVo
import com.mivarex.discovery.pojo.TopicVo.Companion.isCorrect
import com.mivarex.discovery.pojo.VideoDo
import com.mivarex.discovery.view.adapter.BindingAdapter.loadRoundCover
import com.mivarex.discovery.view.widget.TopicEditText
import com.mivarex.discovery.viewmodel.EditorVideoVM
import com.mivarex.discovery.viewmodel.MomentPublishVM
import com.pritelor.discovery.videoeditor.view.bubble.LoadConfigFromAssetManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.jakewharton.rxbinding2.widget.RxTextView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.topPadding
import java.util.concurrent.TimeUnit

class MomentPublishActivity : BaseActivity() {

	private var mDialog: Dialog? = null

	private val mPublishVM: MomentPublishVM by viewModels()

	/**
	 * The non-null assertion throws if the extra is absent, so this screen must be opened through
	 * start or startForResult.
	 */
	private val mShareVo by lazy { intent.getParcelableExtra<ShareEditVo>("trans_flag_1")!! }

	private val isRepublish by lazy {
		intent.getBooleanExtra(
			"trans_flag_2", false
		)
	}

	private val mSp by lazy { SPUtils.getInstance("discovery") }

	private val mEditorVideoVM by viewModels<EditorVideoVM>()

	private var currentMusic: EditorMusicItemVo? = null

	companion object {

		fun start(act: Context, shareVo: ShareEditVo, republish: Boolean = false) {
			act.startActivity<MomentPublishActivity>(
				"trans_flag_1" to shareVo, "trans_flag_2" to republish
			)
		}

		/**
		 * The context must be an Activity, or the cast throws; the screen is opened with request
		 * code 1.
		 */
		fun startForResult(act: Context, shareVo: ShareEditVo, republish: Boolean = false) {
			(act as Activity).startActivityForResult<MomentPublishActivity>(
				1, "trans_flag_1" to shareVo, "trans_flag_2" to republish
			)
		}

		private const val TEXT_LIMIT = 75

		private const val TOPIC_SYMBOL = "#"

		private const val TOPIC_LIMIT = 3

		const val REQUEST_MUSIC = 0x1111
	}

	override fun layoutResId(): Int = R.layout.act_video_upload

	override fun initOnce() {
		super.initOnce()

		// The asset copy runs when the cache directory is missing or its total length is below one
		// byte, so an empty directory is filled again.
		if (!Constants.VIDEO_TAIL_VIDEO_CACHE_DIR.exists() || FileUtils.getFileLength(Constants.VIDEO_TAIL_VIDEO_CACHE_DIR.absolutePath) < 1) {
			LoadConfigFromAssetManager.copyFilesFromAssets(
				this, "video_tail", Constants.VIDEO_TAIL_VIDEO_CACHE_DIR.absolutePath
			)
		}

		// Runs through the view model's ioCoroutine, so the screen setup below goes on without
		// waiting for it.
		mEditorVideoVM.ioCoroutine { mEditorVideoVM.copyPasterFilesToSdcard() }

		findViewById<CommonToolbar>(R.id.tb_container)?.apply {
			topPadding = BarUtils.getStatusBarHeight()
			setNavigationOnClickListener {
				finish()
			}
		}

		val cover: ImageView = findViewById(R.id.iv_share_video_cover)
		val videoVo = mShareVo.videoDo
		// Without a VideoDo the cover, text field and publish button are left unset, so nothing
		// can be published.
		if (videoVo != null) {
			initCover(cover, videoVo)
			val editText = findViewById<TopicEditText>(R.id.et_share_title)
			initEdit(editText, TEXT_LIMIT)

			findViewById<View>(R.id.tv_publish).clickThrottleFirst(mDis) {
				uploadSquare()
			}
		}

	}

	/**
	 * The duration label and cover preview click are set only when a cover path exists; the
	 * preview also needs a video path.
	 */
	private fun initCover(cover: ImageView, videoVo: VideoDo) {
		videoVo.coverPath?.let {
			loadRoundCover(cover, it, cover.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_12))
			val textView = findViewById<TextView>(R.id.tv_share_video_time)
			textView.text = DateUtil.strFromTime(videoVo.duration.toInt())
			cover.clickThrottleFirst(mDis) {
				videoVo.videoPath?.let {
					VideoPreviewActivity.start(
						cover.context, it, videoVo.coverPath, !isRepublish
					)
				}
			}
		}
	}

	/**
	 * Each topic counts as 3 extra characters plus its content, and those are left out of the
	 * limit. With one topic of content "cat" and a limit of 75, topicLength is 6; a 90-character
	 * text exceeds 81, so characters 81 to 90 are deleted and the counter shows 75/75.
	 */
	private fun initEdit(editText: TopicEditText, textLimit: Int) {

		RxTextView.textChanges(editText)
			.skipInitialValue()
			.debounce(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
			.subscribe { sequence ->
				// topic text does not count toward the limit
				val topicLength = editText.getTopicList().sumBy {
					3 + it.content.length
				}
				if (sequence.length > topicLength + textLimit) {
					editText.text?.delete(textLimit + topicLength, sequence.length)

					ToastUtils.showShort(R.string.app_edit_constraint_toast, textLimit)
				}

				val count = findViewById<TextView>(R.id.tv_txt_count)
				count?.let {
					count.text = "${sequence.length - topicLength}/$textLimit"
				}
			}.addTo(mDis)
	}

	/**
	 * Tapping a row adds its topic to the title field through setTopicInternal, so the same cap
	 * applies; rows whose title is null do nothing when tapped.
	 */
	private fun initList(recyclerView: RecyclerView) {
		(recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
		recyclerView.layoutManager = WrapLinearLayoutManager(this)
		val binder = object : MultiCommonBinder<TopicVo>(R.layout.layout_item_topic_list_simple) {
			override fun onBindViewHolder(holder: VH, item: TopicVo) {
				super.onBindViewHolder(holder, item)
				val topic = holder.itemView.findViewById<TextView>(R.id.tv_topic_title)
				topic?.let {
					topic.text = StringUtils.getString(
						R.string.app_topic_title_show_topic_symbol, item.title
					)
				}
				holder.itemView.clickThrottleFirst(mDis) {
					item.title?.let {
						val unit = TopicEditText.TopicUnit(item.topicId, it, TOPIC_SYMBOL)
						findViewById<TopicEditText>(R.id.et_share_title)?.let { editText ->
							setTopicInternal(editText, unit)
						}
					}
				}
			}
		}
		val mAdapter = MultiTypeAdapter()
		mAdapter.register(TopicVo::class, binder)
		recyclerView.adapter = mAdapter

		// Each result replaces every item in the adapter and redraws the list.
		mPublishVM.requestTopicList(true) {
			(recyclerView.adapter as? MultiTypeAdapter)?.apply {
				items = it
				notifyDataSetChanged()
			}
		}
	}

	/**
	 * Stops with a toast on empty text; otherwise the ShareEditVo is changed in place before any
	 * view model call, so every path sends the latest field values.
	 */
	private fun uploadSquare() {
		val titleEdit = findViewById<TopicEditText>(R.id.et_share_title)
		val titleText = titleEdit.text.toString()
		if (StringUtils.isEmpty(titleText)) {
			ToastUtils.showLong(R.string.app_share_edit_title_toast)
			return
		}
		mShareVo.isOpenShare = true
		// A checked background-voice box gives bgm 0, unchecked gives 2.
		mShareVo.bgm =
			if (findViewById<CheckBox>(R.id.cb_upload_bg_voice)!!.isChecked) 0 else 2

		mShareVo.isNeedSSj = findViewById<CheckBox>(R.id.cb_upload_ssj_paster)?.isChecked ?: false
		mShareVo.isNeedTail = findViewById<CheckBox>(R.id.cb_upload_video_tail)?.isChecked ?: false
		mShareVo.description = titleText

		// Topics are read back from the text field, so topics removed while editing are left out.
		val topicList = findViewById<TopicEditText>(R.id.et_share_title)
			.getTopicList()
			.map { TopicVo(it.topicId, it.content) }
			.toMutableList()
		mShareVo.topicVoList = topicList

		// Logs the three checkbox states before the request is sent.
		publishDot()

		when {
			// Republish needs a server id; when it is null no request is made and the screen stays
			// open.
			isRepublish -> {
				mShareVo.videoDo?.serverId?.let { serverId ->
					mPublishVM.republish(mShareVo) {
						mPublishVM.removeAfterRepublish(serverId)
						setResult(Activity.RESULT_OK)
						finish()
					}
				}
			}

			// Cloud videos are published and then removed by server id through
			// removeAfterRepublish.
			mShareVo.videoDo?.isCloud == true -> {
				mShareVo.videoDo?.serverId?.let { serverId ->
					mPublishVM.publish(this, mShareVo) {
						mPublishVM.removeAfterRepublish(serverId)

						setResult(Activity.RESULT_OK)
						finish()
					}
				}
			}

			else -> {

				// Only this local path attaches music, taken from the music picked through
				// onActivityResult, or null if none was picked.
				mShareVo.musicPath = currentMusic?.localUrl

				mPublishVM.publish(this, mShareVo) {
					setResult(Activity.RESULT_OK)
					finish()
				}
			}

		}

	}

	private fun publishDot() {
		val isUploadBg = findViewById<CheckBox>(R.id.cb_upload_bg_voice)?.isChecked ?: false
		val isUploadPaster =
			findViewById<CheckBox>(R.id.cb_upload_ssj_paster)?.isChecked ?: false
		val isUploadVideoTail =
			findViewById<CheckBox>(R.id.cb_upload_video_tail)?.isChecked ?: false
		AppNormalDot.dotVideoQuickReleaseOptions(
			isUploadPaster, isUploadBg, isUploadVideoTail
		)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Result code RESP_CODE_CLICK_TOPIC carries a picked topic whatever the request code was, and
		// it is added only if TopicVo.isCorrect accepts it.
		if (resultCode == TopicListActivity.RESP_CODE_CLICK_TOPIC) {
			data?.getParcelableExtra<TopicVo>("trans_flag_1")?.let {
				val topicVo = if (it.isCorrect()) it else null
				topicVo?.let { vo ->
					val unit = TopicEditText.TopicUnit(vo.topicId, vo.title!!, TOPIC_SYMBOL)
					findViewById<TopicEditText>(R.id.et_share_title)?.let { editText ->
						setTopicInternal(editText, unit)
					}
				}
			}
		} else if (requestCode == REQUEST_MUSIC && resultCode == Activity.RESULT_OK) {
			// The picked music's url is saved under the preference key, and saved as null if no
			// item came back.
			currentMusic = data?.getParcelableExtra("trans_flag_1")
			mSp.put(
				"app_publish_choice_music",
				currentMusic?.url
			)
		}
		super.onActivityResult(requestCode, resultCode, data)
	}

	/**
	 * A topic is added only while fewer than TOPIC_LIMIT topics are present, so at most three can
	 * be added this way.
	 */
	fun setTopicInternal(topicEditText: TopicEditText, topicUnit: TopicEditText.TopicUnit) {
		if (topicEditText.getTopicList().size < TOPIC_LIMIT) {
			topicEditText.setTopic(topicUnit)
		} else {
			ToastUtils.showShort(R.string.app_topic_add_limit, TOPIC_LIMIT)
		}
	}

	override fun onPause() {
		super.onPause()
		// Pauses playback whenever the screen leaves the foreground.
		GSYVideoManager.onPause()
	}

	override fun finish() {
		// Hides the soft keyboard on the title field before the screen closes.
		findViewById<TopicEditText?>(R.id.et_share_title)?.let {
			KeyboardUtils.hideSoftInput(it)
			super.finish()
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		mDialog?.dismiss()
		// Releases every player so no playback outlives the screen.
		GSYVideoManager.releaseAllVideos()
	}
}
