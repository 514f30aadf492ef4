/*
 * Defines one row of the Room table my_video_info, which holds one uploaded video per row with its
 * game, playback, like and storage details, plus the uploader's profile. The uploader's profile is
 * flattened into columns of the same row rather than stored in a separate table. Every field is
 * mutable and has a default, so a blank instance can be built and filled in field by field.
 */
package com.mivarex.discovery.dataengine.model.database.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Room assigns id on insert when it is left at 0. Several properties are stored under different
 * column names, such as isLiked in IsPraised, likeNum in PraiseNum and likeId in PraiseID, so SQL
 * queries must use the column names. Room needs a type converter for createdAt because it cannot
 * store Date on its own. The user fields are stored in columns that start with Uploader_. When
 * every one of those columns is null on read, Room leaves user as null.
 */
@Entity(tableName = "my_video_info")
data class MyVideoRamEntity @Ignore constructor(

        @PrimaryKey(autoGenerate = true)
        var id: Int = 0,

        @ColumnInfo(name = "index")
        var index: Int = 0,

        @ColumnInfo(name = "tabName")
        var tabName: String? = "",

        // 用户 ID
        @ColumnInfo(name = "ownerSharkId")
        var ownerSharkId: String? = "",

        @ColumnInfo(name = "APM")
        var apm: Int = 0,

        @ColumnInfo(name = "BGM")
        var bGM: Int = 0,

        @ColumnInfo(name = "CloudType")
        var cloudType: Int = 0,

        @ColumnInfo(name = "CommentNum")
        var commentNum: Long = 0,

        @ColumnInfo(name = "CoverKey")
        var coverKey: String? = "",

        @ColumnInfo(name = "CreatedAt")
        var createdAt: Date? = null,

        @ColumnInfo(name = "Delay")
        var delay: Int = 0,

        @ColumnInfo(name = "DelayPoints")
        var delayPoints: String? = "",

        @ColumnInfo(name = "Description")
        var description: String? = "",

        @ColumnInfo(name = "FrameRate")
        var frameRate: Int = 0,

        @ColumnInfo(name = "FrameRatePoints")
        var frameRatePoints: String? = "",

        @ColumnInfo(name = "GameDesc")
        var gameDesc: String? = "",

        @ColumnInfo(name = "GameTag")
        var gameTag: String? = "",

        @ColumnInfo(name = "IsOpenShare")
        var isOpenShare: Boolean = false,

        @ColumnInfo(name = "IsPraised")
        var isLiked: Boolean = false,

        @ColumnInfo(name = "MatchMd5")
        var matchMd5: String? = "",

        @ColumnInfo(name = "Model")
        var model: String? = "",

        @ColumnInfo(name = "PlayNum")
        var playNum: Long = 0,

        @ColumnInfo(name = "PraiseNum")
        var likeNum: Long = 0,

        @ColumnInfo(name = "PraiseID")
        var likeId: Long = 0,

        @ColumnInfo(name = "Size")
        var size: Long = 0,

        @ColumnInfo(name = "Status")
        var status: Int = 0,

        @ColumnInfo(name = "SubTitle")
        var subTitle: String? = "",

        @ColumnInfo(name = "TimeLength")
        var timeLength: Long = 0,

        @ColumnInfo(name = "Title")
        var title: String? = "",

        @ColumnInfo(name = "Url")
        var url: String? = "",

        @ColumnInfo(name = "videoID")
        var videoId: Long = 0,

        @ColumnInfo(name = "VideoKey")
        var videoKey: String? = "",

        @ColumnInfo(name = "VideoKeyWithBgm")
        var videoKeyWithBgm: String? = "",

        @ColumnInfo(name = "VideoMd5")
        var videoMd5: String? = "",

        @ColumnInfo(name = "VideoTime")
        var videoTime: Long = 0,

        @ColumnInfo(name = "VideoType")
        var videoType: Int = 0,

        @ColumnInfo(name = "Package")
        var pkgName: String? = "",

        @ColumnInfo(name = "Icon")
        var iconUrl: String? = "",

        @ColumnInfo(name = "GameName")
        var gameName: String? = "",

        @Embedded(prefix = "Uploader_")
        var user: UploaderRamEntity? = null /* VideoUploader Info */

)
