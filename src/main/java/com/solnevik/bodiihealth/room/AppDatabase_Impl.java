/*
 * Implements the app's Room database over five tables: ai_chat_message, goods, goods_detail, skin
 * and water_record. createOpenHelper hands RoomOpenHelper a delegate that creates, drops and
 * validates those tables at schema version 5, and it relays open, create and destructive-migration
 * events to any registered callbacks. The five table names are listed again in the invalidation
 * tracker, the DELETE statements of clearAllTables, the drop list and the validation maps, so
 * adding or renaming a table means updating each of those places together. DAOs are built lazily,
 * one per database instance, through double-checked locking on volatile fields.
 */
package com.solnevik.bodiihealth.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.solnevik.bodiihealth.room.aichat.AiChatMessageDao;
import com.solnevik.bodiihealth.room.aichat.AiChatMessageDao_Impl;
import com.solnevik.bodiihealth.room.goods.GoodsDetailDao;
import com.solnevik.bodiihealth.room.goods.GoodsDetailDao_Impl;
import com.solnevik.bodiihealth.room.goods.IPSkinDao;
import com.solnevik.bodiihealth.room.goods.IPSkinDao_Impl;
import com.solnevik.bodiihealth.room.goods.RoomGoodsDao;
import com.solnevik.bodiihealth.room.goods.RoomGoodsDao_Impl;
import com.solnevik.bodiihealth.room.water.WaterRecordDao;
import com.solnevik.bodiihealth.room.water.WaterRecordDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each cached DAO field starts null and is set at most once by its getter under the instance
  // lock; volatile lets the unlocked fast-path read see a fully built instance.
  private volatile AiChatMessageDao _aiChatMessageDao;

  private volatile GoodsDetailDao _goodsDetailDao;

  private volatile RoomGoodsDao _roomGoodsDao;

  private volatile IPSkinDao _iPSkinDao;

  private volatile WaterRecordDao _waterRecordDao;

  // Wraps the delegate in a RoomOpenHelper callback, then lets the configured factory build the
  // real SupportSQLiteOpenHelper, so the delegate's hooks run whenever that helper opens, creates
  // or upgrades the file.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 5 is the schema version RoomOpenHelper compares with the file's version to decide
    // between creating, migrating or leaving the tables alone; of the two strings passed after the
    // delegate, the first must equal the hash that createAllTables writes to room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The `from` column is backtick-quoted because FROM is an SQL keyword; every name is
        // quoted the same way for uniformity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ai_chat_message` (`uuid` TEXT NOT NULL, `aiMsgId` TEXT, `aiHeader` TEXT, `chatType` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `updateTime` INTEGER, `imgUrl` TEXT NOT NULL, `from` INTEGER NOT NULL, `extraJson` TEXT NOT NULL, `accountId` TEXT NOT NULL, `res` INTEGER, `freeCountLess` INTEGER, `isLeading` INTEGER NOT NULL, `aiRespJson` TEXT, `mealType` INTEGER, `voiceFilePath` TEXT, `voiceUrl` TEXT, `voiceDuration` INTEGER, `sendStatus` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // The goods table keys on an autoincrementing integer uuid, so rows get their key from
        // SQLite when inserted without one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `goods` (`activeId` INTEGER, `price` INTEGER, `mark` INTEGER, `positionLatest` INTEGER, `newFurniture` INTEGER, `content` TEXT, `furnitureId` TEXT, `furnitureType` INTEGER, `icon` TEXT, `level` INTEGER, `lowerPrice` INTEGER, `name` TEXT, `used` INTEGER, `vipLimit` INTEGER, `positionId` TEXT, `roomNum` INTEGER, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sort` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `goods_detail` (`acquiredAt` INTEGER, `furnitureId` TEXT NOT NULL, `furnitureText` TEXT, `icon` TEXT, `likeStatus` INTEGER, `name` TEXT, `price` INTEGER, `furnitureTextType` TEXT, `level` INTEGER, PRIMARY KEY(`furnitureId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `skin` (`skinCode` TEXT, `skinName` TEXT, `icon` TEXT, `lumiName` TEXT, `newGoodsRed` INTEGER, `price` INTEGER, `purchase` INTEGER, `skinId` TEXT NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`skinId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `water_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `waterAmount` INTEGER)");
        // room_master_table holds a single row with id 42; INSERT OR REPLACE rewrites that row
        // instead of adding another, so RoomOpenHelper always reads one stored identity hash on
        // later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09c671467fef838f6fa4b5625782cc05')");
      }

      // Runs during destructive migration: it drops the five entity tables, leaves
      // room_master_table in place, then tells each callback so it can react to the lost data.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ai_chat_message`");
        db.execSQL("DROP TABLE IF EXISTS `goods`");
        db.execSQL("DROP TABLE IF EXISTS `goods_detail`");
        db.execSQL("DROP TABLE IF EXISTS `skin`");
        db.execSQL("DROP TABLE IF EXISTS `water_record`");
        // mCallbacks stays null when no callbacks were registered, so every relay loop checks it
        // first; iterating by index with the size read once avoids allocating an iterator.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Relays first creation of the file to callbacks only; the tables themselves are already
      // built by createAllTables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before user callbacks run, so a
        // callback's onOpen can already query and observe tables.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migration steps; removing the sync triggers lets migrations alter tables
      // without those triggers firing.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares the expected shape of each table with what TableInfo.read finds in the file,
      // table by table, and returns a failure for the first mismatch, so later tables go unchecked
      // once one differs.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Map capacity equals the column count, 20 here; each Column gives name, SQL type, NOT
        // NULL flag, primary-key position (1 for the sole key, 0 otherwise) and no default value.
        final HashMap<String, TableInfo.Column> _columnsAiChatMessage = new HashMap<String, TableInfo.Column>(20);
        // uuid is NOT NULL with primary-key position 1, matching PRIMARY KEY(`uuid`) in the CREATE
        // statement; the two must agree or validation fails.
        _columnsAiChatMessage.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("aiMsgId", new TableInfo.Column("aiMsgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("aiHeader", new TableInfo.Column("aiHeader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("chatType", new TableInfo.Column("chatType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("from", new TableInfo.Column("from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("extraJson", new TableInfo.Column("extraJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("res", new TableInfo.Column("res", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("freeCountLess", new TableInfo.Column("freeCountLess", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("isLeading", new TableInfo.Column("isLeading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("aiRespJson", new TableInfo.Column("aiRespJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("mealType", new TableInfo.Column("mealType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("voiceFilePath", new TableInfo.Column("voiceFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("voiceUrl", new TableInfo.Column("voiceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("voiceDuration", new TableInfo.Column("voiceDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("sendStatus", new TableInfo.Column("sendStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so empty sets are compared; an index added to
        // the file by hand would make the table unequal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiChatMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiChatMessage = new TableInfo("ai_chat_message", _columnsAiChatMessage, _foreignKeysAiChatMessage, _indicesAiChatMessage);
        final TableInfo _existingAiChatMessage = TableInfo.read(db, "ai_chat_message");
        // TableInfo equality covers table name, columns, foreign keys and indices; a missing table
        // reads back with no columns, so it also fails here.
        if (!_infoAiChatMessage.equals(_existingAiChatMessage)) {
          // The message names the table and its entity class and prints both expected and found
          // shapes, so the failure can be diagnosed without opening the file.
          return new RoomOpenHelper.ValidationResult(false, "ai_chat_message(com.solnevik.bodiihealth.room.aichat.AiChatMessage).\n"
                  + " Expected:\n" + _infoAiChatMessage + "\n"
                  + " Found:\n" + _existingAiChatMessage);
        }
        // Eighteen goods columns; only uuid and sort are NOT NULL, everything else may hold null.
        final HashMap<String, TableInfo.Column> _columnsGoods = new HashMap<String, TableInfo.Column>(18);
        _columnsGoods.put("activeId", new TableInfo.Column("activeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("mark", new TableInfo.Column("mark", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("positionLatest", new TableInfo.Column("positionLatest", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("newFurniture", new TableInfo.Column("newFurniture", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("furnitureId", new TableInfo.Column("furnitureId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("furnitureType", new TableInfo.Column("furnitureType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("level", new TableInfo.Column("level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("lowerPrice", new TableInfo.Column("lowerPrice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("used", new TableInfo.Column("used", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("vipLimit", new TableInfo.Column("vipLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("positionId", new TableInfo.Column("positionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("roomNum", new TableInfo.Column("roomNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uuid is INTEGER here, unlike the TEXT uuid key of ai_chat_message; both carry
        // primary-key position 1.
        _columnsGoods.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoods = new TableInfo("goods", _columnsGoods, _foreignKeysGoods, _indicesGoods);
        final TableInfo _existingGoods = TableInfo.read(db, "goods");
        if (!_infoGoods.equals(_existingGoods)) {
          return new RoomOpenHelper.ValidationResult(false, "goods(com.solnevik.bodiihealth.beans.resp.GoodsDataResp).\n"
                  + " Expected:\n" + _infoGoods + "\n"
                  + " Found:\n" + _existingGoods);
        }
        // goods_detail is keyed by furnitureId, a TEXT column that must be NOT NULL because it is
        // the primary key.
        final HashMap<String, TableInfo.Column> _columnsGoodsDetail = new HashMap<String, TableInfo.Column>(9);
        _columnsGoodsDetail.put("acquiredAt", new TableInfo.Column("acquiredAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsDetail.put("furnitureId", new TableInfo.Column("furnitureId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsDetail.put("furnitureText", new TableInfo.Column("furnitureText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsDetail.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsDetail.put("likeStatus", new TableInfo.Column("likeStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsDetail.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsDetail.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsDetail.put("furnitureTextType", new TableInfo.Column("furnitureTextType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsDetail.put("level", new TableInfo.Column("level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoodsDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoodsDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoodsDetail = new TableInfo("goods_detail", _columnsGoodsDetail, _foreignKeysGoodsDetail, _indicesGoodsDetail);
        final TableInfo _existingGoodsDetail = TableInfo.read(db, "goods_detail");
        if (!_infoGoodsDetail.equals(_existingGoodsDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "goods_detail(com.solnevik.bodiihealth.beans.resp.GoodsDetailResp).\n"
                  + " Expected:\n" + _infoGoodsDetail + "\n"
                  + " Found:\n" + _existingGoodsDetail);
        }
        // skin is keyed by skinId; sort is its only other NOT NULL column.
        final HashMap<String, TableInfo.Column> _columnsSkin = new HashMap<String, TableInfo.Column>(9);
        _columnsSkin.put("skinCode", new TableInfo.Column("skinCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkin.put("skinName", new TableInfo.Column("skinName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkin.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkin.put("lumiName", new TableInfo.Column("lumiName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkin.put("newGoodsRed", new TableInfo.Column("newGoodsRed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkin.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkin.put("purchase", new TableInfo.Column("purchase", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkin.put("skinId", new TableInfo.Column("skinId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkin.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkin = new TableInfo("skin", _columnsSkin, _foreignKeysSkin, _indicesSkin);
        final TableInfo _existingSkin = TableInfo.read(db, "skin");
        if (!_infoSkin.equals(_existingSkin)) {
          return new RoomOpenHelper.ValidationResult(false, "skin(com.solnevik.bodiihealth.beans.resp.Skin).\n"
                  + " Expected:\n" + _infoSkin + "\n"
                  + " Found:\n" + _existingSkin);
        }
        // water_record has three columns: an autoincrement id key plus a nullable date text and a
        // nullable amount.
        final HashMap<String, TableInfo.Column> _columnsWaterRecord = new HashMap<String, TableInfo.Column>(3);
        _columnsWaterRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterRecord.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterRecord.put("waterAmount", new TableInfo.Column("waterAmount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaterRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWaterRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWaterRecord = new TableInfo("water_record", _columnsWaterRecord, _foreignKeysWaterRecord, _indicesWaterRecord);
        final TableInfo _existingWaterRecord = TableInfo.read(db, "water_record");
        if (!_infoWaterRecord.equals(_existingWaterRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "water_record(com.solnevik.bodiihealth.room.water.WaterRecord).\n"
                  + " Expected:\n" + _infoWaterRecord + "\n"
                  + " Found:\n" + _existingWaterRecord);
        }
        // Reached only when all five tables matched; a null message accompanies a successful
        // result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "09c671467fef838f6fa4b5625782cc05", "5fa76916f899a28baf4d4eb5aaeba976");
    // The database file name, context and the RoomOpenHelper callback are what the factory needs
    // to open the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the five tables whose writes are tracked; the empty maps mean there are no FTS shadow
  // tables and no views to map onto base tables.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ai_chat_message","goods","goods_detail","skin","water_record");
  }

  // Deletes every row from the five tables in one transaction, then reclaims disk space, all on a
  // background thread.
  @Override
  public void clearAllTables() {
    // Fails fast when called from the main thread, since the DELETEs, checkpoint and VACUUM block
    // on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than _db directly, so all five DELETEs
      // commit together or are rolled back together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ai_chat_message`");
      _db.execSQL("DELETE FROM `goods`");
      _db.execSQL("DELETE FROM `goods_detail`");
      _db.execSQL("DELETE FROM `skin`");
      _db.execSQL("DELETE FROM `water_record`");
      super.setTransactionSuccessful();
    } finally {
      // Ending in finally rolls the DELETEs back if setTransactionSuccessful was never reached,
      // for example when one statement throws.
      super.endTransaction();
      // A full WAL checkpoint moves committed pages into the main file; the returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction on this
      // connection is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation asks for, letting Room
  // check that every required converter was supplied.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AiChatMessageDao.class, AiChatMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomGoodsDao.class, RoomGoodsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IPSkinDao.class, IPSkinDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WaterRecordDao.class, WaterRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GoodsDetailDao.class, GoodsDetailDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: this database declares no auto-migration spec classes.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so Room receives no automatic migrations from this class; the supplied
  // spec map is not read.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the unlocked read returns quickly once built, and the second null
  // check inside synchronized(this) keeps two racing threads from each creating an
  // AiChatMessageDao_Impl.
  @Override
  public AiChatMessageDao aiChatMessageDao() {
    if (_aiChatMessageDao != null) {
      return _aiChatMessageDao;
    } else {
      synchronized(this) {
        if(_aiChatMessageDao == null) {
          _aiChatMessageDao = new AiChatMessageDao_Impl(this);
        }
        return _aiChatMessageDao;
      }
    }
  }

  // Same lazy pattern for goods_detail; the instance lock is shared with the other getters, so
  // first calls to different DAOs briefly serialize.
  @Override
  public GoodsDetailDao goodsDetailDao() {
    if (_goodsDetailDao != null) {
      return _goodsDetailDao;
    } else {
      synchronized(this) {
        if(_goodsDetailDao == null) {
          _goodsDetailDao = new GoodsDetailDao_Impl(this);
        }
        return _goodsDetailDao;
      }
    }
  }

  // Builds the goods-table DAO once per database instance and returns that same object on every
  // later call.
  @Override
  public RoomGoodsDao roomGoodsDao() {
    if (_roomGoodsDao != null) {
      return _roomGoodsDao;
    } else {
      synchronized(this) {
        if(_roomGoodsDao == null) {
          _roomGoodsDao = new RoomGoodsDao_Impl(this);
        }
        return _roomGoodsDao;
      }
    }
  }

  // Although named skinDao, this getter returns the IPSkinDao type and caches it in _iPSkinDao,
  // following the same locking pattern.
  @Override
  public IPSkinDao skinDao() {
    if (_iPSkinDao != null) {
      return _iPSkinDao;
    } else {
      synchronized(this) {
        if(_iPSkinDao == null) {
          _iPSkinDao = new IPSkinDao_Impl(this);
        }
        return _iPSkinDao;
      }
    }
  }

  // The water-record DAO is created on first use and reused afterwards, like the other four.
  @Override
  public WaterRecordDao waterRecordDao() {
    if (_waterRecordDao != null) {
      return _waterRecordDao;
    } else {
      synchronized(this) {
        if(_waterRecordDao == null) {
          _waterRecordDao = new WaterRecordDao_Impl(this);
        }
        return _waterRecordDao;
      }
    }
  }
}
