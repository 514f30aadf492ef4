/*
 * Holds the choices a user makes when editing a video to share (text, comment switch, whether to
 * delete the source file, background music mode, game, tags, music path, video, account, topics,
 * opening and ending flags) and moves them between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel form one wire format and must list fields in the same order.
 * Booleans travel as 1 or 0 ints, each nullable nested object is preceded by a 1/0 presence int,
 * and the topic list is preceded by its size.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class ShareEditVo(
    /**
     * 内容描述
     */
    var description: String? = null,
    /**
     * 是否支持互动评论
     */
    var isOpenShare: Boolean = true,
    /**
     * 是否删除源文件，即相册的内容
     */
    var isDeleteFileOnFinish: Boolean = false,

    /**
     * bgm
     * 0，需要bgm ; 2 不需要bgm
     */
    var bgm: Int = 2,

    /**
     * 选中游戏名称
     */
    var gameName: String? = null,


    /**
     * string类型:视频标记，描述广告词或者视频标签（多个标签英文逗号间隔）
     */
    var word: String? = null,

    /**
     * 音乐文件路径
     */
    var musicPath: String? = null,

    /**
     * 视频信息
     */
    var videoDo: VideoDo? = null,

    /**
     * 账号信息
     */
    var acctVo: AccountVo? = null,

    /**
     * 话题
     */
    var topicVoList: List<TopicVo> = emptyList(),

    /**
     * 是否需要超燃片头
     */
    var isNeedSSj: Boolean = false,

    /**
     * 是否需要片尾
     */
    var isNeedTail: Boolean = false
) : BaseObservable(), Parcelable {

    /**
     * Reads values in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on only one side shifts every later read onto the wrong value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) VideoDo.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) AccountVo.CREATOR.createFromParcel(parcel) else null,
        kotlin.run {
            // The size written before the topics decides how many TopicVo records are read, e.g. 3
            // reads three, and 0 yields an empty list.
            val size = parcel.readInt()
            val list = ArrayList<TopicVo>(size)
            for (i in 0 until size) {
                list.add(TopicVo.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeInt(if (isOpenShare) 1 else 0)
        parcel.writeInt(if (isDeleteFileOnFinish) 1 else 0)
        parcel.writeInt(bgm)
        parcel.writeString(gameName)
        parcel.writeString(word)
        parcel.writeString(musicPath)
        // The leading 1 or 0 tells the constructor whether to call VideoDo.CREATOR or return null;
        // acctVo below uses the same scheme.
        if (videoDo != null) {
            parcel.writeInt(1)
            videoDo!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (acctVo != null) {
            parcel.writeInt(1)
            acctVo!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // The count must come before the items so the reader knows where the list ends.
        parcel.writeInt(topicVoList.size)
        topicVoList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(if (isNeedSSj) 1 else 0)
        parcel.writeInt(if (isNeedTail) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Named values for bgm; the default of 2 means a new instance does not need background
         * music.
         */
        const val NEED_BGM = 0
        const val NOT_NEED_BGM = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareEditVo> {
            override fun createFromParcel(parcel: Parcel): ShareEditVo {
                return ShareEditVo(parcel)
            }

            override fun newArray(size: Int): Array<ShareEditVo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
