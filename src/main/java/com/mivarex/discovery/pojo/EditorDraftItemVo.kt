/*
 * Holds the full state of a saved video-editor draft and moves it between Android components as a
 * Parcelable. The state covers metadata, the audio mix, cut and speed settings, the overlay lists
 * and the dubbing list. writeToParcel writes every field in a fixed sequence.
 * CREATOR.createFromParcel reads them back by position into the constructor, so the two sequences
 * must match field for field. Booleans travel as ints, and each nullable list travels as a
 * presence flag followed by its size and its items. Separate gen*Json methods turn the overlay and
 * dubbing lists into JSON strings.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.record.protocol.RecordEnum
import com.pritelor.discovery.videoeditor.bean.EditorAnimatePasterBean
import com.pritelor.discovery.videoeditor.bean.EditorBubbleBean
import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.bean.EditorEffectBean
import com.pritelor.discovery.videoeditor.bean.EditorPasterBean
import org.jetbrains.anko.attempt
import java.util.Calendar
import java.util.Date

/**
 * 编辑保存草稿实体类
 */
class EditorDraftItemVo(

    var dbId: Long = 0,

    var draftName: String? = "",

    var killNumber: Int = 0,

    var isVictory: Boolean = false,

    var duration: Long = -1,

    var pkgName: String? = "",

    var videoType: Int = RecordEnum.VideoType.EDITOR_CUT.code,

    var op_date: Date = Date(0),

    var gameTimeStamp: Date = Calendar.getInstance().time,

    var matchMd5: String? = "",

    var coverPath: String? = "",

    var videoPath: String? = "",

    var videoSize: Long = -1,
    //原视频音量
    var videoVolume: Float = 1f,
    //音乐调音器的声音
    var bgmVolume: Float = 0.5f,
    //音乐开始时间
    var bgmStartime: Long = 0,
    //音乐结束时间
    var bgmEndTime: Long = 0,
    //音乐是否循环播放
    var isLooping: Boolean = false,
    //淡入 淡出
    var isFade: Boolean = false,
    //音乐信息
    var bgmMusicItemJson: String? = "",
    //bgm路径
    var bgmFilePath: String? = "",
    //是否倒放
    var isReverse: Boolean = false,
    //视频播放速度
    var speedLevel: Int = 2,
    //视频裁剪开始时间
    var cutStartTime: Long = 0,
    //视频裁剪结束时间
    var cutEndTime: Long = 0,
    //特效
    var effectList: ArrayList<EditorEffectBean>? = null,
    //气泡
    var bubbleList: List<EditorBubbleBean>? = null,
    //贴纸
    var pasterList: List<EditorPasterBean>? = null,
    //动画贴纸
    var animatePasterList: List<EditorAnimatePasterBean>? = null,
    var isSave: Boolean = false,
    var createType: String? = "",
    //编辑视频保存时的视频高度
    var videoHeight: Int = 0,
    //编辑视频保存时的视频宽度
    var videoWidth: Int = 0,
    //语音配音
    var dubbingBeans: ArrayList<EditorDubbingBean>? = null

) : Parcelable {
    /**
     * CREATOR is the companion object, so the Parcelable framework finds it as the static CREATOR
     * field it needs to rebuild this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EditorDraftItemVo> {
        override fun createFromParcel(parcel: Parcel): EditorDraftItemVo {
            // Arguments are read by position in the constructor's parameter order, which is also
            // the order writeToParcel writes. Adding, removing or reordering a field on only one
            // side shifts every later read onto the wrong data. A flag int of 0 yields null, so a
            // list written as 1, 0 comes back empty rather than null.
            return EditorDraftItemVo(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() != 0) {
                    // This size was written right after the presence flag, and each item is then
                    // read with this class's loader so the bean class can be resolved.
                    val size = parcel.readInt()
                    val arr = ArrayList<EditorEffectBean>(size)
                    for (i in 0 until size) {
                        arr.add(parcel.readParcelable<EditorEffectBean>(EditorDraftItemVo::class.java.classLoader) as EditorEffectBean)
                    }
                    arr
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // The bubble, paster and animated-paster lists are declared as List but come
                    // back as ArrayList whenever they are present.
                    val arr = ArrayList<EditorBubbleBean>(size)
                    for (i in 0 until size) {
                        arr.add(parcel.readParcelable<EditorBubbleBean>(EditorDraftItemVo::class.java.classLoader) as EditorBubbleBean)
                    }
                    arr
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val arr = ArrayList<EditorPasterBean>(size)
                    for (i in 0 until size) {
                        arr.add(parcel.readParcelable<EditorPasterBean>(EditorDraftItemVo::class.java.classLoader) as EditorPasterBean)
                    }
                    arr
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val arr = ArrayList<EditorAnimatePasterBean>(size)
                    for (i in 0 until size) {
                        arr.add(parcel.readParcelable<EditorAnimatePasterBean>(EditorDraftItemVo::class.java.classLoader) as EditorAnimatePasterBean)
                    }
                    arr
                } else {
                    null
                },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val arr = ArrayList<EditorDubbingBean>(size)
                    for (i in 0 until size) {
                        arr.add(parcel.readParcelable<EditorDubbingBean>(EditorDraftItemVo::class.java.classLoader) as EditorDubbingBean)
                    }
                    arr
                } else {
                    null
                }
            )
        }

        /**
         * Returns an array of nulls of the requested length for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<EditorDraftItemVo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns null when effectList is null, or when serialization throws, because anko's attempt
     * captures the exception and leaves value null. Otherwise it returns the JSON text of the
     * whole list.
     */
    fun genEffectJson(): String? {
        return effectList?.let {
            attempt {
                JunkUtil.getSGson().toJson(effectList)
            }.value
        }
    }


    /**
     * Unlike genEffectJson, this passes a null list straight to the serializer with no null check,
     * and nothing catches a failure. genPasterJson and genAnimatePasterJson work the same way.
     */
    fun genBubbleJson(): String {
        return AppUtil.getGsonWithoutExpose().toJson(bubbleList)
    }

    fun genPasterJson(): String {
        return AppUtil.getGsonWithoutExpose().toJson(pasterList)
    }

    fun genAnimatePasterJson(): String {
        return AppUtil.getGsonWithoutExpose().toJson(animatePasterList)
    }

    /**
     * 排除 SSJ 配音后转换配音信息
     */
    fun genDubbingJson(): String? {
        // Returns null when dubbingBeans is null or serialization throws. If every bean is an SSJ
        // voice, the filter leaves an empty list, which is still serialized rather than turned
        // into null. For example, three beans with one SSJ voice produce JSON for the two
        // remaining beans.
        return dubbingBeans?.filter { !it.isSSJVoice }?.let {
            attempt {
                JunkUtil.getSGson().toJson(it)
            }.value
        }
    }

    /**
     * 0 declares that the flattened form holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in the exact order createFromParcel reads, so any new field must be added at the same
     * position on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dbId)
        parcel.writeString(draftName)
        parcel.writeInt(killNumber)
        // Booleans are written as 1 or 0 and read back by comparing with 0.
        parcel.writeInt(if (isVictory) 1 else 0)
        parcel.writeLong(duration)
        parcel.writeString(pkgName)
        parcel.writeInt(videoType)
        // Both dates are written as Serializable objects and read back with a cast to Date. Their
        // non-nullable types keep that cast from ever receiving null.
        parcel.writeSerializable(op_date)
        parcel.writeSerializable(gameTimeStamp)
        parcel.writeString(matchMd5)
        parcel.writeString(coverPath)
        parcel.writeString(videoPath)
        parcel.writeLong(videoSize)

        parcel.writeFloat(videoVolume)
        parcel.writeFloat(bgmVolume)
        parcel.writeLong(bgmStartime)
        parcel.writeLong(bgmEndTime)

        parcel.writeInt(if (isLooping) 1 else 0)
        parcel.writeInt(if (isFade) 1 else 0)
        parcel.writeString(bgmMusicItemJson)
        parcel.writeString(bgmFilePath)
        parcel.writeInt(if (isReverse) 1 else 0)
        parcel.writeInt(speedLevel)
        parcel.writeLong(cutStartTime)
        parcel.writeLong(cutEndTime)
        // Each nullable list is written as a flag, then its size, then each item. Three effects
        // give 1, 3 and three parcelables; an empty list gives 1, 0; null gives a lone 0. The
        // elvis branch runs only for null, because let returns Unit otherwise.
        effectList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                parcel.writeParcelable(item, flags)
            }
        } ?: parcel.writeInt(0)
        bubbleList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                parcel.writeParcelable(item, flags)
            }
        } ?: parcel.writeInt(0)
        pasterList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                parcel.writeParcelable(item, flags)
            }
        } ?: parcel.writeInt(0)
        animatePasterList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                parcel.writeParcelable(item, flags)
            }
        } ?: parcel.writeInt(0)
        // These four values sit between the animated-paster and dubbing blocks, matching the read
        // order.
        parcel.writeInt(if (isSave) 1 else 0)
        parcel.writeString(createType)
        parcel.writeInt(videoHeight)
        parcel.writeInt(videoWidth)
        dubbingBeans?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                parcel.writeParcelable(item, flags)
            }
        } ?: parcel.writeInt(0)
    }
}
