/*
 * Shows a channel's moment videos in an editable grid where the user selects videos and deletes
 * them. The fragment observes a list of videos, and each update runs setBasicData. That call
 * rebuilds mShowData and resets two shared maps: one check flag per video and one selected counter
 * per game group. EditMomentItemAtomicBinder and the select-all methods change those maps and send
 * the resulting count to MomentVM.updateEditChoiceMoment. Deletion collects the checked videos
 * inside the callback given to the delete dialog.
 */
package com.mivarex.discovery.view.fragment.moment

import android.app.Dialog
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.CommonFragment
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.widget.WrapGridLayoutManager
import com.mivarex.discovery.databinding.GameAlbumMonth
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.widget.dialog.generateVideoDeleteDialog
import com.mivarex.discovery.viewmodel.MomentVM
import com.blankj.utilcode.util.LogUtils
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.android.synthetic.main.frg_app_moment_item_edit.*

class EditMomentItemFragment : CommonFragment(), Observer<List<MomentItemVo.VideoVo>> {
	
	companion object {
		const val SPAN_COUNT = 2
	}
	
	// Set by visibleToUser. The atomic binder reads it to gate impression reports, and
	// onForeground combines it with the foreground state.
	internal var isVisibleToUser = false
	
	private var mDialog: Dialog? = null
	
	private val mTabName: String by lazy {
		arguments?.getString("trans_flag_1") ?: ""
	}
	
	// When this is present, onChanged ignores the delivered list and shows
	// mMomentVM.filterData(filter) instead.
	private val mFilter: Pair<String, String>? by lazy {
		arguments?.getSerializable("trans_flag_3") as? Pair<String, String>
	}
	
	private var mAdapter = MultiTypeAdapter()
	
	private var mShowData = ArrayList<MomentItemVo>()
	
	private val mMomentVM: MomentVM by lazy { ViewModelProvider(requireActivity()).get(MomentVM::class.java) }
	
	internal val mChannel: String by lazy {
		arguments?.getString("trans_flag_2") ?: ""
	}
	
	// Holds one flag for each video found in a keyed group's gameList. Lookups rely on VideoVo
	// equality, so equal videos share one flag.
	internal val mCheckList = mutableMapOf<MomentItemVo.VideoVo, ObservableBoolean>()
	// Holds selected counts per group, keyed by itemKey. Their sum is the number reported to the
	// view model as selected.
	internal val mCheckListSize = mutableMapOf<String, ObservableInt>()
	
	private val mEmptyVideoBinder = EditMomentItemEmptyVideoBinder(R.layout.layout_app_album_empty_video)
	
	private val mEmptyBinder = EditMomentItemEmptyBinder(R.layout.layout_app_album_empty)
	
	private val mMatchTitle = EditMomentItemMatchTitleBinder(R.layout.layout_app_moment_ai_item_vertical)
	
	private val mYearBinder = EditMomentItemYearBinder(R.layout.layout_app_album_year)
	
	// Formats monthStr through the fragment's getString, so this binder works only while the
	// fragment is attached to a context.
	private val mMonthBinder = object : MultiDataBindBinder<MomentItemVo.TimeLineMonth, GameAlbumMonth>(
		R.layout.layout_app_album_month,
	) {
		override fun onBindViewHolder(holder: VH, item: MomentItemVo.TimeLineMonth) {
			super.onBindViewHolder(holder, item)
			holder.viewData.tvDateLineMonth.text = getString(R.string.game_album_date_line_mouth, item.monthStr)
		}
	}
	
	private val mDayBinder = EditMomentItemDayBinder(R.layout.layout_app_album_day)
	
	private val mAtomicBinder = EditMomentItemAtomicBinder(this, R.layout.layout_app_moment_item_atomic)
	
	override fun layoutResId() = R.layout.frg_app_moment_item_edit
	
	override fun initOnce() {
		mMomentVM.bindMomentLd(this)
		
		// Each class that can appear in mShowData needs a binder here, because MultiTypeAdapter
		// throws for a row whose class is unregistered.
		mAdapter = MultiTypeAdapter().apply {
			register(MomentItemVo.VideoVo::class.java, mAtomicBinder)
			register(MomentItemVo.VideoEmptyVo::class.java, mEmptyVideoBinder)
			register(MomentItemVo.EmptyVo::class.java, mEmptyBinder)
			register(MomentItemVo.VideoItemVo::class.java, mMatchTitle)
			register(MomentItemVo.TimeLineMonth::class.java, mMonthBinder)
			register(MomentItemVo.TimeLineYear::class.java, mYearBinder)
			register(MomentItemVo.TimeLineDay::class.java, mDayBinder)
		}
		
		rv_container.let {
			(it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
			// Builds a grid of SPAN_COUNT * 2 + 1 = 5 columns. wrapBlock gets a position and
			// returns that row's span: a group title takes 4, a real video 2, a year header all 5,
			// and anything else 1.
			it.layoutManager = WrapGridLayoutManager(
				it.context,
				SPAN_COUNT * 2 + 1,
				wrapBlock = {
					val item = mAdapter.items[it]
					if (item is MomentItemVo.VideoItemVo) {
						4
					} else if (item is MomentItemVo.VideoEmptyVo) {
						2
					} else if (item is MomentItemVo.VideoVo && item.dbId != -1L) {
						2
					} else if (item is MomentItemVo.TimeLineYear) {
						SPAN_COUNT * 2 + 1
					} else if (item is MomentItemVo.GameAlbumFooterBean) {
						SPAN_COUNT * 2 + 1
					} else if (item is String) {
						SPAN_COUNT * 2 + 1
					} else {
						1
					}
				}
			)
			it.adapter = mAdapter
		}
	}
	
	override fun onDoubleClick() {
		rv_container?.apply {
			// Scrolls only when rows exist; a null adapter counts as zero rows.
			if (adapter?.itemCount ?: 0 > 0)
				rv_container.smoothScrollToPosition(0)
		}
	}
	
	override fun onForeground(isForeground: Boolean) {
		super.onForeground(isForeground)
		// Dwell is reported as active only when the fragment is both in the foreground and visible
		// to the user.
		GlobalDotRepo.listDwellDot(mChannel, "newsfeed", isForeground && isVisibleToUser)
	}
	
	override fun visibleToUser(isVisibleToUser: Boolean) {
		super.visibleToUser(isVisibleToUser)
		this.isVisibleToUser = isVisibleToUser
		GlobalDotRepo.listDwellDot(mChannel, "newsfeed", isVisibleToUser)
	}
	
	// mFilter takes priority over the delivered list. After the rebuild, the adapter is refreshed
	// from mShowData through JunkUtil.
	override fun onChanged(it: List<MomentItemVo.VideoVo>?) {
		LogUtils.d("$mChannel moment list size:${it?.size}")
		mFilter?.let { filter ->
			setBasicData(mMomentVM.filterData(filter))
		} ?: setBasicData(it)
		(rv_container.adapter as? MultiTypeAdapter)?.let { adapter ->
			JunkUtil.notifyData(adapter, mShowData)
		}
	}
	
	private fun setBasicData(list: List<MomentItemVo.VideoVo>?) {
		
		// Clearing both maps drops every selection, so each new list starts with nothing selected,
		// and the next call reports that zero.
		mShowData.clear()
		mCheckListSize.clear()
		mCheckList.clear()
		
		mMomentVM.updateEditChoiceMoment(0)
		
		mMomentVM.groupMomentByGameMatch(list ?: emptyList()).let { group ->
			mMomentVM.assembleUiData(group, mShowData, null)
		}
		// Any footer rows are dropped, since the adapter registers no binder for that class.
		mShowData.removeIf { it is MomentItemVo.GameAlbumFooterBean }
		mShowData.forEach {
			if (it !is MomentItemVo.VideoItemVo) {
				return@forEach
			}
			
			// A group without an itemKey gets no counter and its videos get no flags, so those
			// videos can never be selected.
			val key = it.itemKey ?: return@forEach
			mCheckListSize[key] = ObservableInt(0)
			it.gameList.forEach { video ->
				mCheckList[video] = ObservableBoolean(false)
			}
		}
	}
	
	override fun onDetach() {
		mDialog?.dismiss()
		super.onDetach()
	}
	
	// Placeholders (dbId < 0) are not videos and are left out of the total.
	fun getVideosSize() = mCheckList.keys.count { it.dbId >= 0 }
	
	fun updateChoiceStatus() {
		// Sums every group counter; for example, 2 selected in one group and 1 in another gives 3.
		var isAllChecked = 0
		mCheckListSize.entries.forEach {
			isAllChecked += it.value.get()
		}
		mMomentVM.updateEditChoiceMoment(isAllChecked)
	}
	
	fun choiceAll() {
		// Every flag is set, including those of videos whose dbId is below zero.
		mCheckList.entries.forEach {
			it.value.set(true)
		}
		
		mShowData.forEach {
			if (it !is MomentItemVo.VideoItemVo) {
				return@forEach
			}
			
			val key = it.itemKey ?: return@forEach
			val field = mCheckListSize[key] ?: return@forEach
			// Only videos with dbId >= 0 are counted per group, as in the total sent below.
			field.set(it.gameList.count { video -> video.dbId >= 0 })
		}
		
		mMomentVM.updateEditChoiceMoment(getVideosSize())
	}
	
	fun unChoiceAll() {
		mCheckList.entries.forEach {
			it.value.set(false)
		}
		
		// Zeroes every counter so the counts match the cleared flags.
		mCheckListSize.entries.forEach {
			it.value.set(0)
		}
		
		mMomentVM.updateEditChoiceMoment(0)
	}
	
	fun deleteChoiceVideos() {
		// The checked videos are gathered inside the dialog callback, so what gets deleted is the
		// selection at that moment. Nothing happens when the fragment has no activity.
		activity?.generateVideoDeleteDialog {
			val list = mutableListOf<MomentItemVo.VideoVo>()
			mCheckList.entries.forEach {
				if (it.value.get()) {
					list.add(it.key)
				}
			}
			// Passes mTabName with the list; the call is still made with an empty list when
			// nothing is checked.
			mMomentVM.deleteMomentsByVideoMd5s(list, mTabName)
		}
	}
}
