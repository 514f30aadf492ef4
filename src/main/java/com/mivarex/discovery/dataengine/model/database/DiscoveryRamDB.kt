/*
 * Declares a Room database kept only in memory that holds the video comment table and exposes it
 * through CommentRamDao. A single process-wide instance is built on first use with the application
 * context from Utils.getApp(). List columns are stored as JSON strings through the three list
 * converters registered here. Because nothing is written to disk, every row is gone when the
 * process ends.
 */
package com.mivarex.discovery.dataengine.model.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.mivarex.discovery.dataengine.model.database.dao.CommentRamDao
import com.mivarex.discovery.dataengine.model.database.entity.VideoCommentRamEntity
import com.blankj.utilcode.util.Utils

@Database(
    entities = [
        VideoCommentRamEntity::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(
    value = [
        TypeConverter.ArrayListStringConverter::class,
        TypeConverter.ArrayListIntegerConverter::class,
        TypeConverter.ArrayListLongConverter::class
    ]
)
abstract class DiscoveryRamDB : RoomDatabase() {
    companion object {
        private val LOCK_OBJ = Any()
        /**
         * Built lazily on the first read of INSTANCE, so no database exists until getInstance() is
         * first called.
         */
        private val INSTANCE: DiscoveryRamDB by lazy {
            Room.inMemoryDatabaseBuilder(Utils.getApp(), DiscoveryRamDB::class.java).build()
        }

        /**
         * The lazy delegate already guards its own initialisation, so this lock only makes readers
         * wait on each other.
         */
        fun getInstance(): DiscoveryRamDB {
            synchronized(LOCK_OBJ) {
                return INSTANCE
            }
        }
    }

    abstract fun commentDao(): CommentRamDao
}
