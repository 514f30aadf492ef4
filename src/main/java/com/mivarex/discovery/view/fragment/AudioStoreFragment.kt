/*
 * Shows stored audio items in a RecyclerView through a MultiTypeAdapter that has two binders: one
 * for AudioStoreVo rows and one for an empty-state view keyed on String. The fragment observes
 * lists from the activity-scoped AudioStoreVM. Each emission replaces the shared backing list, and
 * an empty result becomes a single String so the placeholder renders. Row taps are forwarded to
 * the host activity. The more button opens a menu to rename, delete or open the audio in the video
 * editor, and a long press opens an edit screen. Adapter notification is posted to the
 * RecyclerView and skipped if the adapter isn't installed yet.
 */
package com.mivarex.discovery.view.fragment

import android.content.Intent
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.CommonDbFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.databinding.FragmentAudioStoreBinding
import com.mivarex.discovery.databinding.ItemAudioStoreBinding
import com.mivarex.discovery.databinding.LayoutEmptyAudioStoreBinding
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.AudioStoreVo
import com.mivarex.discovery.view.activity.AudioRecordStoreActivity
import com.mivarex.discovery.view.activity.AudioStoreEditActivity
import com.mivarex.discovery.view.activity.EditorVideoActivity
import com.mivarex.discovery.view.activity.TTSAudioActivity
import com.mivarex.discovery.view.widget.dialog.generateAudioStoreDeleteDialog
import com.mivarex.discovery.view.widget.dialog.generateSelectMenu500Dialog
import com.mivarex.discovery.view.widget.dialog.generateUpdateAudioStoreDialog
import com.mivarex.discovery.viewmodel.AudioStoreVM
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.pritelor.discovery.videoeditor.utils.audio.AudioPlayManager
import com.blankj.utilcode.util.BarUtils
import com.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.anko.bottomPadding

class AudioStoreFragment : CommonDbFragment<FragmentAudioStoreBinding>(), Observer<List<AudioStoreVo>> {

    /**
     * Scoped to the host activity, so the activity and any sibling fragments share this same view
     * model instance.
     */
    private val mAudioStoreVM by activityViewModels<AudioStoreVM>()

    /**
     * This is the same instance as adapter.items, so clearing and refilling it here is what the
     * adapter shows after notifyData. It holds AudioStoreVo rows or exactly one String
     * placeholder.
     */
    private val mAudioStoreList by lazy {
        ArrayList<Any>()
    }

    // 0 for the recording store, 1 for any other host activity
    private val audioType by lazy {
        // Evaluated on first read, which happens in initOnce, so the fragment must be attached by
        // then. The value feeds bindList, the duplicate-name rule and the edit screen's extra.
        if (requireActivity() is AudioRecordStoreActivity) 0 else 1
    }

    override fun layoutResId(): Int = R.layout.fragment_audio_store

    /**
     * A null list is treated as empty. For example, three items give a list of three rows, while
     * zero items give a list holding one empty String.
     */
    override fun onChanged(t: List<AudioStoreVo>?) {
        mAudioStoreList.clear()
        mAudioStoreList.addAll(t ?: emptyList())
        // The adapter picks a binder by item class, so this String routes to mDataEmptyBinder and
        // a placeholder is drawn instead of a blank list.
        if (mAudioStoreList.isEmpty()) mAudioStoreList.add(String())
        mBinding.recyclerAudioRecordStore.post {
            // The posted block runs later, when the fragment may already be gone or initList may
            // not have run, so both cases are checked before touching the adapter.
            if (!isAdded || isDetached || mBinding.recyclerAudioRecordStore.adapter == null) return@post
            (mBinding.recyclerAudioRecordStore.adapter as? MultiTypeAdapter)?.let {
                it.notifyData(mAudioStoreList)
            }
        }
    }

    private val mDataEmptyBinder =
        object :
            MultiDataBindBinder<String, LayoutEmptyAudioStoreBinding>(R.layout.layout_empty_audio_store) {
            override fun onBindViewHolder(
                holder: VH,
                item: String
            ) {
                super.onBindViewHolder(holder, item)
                val viewData = holder.viewData
                viewData.dvMoment.show(
                    icon = ResourcesCompat.getDrawable(
                        viewData.dvMoment.resources,
                        R.drawable.pic_placeholder_none_default,
                        null
                    ),
                    title = getString(R.string.app_list_nodata)
                )
                val layoutParams = viewData.dvMoment.layoutParams
                // The empty view fills the list's height.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                viewData.dvMoment.layoutParams = layoutParams
                // Bottom padding of twice the status bar height shifts the centered content
                // upward.
                viewData.dvMoment.bottomPadding = BarUtils.getStatusBarHeight().times(2)
            }
        }

    private val mAudioStoreBinder =
        object :
            MultiDataBindBinder<AudioStoreVo, ItemAudioStoreBinding>(R.layout.item_audio_store, 6) {
            override fun onBindViewHolder(
                holder: VH,
                item: AudioStoreVo
            ) {
                super.onBindViewHolder(holder, item)
                val viewData = holder.viewData
                viewData.viewAudioPreview.setAudioPath(item.audioPath)
                // Only AudioRecordStoreActivity and TTSAudioActivity hosts react to a row tap; any
                // other host ignores it.
                holder.itemView.clickThrottleFirst {
                    if (activity is AudioRecordStoreActivity) {
                        (activity as? AudioRecordStoreActivity)?.onItemClick(item)
                    } else if (activity is TTSAudioActivity) {
                        (activity as? TTSAudioActivity)?.onItemClick(item)
                    }
                }
                val ivMore = viewData.ivMore
                ivMore?.clickThrottleFirst {
                    val location = IntArray(2)
                    // The receiver here is the tapped more button, so its screen position anchors
                    // where the menu dialog appears.
                    getLocationOnScreen(location)
                    val list = arrayOf(
                        getString(R.string.app_audio_record_menu_rename),
                        getString(R.string.app_audio_record_menu_delete),
                        getString(R.string.app_audio_record_menu_go_cut)
                    )
                    requireActivity().generateSelectMenu500Dialog(
                        arrayListOf(*list),
                        location
                    ) { t, _ ->
                        if (t == getString(R.string.app_audio_record_menu_rename)) {
                            requireActivity().generateUpdateAudioStoreDialog(
                                item.audioName ?: ""
                            ) { dialog, input ->
                                if (input.isLengthOverFlow()) {
                                    input.showErrorTip(this@clickThrottleFirst.context.getString(R.string.app_audio_record_input_max))
                                    return@generateUpdateAudioStoreDialog
                                }
                                // Only the recording store rejects duplicate names. Every listed
                                // item is checked, including the one being renamed, so keeping the
                                // current name is also refused.
                                if (audioType == 0) {
                                    mAudioStoreList.forEach {
                                        if (it is AudioStoreVo && it.audioName == input.getInput()) {
                                            input.showErrorTip(this@clickThrottleFirst.context.getString(R.string.app_audio_record_same_name))
                                            return@generateUpdateAudioStoreDialog
                                        }
                                    }
                                }
                                // The item is changed in place before the update is sent. The list
                                // re-renders only when the view model emits again.
                                item.audioName = input.getInput()
                                mAudioStoreVM.updateAudio(item)
                                dialog?.dismiss()
                            }
                        } else if (t == getString(R.string.app_audio_record_menu_delete)) {
                            requireActivity().generateAudioStoreDeleteDialog {
                                // Deletion happens by database id after confirmation. The row
                                // disappears through onChanged once the view model emits the new
                                // list.
                                mAudioStoreVM.deleteAudio(item.dbId)
                            }
                        } else if (t == getString(R.string.app_audio_record_menu_go_cut)) {
                            val data = EditorVideoActivity.EditorVideoIntentData(audioStoreVo = item)
                            // Opens the editor on its music tab with this audio item attached.
                            EditorVideoActivity.start(requireContext(), data, "audio_store", "/creation/recording _library/create/detail_page", VideoEditorManager.EditorTabType.MUSIC)
                            // Records a page-browsing event that includes the current login state.
                            AppNormalDot.dotCorePageBrowsing("/creation/recording_library/create", "detail_page", GlobalVM.instance.loginStateInt)
                        }
                    }

                }
                // Returning true consumes the long press, so the click listener doesn't also fire.
                // The edit screen receives audioType under "trans_flag_1".
                viewData.root.setOnLongClickListener {
                    startActivity(
                        Intent(
                            requireContext(),
                            AudioStoreEditActivity::class.java
                        ).putExtra(
                            "trans_flag_1", audioType
                        )
                    )
                    true
                }
            }
        }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the music preview player from AudioPlayManager when the fragment is destroyed.
        AudioPlayManager.instance.getMusicPreAudioPlay().stop()
    }

    override fun initOnce() {
        super.initOnce()
        // The fragment is passed twice, first as a lifecycle owner and then as the Observer
        // implemented above. Because onChanged checks for a missing adapter, an emission that
        // arrives before initList is safely skipped.
        mAudioStoreVM.bindList(audioType, this, this)
        initList(mBinding.recyclerAudioRecordStore)
    }

    private fun initList(recycler: RecyclerView) {
        val adapter = MultiTypeAdapter()
        // Items are dispatched by their runtime class, so AudioStoreVo and String are the only
        // item types this list can hold.
        adapter.register(AudioStoreVo::class, mAudioStoreBinder)
        adapter.register(String::class, mDataEmptyBinder)
        adapter.items = mAudioStoreList
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(requireContext())
    }

}
