package com.mivarex.discovery.dataengine.model.database.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.discovery.dataengine.model.database.TypeConverter;
import com.mivarex.discovery.dataengine.model.database.entity.CommonUserEntity;
import com.mivarex.discovery.dataengine.model.database.entity.OnlineVideoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.TopicInfoEntity;
import com.mivarex.discovery.dataengine.model.database.pojo.OnlineVideoAndTopicDo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Room DAO implementation for online_video_info and its topic_info rows, the tables
 * DiscoveryDB_Impl creates. Each OnlineVideoAndTopicDo is one online_video_info row (its user
 * flattened into the user_ columns) with the topic_info rows whose pid is that row's id.
 *
 * The queries are OnlineVideoDao's, written against these tables' columns: tab_name is the tab,
 * SubID/IflowType the feed ids, user_SharkID the publisher, owner_sharkid the owner, op_date the
 * cache time, sort_type 1 a pinned-top row and 0 a feed row, has_exposed the exposure mark and
 * user_FollowState 0 an uploader not followed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OnlineVideoDao_Impl implements OnlineVideoDao {
  private static final String[] __observedTables = new String[]{"topic_info","online_video_info"};

  private final RoomDatabase __db;

  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  private final EntityInsertionAdapter<OnlineVideoEntity> __insertionAdapterOfOnlineVideoEntity;

  private final EntityInsertionAdapter<TopicInfoEntity> __insertionAdapterOfTopicInfoEntity;

  private final EntityDeletionOrUpdateAdapter<OnlineVideoEntity> __updateAdapterOfOnlineVideoEntity;

  private final EntityDeletionOrUpdateAdapter<TopicInfoEntity> __updateAdapterOfTopicInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoIdBySubIdAndIflowType;

  private final SharedSQLiteStatement __preparedStmtOfRemoveBySubId;

  private final SharedSQLiteStatement __preparedStmtOfRemoveByVideoId;

  private final SharedSQLiteStatement __preparedStmtOfRemoveByVideoIdAndNonTabName;

  private final SharedSQLiteStatement __preparedStmtOfRemoveByCollectionIdAndTabName;

  private final SharedSQLiteStatement __preparedStmtOfRemoveByPraiseIdAndTabName;

  private final SharedSQLiteStatement __preparedStmtOfRemoveByVideoIdAndTabName;

  private final SharedSQLiteStatement __preparedStmtOfRemoveByTabName;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  private final SharedSQLiteStatement __preparedStmtOfRemoveExpiredVideo;

  private final SharedSQLiteStatement __preparedStmtOfRemoveExpiredVideoByIndexLess;

  private final SharedSQLiteStatement __preparedStmtOfRemoveNotFollowingData;

  private final SharedSQLiteStatement __preparedStmtOfRemoveExposedData;

  private final SharedSQLiteStatement __preparedStmtOfExposedByDbId;

  public OnlineVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOnlineVideoEntity = new EntityInsertionAdapter<OnlineVideoEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so the database assigns the key.
        return "INSERT OR REPLACE INTO `online_video_info` (`id`,`index`,`tab_name`,`sort_type`,`owner_sharkid`,`origin_data`,`op_date`,`has_exposed`,`is_need_second_req`,`BGM`,`CommentNum`,`CoverKey`,`CreatedAt`,`Delay`,`Description`,`GameDesc`,`IsOpenShare`,`IsPraised`,`MatchMd5`,`Model`,`PlayNum`,`PraiseNum`,`PraiseID`,`CollectionID`,`Size`,`Status`,`SubTitle`,`TimeLength`,`Title`,`Url`,`videoID`,`VideoKey`,`VideoType`,`VideoKeyWithBgm`,`VideoMd5`,`VideoTime`,`Package`,`Icon`,`GameName`,`IflowType`,`SubID`,`CollectNum`,`IsCollected`,`IsAd`,`ExtraParams`,`Ad_StyleType`,`Ad_Title`,`Ad_Thumbnails`,`Ad_SourceName`,`Ad_Url`,`Ad_Mark`,`Ad_MarkColor`,`Ad_AppDownloadUrl`,`Ad_AppDownloadDesc`,`ShowImpressionUrl`,`ShowAdUrlArray`,`GameTag`,`user_id`,`user_SharkID`,`user_UnionId`,`user_NickName`,`user_Avatar`,`user_PraiseNum`,`user_VideoCount`,`user_Followers`,`user_Following`,`user_FollowState`,`user_CreatedAt`,`user_Flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineVideoEntity value) {
        __bindOnlineVideoEntity(stmt, value);
      }
    };
    this.__insertionAdapterOfTopicInfoEntity = new EntityInsertionAdapter<TopicInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `topic_info` (`id`,`pid`,`server_id`,`title`,`intro`,`desc`,`desc_deeplink`,`cover_url`,`video_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicInfoEntity value) {
        __bindTopicInfoEntity(stmt, value);
      }
    };
    this.__updateAdapterOfOnlineVideoEntity = new EntityDeletionOrUpdateAdapter<OnlineVideoEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `online_video_info` SET `id` = ?,`index` = ?,`tab_name` = ?,`sort_type` = ?,`owner_sharkid` = ?,`origin_data` = ?,`op_date` = ?,`has_exposed` = ?,`is_need_second_req` = ?,`BGM` = ?,`CommentNum` = ?,`CoverKey` = ?,`CreatedAt` = ?,`Delay` = ?,`Description` = ?,`GameDesc` = ?,`IsOpenShare` = ?,`IsPraised` = ?,`MatchMd5` = ?,`Model` = ?,`PlayNum` = ?,`PraiseNum` = ?,`PraiseID` = ?,`CollectionID` = ?,`Size` = ?,`Status` = ?,`SubTitle` = ?,`TimeLength` = ?,`Title` = ?,`Url` = ?,`videoID` = ?,`VideoKey` = ?,`VideoType` = ?,`VideoKeyWithBgm` = ?,`VideoMd5` = ?,`VideoTime` = ?,`Package` = ?,`Icon` = ?,`GameName` = ?,`IflowType` = ?,`SubID` = ?,`CollectNum` = ?,`IsCollected` = ?,`IsAd` = ?,`ExtraParams` = ?,`Ad_StyleType` = ?,`Ad_Title` = ?,`Ad_Thumbnails` = ?,`Ad_SourceName` = ?,`Ad_Url` = ?,`Ad_Mark` = ?,`Ad_MarkColor` = ?,`Ad_AppDownloadUrl` = ?,`Ad_AppDownloadDesc` = ?,`ShowImpressionUrl` = ?,`ShowAdUrlArray` = ?,`GameTag` = ?,`user_id` = ?,`user_SharkID` = ?,`user_UnionId` = ?,`user_NickName` = ?,`user_Avatar` = ?,`user_PraiseNum` = ?,`user_VideoCount` = ?,`user_Followers` = ?,`user_Following` = ?,`user_FollowState` = ?,`user_CreatedAt` = ?,`user_Flag` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineVideoEntity value) {
        __bindOnlineVideoEntity(stmt, value);
        stmt.bindLong(70, value.getId());
      }
    };
    this.__updateAdapterOfTopicInfoEntity = new EntityDeletionOrUpdateAdapter<TopicInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `topic_info` SET `id` = ?,`pid` = ?,`server_id` = ?,`title` = ?,`intro` = ?,`desc` = ?,`desc_deeplink` = ?,`cover_url` = ?,`video_count` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicInfoEntity value) {
        __bindTopicInfoEntity(stmt, value);
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfUpdateVideoIdBySubIdAndIflowType = __sharedStatement("UPDATE online_video_info SET videoID = ? WHERE SubID = ? AND IflowType = ?");
    this.__preparedStmtOfRemoveBySubId = __sharedStatement("DELETE FROM online_video_info WHERE SubID = ?");
    this.__preparedStmtOfRemoveByVideoId = __sharedStatement("DELETE FROM online_video_info WHERE videoID = ?");
    this.__preparedStmtOfRemoveByVideoIdAndNonTabName = __sharedStatement("DELETE FROM online_video_info WHERE videoID = ? AND tab_name <> ?");
    this.__preparedStmtOfRemoveByCollectionIdAndTabName = __sharedStatement("DELETE FROM online_video_info WHERE CollectionID = ? AND tab_name = ?");
    this.__preparedStmtOfRemoveByPraiseIdAndTabName = __sharedStatement("DELETE FROM online_video_info WHERE PraiseID = ? AND tab_name = ?");
    this.__preparedStmtOfRemoveByVideoIdAndTabName = __sharedStatement("DELETE FROM online_video_info WHERE videoID = ? AND tab_name = ?");
    this.__preparedStmtOfRemoveByTabName = __sharedStatement("DELETE FROM online_video_info WHERE tab_name = ?");
    this.__preparedStmtOfRemoveAll = __sharedStatement("DELETE FROM online_video_info");
    // Rows with SubID '-1' and exposed rows survive.
    this.__preparedStmtOfRemoveExpiredVideo = __sharedStatement("DELETE FROM online_video_info WHERE (SubID <> '-1' AND tab_name = ?) AND (op_date < ?) AND has_exposed = 0");
    this.__preparedStmtOfRemoveExpiredVideoByIndexLess = __sharedStatement("DELETE FROM online_video_info WHERE `index` < ? AND SubID <> '-1' AND has_exposed = 0 AND tab_name = ? AND op_date < ? AND sort_type <> 1");
    this.__preparedStmtOfRemoveNotFollowingData = __sharedStatement("DELETE FROM online_video_info WHERE tab_name = ? AND (user_FollowState IS NULL OR user_FollowState = 0)");
    this.__preparedStmtOfRemoveExposedData = __sharedStatement("DELETE FROM online_video_info WHERE has_exposed = 1");
    // Marks the row as exposed: 1 when a row with this id exists, otherwise 0.
    this.__preparedStmtOfExposedByDbId = __sharedStatement("UPDATE online_video_info SET has_exposed = 1 WHERE id = ?");
  }

  private SharedSQLiteStatement __sharedStatement(final String _query) {
    return new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return _query;
      }
    };
  }

  private void __bindOnlineVideoEntity(SupportSQLiteStatement stmt, OnlineVideoEntity value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getIndex());
    if (value.getChannelKey() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getChannelKey());
    }
    stmt.bindLong(4, value.getSortType());
    if (value.getOwnerSharkId() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getOwnerSharkId());
    }
    if (value.getOriginData() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getOriginData());
    }
    final Long _tmpOpDate = __dateConverter.fromTimestamp(value.getOpDate());
    if (_tmpOpDate == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, _tmpOpDate);
    }
    stmt.bindLong(8, value.getHasExposed() ? 1 : 0);
    stmt.bindLong(9, value.isNeedSecondReq() ? 1 : 0);
    stmt.bindLong(10, value.getBGM());
    stmt.bindLong(11, value.getCommentNum());
    if (value.getCoverKey() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getCoverKey());
    }
    final Long _tmpCreatedAt = __dateConverter.fromTimestamp(value.getCreatedAt());
    if (_tmpCreatedAt == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindLong(13, _tmpCreatedAt);
    }
    stmt.bindDouble(14, value.getDelay());
    if (value.getDescription() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getDescription());
    }
    if (value.getGameDesc() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.getGameDesc());
    }
    stmt.bindLong(17, value.isOpenShare() ? 1 : 0);
    stmt.bindLong(18, value.isLiked() ? 1 : 0);
    if (value.getMatchMd5() == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindString(19, value.getMatchMd5());
    }
    if (value.getModel() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.getModel());
    }
    stmt.bindLong(21, value.getPlayNum());
    stmt.bindLong(22, value.getLikeNum());
    stmt.bindLong(23, value.getPraiseId());
    stmt.bindLong(24, value.getCollectionID());
    stmt.bindLong(25, value.getSize());
    stmt.bindLong(26, value.getStatus());
    if (value.getSubTitle() == null) {
      stmt.bindNull(27);
    } else {
      stmt.bindString(27, value.getSubTitle());
    }
    stmt.bindLong(28, value.getTimeLength());
    if (value.getTitle() == null) {
      stmt.bindNull(29);
    } else {
      stmt.bindString(29, value.getTitle());
    }
    if (value.getUrl() == null) {
      stmt.bindNull(30);
    } else {
      stmt.bindString(30, value.getUrl());
    }
    stmt.bindLong(31, value.getVideoId());
    if (value.getVideoKey() == null) {
      stmt.bindNull(32);
    } else {
      stmt.bindString(32, value.getVideoKey());
    }
    stmt.bindLong(33, value.getVideoType());
    if (value.getVideoKeyWithBgm() == null) {
      stmt.bindNull(34);
    } else {
      stmt.bindString(34, value.getVideoKeyWithBgm());
    }
    if (value.getVideoMd5() == null) {
      stmt.bindNull(35);
    } else {
      stmt.bindString(35, value.getVideoMd5());
    }
    stmt.bindLong(36, value.getVideoTime());
    if (value.getPkgName() == null) {
      stmt.bindNull(37);
    } else {
      stmt.bindString(37, value.getPkgName());
    }
    if (value.getIconUrl() == null) {
      stmt.bindNull(38);
    } else {
      stmt.bindString(38, value.getIconUrl());
    }
    if (value.getGameName() == null) {
      stmt.bindNull(39);
    } else {
      stmt.bindString(39, value.getGameName());
    }
    stmt.bindLong(40, value.getIFlowType());
    if (value.getSubID() == null) {
      stmt.bindNull(41);
    } else {
      stmt.bindString(41, value.getSubID());
    }
    stmt.bindLong(42, value.getCollectNum());
    stmt.bindLong(43, value.isCollected() ? 1 : 0);
    stmt.bindLong(44, value.isAd() ? 1 : 0);
    if (value.getExtraParams() == null) {
      stmt.bindNull(45);
    } else {
      stmt.bindString(45, value.getExtraParams());
    }
    stmt.bindLong(46, value.getAdStyleType());
    if (value.getAdTitle() == null) {
      stmt.bindNull(47);
    } else {
      stmt.bindString(47, value.getAdTitle());
    }
    if (value.getAdThumbnails() == null) {
      stmt.bindNull(48);
    } else {
      stmt.bindString(48, value.getAdThumbnails());
    }
    if (value.getAdSourceName() == null) {
      stmt.bindNull(49);
    } else {
      stmt.bindString(49, value.getAdSourceName());
    }
    if (value.getAdUrl() == null) {
      stmt.bindNull(50);
    } else {
      stmt.bindString(50, value.getAdUrl());
    }
    if (value.getAdMark() == null) {
      stmt.bindNull(51);
    } else {
      stmt.bindString(51, value.getAdMark());
    }
    if (value.getAdMarkColor() == null) {
      stmt.bindNull(52);
    } else {
      stmt.bindLong(52, value.getAdMarkColor());
    }
    if (value.getAdAppDownloadUrl() == null) {
      stmt.bindNull(53);
    } else {
      stmt.bindString(53, value.getAdAppDownloadUrl());
    }
    if (value.getAdAppDownloadDesc() == null) {
      stmt.bindNull(54);
    } else {
      stmt.bindString(54, value.getAdAppDownloadDesc());
    }
    if (value.getShowImpressionUrl() == null) {
      stmt.bindNull(55);
    } else {
      stmt.bindString(55, value.getShowImpressionUrl());
    }
    if (value.getShowAdUrlArray() == null) {
      stmt.bindNull(56);
    } else {
      stmt.bindString(56, value.getShowAdUrlArray());
    }
    if (value.getGameTag() == null) {
      stmt.bindNull(57);
    } else {
      stmt.bindString(57, value.getGameTag());
    }
    final CommonUserEntity _tmpUser = value.getUser();
    if (_tmpUser != null) {
      stmt.bindLong(58, _tmpUser.getId());
      if (_tmpUser.getSharkId() == null) {
        stmt.bindNull(59);
      } else {
        stmt.bindString(59, _tmpUser.getSharkId());
      }
      if (_tmpUser.getUnionId() == null) {
        stmt.bindNull(60);
      } else {
        stmt.bindString(60, _tmpUser.getUnionId());
      }
      if (_tmpUser.getNickName() == null) {
        stmt.bindNull(61);
      } else {
        stmt.bindString(61, _tmpUser.getNickName());
      }
      if (_tmpUser.getAvatar() == null) {
        stmt.bindNull(62);
      } else {
        stmt.bindString(62, _tmpUser.getAvatar());
      }
      stmt.bindLong(63, _tmpUser.getLikeNum());
      stmt.bindLong(64, _tmpUser.getVideoCount());
      stmt.bindLong(65, _tmpUser.getFollowers());
      stmt.bindLong(66, _tmpUser.getFollowing());
      stmt.bindLong(67, _tmpUser.getFollowState());
      final Long _tmpUserCreatedAt = __dateConverter.fromTimestamp(_tmpUser.getCreatedAt());
      if (_tmpUserCreatedAt == null) {
        stmt.bindNull(68);
      } else {
        stmt.bindLong(68, _tmpUserCreatedAt);
      }
      if (_tmpUser.getFlag() == null) {
        stmt.bindNull(69);
      } else {
        stmt.bindString(69, _tmpUser.getFlag());
      }
    } else {
      for (int _i = 58; _i < 70; _i++) {
        stmt.bindNull(_i);
      }
    }
  }

  private void __bindTopicInfoEntity(SupportSQLiteStatement stmt, TopicInfoEntity value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getParentId());
    stmt.bindLong(3, value.getTopicId());
    if (value.getTitle() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getTitle());
    }
    if (value.getIntro() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getIntro());
    }
    if (value.getDesc() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getDesc());
    }
    if (value.getDescDeeplink() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getDescDeeplink());
    }
    if (value.getCoverUrl() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getCoverUrl());
    }
    stmt.bindLong(9, value.getVideoCount());
  }

  /**
   * Runs one shared UPDATE/DELETE in its own transaction and returns the changed row count.
   */
  private int __executeUpdateDelete(final SharedSQLiteStatement _preparedStmt, final Object... _args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
    SimpleSQLiteQuery.bind(_stmt, _args);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      _preparedStmt.release(_stmt);
    }
  }

  private static RoomSQLiteQuery __acquire(final String _sql, final Object... _args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _args.length);
    SimpleSQLiteQuery.bind(_statement, _args);
    return _statement;
  }

  private OnlineVideoEntity __entityCursorConverter_comMivarexDiscoveryDataengineModelDatabaseEntityOnlineVideoEntity(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index");
    final int _cursorIndexOfTabName = CursorUtil.getColumnIndexOrThrow(cursor, "tab_name");
    final int _cursorIndexOfSortType = CursorUtil.getColumnIndexOrThrow(cursor, "sort_type");
    final int _cursorIndexOfOwnerSharkid = CursorUtil.getColumnIndexOrThrow(cursor, "owner_sharkid");
    final int _cursorIndexOfOriginData = CursorUtil.getColumnIndexOrThrow(cursor, "origin_data");
    final int _cursorIndexOfOpDate = CursorUtil.getColumnIndexOrThrow(cursor, "op_date");
    final int _cursorIndexOfHasExposed = CursorUtil.getColumnIndexOrThrow(cursor, "has_exposed");
    final int _cursorIndexOfIsNeedSecondReq = CursorUtil.getColumnIndexOrThrow(cursor, "is_need_second_req");
    final int _cursorIndexOfBGM = CursorUtil.getColumnIndexOrThrow(cursor, "BGM");
    final int _cursorIndexOfCommentNum = CursorUtil.getColumnIndexOrThrow(cursor, "CommentNum");
    final int _cursorIndexOfCoverKey = CursorUtil.getColumnIndexOrThrow(cursor, "CoverKey");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedAt");
    final int _cursorIndexOfDelay = CursorUtil.getColumnIndexOrThrow(cursor, "Delay");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "Description");
    final int _cursorIndexOfGameDesc = CursorUtil.getColumnIndexOrThrow(cursor, "GameDesc");
    final int _cursorIndexOfIsOpenShare = CursorUtil.getColumnIndexOrThrow(cursor, "IsOpenShare");
    final int _cursorIndexOfIsPraised = CursorUtil.getColumnIndexOrThrow(cursor, "IsPraised");
    final int _cursorIndexOfMatchMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "MatchMd5");
    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(cursor, "Model");
    final int _cursorIndexOfPlayNum = CursorUtil.getColumnIndexOrThrow(cursor, "PlayNum");
    final int _cursorIndexOfPraiseNum = CursorUtil.getColumnIndexOrThrow(cursor, "PraiseNum");
    final int _cursorIndexOfPraiseID = CursorUtil.getColumnIndexOrThrow(cursor, "PraiseID");
    final int _cursorIndexOfCollectionID = CursorUtil.getColumnIndexOrThrow(cursor, "CollectionID");
    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "Size");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "Status");
    final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(cursor, "SubTitle");
    final int _cursorIndexOfTimeLength = CursorUtil.getColumnIndexOrThrow(cursor, "TimeLength");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "Url");
    final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(cursor, "videoID");
    final int _cursorIndexOfVideoKey = CursorUtil.getColumnIndexOrThrow(cursor, "VideoKey");
    final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(cursor, "VideoType");
    final int _cursorIndexOfVideoKeyWithBgm = CursorUtil.getColumnIndexOrThrow(cursor, "VideoKeyWithBgm");
    final int _cursorIndexOfVideoMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "VideoMd5");
    final int _cursorIndexOfVideoTime = CursorUtil.getColumnIndexOrThrow(cursor, "VideoTime");
    final int _cursorIndexOfPackage = CursorUtil.getColumnIndexOrThrow(cursor, "Package");
    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "Icon");
    final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(cursor, "GameName");
    final int _cursorIndexOfIflowType = CursorUtil.getColumnIndexOrThrow(cursor, "IflowType");
    final int _cursorIndexOfSubID = CursorUtil.getColumnIndexOrThrow(cursor, "SubID");
    final int _cursorIndexOfCollectNum = CursorUtil.getColumnIndexOrThrow(cursor, "CollectNum");
    final int _cursorIndexOfIsCollected = CursorUtil.getColumnIndexOrThrow(cursor, "IsCollected");
    final int _cursorIndexOfIsAd = CursorUtil.getColumnIndexOrThrow(cursor, "IsAd");
    final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(cursor, "ExtraParams");
    final int _cursorIndexOfAdStyleType = CursorUtil.getColumnIndexOrThrow(cursor, "Ad_StyleType");
    final int _cursorIndexOfAdTitle = CursorUtil.getColumnIndexOrThrow(cursor, "Ad_Title");
    final int _cursorIndexOfAdThumbnails = CursorUtil.getColumnIndexOrThrow(cursor, "Ad_Thumbnails");
    final int _cursorIndexOfAdSourceName = CursorUtil.getColumnIndexOrThrow(cursor, "Ad_SourceName");
    final int _cursorIndexOfAdUrl = CursorUtil.getColumnIndexOrThrow(cursor, "Ad_Url");
    final int _cursorIndexOfAdMark = CursorUtil.getColumnIndexOrThrow(cursor, "Ad_Mark");
    final int _cursorIndexOfAdMarkColor = CursorUtil.getColumnIndexOrThrow(cursor, "Ad_MarkColor");
    final int _cursorIndexOfAdAppDownloadUrl = CursorUtil.getColumnIndexOrThrow(cursor, "Ad_AppDownloadUrl");
    final int _cursorIndexOfAdAppDownloadDesc = CursorUtil.getColumnIndexOrThrow(cursor, "Ad_AppDownloadDesc");
    final int _cursorIndexOfShowImpressionUrl = CursorUtil.getColumnIndexOrThrow(cursor, "ShowImpressionUrl");
    final int _cursorIndexOfShowAdUrlArray = CursorUtil.getColumnIndexOrThrow(cursor, "ShowAdUrlArray");
    final int _cursorIndexOfGameTag = CursorUtil.getColumnIndexOrThrow(cursor, "GameTag");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
    final int _cursorIndexOfUserSharkID = CursorUtil.getColumnIndexOrThrow(cursor, "user_SharkID");
    final int _cursorIndexOfUserUnionId = CursorUtil.getColumnIndexOrThrow(cursor, "user_UnionId");
    final int _cursorIndexOfUserNickName = CursorUtil.getColumnIndexOrThrow(cursor, "user_NickName");
    final int _cursorIndexOfUserAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "user_Avatar");
    final int _cursorIndexOfUserPraiseNum = CursorUtil.getColumnIndexOrThrow(cursor, "user_PraiseNum");
    final int _cursorIndexOfUserVideoCount = CursorUtil.getColumnIndexOrThrow(cursor, "user_VideoCount");
    final int _cursorIndexOfUserFollowers = CursorUtil.getColumnIndexOrThrow(cursor, "user_Followers");
    final int _cursorIndexOfUserFollowing = CursorUtil.getColumnIndexOrThrow(cursor, "user_Following");
    final int _cursorIndexOfUserFollowState = CursorUtil.getColumnIndexOrThrow(cursor, "user_FollowState");
    final int _cursorIndexOfUserCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "user_CreatedAt");
    final int _cursorIndexOfUserFlag = CursorUtil.getColumnIndexOrThrow(cursor, "user_Flag");
    final CommonUserEntity _tmpUser;
    // The user is null only when all its user_ columns are NULL.
    if (! (cursor.isNull(_cursorIndexOfUserId) && cursor.isNull(_cursorIndexOfUserSharkID) && cursor.isNull(_cursorIndexOfUserUnionId) && cursor.isNull(_cursorIndexOfUserNickName) && cursor.isNull(_cursorIndexOfUserAvatar) && cursor.isNull(_cursorIndexOfUserPraiseNum) && cursor.isNull(_cursorIndexOfUserVideoCount) && cursor.isNull(_cursorIndexOfUserFollowers) && cursor.isNull(_cursorIndexOfUserFollowing) && cursor.isNull(_cursorIndexOfUserFollowState) && cursor.isNull(_cursorIndexOfUserCreatedAt) && cursor.isNull(_cursorIndexOfUserFlag))) {
      _tmpUser = new CommonUserEntity();
      _tmpUser.setId(cursor.getLong(_cursorIndexOfUserId));
      _tmpUser.setSharkId(cursor.getString(_cursorIndexOfUserSharkID));
      _tmpUser.setUnionId(cursor.getString(_cursorIndexOfUserUnionId));
      _tmpUser.setNickName(cursor.getString(_cursorIndexOfUserNickName));
      _tmpUser.setAvatar(cursor.getString(_cursorIndexOfUserAvatar));
      _tmpUser.setLikeNum(cursor.getLong(_cursorIndexOfUserPraiseNum));
      _tmpUser.setVideoCount(cursor.getInt(_cursorIndexOfUserVideoCount));
      _tmpUser.setFollowers(cursor.getLong(_cursorIndexOfUserFollowers));
      _tmpUser.setFollowing(cursor.getLong(_cursorIndexOfUserFollowing));
      _tmpUser.setFollowState(cursor.getInt(_cursorIndexOfUserFollowState));
      _tmpUser.setCreatedAt(__dateConverter.toTimestamp(cursor.isNull(_cursorIndexOfUserCreatedAt) ? null : cursor.getLong(_cursorIndexOfUserCreatedAt)));
      _tmpUser.setFlag(cursor.getString(_cursorIndexOfUserFlag));
    } else {
      _tmpUser = null;
    }
    final OnlineVideoEntity _entity = new OnlineVideoEntity();
    _entity.setId(cursor.getInt(_cursorIndexOfId));
    _entity.setIndex(cursor.getInt(_cursorIndexOfIndex));
    _entity.setChannelKey(cursor.getString(_cursorIndexOfTabName));
    _entity.setSortType(cursor.getInt(_cursorIndexOfSortType));
    _entity.setOwnerSharkId(cursor.getString(_cursorIndexOfOwnerSharkid));
    _entity.setOriginData(cursor.getString(_cursorIndexOfOriginData));
    _entity.setOpDate(__dateConverter.toTimestamp(cursor.isNull(_cursorIndexOfOpDate) ? null : cursor.getLong(_cursorIndexOfOpDate)));
    _entity.setHasExposed(cursor.getInt(_cursorIndexOfHasExposed) != 0);
    _entity.setNeedSecondReq(cursor.getInt(_cursorIndexOfIsNeedSecondReq) != 0);
    _entity.setBGM(cursor.getInt(_cursorIndexOfBGM));
    _entity.setCommentNum(cursor.getLong(_cursorIndexOfCommentNum));
    _entity.setCoverKey(cursor.getString(_cursorIndexOfCoverKey));
    _entity.setCreatedAt(__dateConverter.toTimestamp(cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getLong(_cursorIndexOfCreatedAt)));
    _entity.setDelay(cursor.getDouble(_cursorIndexOfDelay));
    _entity.setDescription(cursor.getString(_cursorIndexOfDescription));
    _entity.setGameDesc(cursor.getString(_cursorIndexOfGameDesc));
    _entity.setOpenShare(cursor.getInt(_cursorIndexOfIsOpenShare) != 0);
    _entity.setLiked(cursor.getInt(_cursorIndexOfIsPraised) != 0);
    _entity.setMatchMd5(cursor.getString(_cursorIndexOfMatchMd5));
    _entity.setModel(cursor.getString(_cursorIndexOfModel));
    _entity.setPlayNum(cursor.getLong(_cursorIndexOfPlayNum));
    _entity.setLikeNum(cursor.getLong(_cursorIndexOfPraiseNum));
    _entity.setPraiseId(cursor.getLong(_cursorIndexOfPraiseID));
    _entity.setCollectionID(cursor.getLong(_cursorIndexOfCollectionID));
    _entity.setSize(cursor.getLong(_cursorIndexOfSize));
    _entity.setStatus(cursor.getInt(_cursorIndexOfStatus));
    _entity.setSubTitle(cursor.getString(_cursorIndexOfSubTitle));
    _entity.setTimeLength(cursor.getLong(_cursorIndexOfTimeLength));
    _entity.setTitle(cursor.getString(_cursorIndexOfTitle));
    _entity.setUrl(cursor.getString(_cursorIndexOfUrl));
    _entity.setVideoId(cursor.getLong(_cursorIndexOfVideoID));
    _entity.setVideoKey(cursor.getString(_cursorIndexOfVideoKey));
    _entity.setVideoType(cursor.getInt(_cursorIndexOfVideoType));
    _entity.setVideoKeyWithBgm(cursor.getString(_cursorIndexOfVideoKeyWithBgm));
    _entity.setVideoMd5(cursor.getString(_cursorIndexOfVideoMd5));
    _entity.setVideoTime(cursor.getLong(_cursorIndexOfVideoTime));
    _entity.setPkgName(cursor.getString(_cursorIndexOfPackage));
    _entity.setIconUrl(cursor.getString(_cursorIndexOfIcon));
    _entity.setGameName(cursor.getString(_cursorIndexOfGameName));
    _entity.setIFlowType(cursor.getInt(_cursorIndexOfIflowType));
    _entity.setSubID(cursor.getString(_cursorIndexOfSubID));
    _entity.setCollectNum(cursor.getLong(_cursorIndexOfCollectNum));
    _entity.setCollected(cursor.getInt(_cursorIndexOfIsCollected) != 0);
    _entity.setAd(cursor.getInt(_cursorIndexOfIsAd) != 0);
    _entity.setExtraParams(cursor.getString(_cursorIndexOfExtraParams));
    _entity.setAdStyleType(cursor.getInt(_cursorIndexOfAdStyleType));
    _entity.setAdTitle(cursor.getString(_cursorIndexOfAdTitle));
    _entity.setAdThumbnails(cursor.getString(_cursorIndexOfAdThumbnails));
    _entity.setAdSourceName(cursor.getString(_cursorIndexOfAdSourceName));
    _entity.setAdUrl(cursor.getString(_cursorIndexOfAdUrl));
    _entity.setAdMark(cursor.getString(_cursorIndexOfAdMark));
    _entity.setAdMarkColor(cursor.isNull(_cursorIndexOfAdMarkColor) ? null : cursor.getInt(_cursorIndexOfAdMarkColor));
    _entity.setAdAppDownloadUrl(cursor.getString(_cursorIndexOfAdAppDownloadUrl));
    _entity.setAdAppDownloadDesc(cursor.getString(_cursorIndexOfAdAppDownloadDesc));
    _entity.setShowImpressionUrl(cursor.getString(_cursorIndexOfShowImpressionUrl));
    _entity.setShowAdUrlArray(cursor.getString(_cursorIndexOfShowAdUrlArray));
    _entity.setGameTag(cursor.getString(_cursorIndexOfGameTag));
    _entity.setUser(_tmpUser);
    return _entity;
  }

  private void __fetchRelationshiptopicInfoAscomMivarexDiscoveryDataengineModelDatabaseEntityTopicInfoEntity(
      final LongSparseArray<ArrayList<TopicInfoEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Splits the keys so no query binds more than SQLite's parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      final LongSparseArray<ArrayList<TopicInfoEntity>> _part = new LongSparseArray<ArrayList<TopicInfoEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      for (int _i = 0; _i < _map.size(); _i++) {
        _part.put(_map.keyAt(_i), _map.valueAt(_i));
        if (_part.size() == RoomDatabase.MAX_BIND_PARAMETER_CNT || _i == _map.size() - 1) {
          __fetchRelationshiptopicInfoAscomMivarexDiscoveryDataengineModelDatabaseEntityTopicInfoEntity(_part);
          _part.clear();
        }
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`pid`,`server_id`,`title`,`intro`,`desc`,`desc_deeplink`,`cover_url`,`video_count` FROM `topic_info` WHERE `pid` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    for (int _i = 0; _i < _inputSize; _i++) {
      _stmt.bindLong(_i + 1, _map.keyAt(_i));
    }
    final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(cursor, "server_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(cursor, "intro");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
      final int _cursorIndexOfDescDeeplink = CursorUtil.getColumnIndexOrThrow(cursor, "desc_deeplink");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(cursor, "cover_url");
      final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(cursor, "video_count");
      while (cursor.moveToNext()) {
        final ArrayList<TopicInfoEntity> _tmpRelation = _map.get(cursor.getLong(_cursorIndexOfPid));
        if (_tmpRelation != null) {
          final TopicInfoEntity _item = new TopicInfoEntity();
          _item.setId(cursor.getLong(_cursorIndexOfId));
          _item.setParentId(cursor.getInt(_cursorIndexOfPid));
          _item.setTopicId(cursor.getLong(_cursorIndexOfServerId));
          _item.setTitle(cursor.getString(_cursorIndexOfTitle));
          _item.setIntro(cursor.getString(_cursorIndexOfIntro));
          _item.setDesc(cursor.getString(_cursorIndexOfDesc));
          _item.setDescDeeplink(cursor.getString(_cursorIndexOfDescDeeplink));
          _item.setCoverUrl(cursor.getString(_cursorIndexOfCoverUrl));
          _item.setVideoCount(cursor.getLong(_cursorIndexOfVideoCount));
          _tmpRelation.add(_item);
        }
      }
    } finally {
      cursor.close();
      _stmt.release();
    }
  }

  /**
   * Reads every row of the query with its topics. The caller holds the transaction.
   */
  private List<OnlineVideoAndTopicDo> __readOnlineVideoAndTopicDos(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final LongSparseArray<ArrayList<TopicInfoEntity>> _collectionTopicList = new LongSparseArray<ArrayList<TopicInfoEntity>>();
      final List<OnlineVideoAndTopicDo> _result = new ArrayList<OnlineVideoAndTopicDo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OnlineVideoEntity _tmpOnlineVideo = __entityCursorConverter_comMivarexDiscoveryDataengineModelDatabaseEntityOnlineVideoEntity(_cursor);
        final ArrayList<TopicInfoEntity> _tmpTopicList = new ArrayList<TopicInfoEntity>();
        _collectionTopicList.put(_tmpOnlineVideo.getId(), _tmpTopicList);
        final OnlineVideoAndTopicDo _item = new OnlineVideoAndTopicDo();
        _item.setOnlineVideo(_tmpOnlineVideo);
        _item.setTopicList(_tmpTopicList);
        _result.add(_item);
      }
      __fetchRelationshiptopicInfoAscomMivarexDiscoveryDataengineModelDatabaseEntityTopicInfoEntity(_collectionTopicList);
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private List<OnlineVideoAndTopicDo> __queryList(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<OnlineVideoAndTopicDo> _result = __readOnlineVideoAndTopicDos(_statement);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      _statement.release();
    }
  }

  private OnlineVideoAndTopicDo __queryFirst(final RoomSQLiteQuery _statement) {
    final List<OnlineVideoAndTopicDo> _list = __queryList(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  /**
   * The callable an observed query re-runs on each change of online_video_info or topic_info.
   */
  private Callable<List<OnlineVideoAndTopicDo>> __observedList(final RoomSQLiteQuery _statement) {
    return new Callable<List<OnlineVideoAndTopicDo>>() {
      @Override
      public List<OnlineVideoAndTopicDo> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<OnlineVideoAndTopicDo> _result = __readOnlineVideoAndTopicDos(_statement);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    };
  }

  @Override
  public long getVideoId(final String subID, final int iFlowType) {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = __acquire("SELECT videoID FROM online_video_info WHERE SubID = ? AND IflowType = ? LIMIT 1", subID, iFlowType);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No match gives 0.
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateVideoIdBySubIdAndIflowType(final long videoId, final String subID, final int iFlowType) {
    __executeUpdateDelete(__preparedStmtOfUpdateVideoIdBySubIdAndIflowType, videoId, subID, iFlowType);
  }

  @Override
  public List<OnlineVideoAndTopicDo> queryByTabNameOb(final String tabName) {
    return __queryList(__acquire("SELECT * FROM online_video_info WHERE tab_name = ? ORDER BY `index`", tabName));
  }

  @Override
  public LiveData<List<OnlineVideoAndTopicDo>> queryByTabNameLd(final String tabName) {
    return __db.getInvalidationTracker().createLiveData(__observedTables, true, __observedList(__acquire("SELECT * FROM online_video_info WHERE tab_name = ? ORDER BY `index`", tabName)));
  }

  @Override
  public Flowable<List<OnlineVideoAndTopicDo>> queryByTabNameRx(final String tabName) {
    return RxRoom.createFlowable(__db, true, __observedTables, __observedList(__acquire("SELECT * FROM online_video_info WHERE tab_name = ? ORDER BY `index`", tabName)));
  }

  @Override
  public Flowable<List<OnlineVideoAndTopicDo>> queryByTabNameAndOwnerIdRx(final String tabName, final String ownerSharkId) {
    return RxRoom.createFlowable(__db, true, __observedTables, __observedList(__acquire("SELECT * FROM online_video_info WHERE tab_name = ? AND owner_sharkid = ? ORDER BY `index`", tabName, ownerSharkId)));
  }

  @Override
  public List<OnlineVideoAndTopicDo> queryBySubId(final String subId) {
    return __queryList(__acquire("SELECT * FROM online_video_info WHERE SubID = ? ORDER BY `index`", subId));
  }

  @Override
  public List<OnlineVideoAndTopicDo> queryBySubIdAndFlowType(final String subID, final int iFlowType) {
    return __queryList(__acquire("SELECT * FROM online_video_info WHERE SubID = ? AND IflowType = ? ORDER BY `index`", subID, iFlowType));
  }

  @Override
  public List<OnlineVideoAndTopicDo> queryBySubIdAndTabName(final String subId, final String tabName, final int iFlowType) {
    return __queryList(__acquire("SELECT * FROM online_video_info WHERE SubID = ? AND IflowType = ? AND tab_name = ? ORDER BY `index`", subId, iFlowType, tabName));
  }

  @Override
  public List<OnlineVideoAndTopicDo> querySubIdOrTabName(final String subId, final int iFlowType, final String tabName) {
    return OnlineVideoDao.DefaultImpls.querySubIdOrTabName(OnlineVideoDao_Impl.this, subId, iFlowType, tabName);
  }

  @Override
  public List<OnlineVideoAndTopicDo> queryByVideoId(final long videoId) {
    return __queryList(__acquire("SELECT * FROM online_video_info WHERE videoID = ? ORDER BY `index`", videoId));
  }

  @Override
  public List<OnlineVideoAndTopicDo> queryByVideoIdAndTabName(final long videoId, final String tabName) {
    return __queryList(__acquire("SELECT * FROM online_video_info WHERE videoID = ? AND tab_name = ? ORDER BY `index`", videoId, tabName));
  }

  @Override
  public List<OnlineVideoAndTopicDo> queryByVideoIdOrTabName(final long videoId, final String tabName) {
    return OnlineVideoDao.DefaultImpls.queryByVideoIdOrTabName(OnlineVideoDao_Impl.this, videoId, tabName);
  }

  @Override
  public int countByVideoIdAndTabName(final long videoId, final String tabName) {
    return __count(__acquire("SELECT count(*) FROM online_video_info WHERE videoID = ? AND tab_name = ?", videoId, tabName));
  }

  @Override
  public int countByTabName(final String tabName) {
    return __count(__acquire("SELECT count(*) FROM online_video_info WHERE tab_name = ?", tabName));
  }

  private int __count(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OnlineVideoAndTopicDo> queryBySharkId(final String sharkId) {
    return __queryList(__acquire("SELECT * FROM online_video_info WHERE user_SharkID = ? ORDER BY `index` DESC", sharkId));
  }

  @Override
  public Flowable<OnlineVideoAndTopicDo> queryLastByVideoIdRx(final long videoId) {
    final Callable<List<OnlineVideoAndTopicDo>> _list = __observedList(__acquire("SELECT * FROM online_video_info WHERE videoID = ? ORDER BY `index` DESC LIMIT 1", videoId));
    return RxRoom.createFlowable(__db, true, __observedTables, new Callable<OnlineVideoAndTopicDo>() {
      @Override
      public OnlineVideoAndTopicDo call() throws Exception {
        // No row emits nothing.
        final List<OnlineVideoAndTopicDo> _result = _list.call();
        return _result.isEmpty() ? null : _result.get(0);
      }
    });
  }

  @Override
  public List<Long> insertVideo(final OnlineVideoAndTopicDo... videoDos) {
    __db.beginTransaction();
    try {
      // The default body inserts each video, then its topics under the new row id.
      final List<Long> _result = OnlineVideoDao.DefaultImpls.insertVideo(OnlineVideoDao_Impl.this, videoDos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertVideo(final OnlineVideoEntity videoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfOnlineVideoEntity.insertAndReturnId(videoEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVideo(final OnlineVideoEntity... videoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOnlineVideoEntity.handleMultiple(videoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTopic(final TopicInfoEntity... topicEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTopicInfoEntity.handleMultiple(topicEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertTopic(final TopicInfoEntity topicEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTopicInfoEntity.insertAndReturnId(topicEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int insertByDirection(final String tabName, final boolean positive, final OnlineVideoAndTopicDo... videoDos) {
    __db.beginTransaction();
    try {
      final int _result = OnlineVideoDao.DefaultImpls.insertByDirection(OnlineVideoDao_Impl.this, tabName, positive, videoDos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAllByVideoId(final OnlineVideoAndTopicDo videoEntity) {
    __db.beginTransaction();
    try {
      final int _result = OnlineVideoDao.DefaultImpls.updateAllByVideoId(OnlineVideoDao_Impl.this, videoEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateByVideoIdAndAction(final long videoId, final String tabName, final Function1<? super OnlineVideoAndTopicDo, Unit> action) {
    __db.beginTransaction();
    try {
      OnlineVideoDao.DefaultImpls.updateByVideoIdAndAction(OnlineVideoDao_Impl.this, videoId, tabName, action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBySharkIdAndAction(final String sharkId, final Function1<? super OnlineVideoAndTopicDo, Unit> action) {
    __db.beginTransaction();
    try {
      OnlineVideoDao.DefaultImpls.updateBySharkIdAndAction(OnlineVideoDao_Impl.this, sharkId, action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBySubIdAndAction(final String subId, final int iFlowType, final String tabName, final Function1<? super OnlineVideoAndTopicDo, Unit> action) {
    __db.beginTransaction();
    try {
      OnlineVideoDao.DefaultImpls.updateBySubIdAndAction(OnlineVideoDao_Impl.this, subId, iFlowType, tabName, action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateByMultiIdAndAction(final Object multiId, final Function1<? super OnlineVideoAndTopicDo, Unit> action) {
    __db.beginTransaction();
    try {
      OnlineVideoDao.DefaultImpls.updateByMultiIdAndAction(OnlineVideoDao_Impl.this, multiId, action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeBySubId(final String subId) {
    __executeUpdateDelete(__preparedStmtOfRemoveBySubId, subId);
  }

  @Override
  public void removeByVideoId(final long videoId) {
    __executeUpdateDelete(__preparedStmtOfRemoveByVideoId, videoId);
  }

  @Override
  public void removeByVideoIdAndNonTabName(final long videoId, final String tabName) {
    __executeUpdateDelete(__preparedStmtOfRemoveByVideoIdAndNonTabName, videoId, tabName);
  }

  @Override
  public int removeByCollectionIdAndTabName(final long collectionID, final String tabName) {
    return __executeUpdateDelete(__preparedStmtOfRemoveByCollectionIdAndTabName, collectionID, tabName);
  }

  @Override
  public int removeByPraiseIdAndTabName(final long praiseId, final String tabName) {
    return __executeUpdateDelete(__preparedStmtOfRemoveByPraiseIdAndTabName, praiseId, tabName);
  }

  @Override
  public int removeByVideoIdAndTabName(final long videoId, final String tabName) {
    return __executeUpdateDelete(__preparedStmtOfRemoveByVideoIdAndTabName, videoId, tabName);
  }

  @Override
  public void removeByVideoIdOrTabName(final Long videoId, final String tabName) {
    __db.beginTransaction();
    try {
      OnlineVideoDao.DefaultImpls.removeByVideoIdOrTabName(OnlineVideoDao_Impl.this, videoId, tabName);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeByTabName(final String tabName) {
    __executeUpdateDelete(__preparedStmtOfRemoveByTabName, tabName);
  }

  @Override
  public void removeAll() {
    __executeUpdateDelete(__preparedStmtOfRemoveAll);
  }

  @Override
  public List<Integer> getIndexByTabNameAndDate(final String tabName, final Date validityPeriod) {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = __acquire("SELECT `index` FROM online_video_info WHERE (SubID <> '-1' AND tab_name = ?) AND (op_date < ?) ORDER BY `index` DESC", tabName, __dateConverter.fromTimestamp(validityPeriod));
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getInt(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int removeExpiredVideo(final String tabName, final Date validityPeriod) {
    return __executeUpdateDelete(__preparedStmtOfRemoveExpiredVideo, tabName, __dateConverter.fromTimestamp(validityPeriod));
  }

  @Override
  public int removeExpiredVideoByIndexLess(final int lastIndex, final String tabName, final Date validityPeriod) {
    return __executeUpdateDelete(__preparedStmtOfRemoveExpiredVideoByIndexLess, lastIndex, tabName, __dateConverter.fromTimestamp(validityPeriod));
  }

  @Override
  public int removeExpiredVideoByKeep(final String tabName, final Date validityPeriod, final int keepSum) {
    __db.beginTransaction();
    try {
      final int _result = OnlineVideoDao.DefaultImpls.removeExpiredVideoByKeep(OnlineVideoDao_Impl.this, tabName, validityPeriod, keepSum);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeNotFollowingData(final String tabName) {
    return __executeUpdateDelete(__preparedStmtOfRemoveNotFollowingData, tabName);
  }

  @Override
  public int removeExposedData() {
    return __executeUpdateDelete(__preparedStmtOfRemoveExposedData);
  }

  @Override
  public int exposedByDbId(final int dbId) {
    return __executeUpdateDelete(__preparedStmtOfExposedByDbId, dbId);
  }

  @Override
  public OnlineVideoAndTopicDo queryHeaderByTabNameWithoutType(final String tabName) {
    return __queryFirst(__acquire("SELECT * FROM online_video_info WHERE tab_name = ? ORDER BY `index` ASC LIMIT 1", tabName));
  }

  @Override
  public OnlineVideoAndTopicDo queryFooterByTabNameWithoutType(final String tabName) {
    return __queryFirst(__acquire("SELECT * FROM online_video_info WHERE tab_name = ? ORDER BY `index` DESC LIMIT 1", tabName));
  }

  @Override
  public OnlineVideoAndTopicDo queryHeaderByTabNameAndOwnerId(final String tabName, final String ownerSharkId) {
    return __queryFirst(__acquire("SELECT * FROM online_video_info WHERE tab_name = ? AND owner_sharkid = ? ORDER BY `index` DESC LIMIT 1", tabName, ownerSharkId));
  }

  @Override
  public OnlineVideoAndTopicDo queryFooterByTabNameAndOwnerId(final String tabName, final String ownerSharkId) {
    return __queryFirst(__acquire("SELECT * FROM online_video_info WHERE tab_name = ? AND owner_sharkid = ? ORDER BY `index` ASC LIMIT 1", tabName, ownerSharkId));
  }

  @Override
  public OnlineVideoAndTopicDo queryPinedTopByTabName(final String tabName) {
    return __queryFirst(__acquire("SELECT * FROM online_video_info WHERE tab_name = ? AND sort_type = 1 ORDER BY `index` ASC LIMIT 1", tabName));
  }

  @Override
  public OnlineVideoAndTopicDo queryRecommendHeaderByTabName(final String tabName) {
    return __queryFirst(__acquire("SELECT * FROM online_video_info WHERE tab_name = ? AND sort_type = 0 ORDER BY `index` DESC LIMIT 1", tabName));
  }

  @Override
  public OnlineVideoAndTopicDo queryRecommendFooterByTabName(final String tabName) {
    return __queryFirst(__acquire("SELECT * FROM online_video_info WHERE tab_name = ? AND sort_type = 0 ORDER BY `index` ASC LIMIT 1", tabName));
  }
}
