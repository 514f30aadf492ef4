package com.mivarex.discovery.dataengine.model.database

import com.mivarex.discovery.dataengine.model.database.entity.AccountInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.AllOnlineMusicEntity
import com.mivarex.discovery.dataengine.model.database.entity.ApmEntity
import com.mivarex.discovery.dataengine.model.database.entity.AudioStoreEntity
import com.mivarex.discovery.dataengine.model.database.entity.CommonUserEntity
import com.mivarex.discovery.dataengine.model.database.entity.DownloadOnlineMusicEntity
import com.mivarex.discovery.dataengine.model.database.entity.EditorDraftEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.dataengine.model.database.entity.LocalVideoInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.OnlineMusicTagEntity
import com.mivarex.discovery.dataengine.model.database.entity.OnlineVideoEntity
import com.mivarex.discovery.dataengine.model.database.entity.TopicInfoEntity

/**
 * The entity names DiscoveryDB lists, each the entity class DiscoveryDB_Impl maps that table to.
 */
typealias AcctInfo = AccountInfoEntity
typealias GameVideo = GameVideoEntity
typealias Game_Info = GameInfoEntity
typealias Moment_Info = MomentInfoEntity
typealias LocalVideo_Info = LocalVideoInfoEntity
typealias OnLineVideo_Info = OnlineVideoEntity
typealias UserInfo = CommonUserEntity
typealias DownloadOnlineMusic = DownloadOnlineMusicEntity
typealias OnlineMusicTag = OnlineMusicTagEntity
typealias AllOnlineMusic = AllOnlineMusicEntity
typealias EditorDraft = EditorDraftEntity
typealias TopicInfoRecord = TopicInfoEntity
typealias AudioStore = AudioStoreEntity
typealias ApmInfo = ApmEntity
