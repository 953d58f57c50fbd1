/*
 * Stores and reads GoodsDataResp rows in a `goods` table through Room's RoomDatabase. Lists are
 * bulk-written with insert-or-replace, and single reusable statements delete rows by room and
 * position, set or clear the used flag by furnitureId, or wipe the table. Reads return either
 * every row for a room and position, ordered by sort, or one positionLatest value. Each write runs
 * in its own transaction that is marked successful only after the statement returns, so an
 * exception rolls it back. updatePosiGoods wraps the interface's default method in one outer
 * transaction.
 */
package com.solnevik.bodiihealth.room.goods;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnevik.bodiihealth.beans.resp.GoodsDataResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomGoodsDao_Impl implements RoomGoodsDao {
  // The one database that every adapter, statement and query here runs against, so a transaction
  // opened on it covers the work of all of them.
  private final RoomDatabase __db;

  // Turns one GoodsDataResp into one row of an INSERT OR REPLACE. A row whose key collides with an
  // existing row replaces that row instead of failing the batch.
  private final EntityInsertionAdapter<GoodsDataResp> __insertionAdapterOfGoodsDataResp;

  // Each SharedSQLiteStatement holds its compiled SQL for reuse. Callers must acquire a statement,
  // bind it, execute it and then release it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfBuyOrInstallGoods;

  private final SharedSQLiteStatement __preparedStmtOfDisableMyGoods;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public RoomGoodsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGoodsDataResp = new EntityInsertionAdapter<GoodsDataResp>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 18 used in bind below, so adding or
        // moving a column means renumbering both. uuid goes through nullif(?, 0): a uuid of 0 is
        // written as NULL, while a uuid of 42 is written as 42.
        return "INSERT OR REPLACE INTO `goods` (`activeId`,`price`,`mark`,`positionLatest`,`newFurniture`,`content`,`furnitureId`,`furnitureType`,`icon`,`level`,`lowerPrice`,`name`,`used`,`vipLimit`,`positionId`,`roomNum`,`uuid`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      // Each boxed getter is checked first and bound as NULL when absent, otherwise as a long or a
      // string. Binding its value straight away would fail on null.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @Nullable final GoodsDataResp value) {
        if (value.getActiveId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getActiveId());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPrice());
        }
        if (value.getMark() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMark());
        }
        if (value.getPositionLatest() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPositionLatest());
        }
        // newFurniture is stored as an integer. TRUE becomes 1, FALSE becomes 0, and null stays
        // NULL so the three states survive a round trip through query.
        final Integer _tmp;
        if (value.getNewFurniture() == null) {
          _tmp = null;
        } else {
          _tmp = value.getNewFurniture() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getFurnitureId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFurnitureId());
        }
        if (value.getFurnitureType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFurnitureType());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIcon());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getLevel());
        }
        if (value.getLowerPrice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLowerPrice());
        }
        if (value.getName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getName());
        }
        if (value.getUsed() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getUsed());
        }
        if (value.getVipLimit() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getVipLimit());
        }
        if (value.getPositionId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPositionId());
        }
        if (value.getRoomNum() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRoomNum());
        }
        // uuid and sort are primitives, so they are bound with no null check. sort is widened to a
        // long.
        stmt.bindLong(17, value.getUuid());
        stmt.bindLong(18, value.getSort());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both conditions must hold. If positionId is null it binds NULL, and `positionId = NULL`
        // is never true in SQL, so such a call deletes no rows.
        final String _query = "DELETE FROM goods WHERE roomNum = ? AND positionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfBuyOrInstallGoods = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets used to 1 on every row sharing the furnitureId, which may be several rows because
        // nothing here limits it to one.
        final String _query = "UPDATE goods SET used = 1 WHERE furnitureId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDisableMyGoods = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The counterpart of the buy statement, setting used back to 0 on every row with the given
        // furnitureId.
        final String _query = "UPDATE goods SET used = 0 WHERE furnitureId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so every row in every room and position is removed.
        final String _query = "DELETE FROM goods";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<GoodsDataResp> list) {
    // Room's check that this blocking call is not being made from inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Inserts the items in list order inside one transaction. If any bind or insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every item. An empty
      // list commits an empty transaction.
      this.__insertionAdapterOfGoodsDataResp.insert(list);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final int roomNum, final String positionId) {
    this.__db.assertNotSuspendingTransaction();
    // Borrows the cached delete statement. The outer finally gives it back even if opening the
    // transaction or executing it throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // roomNum fills slot 1 and positionId fills slot 2, matching the order of the placeholders in
    // the DELETE.
    _stmt.bindLong(_argIndex, roomNum);
    _argIndex = 2;
    if (positionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, positionId);
    }
    try {
      this.__db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of affected rows. That count is dropped, so
        // callers cannot tell whether anything matched.
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void buyOrInstallGoods(final String furnitureId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfBuyOrInstallGoods.acquire();
    int _argIndex = 1;
    if (furnitureId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, furnitureId);
    }
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfBuyOrInstallGoods.release(_stmt);
    }
  }

  @Override
  public void disableMyGoods(final String furnitureId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDisableMyGoods.acquire();
    int _argIndex = 1;
    if (furnitureId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, furnitureId);
    }
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDisableMyGoods.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearAll.acquire();
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public List<GoodsDataResp> query(final int roomNum, final String positionId) {
    // Rows come back in ascending sort order. Rows with equal sort values have no defined order
    // among themselves.
    final String _sql = "SELECT * FROM goods WHERE roomNum = ? AND positionId = ? ORDER BY sort ASC";
    // Takes a pooled query object with two argument slots. It must be released after the cursor is
    // closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roomNum);
    _argIndex = 2;
    if (positionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, positionId);
    }
    this.__db.assertNotSuspendingTransaction();
    // false asks that the cursor not be copied into memory, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws if a
      // column is missing, so a schema mismatch fails before any row is read.
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
      final int _cursorIndexOfPositionLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "positionLatest");
      final int _cursorIndexOfNewFurniture = CursorUtil.getColumnIndexOrThrow(_cursor, "newFurniture");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFurnitureId = CursorUtil.getColumnIndexOrThrow(_cursor, "furnitureId");
      final int _cursorIndexOfFurnitureType = CursorUtil.getColumnIndexOrThrow(_cursor, "furnitureType");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerPrice");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
      final int _cursorIndexOfVipLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLimit");
      final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "positionId");
      final int _cursorIndexOfRoomNum = CursorUtil.getColumnIndexOrThrow(_cursor, "roomNum");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      // The list is presized to the cursor's row count, so an empty result still returns an empty
      // list rather than null.
      final List<GoodsDataResp> _result = new ArrayList<GoodsDataResp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GoodsDataResp _item;
        final Integer _tmpActiveId;
        // Each nullable column is tested with isNull before it is read, so a stored NULL becomes
        // null in the bean instead of being read as a number.
        if (_cursor.isNull(_cursorIndexOfActiveId)) {
          _tmpActiveId = null;
        } else {
          _tmpActiveId = _cursor.getInt(_cursorIndexOfActiveId);
        }
        final Integer _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        }
        final Integer _tmpMark;
        if (_cursor.isNull(_cursorIndexOfMark)) {
          _tmpMark = null;
        } else {
          _tmpMark = _cursor.getInt(_cursorIndexOfMark);
        }
        // positionLatest is the only nullable numeric column read as a Long. The other nullable
        // numbers are read as Integer.
        final Long _tmpPositionLatest;
        if (_cursor.isNull(_cursorIndexOfPositionLatest)) {
          _tmpPositionLatest = null;
        } else {
          _tmpPositionLatest = _cursor.getLong(_cursorIndexOfPositionLatest);
        }
        final Boolean _tmpNewFurniture;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfNewFurniture)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfNewFurniture);
        }
        if (_tmp == null) {
          _tmpNewFurniture = null;
        } else {
          // Any non-zero integer reads as true. For example, 1 gives true, 2 gives true and 0
          // gives false, so only 0 and NULL map to something other than true.
          _tmpNewFurniture = _tmp != 0;
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpFurnitureId;
        if (_cursor.isNull(_cursorIndexOfFurnitureId)) {
          _tmpFurnitureId = null;
        } else {
          _tmpFurnitureId = _cursor.getString(_cursorIndexOfFurnitureId);
        }
        final Integer _tmpFurnitureType;
        if (_cursor.isNull(_cursorIndexOfFurnitureType)) {
          _tmpFurnitureType = null;
        } else {
          _tmpFurnitureType = _cursor.getInt(_cursorIndexOfFurnitureType);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        final Integer _tmpLowerPrice;
        if (_cursor.isNull(_cursorIndexOfLowerPrice)) {
          _tmpLowerPrice = null;
        } else {
          _tmpLowerPrice = _cursor.getInt(_cursorIndexOfLowerPrice);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpUsed;
        if (_cursor.isNull(_cursorIndexOfUsed)) {
          _tmpUsed = null;
        } else {
          _tmpUsed = _cursor.getInt(_cursorIndexOfUsed);
        }
        final Integer _tmpVipLimit;
        if (_cursor.isNull(_cursorIndexOfVipLimit)) {
          _tmpVipLimit = null;
        } else {
          _tmpVipLimit = _cursor.getInt(_cursorIndexOfVipLimit);
        }
        final String _tmpPositionId;
        if (_cursor.isNull(_cursorIndexOfPositionId)) {
          _tmpPositionId = null;
        } else {
          _tmpPositionId = _cursor.getString(_cursorIndexOfPositionId);
        }
        final Integer _tmpRoomNum;
        if (_cursor.isNull(_cursorIndexOfRoomNum)) {
          _tmpRoomNum = null;
        } else {
          _tmpRoomNum = _cursor.getInt(_cursorIndexOfRoomNum);
        }
        // uuid and sort are read as primitives with no isNull check, matching how they are bound
        // on insert.
        final long _tmpUuid;
        _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        // Arguments are passed in the same order as the table's columns.
        _item = new GoodsDataResp(_tmpActiveId,_tmpPrice,_tmpMark,_tmpPositionLatest,_tmpNewFurniture,_tmpContent,_tmpFurnitureId,_tmpFurnitureType,_tmpIcon,_tmpLevel,_tmpLowerPrice,_tmpName,_tmpUsed,_tmpVipLimit,_tmpPositionId,_tmpRoomNum,_tmpUuid,_tmpSort);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled query released second, even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getPositionLatest(final int roomNum, final String positionId) {
    // Returns positionLatest from the first matching row. With LIMIT 1 and no ORDER BY, which row
    // that is remains unspecified when several rows match.
    final String _sql = "SELECT positionLatest FROM goods WHERE roomNum = ? AND positionId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roomNum);
    _argIndex = 2;
    if (positionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, positionId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // The result is null both when no row matches and when the stored value is NULL, so callers
      // cannot tell those two cases apart.
      if (_cursor.moveToFirst()) {
        // Index 0 is used because the SELECT names just one column.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the interface's default implementation inside a single transaction.
  @Override
  public void updatePosiGoods(final int roomNum, final String positionId,
      final List<GoodsDataResp> goods) {
    // This outer transaction makes any calls from the default method into this class's insert or
    // delete nested transactions. Their work becomes permanent only when this transaction ends
    // successfully, and an exception rolls all of it back.
    this.__db.beginTransaction();
    try {
      // Passing this instance means that the default method's calls go back through the
      // transactional methods above.
      RoomGoodsDao.DefaultImpls.updatePosiGoods(RoomGoodsDao_Impl.this, roomNum, positionId, goods);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
