/*
 * Stores and reads rows of the goods_detail table as GoodsDetailResp objects with nine nullable
 * columns. Writes go through an insert-or-replace adapter or through two reusable prepared
 * statements keyed by furnitureId, one updating likeStatus and one deleting. Each write runs in
 * its own transaction. The upsert wraps the interface's default logic in one transaction, so
 * everything it does through this DAO commits or rolls back together. The read binds furnitureId
 * into a pooled query, maps at most the first matching row, and returns null when nothing matches.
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

import com.solnevik.bodiihealth.beans.resp.GoodsDetailResp;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GoodsDetailDao_Impl implements GoodsDetailDao {
  // Database that every statement and transaction here runs against; it also owns the compiled
  // statements below.
  private final RoomDatabase __db;

  // Writes a whole GoodsDetailResp; the column order in createQuery fixes the bind indexes 1 to 9
  // used below.
  private final EntityInsertionAdapter<GoodsDetailResp> __insertionAdapterOfGoodsDetailResp;

  // Compiled once and reused through acquire/release, so repeated like-status updates skip
  // re-parsing the SQL.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLikeStatus;

  // Reused the same way for deletes by furnitureId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFurnitureId;

  public GoodsDetailDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGoodsDetailResp = new EntityInsertionAdapter<GoodsDetailResp>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row colliding on a unique key is removed and the new one stored, so
        // insert also overwrites.
        return "INSERT OR REPLACE INTO `goods_detail` (`acquiredAt`,`furnitureId`,`furnitureText`,`icon`,`likeStatus`,`name`,`price`,`furnitureTextType`,`level`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final GoodsDetailResp value) {
        // Each absent field is bound as SQL NULL; positions follow the column list, e.g.
        // likeStatus is the fifth column, hence index 5.
        if (value.getAcquiredAt() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getAcquiredAt());
        }
        if (value.getFurnitureId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getFurnitureId());
        }
        if (value.getFurnitureText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFurnitureText());
        }
        if (value.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getIcon());
        }
        if (value.getLikeStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getLikeStatus());
        }
        if (value.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getName());
        }
        if (value.getPrice() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getPrice());
        }
        if (value.getFurnitureTextType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getFurnitureTextType());
        }
        if (value.getLevel() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getLevel());
        }
      }
    };
    this.__preparedStmtOfUpdateLikeStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE goods_detail SET likeStatus = ? WHERE furnitureId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFurnitureId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM goods_detail WHERE furnitureId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GoodsDetailResp goodsDetail) {
    // Even a single insert is wrapped in a transaction; setTransactionSuccessful must run before
    // endTransaction, or the insert is rolled back.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfGoodsDetailResp.insert(goodsDetail);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void upsertByFurnitureId(final GoodsDetailResp goodsDetail) {
    // If the default logic throws, setTransactionSuccessful is skipped and endTransaction in
    // finally rolls back every change it made.
    this.__db.beginTransaction();
    try {
      GoodsDetailDao.DefaultImpls.upsertByFurnitureId(this, goodsDetail);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void updateLikeStatus(final String furnitureId, final int likeStatus) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateLikeStatus.acquire();
    // Parameters are bound before the transaction starts: index 1 is the new likeStatus and index
    // 2 the furnitureId, matching the order of ? in the UPDATE.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, likeStatus);
    _argIndex = 2;
    // A null id binds NULL, and since NULL = NULL is never true in SQL, the update then touches no
    // rows.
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
      // Release sits in an outer finally so it runs even if beginTransaction or the update throws;
      // a statement never released would make every later acquire compile a fresh copy.
      this.__preparedStmtOfUpdateLikeStatus.release(_stmt);
    }
  }

  @Override
  public void deleteByFurnitureId(final String furnitureId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByFurnitureId.acquire();
    int _argIndex = 1;
    // Same NULL rule as the like-status update: a null id deletes nothing.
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
      this.__preparedStmtOfDeleteByFurnitureId.release(_stmt);
    }
  }

  @Override
  public GoodsDetailResp queryByFurnitureId(final String furnitureId) {
    final String _sql = "SELECT * FROM goods_detail WHERE furnitureId = ?";
    // Borrows a pooled query with one argument slot; it goes back to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (furnitureId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, furnitureId);
    }
    this.__db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, so it must be fully read before it
    // is closed.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Column positions are looked up by name once; a missing column throws instead of reading
      // the wrong slot.
      final int _cursorIndexOfAcquiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "acquiredAt");
      final int _cursorIndexOfFurnitureId = CursorUtil.getColumnIndexOrThrow(_cursor, "furnitureId");
      final int _cursorIndexOfFurnitureText = CursorUtil.getColumnIndexOrThrow(_cursor, "furnitureText");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "likeStatus");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfFurnitureTextType = CursorUtil.getColumnIndexOrThrow(_cursor, "furnitureTextType");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final GoodsDetailResp _result;
      // Only the first matching row is read: no match returns null, and extra rows with the same
      // furnitureId are ignored.
      if (_cursor.moveToFirst()) {
        final Long _tmpAcquiredAt;
        if (_cursor.isNull(_cursorIndexOfAcquiredAt)) {
          _tmpAcquiredAt = null;
        } else {
          // acquiredAt is read as a long, while likeStatus, price and level are read as int,
          // matching the Long and Integer fields.
          _tmpAcquiredAt = _cursor.getLong(_cursorIndexOfAcquiredAt);
        }
        final String _tmpFurnitureId;
        if (_cursor.isNull(_cursorIndexOfFurnitureId)) {
          _tmpFurnitureId = null;
        } else {
          _tmpFurnitureId = _cursor.getString(_cursorIndexOfFurnitureId);
        }
        final String _tmpFurnitureText;
        if (_cursor.isNull(_cursorIndexOfFurnitureText)) {
          _tmpFurnitureText = null;
        } else {
          _tmpFurnitureText = _cursor.getString(_cursorIndexOfFurnitureText);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final Integer _tmpLikeStatus;
        if (_cursor.isNull(_cursorIndexOfLikeStatus)) {
          _tmpLikeStatus = null;
        } else {
          _tmpLikeStatus = _cursor.getInt(_cursorIndexOfLikeStatus);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        }
        final String _tmpFurnitureTextType;
        if (_cursor.isNull(_cursorIndexOfFurnitureTextType)) {
          _tmpFurnitureTextType = null;
        } else {
          _tmpFurnitureTextType = _cursor.getString(_cursorIndexOfFurnitureTextType);
        }
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _result = new GoodsDetailResp(_tmpAcquiredAt,_tmpFurnitureId,_tmpFurnitureText,_tmpIcon,_tmpLikeStatus,_tmpName,_tmpPrice,_tmpFurnitureTextType,_tmpLevel);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed even when mapping a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps directly to a String, Long or Integer, with no custom type
  // converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
