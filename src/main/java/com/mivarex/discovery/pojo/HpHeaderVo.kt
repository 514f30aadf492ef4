/*
 * Models the header of a help page as either a banner carousel or a grid of icons. Each is a
 * sealed subtype that fixes its own sourceId and shares the mutable dataList of ItemData entries.
 * Each ItemData can be sent through an Android Parcel: writeToParcel writes it field by field, and
 * its Parcel constructor, reached through CREATOR, reads it back in the same order. It also
 * exposes itself to push handling as an IBPData, picking which parameter field is its key content
 * from its type code.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import com.mivarex.discovery.dataengine.model.mivarex.push.IPushMapper
import java.util.Date

/**
 * HelpPage 中轮播大图&icon列表数据
 */
sealed class HpHeaderVo(val sourceId: Int, var dataList: ArrayList<ItemData>,
                        // 类的版本
                        var version: Long = 1) {

    /**
     * Passes its own list and a default sourceId of 1 to the base class, so a banner is told apart
     * from a grid by sourceId 1 against 2.
     */
    data class BannerData(private var data: ArrayList<ItemData> = ArrayList(),
                          private val id: Int = 1) : HpHeaderVo(id, data)

    data class GridData(private var data: ArrayList<ItemData> = ArrayList(),
                        private val id: Int = 2) : HpHeaderVo(id, data)

    data class ItemData(
            var id: Long = 0L,  // 长整数ID
            var name: String? = "",  // 名称
            var img: String? = "",   // Banner图
            var tglImg: String? = "", // tag角标大图
            var validAt: Date? = null, // 开始时间
            var inValidAt: Date? = null, // 失效时间
            var type: Int = 0,  // 1-网络url，2-视频，3-游戏库，5-应用商店，6-app内部 7-游戏专区视频  8-应用专区视频
            var paramUrl: String? = "",  // 参数凯尔:url
            var paramVideoId: String? = "", // 参数凯尔:videoId
            var paramSharkId: String? = "", // 参数凯尔:shark_id
            var paramGameId: String? = "",   // 参数凯尔:game_id
            var paramUri: String? = ""
    ) : Parcelable, IPushMapper.IBPData {
        /**
         * The field order here must stay the same as the read order in the Parcel constructor.
         * Adding or moving a field means changing both, or every later value is read into the
         * wrong slot.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeString(name)
            dest.writeString(img)
            dest.writeString(tglImg)
            // A null date is written as 0, so it is read back as null.
            dest.writeLong(validAt?.time ?: 0)
            dest.writeLong(inValidAt?.time ?: 0)
            dest.writeInt(type)
            dest.writeString(paramUrl)
            dest.writeString(paramVideoId)
            dest.writeString(paramSharkId)
            dest.writeString(paramGameId)
            dest.writeString(paramUri)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A date stored at exactly epoch millisecond 0 also comes back as null, since 0 marks an
         * absent date.
         */
        constructor(source: Parcel) : this(
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readLong().let { if (it == 0L) null else Date(it) },
                source.readLong().let { if (it == 0L) null else Date(it) },
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
        )

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ItemData> = object : Parcelable.Creator<ItemData> {
                override fun createFromParcel(source: Parcel): ItemData = ItemData(source)
                override fun newArray(size: Int): Array<ItemData?> = arrayOfNulls(size)
            }
        }

        // 实现IBPData key
        override fun getId(): String? {
            return this.id.toString()
        }

        override fun getBPType(): IPushMapper.BPType = IPushMapper.BPType.HP_HEADER
        override fun getKeyType(): Int = this.type
        override fun getKeyTGLImg(): String? = this.tglImg
        override fun getTitleOrName(): String? = this.name
        /**
         * Chooses the parameter that matches the type code. For example, type 7 returns
         * paramVideoId, and type 4, which has no case, returns null.
         */
        override fun getKeyContent(): String? {
            return when (this.type) {
                1 -> this.paramUrl
                2, 7, 8 -> this.paramVideoId
                3 -> this.paramSharkId
                5 -> this.paramGameId
                6 -> this.paramUri
                else -> null
            }
        }

        override fun getKeySubTitle(): String? = null
        override fun getKeyTimeStamp(): Long = 0
    }
}
