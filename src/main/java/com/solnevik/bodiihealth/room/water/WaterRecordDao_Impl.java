/*
 * Implements WaterRecordDao on Room's SQLite connection. The constructor compiles one insert
 * adapter and two reusable statements; the write methods acquire, bind and release these around
 * their own transaction. getByDate builds a pooled query per call and maps the first row into a
 * WaterRecord. Each method returns through CoroutinesRoom.execute, which runs its Callable away
 * from the caller and resumes the continuation with the result. insert and addWaterAmount instead
 * run the interface's default bodies inside RoomDatabaseKt.withTransaction.
 */
package com.solnevik.bodiihealth.room.water;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the water_record table. Every method suspends: reads and writes run on Room's
 * executors, and the two default methods of the interface run inside one suspending transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WaterRecordDao_Impl implements WaterRecordDao {
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE once and binds a WaterRecord into it on every insertRecord
  // call.
  private final EntityInsertionAdapter<WaterRecord> __insertionAdapterOfWaterRecord;

  // Shared statements are compiled once and reused; a caller must acquire one and release it
  // afterwards so the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWaterAmount;

  public WaterRecordDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Because of OR REPLACE, a record whose id matches an existing row overwrites it: a record
    // with id 7 replaces row 7 instead of failing.
    this.__insertionAdapterOfWaterRecord = new EntityInsertionAdapter<WaterRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the id of a new record whose id is still 0.
        return "INSERT OR REPLACE INTO `water_record` (`id`,`date`,`waterAmount`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final WaterRecord entity) {
        // The id is a primitive and always bound; only date and waterAmount can be NULL.
        statement.bindLong(1, entity.getId());
        // A null date is stored as SQL NULL, and such a row is never found by the date = ?
        // statements below, since NULL = NULL is not true in SQL.
        if (entity.getDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDate());
        }
        if (entity.getWaterAmount() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getWaterAmount());
        }
      }
    };
    this.__preparedStmtOfDeleteByDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM water_record WHERE date = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWaterAmount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE water_record SET waterAmount = ? WHERE date = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertRecord(final WaterRecord record, final Continuation<? super Unit> $completion) {
    // true runs the Callable on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // endTransaction without setTransactionSuccessful rolls back, so an exception from insert
        // leaves the table unchanged.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWaterRecord.insert(record);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final WaterRecord record, final Continuation<? super Unit> $completion) {
    // withTransaction wraps the default body and passes it this instance, so the DAO calls it
    // makes join the same transaction and see each other's writes.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WaterRecordDao.DefaultImpls.insert(WaterRecordDao_Impl.this, record, __cont), $completion);
  }

  @Override
  public Object addWaterAmount(final String date, final int deltaAmount,
      final Continuation<? super Integer> $completion) {
    // The Integer result is whatever the default body returns, passed through unchanged.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WaterRecordDao.DefaultImpls.addWaterAmount(WaterRecordDao_Impl.this, date, deltaAmount, __cont), $completion);
  }

  @Override
  public Object deleteByDate(final String date, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binding happens before the transaction, and the outer finally releases the statement
        // even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDate.acquire();
        int _argIndex = 1;
        // Binding NULL turns the condition into date = NULL, which matches no row, so
        // deleteByDate(null) deletes nothing.
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, date);
        }
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is dropped; callers only learn that the statement ran.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByDate.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateWaterAmount(final String date, final int waterAmount,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWaterAmount.acquire();
        // Placeholders follow the SQL text: waterAmount first, date second.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, waterAmount);
        _argIndex = 2;
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, date);
        }
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns how many rows were changed, one per record with that
            // date and 0 when there is none.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateWaterAmount.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getByDate(final String date, final Continuation<? super WaterRecord> $completion) {
    final String _sql = "SELECT * FROM water_record WHERE date = ?";
    // The second argument is the number of ? slots; the pooled query goes back to the pool in the
    // finally, after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Lets coroutine cancellation abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read, not run in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WaterRecord>() {
      @Override
      @Nullable
      public WaterRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws when a column is missing instead of reading index -1 later.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfWaterAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "waterAmount");
          final WaterRecord _result;
          // Only the first row is read; no row gives null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final Integer _tmpWaterAmount;
            if (_cursor.isNull(_cursorIndexOfWaterAmount)) {
              _tmpWaterAmount = null;
            } else {
              // A NULL amount stays null instead of being read as a number.
              _tmpWaterAmount = _cursor.getInt(_cursorIndexOfWaterAmount);
            }
            _result = new WaterRecord(_tmpId, _tmpDate, _tmpWaterAmount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column maps to long, String or Integer directly.
    return Collections.emptyList();
  }
}
