/*
 * Defines the Room database schema at version 5 over five entity classes, with one DAO accessor
 * per entity group and a Date-to-Long converter. The companion holds hand-written migrations that
 * move an older on-disk database forward one version at a time. Room chains them in order, so a
 * version 2 database runs MIGRATION_2_3, then MIGRATION_3_4, then MIGRATION_4_5 before it is
 * opened.
 */
package com.solnevik.bodiihealth.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.solnevik.bodiihealth.beans.resp.GoodsDataResp
import com.solnevik.bodiihealth.beans.resp.GoodsDetailResp
import com.solnevik.bodiihealth.beans.resp.Skin
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import com.solnevik.bodiihealth.room.aichat.AiChatMessageDao
import com.solnevik.bodiihealth.room.goods.GoodsDetailDao
import com.solnevik.bodiihealth.room.goods.IPSkinDao
import com.solnevik.bodiihealth.room.goods.RoomGoodsDao
import com.solnevik.bodiihealth.room.water.WaterRecord
import com.solnevik.bodiihealth.room.water.WaterRecordDao

/**
 * Raising version needs a matching Migration added here and registered in AppDatabaseRoomHelper,
 * or Room cannot open existing installs at the new version.
 */
@Database(
    entities = [AiChatMessage::class, GoodsDataResp::class, GoodsDetailResp::class, Skin::class, WaterRecord::class],
    version = 5
)
@TypeConverters(value = [DateConverter::class])
abstract class AppDatabase : RoomDatabase() {
    abstract fun aiChatMessageDao(): AiChatMessageDao
    abstract fun goodsDetailDao(): GoodsDetailDao
    abstract fun roomGoodsDao(): RoomGoodsDao
    abstract fun skinDao(): IPSkinDao
    abstract fun waterRecordDao(): WaterRecordDao

    companion object {
        /** 迁移：v1 -> v2，ai_chat_message 增加 sendStatus 字段 */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only allows a NOT NULL column to be added with a default, so existing
                // rows all get sendStatus 0.
                database.execSQL("ALTER TABLE ai_chat_message ADD COLUMN sendStatus INTEGER NOT NULL DEFAULT 0")
            }
        }

        /** 迁移：v2 -> v3，新增 water_record 表 */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // These column names and types must match what Room derives from WaterRecord,
                // because Room checks the schema after migrating.
                database.execSQL("CREATE TABLE IF NOT EXISTS water_record (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `waterAmount` INTEGER)")
            }
        }

        /** 迁移：v3 -> v4，goods 表填加 mark 字段 */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // No default is given, so rows already in goods get NULL for mark.
                database.execSQL("ALTER TABLE goods ADD COLUMN mark INTEGER")
            }
        }

        /** 迁移：v4 -> v5，新增 goods_detail 表 */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS keeps this from failing when the table is already there;
                // furnitureId is the only NOT NULL column and acts as the key for per-item lookups
                // and updates.
                database.execSQL("CREATE TABLE IF NOT EXISTS goods_detail (" +
                        "`furnitureId` TEXT NOT NULL PRIMARY KEY, " +
                        "`acquiredAt` INTEGER," +
                        "`level` INTEGER, " +
                        "`furnitureText` TEXT," +
                        "`furnitureTextType` TEXT, " +
                        "`icon` TEXT, " +
                        "`likeStatus` INTEGER, " +
                        "`name` TEXT, " +
                        "`price` INTEGER)")
            }
        }
    }
}
