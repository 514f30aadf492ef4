/*
 * Shows saved video drafts in a two-column grid where the user selects drafts and deletes them in
 * bulk. The activity hands itself to the view model's bindDraftList and receives each new list in
 * onChanged, which feeds a MultiTypeAdapter. mCheckedDraftList holds the current selection and is
 * shared by the item binder, the select-all button and the delete action. verifyEditData is called
 * after each change to it so the delete button and the title count stay in step. When the list
 * arrives empty, the draft cache directory is deleted and the screen closes.
 */
package com.mivarex.discovery.view.activity

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.CommonDbActivity
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.flow.SpaceItemDecoration
import com.mivarex.discovery.databinding.ActAppDraftBinding
import com.mivarex.discovery.databinding.LayoutAppMomentItemEmptyBinding
import com.mivarex.discovery.databinding.MomentDraftItemAtomic
import com.mivarex.discovery.pojo.DraftItemVo
import com.mivarex.discovery.view.widget.dialog.generateDraftDeleteDialog
import com.mivarex.discovery.viewmodel.EditorDraftVM
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip

class DraftActivity : CommonDbActivity<ActAppDraftBinding>(), Observer<List<DraftItemVo>> {

  private var mAdapter = MultiTypeAdapter()
  internal val mMomentDraftVM by viewModels<EditorDraftVM>()
  /**
   * Selection of drafts; membership checks and removal go through contains and remove, so they
   * depend on how DraftVideoVo compares for equality.
   */
  internal val mCheckedDraftList by lazy { ArrayList<DraftItemVo.DraftVideoVo>() }

  override fun initOnce() {
    super.initOnce()
    mMomentDraftVM.bindDraftList(this)
    mBinding.toolbar.setNavigationOnClickListener { onBackPressed() }

    // A fresh adapter replaces the field's initial one before it is attached. Drafts bind through
    // mAtomicBinder, and a String item renders the empty-state view.
    mAdapter = MultiTypeAdapter().apply {
      register(
          DraftItemVo.DraftVideoVo::class.java,
          mAtomicBinder
      )
      register(
          String::class.java,
          mDataEmptyBinder
      )
    }

    mBinding.rvContainer.run {
      (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
      layoutManager = GridLayoutManager(context, 2).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
          override fun getSpanSize(position: Int): Int {
            // A draft takes one of the two spans, and any other item (the empty-state string)
            // spans the full width. For example, three drafts lay out as a row of two and a row of
            // one.
            return if (mAdapter.items[position] is DraftItemVo.DraftVideoVo) 1 else 2
          }
        }
      }
      context.dip(9).let { space ->
        addItemDecoration(
            SpaceItemDecoration(
                space,
                0,
                space
            )
        )
      }
      adapter = mAdapter
    }

    mBinding.layoutDelete.clickThrottleFirst {
      if (mBinding.tvDelete.isEnabled) {
        generateDraftDeleteDialog {
          // An explicit iterator is used so remove() can drop each entry while looping. Each draft
          // is deleted by dbId with an empty callback, and the selection ends empty.
          mCheckedDraftList.iterator().run {
            while (hasNext()) {
              next().also { vo ->
                mMomentDraftVM.deleteDraftById(vo.dbId) {}
                remove()
              }
            }
          }
          verifyEditData()
        }
      }
    }
    mBinding.ibChoiceAll.run {
      // Stays disabled until onChanged receives a non-empty list.
      isEnabled = false
      clickThrottleFirst {
        // Selects every draft unless the selection already matches the item count, in which case
        // it clears. With 5 drafts and 3 checked, all 5 become checked; with 5 of 5 checked, none
        // remain.
        if (mCheckedDraftList.size != mAdapter.items.size) {
          mCheckedDraftList.clear()
          mCheckedDraftList.addAll(mAdapter.items.filterIsInstance<DraftItemVo.DraftVideoVo>())
        } else {
          mCheckedDraftList.clear()
        }
        verifyEditData()
        mAdapter.notifyDataSetChanged()
      }
    }
  }

  override fun layoutResId(): Int = R.layout.act_app_draft

  override fun onChanged(dataList: List<DraftItemVo>?) {
    // A null or empty list clears the cache directory, shows the placeholder item and closes the
    // activity.
    if (dataList.isNullOrEmpty()) {
      FileUtils.delete(Constants.DRAFT_VIDEO_CACHE_DIR)
      (mBinding.rvContainer.adapter as MultiTypeAdapter).notifyData(arrayListOf(""))
      finish()
      return
    }
    mBinding.ibChoiceAll.isEnabled = !dataList.isNullOrEmpty()
    (mBinding.rvContainer.adapter as MultiTypeAdapter).notifyData(dataList)
  }

  internal fun verifyEditData() {
    mBinding.tvDelete.run {
      // Delete is enabled only with at least one draft selected, and the title formats the
      // selected count into a string resource.
      isEnabled = mCheckedDraftList.size > 0
    }
    mBinding.toolbar.setCenterTitle(
        getString(
            R.string.app_moment_draft_manager_choice,
            mCheckedDraftList.size
        )
    )
  }

  private val mAtomicBinder =
    object : MultiDataBindBinder<DraftItemVo.DraftVideoVo, MomentDraftItemAtomic>(
        R.layout.layout_app_draft_item_atomic
    ) {
      override fun onBindViewHolder(
        holder: VH,
        item: DraftItemVo.DraftVideoVo
      ) {
        super.onBindViewHolder(holder, item)
        holder.viewData.setVideoVo(item)
        holder.viewData.cbChoice.run {
          visibility = View.VISIBLE
        }
        holder.viewData.ivDraftMenu.run {
          visibility = View.GONE
        }
        // Recycled views must take their checked state from the selection, not from a previous
        // binding.
        holder.viewData.cbChoice.isChecked = mCheckedDraftList.contains(item)
        holder.viewData.executePendingBindings()
        // Tapping a row toggles its membership, refreshes the counters and rebinds only that row.
        holder.itemView.clickThrottleFirst(mDis) {
          if (mCheckedDraftList.contains(item)) {
            mCheckedDraftList.remove(item)
          } else {
            mCheckedDraftList.add(item)
          }
          verifyEditData()
          mBinding.rvContainer.adapter?.notifyItemChanged(holder.adapterPosition)
        }
      }
    }

  private val mDataEmptyBinder =
    object : MultiDataBindBinder<String, LayoutAppMomentItemEmptyBinding>(
        R.layout.layout_app_moment_item_empty
    ) {
      override fun onBindViewHolder(
        holder: VH,
        item: String
      ) {
        super.onBindViewHolder(holder, item)
        holder.viewData.dvMoment.run {
          show(
              icon = ResourcesCompat.getDrawable(
                  resources,
                  R.drawable.pic_placeholder_none_default,
                  null
              ),
              isLoading = true, buttonShowType = View.VISIBLE,
              title = this@DraftActivity.getString(R.string.app_moment_draft_no_data_title)
          )
          // The cast assumes the placeholder sits in a FrameLayout, and stretches it to the
          // parent's height.
          layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
          }
          // Bottom padding equals twice the status bar height.
          bottomPadding = BarUtils.getStatusBarHeight() * 2
        }
      }
    }

  override fun finish() {
    super.finish()
    // Removes the exit transition, including when onChanged closes the screen.
    overridePendingTransition(0, 0)
  }
}
