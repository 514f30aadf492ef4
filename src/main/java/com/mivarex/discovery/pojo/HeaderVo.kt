/*
 * Describes one header section: sourceId picks the header kind, and dataList holds the entries
 * shown in it. The companion builders create a HeaderVo with a fixed sourceId, then run a
 * configuration block on it. Each ItemData entry also acts as an IPushMapper.IBPData record, where
 * its type decides which param field is the key content. ItemData writes itself to a Parcel and
 * reads itself back in one fixed field order.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import com.mivarex.discovery.dataengine.model.mivarex.push.IPushMapper
import java.util.Date

data class HeaderVo(
    @HeaderType
    val sourceId: Int = DISCOVERY_BANNER,
    var dataList: ArrayList<ItemData> = arrayListOf(),
    var version: Int = 1
) {

    /**
     * The annotation is kept only in source, so nothing at runtime limits sourceId to the
     * constants below.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class HeaderType

    companion object {
        const val DISCOVERY_BANNER = 0x1
        const val DISCOVERY_GRID_PAGER = 0x2
        const val TUTORIAL_BANNER = 0x3
        const val SHARK_CREATE_BANNER = 0x5

        /**
         * For example, hpBannerVo { version = 2 } gives a HeaderVo with sourceId 0x1 and version
         * 2, because apply runs the block on the new object and returns it.
         */
        fun hpBannerVo(block: HeaderVo.() -> Unit) = HeaderVo(DISCOVERY_BANNER).apply(block)

        fun hpGridVo(block: HeaderVo.() -> Unit) = HeaderVo(DISCOVERY_GRID_PAGER).apply(block)

        fun ttBannerVo(block: HeaderVo.() -> Unit) = HeaderVo(TUTORIAL_BANNER).apply(block)
    }

    data class ItemData(
            // JVM getter renamed so it doesn't clash with getId() from IBPData
            @get:JvmName("getId_2")
            var id: Long = 0,
            var name: String? = "",
            var img: String? = "",
            var tglImg: String? = "",
            var darkStatusBar: Boolean = false,
            var validAt: Date? = null,
            var inValidAt: Date? = null,
            var type: Int = 0,
            var paramUrl: String? = "",
            var paramContentId: String? = "",
            var paramSharkId: String? = "",
            var paramGameId: String? = "",
            var paramUri: String? = "") : Parcelable, IPushMapper.IBPData {
        /**
         * Returns the Long id as text, so 42 becomes "42". The Kotlin getter is renamed to getId_2
         * so both methods can exist on the JVM.
         */
        override fun getId(): String = this.id.toString()

        override fun getBPType(): IPushMapper.BPType = IPushMapper.BPType.HEADER
        override fun getKeyType(): Int = type
        override fun getKeyTGLImg(): String? = tglImg
        override fun getTitleOrName(): String? = name
        /**
         * The type picks the field: type 7 returns paramContentId, and types 4, 6 or any other
         * value not listed return null.
         */
        override fun getKeyContent(): String? = when (type) {
            1 -> paramUrl
            2, 7, 8, 9 -> paramContentId
            3 -> paramSharkId
            5 -> paramGameId
            else -> null
        }

        override fun getUri(): String? = paramUri
        /**
         * Header entries have no subtitle and no timestamp, so these return null and 0.
         */
        override fun getKeySubTitle(): String? = null
        override fun getKeyTimeStamp(): Long = 0L

        override fun describeContents(): Int = 0
        /**
         * The write order must match createFromParcel exactly, or fields are read into the wrong
         * properties. The boolean is stored as 1 or 0, and the dates go through writeSerializable,
         * which also handles null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeLong(id)
                writeString(name)
                writeString(img)
                writeString(tglImg)
                writeInt(if (darkStatusBar) 1 else 0)
                writeSerializable(validAt)
                writeSerializable(inValidAt)
                writeInt(type)
                writeString(paramUrl)
                writeString(paramContentId)
                writeString(paramSharkId)
                writeString(paramGameId)
                writeString(paramUri)
            }
        }

        /**
         * Android finds this creator by the CREATOR name, so the companion object needs that name.
         */
        companion object CREATOR : Parcelable.Creator<ItemData> {
            override fun createFromParcel(parcel: Parcel): ItemData {
                return ItemData(
                        id = parcel.readLong(),
                        name = parcel.readString(),
                        img = parcel.readString(),
                        tglImg = parcel.readString(),
                        darkStatusBar = parcel.readInt() != 0,
                        validAt = parcel.readSerializable() as Date?,
                        inValidAt = parcel.readSerializable() as Date?,
                        type = parcel.readInt(),
                        paramUrl = parcel.readString(),
                        paramContentId = parcel.readString(),
                        paramSharkId = parcel.readString(),
                        paramGameId = parcel.readString(),
                        paramUri = parcel.readString())
            }

            override fun newArray(size: Int): Array<ItemData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
