/*
 * Defines the Room table uploader_info, which holds one uploader profile per row: identifiers,
 * nickname, avatar, like, video and follower counts, follow state and creation time.
 */
package com.mivarex.discovery.dataengine.model.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Property names do not always match column names (likeNum is stored as PraiseNum), so SQL queries
 * must use the ColumnInfo names.
 */
@Entity(tableName = "uploader_info")
data class UploaderRamEntity @Ignore constructor(
    /**
     * 主键
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    /**
     * 黑鲨ID
     */
    @ColumnInfo(name = "SharkID")
    var sharkId: String? = "",
    /**
     * UnionId
     */
    @ColumnInfo(name = "UnionId")
    var unionId: String? = "",
    /**
     * 别名
     */
    @ColumnInfo(name = "NickName")
    var nickName: String? = "",
    /**
     * 分享用户头像
     */
    @ColumnInfo(name = "Avatar")
    var avatar: String? = "",
    /**
     * 用户的所有视频获得的点赞总数
     */
    @ColumnInfo(name = "PraiseNum")
    var likeNum: Long = 0L,
    /**
     * 用户拥有的视频数量
     */
    @ColumnInfo(name = "VideoCount")
    var videoCount: Int = 0,
    /**
     * 本用户的粉丝量
     */
    @ColumnInfo(name = "Followers")
    var followers: Long = 0L,
    /**
     * 本用户关注了多少用户
     */
    @ColumnInfo(name = "Following")
    var following: Long = 0L,
    /**
     * 是否关注了此用户
     */
    @ColumnInfo(name = "FollowState")
    var followState: Int = 0,
    /**
     * 创建时间
     */
    @ColumnInfo(name = "CreatedAt")
    var createdAt: Date? = null,
) {
    /**
     * Room builds rows through this no-argument constructor and then sets each mutable property,
     * because the defaulted constructor is marked Ignore; id 0 lets autoGenerate assign the key on
     * insert.
     */
    constructor() : this(0L)
}
