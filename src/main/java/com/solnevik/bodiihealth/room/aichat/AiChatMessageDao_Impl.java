/*
 * Stores and reads chat messages in the SQLite table ai_chat_message through Room. The constructor
 * builds three statement adapters: insert, delete by uuid, and full-row update by uuid. Each
 * adapter copies an AiChatMessage's twenty fields, or just its uuid, into numbered placeholders,
 * and each write method runs one adapter inside its own transaction. Each read method binds its
 * arguments into a pooled RoomSQLiteQuery and runs it with DBUtil.query. It then either takes the
 * single COUNT(*) value or maps each row into a new AiChatMessage, using column indexes looked up
 * by name. Both list queries sort by createTime then sortOrder, newest first, so getOlderThan can
 * go on from the last row getLatest returned.
 */
package com.solnevik.bodiihealth.room.aichat;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AiChatMessageDao_Impl implements AiChatMessageDao {
  // Database that every adapter and query runs against; the same instance is handed to each
  // adapter in the constructor, so all writes go through its transactions.
  private final RoomDatabase __db;

  // Adapter for the INSERT statement: it prepares the SQL from createQuery and fills the
  // placeholders through bind before each insert.
  private final EntityInsertionAdapter<AiChatMessage> __insertionAdapterOfAiChatMessage;

  // Adapter for deleting a row by uuid; its bind fills only the one placeholder in the WHERE
  // clause.
  private final EntityDeletionOrUpdateAdapter<AiChatMessage> __deletionAdapterOfAiChatMessage;

  // Adapter for rewriting a whole row by uuid; its bind fills twenty SET placeholders plus the
  // WHERE key, twenty-one in all.
  private final EntityDeletionOrUpdateAdapter<AiChatMessage> __updateAdapterOfAiChatMessage;

  // Only builds the three adapters; no SQL runs until one of the DAO methods is called.
  public AiChatMessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAiChatMessage = new EntityInsertionAdapter<AiChatMessage>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT means a constraint violation, such as a duplicate uuid (the column delete and
        // update match rows by), stops the statement and throws instead of replacing the existing
        // row; insert() then skips setTransactionSuccessful and the transaction rolls back.
        return "INSERT OR ABORT INTO `ai_chat_message` (`uuid`,`aiMsgId`,`aiHeader`,`chatType`,`createTime`,`sortOrder`,`updateTime`,`imgUrl`,`from`,`extraJson`,`accountId`,`res`,`freeCountLess`,`isLeading`,`aiRespJson`,`mealType`,`voiceFilePath`,`voiceUrl`,`voiceDuration`,`sendStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers 1 to 20 follow the column order written in createQuery, so adding,
      // removing or reordering a column in one place without the other writes values into the
      // wrong columns. Reference-typed fields (String, Long, Integer) are checked and bound as
      // NULL when absent; primitive fields are bound directly.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final AiChatMessage entity) {
        // A null uuid is stored as NULL; since SQL's `uuid = NULL` is never true, such a row
        // cannot later be reached by the delete or update adapters.
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        if (entity.getAiMsgId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAiMsgId());
        }
        if (entity.getAiHeader() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAiHeader());
        }
        // chatType, createTime and sortOrder are primitives, so they always get a value;
        // createTime and sortOrder are the two keys both list queries sort and page by.
        statement.bindLong(4, entity.getChatType());
        statement.bindLong(5, entity.getCreateTime());
        statement.bindLong(6, entity.getSortOrder());
        if (entity.getUpdateTime() == null) {
          statement.bindNull(7);
        } else {
          // updateTime is a boxed Long, unboxed only after the null check so a missing value
          // becomes NULL rather than throwing.
          statement.bindLong(7, entity.getUpdateTime());
        }
        if (entity.getImgUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getImgUrl());
        }
        // `from` is a primitive int; the column name is quoted in the SQL because FROM is a
        // reserved word.
        statement.bindLong(9, entity.getFrom());
        if (entity.getExtraJson() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getExtraJson());
        }
        if (entity.getAccountId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAccountId());
        }
        if (entity.getRes() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getRes());
        }
        if (entity.getFreeCountLess() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getFreeCountLess());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0; countLeadingMessage and
        // countLeadingMessageByContent rely on this by filtering on isLeading = 1.
        final int _tmp = entity.isLeading() ? 1 : 0;
        statement.bindLong(14, _tmp);
        if (entity.getAiRespJson() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getAiRespJson());
        }
        if (entity.getMealType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getMealType());
        }
        if (entity.getVoiceFilePath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getVoiceFilePath());
        }
        if (entity.getVoiceUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getVoiceUrl());
        }
        if (entity.getVoiceDuration() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getVoiceDuration());
        }
        // sendStatus is a primitive int and fills the last of the twenty placeholders.
        statement.bindLong(20, entity.getSendStatus());
      }
    };
    // Deletion matches on uuid alone; every other field of the passed message is ignored, so an
    // out-of-date copy still deletes the current row with the same uuid.
    this.__deletionAdapterOfAiChatMessage = new EntityDeletionOrUpdateAdapter<AiChatMessage>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder is the uuid; a message whose uuid is null binds NULL and deletes
        // nothing.
        return "DELETE FROM `ai_chat_message` WHERE `uuid` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final AiChatMessage entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
      }
    };
    this.__updateAdapterOfAiChatMessage = new EntityDeletionOrUpdateAdapter<AiChatMessage>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every column is overwritten, including uuid, which is set to the same value it is
        // matched by. Fields that are null on the passed object become NULL in the row, so
        // updating with a partly filled object erases the stored values of the fields it left
        // null.
        return "UPDATE OR ABORT `ai_chat_message` SET `uuid` = ?,`aiMsgId` = ?,`aiHeader` = ?,`chatType` = ?,`createTime` = ?,`sortOrder` = ?,`updateTime` = ?,`imgUrl` = ?,`from` = ?,`extraJson` = ?,`accountId` = ?,`res` = ?,`freeCountLess` = ?,`isLeading` = ?,`aiRespJson` = ?,`mealType` = ?,`voiceFilePath` = ?,`voiceUrl` = ?,`voiceDuration` = ?,`sendStatus` = ? WHERE `uuid` = ?";
      }

      // Positions 1 to 20 mirror the insert binding exactly; position 21 is the WHERE key.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final AiChatMessage entity) {
        // Writes uuid into the SET list at position 1; it is bound again at 21 for the WHERE
        // clause.
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        if (entity.getAiMsgId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAiMsgId());
        }
        if (entity.getAiHeader() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAiHeader());
        }
        statement.bindLong(4, entity.getChatType());
        statement.bindLong(5, entity.getCreateTime());
        statement.bindLong(6, entity.getSortOrder());
        if (entity.getUpdateTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUpdateTime());
        }
        if (entity.getImgUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getImgUrl());
        }
        statement.bindLong(9, entity.getFrom());
        if (entity.getExtraJson() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getExtraJson());
        }
        if (entity.getAccountId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAccountId());
        }
        if (entity.getRes() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getRes());
        }
        if (entity.getFreeCountLess() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getFreeCountLess());
        }
        // Same 1/0 encoding of the boolean as the insert adapter, so rows stay matchable by
        // isLeading = 1 after an update.
        final int _tmp = entity.isLeading() ? 1 : 0;
        statement.bindLong(14, _tmp);
        if (entity.getAiRespJson() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getAiRespJson());
        }
        if (entity.getMealType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getMealType());
        }
        if (entity.getVoiceFilePath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getVoiceFilePath());
        }
        if (entity.getVoiceUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getVoiceUrl());
        }
        if (entity.getVoiceDuration() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getVoiceDuration());
        }
        statement.bindLong(20, entity.getSendStatus());
        // Rebinding the uuid for WHERE means the row is found by the object's current uuid. If a
        // caller changed the uuid on the object, no row has the new value and the update changes
        // nothing, without an error.
        if (entity.getUuid() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getUuid());
        }
      }
    };
  }

  // Runs the insert in its own transaction: begin, insert, mark successful, end. If the insert
  // throws, for example on a duplicate key, the success mark is skipped and endTransaction rolls
  // the change back before the exception reaches the caller.
  @Override
  public void insert(final AiChatMessage aiChatMessage) {
    // Room check that this blocking write is not called from inside a suspending Room transaction;
    // it has to come before beginTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAiChatMessage.insert(aiChatMessage);
      // Must run before endTransaction; without it, ending the transaction discards the insert.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is closed on every path; leaving it open would block later
      // writes on this database.
      __db.endTransaction();
    }
  }

  // The row count returned by handle is dropped. Deleting a message whose uuid is not stored, or
  // is null, therefore completes silently with no change.
  @Override
  public void delete(final AiChatMessage msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the uuid through the deletion adapter and runs the DELETE inside the
      // transaction begun above.
      __deletionAdapterOfAiChatMessage.handle(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Like delete, the number of rows changed is dropped, so updating a message that has no stored
  // row leaves the table unchanged and reports nothing.
  @Override
  public void update(final AiChatMessage msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAiChatMessage.handle(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Counts the account's rows flagged as leading. A null accountId binds NULL, which `accountId =
  // ?` never matches, so the result is 0.
  @Override
  public int countLeadingMessage(final String accountId) {
    final String _sql = "SELECT COUNT(*) FROM ai_chat_message WHERE accountId = ? AND isLeading = 1";
    // The second argument is the number of placeholders in _sql. The query object comes from a
    // shared pool and must be released once the cursor is done with, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor as the database returned it, and null passes no cancellation signal,
    // so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY yields exactly one row, so this reads the count; 0 is returned
      // if the cursor has no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed first and the query returned to the pool afterwards; the statement
      // must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the account's leading rows that also have the given `from` value and exactly the given
  // extraJson text. The match is plain string equality, so JSON with the same content but
  // different key order or spacing does not count. A null accountId or extraJson gives 0.
  @Override
  public int countLeadingMessageByContent(final String accountId, final int from,
      final String extraJson) {
    final String _sql = "SELECT COUNT(*) FROM ai_chat_message WHERE accountId = ? AND `from` = ? AND extraJson = ? AND isLeading = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    // `from` is bound as a number at position 2, between the two string arguments, in the same
    // order as the placeholders in _sql.
    _statement.bindLong(_argIndex, from);
    _argIndex = 3;
    if (extraJson == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraJson);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows for the account with the exact same createTime, `from` value and extraJson text.
  // Unlike the leading counts it ignores isLeading, so a result above zero means such a row exists
  // whatever its flag. A null accountId or extraJson gives 0.
  @Override
  public int countSameMessage(final String accountId, final long createTime, final int from,
      final String extraJson) {
    final String _sql = "SELECT COUNT(*) FROM ai_chat_message WHERE accountId = ? AND createTime = ? AND `from` = ? AND extraJson = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    // createTime is compared for exact equality, so a row one unit earlier or later is not
    // counted.
    _statement.bindLong(_argIndex, createTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, from);
    _argIndex = 4;
    if (extraJson == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraJson);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the account's rows with the given `from` value and extraJson text whose createTime lies
  // inside the closed range from timeStart to timeEnd. For example, with timeStart 100 and timeEnd
  // 200, rows at 100, 150 and 200 are counted and a row at 201 is not. If timeStart is greater
  // than timeEnd, nothing matches and the result is 0.
  @Override
  public int countUserMessageByContentInTimeWindow(final String accountId, final int from,
      final String extraJson, final long timeStart, final long timeEnd) {
    final String _sql = "SELECT COUNT(*) FROM ai_chat_message WHERE accountId = ? AND `from` = ? AND extraJson = ? AND createTime >= ? AND createTime <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, from);
    _argIndex = 3;
    if (extraJson == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extraJson);
    }
    _argIndex = 4;
    // timeStart fills placeholder 4 (createTime >= ?) and timeEnd fills 5 (createTime <= ?);
    // swapping them leaves an empty range unless the two are equal.
    _statement.bindLong(_argIndex, timeStart);
    _argIndex = 5;
    _statement.bindLong(_argIndex, timeEnd);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows with this aiMsgId for one account. It is scoped to the account, unlike
  // getAiChatMessage, which looks the same id up across all accounts. A null argument on either
  // side gives 0.
  @Override
  public int countByAiMsgId(final String accountId, final String aiMsgId) {
    final String _sql = "SELECT COUNT(*) FROM ai_chat_message WHERE accountId = ? AND aiMsgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    if (aiMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aiMsgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest page of the account's messages, newest first. It skips rows whose chatType
  // equals ignoreChatType and rows whose extraJson contains the text "dataList":[]. limit is the
  // second method parameter but fills the third placeholder, because the SQL names it last.
  @Override
  public List<AiChatMessage> getLatest(final String accountId, final int limit,
      final int ignoreChatType) {
    // A row with NULL extraJson is also left out, because NOT LIKE on NULL gives NULL, which WHERE
    // treats as false. In SQLite's LIKE only % and _ are wildcards, so the brackets in the pattern
    // are matched literally. sortOrder breaks ties between rows with equal createTime.
    final String _sql = "SELECT * FROM ai_chat_message WHERE accountId = ? AND chatType != ? AND extraJson NOT like '%\"dataList\":[]%' ORDER BY createTime DESC, sortOrder DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, ignoreChatType);
    _argIndex = 3;
    // LIMIT 0 returns an empty list, and SQLite treats a negative LIMIT as no upper bound,
    // returning every matching row.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, and reused for every row.
      // getColumnIndexOrThrow throws if a column is missing from the result, so the table must
      // have every field the mapping reads.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfAiMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "aiMsgId");
      final int _cursorIndexOfAiHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "aiHeader");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extraJson");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfRes = CursorUtil.getColumnIndexOrThrow(_cursor, "res");
      final int _cursorIndexOfFreeCountLess = CursorUtil.getColumnIndexOrThrow(_cursor, "freeCountLess");
      final int _cursorIndexOfIsLeading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLeading");
      final int _cursorIndexOfAiRespJson = CursorUtil.getColumnIndexOrThrow(_cursor, "aiRespJson");
      final int _cursorIndexOfMealType = CursorUtil.getColumnIndexOrThrow(_cursor, "mealType");
      final int _cursorIndexOfVoiceFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceFilePath");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfVoiceDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceDuration");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
      // Pre-sizes the list to the row count; the loop appends rows in the cursor's order, so the
      // list stays newest first.
      final List<AiChatMessage> _result = new ArrayList<AiChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AiChatMessage _item;
        // Each row becomes a fresh object filled through setters, so the returned messages share
        // no state with one another or with the cursor.
        _item = new AiChatMessage();
        final String _tmpUuid;
        // Reference-typed fields are read through isNull so that a NULL column becomes null on the
        // object instead of an empty or zero value.
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpAiMsgId;
        if (_cursor.isNull(_cursorIndexOfAiMsgId)) {
          _tmpAiMsgId = null;
        } else {
          _tmpAiMsgId = _cursor.getString(_cursorIndexOfAiMsgId);
        }
        _item.setAiMsgId(_tmpAiMsgId);
        final String _tmpAiHeader;
        if (_cursor.isNull(_cursorIndexOfAiHeader)) {
          _tmpAiHeader = null;
        } else {
          _tmpAiHeader = _cursor.getString(_cursorIndexOfAiHeader);
        }
        _item.setAiHeader(_tmpAiHeader);
        // chatType, createTime, sortOrder, from and sendStatus are primitives on the entity and
        // are read without an isNull check.
        _item.setChatType(_cursor.getInt(_cursorIndexOfChatType));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setSortOrder(_cursor.getLong(_cursorIndexOfSortOrder));
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImgUrl(_tmpImgUrl);
        _item.setFrom(_cursor.getInt(_cursorIndexOfFrom));
        final String _tmpExtraJson;
        if (_cursor.isNull(_cursorIndexOfExtraJson)) {
          _tmpExtraJson = null;
        } else {
          _tmpExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
        }
        _item.setExtraJson(_tmpExtraJson);
        final String _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        }
        _item.setAccountId(_tmpAccountId);
        final Integer _tmpRes;
        if (_cursor.isNull(_cursorIndexOfRes)) {
          _tmpRes = null;
        } else {
          _tmpRes = _cursor.getInt(_cursorIndexOfRes);
        }
        _item.setRes(_tmpRes);
        final Integer _tmpFreeCountLess;
        if (_cursor.isNull(_cursorIndexOfFreeCountLess)) {
          _tmpFreeCountLess = null;
        } else {
          _tmpFreeCountLess = _cursor.getInt(_cursorIndexOfFreeCountLess);
        }
        _item.setFreeCountLess(_tmpFreeCountLess);
        final boolean _tmpIsLeading;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLeading);
        // Any non-zero stored value reads back as true, matching the 1/0 encoding the adapters
        // write.
        _tmpIsLeading = _tmp != 0;
        _item.setLeading(_tmpIsLeading);
        final String _tmpAiRespJson;
        if (_cursor.isNull(_cursorIndexOfAiRespJson)) {
          _tmpAiRespJson = null;
        } else {
          _tmpAiRespJson = _cursor.getString(_cursorIndexOfAiRespJson);
        }
        _item.setAiRespJson(_tmpAiRespJson);
        final Integer _tmpMealType;
        if (_cursor.isNull(_cursorIndexOfMealType)) {
          _tmpMealType = null;
        } else {
          _tmpMealType = _cursor.getInt(_cursorIndexOfMealType);
        }
        _item.setMealType(_tmpMealType);
        final String _tmpVoiceFilePath;
        if (_cursor.isNull(_cursorIndexOfVoiceFilePath)) {
          _tmpVoiceFilePath = null;
        } else {
          _tmpVoiceFilePath = _cursor.getString(_cursorIndexOfVoiceFilePath);
        }
        _item.setVoiceFilePath(_tmpVoiceFilePath);
        final String _tmpVoiceUrl;
        if (_cursor.isNull(_cursorIndexOfVoiceUrl)) {
          _tmpVoiceUrl = null;
        } else {
          _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        }
        _item.setVoiceUrl(_tmpVoiceUrl);
        final Long _tmpVoiceDuration;
        if (_cursor.isNull(_cursorIndexOfVoiceDuration)) {
          _tmpVoiceDuration = null;
        } else {
          _tmpVoiceDuration = _cursor.getLong(_cursorIndexOfVoiceDuration);
        }
        _item.setVoiceDuration(_tmpVoiceDuration);
        // sendStatus is the last of the twenty columns mapped, in the same field set the insert
        // adapter writes.
        _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the next page older than a given position, with the same filters and order as
  // getLatest. Pass the createTime and sortOrder of the oldest message already shown. Both
  // comparisons are strict, so that message itself is not repeated. For example, with
  // beforeCreateTime 1000 and beforeSortOrder 5, rows at createTime 999 qualify, rows at 1000 with
  // sortOrder 4 qualify, and rows at 1000 with sortOrder 5 or more do not.
  @Override
  public List<AiChatMessage> getOlderThan(final String accountId, final long beforeCreateTime,
      final long beforeSortOrder, final int limit, final int ignoreChatType) {
    // The condition `createTime < ? OR (createTime = ? AND sortOrder < ?)` orders rows by the pair
    // (createTime, sortOrder). Rows that share a createTime are split by sortOrder, so none are
    // skipped or repeated across pages, provided no two rows share both values.
    final String _sql = "SELECT * FROM ai_chat_message WHERE accountId = ? AND chatType != ? AND extraJson NOT like '%\"dataList\":[]%' AND (createTime < ? OR (createTime = ? AND sortOrder < ?)) ORDER BY createTime DESC, sortOrder DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, ignoreChatType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, beforeCreateTime);
    _argIndex = 4;
    // beforeCreateTime is bound twice because the SQL uses it in two placeholders, 3 and 4; the
    // six bindings must stay in the placeholder order of _sql.
    _statement.bindLong(_argIndex, beforeCreateTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, beforeSortOrder);
    _argIndex = 6;
    // As in getLatest, 0 returns an empty list and a negative limit returns all remaining matches.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfAiMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "aiMsgId");
      final int _cursorIndexOfAiHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "aiHeader");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extraJson");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfRes = CursorUtil.getColumnIndexOrThrow(_cursor, "res");
      final int _cursorIndexOfFreeCountLess = CursorUtil.getColumnIndexOrThrow(_cursor, "freeCountLess");
      final int _cursorIndexOfIsLeading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLeading");
      final int _cursorIndexOfAiRespJson = CursorUtil.getColumnIndexOrThrow(_cursor, "aiRespJson");
      final int _cursorIndexOfMealType = CursorUtil.getColumnIndexOrThrow(_cursor, "mealType");
      final int _cursorIndexOfVoiceFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceFilePath");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfVoiceDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceDuration");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
      final List<AiChatMessage> _result = new ArrayList<AiChatMessage>(_cursor.getCount());
      // Rows arrive in descending order, so the first item is the newest of this page and the last
      // is the position to pass in for the next one.
      while (_cursor.moveToNext()) {
        final AiChatMessage _item;
        _item = new AiChatMessage();
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpAiMsgId;
        if (_cursor.isNull(_cursorIndexOfAiMsgId)) {
          _tmpAiMsgId = null;
        } else {
          _tmpAiMsgId = _cursor.getString(_cursorIndexOfAiMsgId);
        }
        _item.setAiMsgId(_tmpAiMsgId);
        final String _tmpAiHeader;
        if (_cursor.isNull(_cursorIndexOfAiHeader)) {
          _tmpAiHeader = null;
        } else {
          _tmpAiHeader = _cursor.getString(_cursorIndexOfAiHeader);
        }
        _item.setAiHeader(_tmpAiHeader);
        _item.setChatType(_cursor.getInt(_cursorIndexOfChatType));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setSortOrder(_cursor.getLong(_cursorIndexOfSortOrder));
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImgUrl(_tmpImgUrl);
        _item.setFrom(_cursor.getInt(_cursorIndexOfFrom));
        final String _tmpExtraJson;
        if (_cursor.isNull(_cursorIndexOfExtraJson)) {
          _tmpExtraJson = null;
        } else {
          _tmpExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
        }
        _item.setExtraJson(_tmpExtraJson);
        final String _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        }
        _item.setAccountId(_tmpAccountId);
        final Integer _tmpRes;
        if (_cursor.isNull(_cursorIndexOfRes)) {
          _tmpRes = null;
        } else {
          _tmpRes = _cursor.getInt(_cursorIndexOfRes);
        }
        _item.setRes(_tmpRes);
        final Integer _tmpFreeCountLess;
        if (_cursor.isNull(_cursorIndexOfFreeCountLess)) {
          _tmpFreeCountLess = null;
        } else {
          _tmpFreeCountLess = _cursor.getInt(_cursorIndexOfFreeCountLess);
        }
        _item.setFreeCountLess(_tmpFreeCountLess);
        final boolean _tmpIsLeading;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLeading);
        _tmpIsLeading = _tmp != 0;
        _item.setLeading(_tmpIsLeading);
        final String _tmpAiRespJson;
        if (_cursor.isNull(_cursorIndexOfAiRespJson)) {
          _tmpAiRespJson = null;
        } else {
          _tmpAiRespJson = _cursor.getString(_cursorIndexOfAiRespJson);
        }
        _item.setAiRespJson(_tmpAiRespJson);
        final Integer _tmpMealType;
        if (_cursor.isNull(_cursorIndexOfMealType)) {
          _tmpMealType = null;
        } else {
          _tmpMealType = _cursor.getInt(_cursorIndexOfMealType);
        }
        _item.setMealType(_tmpMealType);
        final String _tmpVoiceFilePath;
        if (_cursor.isNull(_cursorIndexOfVoiceFilePath)) {
          _tmpVoiceFilePath = null;
        } else {
          _tmpVoiceFilePath = _cursor.getString(_cursorIndexOfVoiceFilePath);
        }
        _item.setVoiceFilePath(_tmpVoiceFilePath);
        final String _tmpVoiceUrl;
        if (_cursor.isNull(_cursorIndexOfVoiceUrl)) {
          _tmpVoiceUrl = null;
        } else {
          _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        }
        _item.setVoiceUrl(_tmpVoiceUrl);
        final Long _tmpVoiceDuration;
        if (_cursor.isNull(_cursorIndexOfVoiceDuration)) {
          _tmpVoiceDuration = null;
        } else {
          _tmpVoiceDuration = _cursor.getLong(_cursorIndexOfVoiceDuration);
        }
        _item.setVoiceDuration(_tmpVoiceDuration);
        // sendStatus is read as a primitive int, like the other non-nullable columns in this
        // mapping.
        _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks a message up by aiMsgId alone, across every account. It returns null when no row
  // matches, including when msgId is null, since `aiMsgId = NULL` never matches.
  @Override
  public AiChatMessage getAiChatMessage(final String msgId) {
    // There is no ORDER BY, so if several rows share the same aiMsgId, SQLite decides which one
    // comes first.
    final String _sql = "SELECT * FROM ai_chat_message WHERE aiMsgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfAiMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "aiMsgId");
      final int _cursorIndexOfAiHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "aiHeader");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extraJson");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfRes = CursorUtil.getColumnIndexOrThrow(_cursor, "res");
      final int _cursorIndexOfFreeCountLess = CursorUtil.getColumnIndexOrThrow(_cursor, "freeCountLess");
      final int _cursorIndexOfIsLeading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLeading");
      final int _cursorIndexOfAiRespJson = CursorUtil.getColumnIndexOrThrow(_cursor, "aiRespJson");
      final int _cursorIndexOfMealType = CursorUtil.getColumnIndexOrThrow(_cursor, "mealType");
      final int _cursorIndexOfVoiceFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceFilePath");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfVoiceDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceDuration");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
      final AiChatMessage _result;
      // Only the first row is mapped; any further rows in the cursor are ignored.
      if (_cursor.moveToFirst()) {
        _result = new AiChatMessage();
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmpUuid);
        final String _tmpAiMsgId;
        if (_cursor.isNull(_cursorIndexOfAiMsgId)) {
          _tmpAiMsgId = null;
        } else {
          _tmpAiMsgId = _cursor.getString(_cursorIndexOfAiMsgId);
        }
        _result.setAiMsgId(_tmpAiMsgId);
        final String _tmpAiHeader;
        if (_cursor.isNull(_cursorIndexOfAiHeader)) {
          _tmpAiHeader = null;
        } else {
          _tmpAiHeader = _cursor.getString(_cursorIndexOfAiHeader);
        }
        _result.setAiHeader(_tmpAiHeader);
        _result.setChatType(_cursor.getInt(_cursorIndexOfChatType));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setSortOrder(_cursor.getLong(_cursorIndexOfSortOrder));
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _result.setImgUrl(_tmpImgUrl);
        _result.setFrom(_cursor.getInt(_cursorIndexOfFrom));
        final String _tmpExtraJson;
        if (_cursor.isNull(_cursorIndexOfExtraJson)) {
          _tmpExtraJson = null;
        } else {
          _tmpExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
        }
        _result.setExtraJson(_tmpExtraJson);
        final String _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        }
        _result.setAccountId(_tmpAccountId);
        final Integer _tmpRes;
        if (_cursor.isNull(_cursorIndexOfRes)) {
          _tmpRes = null;
        } else {
          _tmpRes = _cursor.getInt(_cursorIndexOfRes);
        }
        _result.setRes(_tmpRes);
        final Integer _tmpFreeCountLess;
        if (_cursor.isNull(_cursorIndexOfFreeCountLess)) {
          _tmpFreeCountLess = null;
        } else {
          _tmpFreeCountLess = _cursor.getInt(_cursorIndexOfFreeCountLess);
        }
        _result.setFreeCountLess(_tmpFreeCountLess);
        final boolean _tmpIsLeading;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLeading);
        _tmpIsLeading = _tmp != 0;
        _result.setLeading(_tmpIsLeading);
        final String _tmpAiRespJson;
        if (_cursor.isNull(_cursorIndexOfAiRespJson)) {
          _tmpAiRespJson = null;
        } else {
          _tmpAiRespJson = _cursor.getString(_cursorIndexOfAiRespJson);
        }
        _result.setAiRespJson(_tmpAiRespJson);
        final Integer _tmpMealType;
        if (_cursor.isNull(_cursorIndexOfMealType)) {
          _tmpMealType = null;
        } else {
          _tmpMealType = _cursor.getInt(_cursorIndexOfMealType);
        }
        _result.setMealType(_tmpMealType);
        final String _tmpVoiceFilePath;
        if (_cursor.isNull(_cursorIndexOfVoiceFilePath)) {
          _tmpVoiceFilePath = null;
        } else {
          _tmpVoiceFilePath = _cursor.getString(_cursorIndexOfVoiceFilePath);
        }
        _result.setVoiceFilePath(_tmpVoiceFilePath);
        final String _tmpVoiceUrl;
        if (_cursor.isNull(_cursorIndexOfVoiceUrl)) {
          _tmpVoiceUrl = null;
        } else {
          _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        }
        _result.setVoiceUrl(_tmpVoiceUrl);
        final Long _tmpVoiceDuration;
        if (_cursor.isNull(_cursorIndexOfVoiceDuration)) {
          _tmpVoiceDuration = null;
        } else {
          _tmpVoiceDuration = _cursor.getLong(_cursorIndexOfVoiceDuration);
        }
        _result.setVoiceDuration(_tmpVoiceDuration);
        _result.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
      } else {
        // No matching row gives null rather than an empty object, so callers must check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every entity field maps straight onto a SQLite text or integer column (strings, int and long
  // values, their boxed forms, and the boolean as 1/0), so no type converter classes are needed
  // and the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
