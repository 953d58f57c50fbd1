/*
 * Stores and reads the skin table as Skin objects, replacing rows on insert and returning all rows
 * ordered by the sort column. The Boolean newGoodsRed is stored as 0, 1 or NULL and turned back
 * into a Boolean on read, while sort is a non-null int. Two shared statements either empty the
 * table or set newGoodsRed to 0 on every row, each in its own transaction. updateSkin runs the
 * interface's default logic inside one transaction so its steps commit together.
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

import com.solnevik.bodiihealth.beans.resp.Skin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IPSkinDao_Impl implements IPSkinDao {
  private final RoomDatabase __db;

  // Column order in createQuery fixes the bind indexes: skinCode is 1 and sort is 9.
  private final EntityInsertionAdapter<Skin> __insertionAdapterOfSkin;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllRed;

  public IPSkinDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSkin = new EntityInsertionAdapter<Skin>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `skin` (`skinCode`,`skinName`,`icon`,`lumiName`,`newGoodsRed`,`price`,`purchase`,`skinId`,`sort`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final Skin value) {
        if (value.getSkinCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSkinCode());
        }
        if (value.getSkinName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSkinName());
        }
        if (value.getIcon() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getIcon());
        }
        if (value.getLumiName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getLumiName());
        }
        // Boolean to integer: true binds 1, false binds 0 and null binds SQL NULL, so all three
        // states survive a round trip.
        final Integer _tmp;
        if (value.getNewGoodsRed() == null) {
          _tmp = null;
        } else {
          _tmp = value.getNewGoodsRed() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (value.getPrice() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getPrice());
        }
        if (value.getPurchase() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getPurchase());
        }
        if (value.getSkinId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSkinId());
        }
        // sort is a primitive int, so it is always bound as a number and never NULL.
        statement.bindLong(9, value.getSort());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so executing this empties the whole skin table.
        final String _query = "DELETE FROM skin";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllRed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Applies to every row regardless of its current value; query later reads the stored 0
        // back as false.
        final String _query = "UPDATE skin SET newGoodsRed = 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Skin> goods) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure on any skin rolls back all of
      // them; an empty list commits nothing.
      this.__insertionAdapterOfSkin.insert(goods);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void updateSkin(final List<Skin> goods) {
    // The default logic receives this DAO and runs in one transaction, so a failure part way
    // through rolls back every write it made.
    this.__db.beginTransaction();
    try {
      IPSkinDao.DefaultImpls.updateSkin(this, goods);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete() {
    this.__db.assertNotSuspendingTransaction();
    // Acquired outside the try so the release in the outer finally always pairs with it, even if
    // beginTransaction throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
    try {
      this.__db.beginTransaction();
      try {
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
  public void markAllRed() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkAllRed.acquire();
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfMarkAllRed.release(_stmt);
    }
  }

  @Override
  public List<Skin> query() {
    final String _sql = "SELECT * FROM skin ORDER BY sort ASC";
    // No bind arguments; ORDER BY sort ASC puts the lowest first, e.g. sort values 3, 1, 2 come
    // back as 1, 2, 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfSkinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "skinCode");
      final int _cursorIndexOfSkinName = CursorUtil.getColumnIndexOrThrow(_cursor, "skinName");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLumiName = CursorUtil.getColumnIndexOrThrow(_cursor, "lumiName");
      final int _cursorIndexOfNewGoodsRed = CursorUtil.getColumnIndexOrThrow(_cursor, "newGoodsRed");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase");
      final int _cursorIndexOfSkinId = CursorUtil.getColumnIndexOrThrow(_cursor, "skinId");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      // Capacity is preset to the row count; an empty table yields an empty list, never null.
      final List<Skin> _result = new ArrayList<Skin>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Skin _item;
        final String _tmpSkinCode;
        if (_cursor.isNull(_cursorIndexOfSkinCode)) {
          _tmpSkinCode = null;
        } else {
          _tmpSkinCode = _cursor.getString(_cursorIndexOfSkinCode);
        }
        final String _tmpSkinName;
        if (_cursor.isNull(_cursorIndexOfSkinName)) {
          _tmpSkinName = null;
        } else {
          _tmpSkinName = _cursor.getString(_cursorIndexOfSkinName);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpLumiName;
        if (_cursor.isNull(_cursorIndexOfLumiName)) {
          _tmpLumiName = null;
        } else {
          _tmpLumiName = _cursor.getString(_cursorIndexOfLumiName);
        }
        final Boolean _tmpNewGoodsRed;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfNewGoodsRed)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfNewGoodsRed);
        }
        if (_tmp == null) {
          _tmpNewGoodsRed = null;
        } else {
          // Any non-zero value reads as true, so a stored 2 also becomes true; NULL stays null.
          _tmpNewGoodsRed = _tmp != 0;
        }
        final Integer _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        }
        final Integer _tmpPurchase;
        if (_cursor.isNull(_cursorIndexOfPurchase)) {
          _tmpPurchase = null;
        } else {
          _tmpPurchase = _cursor.getInt(_cursorIndexOfPurchase);
        }
        final String _tmpSkinId;
        if (_cursor.isNull(_cursorIndexOfSkinId)) {
          _tmpSkinId = null;
        } else {
          _tmpSkinId = _cursor.getString(_cursorIndexOfSkinId);
        }
        final int _tmpSort;
        // No null check here, since the field is a primitive int.
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item = new Skin(_tmpSkinCode,_tmpSkinName,_tmpIcon,_tmpLumiName,_tmpNewGoodsRed,_tmpPrice,_tmpPurchase,_tmpSkinId,_tmpSort);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because the Boolean mapping is done inline, so no custom type converters are registered.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
