/*
 * Shows the stored audio entries of one type so the user can multi-select them and delete them in
 * bulk. AudioStoreVM pushes each new list into onChanged, which refills mAudioStoreList, the same
 * ArrayList the adapter uses as its items. mCheckedAudioStoreList holds the selection, which row
 * taps, long presses and the select-all button change. verifyEditCount then updates the delete
 * button and the title to match. Deletions go through the view model, and once the list it
 * delivers is empty the screen closes itself.
 */
package com.mivarex.discovery.view.activity

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.BR
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.CommonDbActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.databinding.ActAudioStoreEditBinding
import com.mivarex.discovery.databinding.ItemAudioStoreEditBinding
import com.mivarex.discovery.pojo.AudioStoreVo
import com.mivarex.discovery.view.widget.dialog.generateAudioStoreDeleteDialog
import com.mivarex.discovery.view.widget.dialog.generateSelectMenu500Dialog
import com.mivarex.discovery.view.widget.dialog.generateUpdateAudioStoreDialog
import com.mivarex.discovery.viewmodel.AudioStoreVM
import com.blankj.utilcode.util.BarUtils
import com.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.anko.topPadding

class AudioStoreEditActivity : CommonDbActivity<ActAudioStoreEditBinding>(), Observer<List<AudioStoreVo>> {

    override fun layoutResId(): Int {
        return R.layout.act_audio_store_edit
    }

    /**
     * The list is refilled in place rather than replaced because initList gave the adapter this
     * same ArrayList as its items, so notifyData only has to redraw. If this runs before initList,
     * the safe cast finds no adapter and skips the redraw, and initList later attaches the
     * already-filled list. An empty result, for example after every entry has been deleted, leaves
     * the screen through onBackPressed.
     */
    override fun onChanged(t: List<AudioStoreVo>?) {
        mAudioStoreList.clear()
        mAudioStoreList.addAll(t ?: emptyList())
        (mBinding.recyclerAudioRecordStore.adapter as? MultiTypeAdapter)?.apply {
            notifyData(mAudioStoreList)
        }
        if (mAudioStoreList.size == 0) {
            onBackPressed()
        }
    }

    val mAudioStoreVM by viewModels<AudioStoreVM>()

    val mAudioStoreList by lazy {
        arrayListOf<AudioStoreVo>()
    }

    val mCheckedAudioStoreList by lazy {
        arrayListOf<AudioStoreVo>()
    }

    /**
     * Audio type passed to bindList to pick which entries are loaded; it is 0 when the launching
     * intent has no such extra.
     */
    private val mAudioType by lazy {
        intent.getIntExtra("trans_flag_1", 0)
    }

    override fun initOnce() {
        super.initOnce()
        mBinding.toolbar.topPadding = BarUtils.getStatusBarHeight()
        mBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Toggles between all and none. With 2 of 5 checked, all 5 become checked; with 5 of 5
        // checked, the selection is cleared. An empty list has 0 of 0 checked, so the selection is
        // cleared.
        mBinding.ibChoiceAll.clickThrottleFirst {
            // 全选
            if (mCheckedAudioStoreList.size != mAudioStoreList.size) {
                mCheckedAudioStoreList.clear()
                mCheckedAudioStoreList.addAll(mAudioStoreList)
            } else {
                mCheckedAudioStoreList.clear()
            }
            verifyEditCount()
            // A full refresh is used because every row's checkbox may have changed.
            mBinding.recyclerAudioRecordStore.adapter?.notifyDataSetChanged()
        }
        // Passes this activity twice to bindList, so list updates arrive in onChanged.
        mAudioStoreVM.bindList(mAudioType, this, this)
        initList(mBinding.recyclerAudioRecordStore)
        mBinding.layoutDelete.clickThrottleFirst {
            // tvDelete is enabled only while at least one entry is checked (see verifyEditCount),
            // so an empty selection opens no dialog.
            if (!mBinding.tvDelete.isEnabled) {
                return@clickThrottleFirst
            }
            this@AudioStoreEditActivity.generateAudioStoreDeleteDialog {
                // The iterator's remove is used so that checked entries can be dropped while
                // looping over them. Each entry is requested for deletion by its dbId, and the
                // selection ends up empty. The visible list changes only when the view model
                // delivers the new list to onChanged.
                val mCheckedAudioStore = mCheckedAudioStoreList.iterator();
                while(mCheckedAudioStore.hasNext()){
                    val item = mCheckedAudioStore.next()
                    mAudioStoreVM.deleteAudio(dbId = item.dbId)
                    mCheckedAudioStore.remove()
                }
                verifyEditCount()
            }
        }
        // Sets the starting state: nothing is checked, so delete is disabled and the title shows
        // its initial text.
        verifyEditCount()
    }

    /**
     * 校验，改各个按钮
     */
    fun verifyEditCount() {
        // For example, with 3 entries checked the delete button is enabled and the title is
        // formatted with 3. With none checked, the button is disabled and the fixed initial title
        // is shown.
        mBinding.tvDelete.isEnabled = mCheckedAudioStoreList.size > 0
        mBinding.toolbar.setCenterTitle(
            if (mCheckedAudioStoreList.size > 0) {
                getString(R.string.app_moment_draft_manager_choice, mCheckedAudioStoreList.size)
            } else {
                getString(R.string.app_moment_draft_manager_choice_init)
            })
    }

    /**
     * Vertical, non-reversed list. Because items references mAudioStoreList, later in-place
     * changes show up after a notify call.
     */
    private fun initList(recyclerAudioRecordStore: RecyclerView) {
        val multiTypeAdapter = MultiTypeAdapter()
        multiTypeAdapter.register(AudioStoreVo::class, mAudioStoreBinder)
        multiTypeAdapter.items = mAudioStoreList
        recyclerAudioRecordStore.adapter = multiTypeAdapter
        recyclerAudioRecordStore.layoutManager =
            LinearLayoutManager(
                this@AudioStoreEditActivity,
                RecyclerView.VERTICAL, false
            )
    }


    /**
     * Binds each AudioStoreVo to the item layout through the audioStore binding variable, then
     * applies this screen's selection state to the row.
     */
    private val mAudioStoreBinder =
        object : MultiDataBindBinder<AudioStoreVo, ItemAudioStoreEditBinding>(
            R.layout.item_audio_store_edit,
            BR.audioStore
        ) {

            override fun onBindViewHolder(
                holder: VH,
                item: AudioStoreVo
            ) {
                super.onBindViewHolder(holder, item)
                holder.viewData.apply {
                    // Recomputed on every bind, since recycled row views keep the previous row's
                    // checkbox state. Membership uses AudioStoreVo's equality.
                    cbChoice.isChecked = mCheckedAudioStoreList.contains(item)
                    ivMore.visibility = View.GONE
                    ivMore.clickThrottleFirst {
                        val showLocation = IntArray(2)
                        getLocationOnScreen(showLocation)
                        this@AudioStoreEditActivity.generateSelectMenu500Dialog(
                            arrayListOf(
                                getString(R.string.app_audio_record_menu_rename),
                                getString(R.string.app_audio_record_menu_delete),
                                getString(R.string.app_audio_record_menu_go_cut)
                            ),
                            showLocation
                        ) { menuText, _ ->
                            when {
                                menuText == getString(R.string.app_audio_record_menu_rename) -> {
                                    generateUpdateAudioStoreDialog(
                                        item.audioName ?: ""
                                    ) { dialog, inputView ->
                                        mAudioStoreList.forEach {
                                            if (it.audioName == inputView.getInput() || inputView.isLengthOverFlow()) {
                                                inputView.showErrorTip(context.getString(R.string.app_audio_record_same_name))
                                                return@generateUpdateAudioStoreDialog
                                            }
                                        }
                                        item.audioName = inputView.getInput()
                                        mAudioStoreVM.updateAudio(item)
                                        dialog?.dismiss()
                                    }
                                }
                                menuText == getString(R.string.app_audio_record_menu_delete) -> {
                                    this@AudioStoreEditActivity.generateAudioStoreDeleteDialog() {
                                        mAudioStoreVM.deleteAudio(dbId = item.dbId)
                                    }
                                }
                                menuText == getString(R.string.app_audio_record_menu_go_cut) -> {
                                    //TODO 没走剪辑界面
                                }
                            }
                        }
                    }
                    // A long press starts a new selection that holds only this row. Returning true
                    // consumes the event, so no click is handled after it.
                    root.setOnLongClickListener {
                        mCheckedAudioStoreList.clear()
                        mCheckedAudioStoreList.add(item)
                        verifyEditCount()
                        mBinding.recyclerAudioRecordStore.adapter?.notifyDataSetChanged()
                        true
                    }
                    // A tap toggles only this row's membership, so only its position, read when
                    // the tap happens, is refreshed.
                    root.clickThrottleFirst {
                        if (mCheckedAudioStoreList.contains(item)) {
                            mCheckedAudioStoreList.remove(item)
                        } else {
                            mCheckedAudioStoreList.add(item)
                        }
                        verifyEditCount()
                        mBinding.recyclerAudioRecordStore.adapter?.notifyItemChanged(holder.adapterPosition)
                    }
                }
            }
        }
}
