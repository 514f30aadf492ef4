/*
 * Binds each RecordEffectBean to a row showing the game's icon, name, audio source and video dpi,
 * and opens a picker dialog when either setting row is tapped. The icon loads in a coroutine on
 * the main dispatcher, and the text fields are set directly. A picker's choice is written into the
 * bean, then notifyData refreshes the row using the holder's current position.
 */
package com.mivarex.discovery.view.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.databinding.RecordEffectItem
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.view.widget.dialog.AdjustRecordDpi
import com.mivarex.discovery.view.widget.dialog.AdjustRecordSource
import com.mivarex.game_helper.effect.RecordEffectBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecordEffectConfigAdapter : MultiDataBindBinder<RecordEffectBean, RecordEffectItem>(
    R.layout.layout_app_record_effect_item,
    13
) {

    private var mVH : VH?= null
    override fun onBindViewHolder(
        holder: VH,
        item: RecordEffectBean
    ) {
        super.onBindViewHolder(holder, item)
        mVH = holder
        // Fetches the icon by item.gamePkg inside a main-dispatcher coroutine and sets it once the
        // call returns.
        GlobalScope.launch(Dispatchers.Main) {
            val gameIcon = GlobalHelper.getGameIcon(item.gamePkg)
            holder.itemView.findViewById<ImageView>(R.id.iv_record_effect_game).setImageDrawable(gameIcon)
        }

        holder.itemView.findViewById<TextView>(R.id.tv_record_effect_game).text = item.gameName
        holder.itemView.findViewById<TextView>(R.id.tv_record_source).text = item.recordAudioSource.content
        holder.itemView.findViewById<TextView>(R.id.tv_record_video_dpi).text = item.recordVideoDpi.content
        holder.itemView.findViewById<RelativeLayout>(R.id.rl_record_effect_audio).clickThrottleFirst {
            AdjustRecordSource(context, item.recordAudioSource)
                .setChoiceBlock {
                    item.recordAudioSource = it
                    // adapterPosition is read when the choice arrives, not at bind, so the refresh
                    // targets the row's current place.
                    notifyData(holder.adapterPosition)
                }.show()
        }

        holder.itemView.findViewById<RelativeLayout>(R.id.rl_record_effect_video).clickThrottleFirst {
            AdjustRecordDpi(context, item.recordVideoDpi)
                .setChoiceBlock {
                    // This picker passes the choice as the block's receiver (this), unlike the
                    // audio picker's it.
                    item.recordVideoDpi = this
                    notifyData(holder.adapterPosition)
                }.show()
        }

    }

    /**
     * Marks the row at pos as changed through adapter.notifyItemChanged so it is rebound with the
     * updated bean.
     */
    internal fun notifyData(pos : Int) {
        adapter.notifyItemChanged(pos)
    }

}
