/*
 * Keeps chat message rows in the pending_chat_message table and reads them back either per user or
 * per user and offer. Each method wraps its SQL in a Callable run through CoroutinesRoom.execute,
 * so results reach the caller through the given Continuation rather than being returned directly.
 * Write paths open a transaction, mark it successful only after the statement runs, and end it in
 * finally. Reusable delete statements are acquired at the start of a call and released afterwards
 * so the next call can use them again.
 */
package com.milarel.scrap_exchange_valuation_system.data.local.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingChatDao_Impl implements PendingChatDao {
  // Database that every statement and transaction below runs against; the constructor passes this
  // same instance to the insertion adapter and each shared statement.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE used by insert, mapping each PendingChatMessage field
  // to one of six placeholders.
  private final EntityInsertionAdapter<PendingChatMessage> __insertionAdapterOfPendingChatMessage;

  // Shared statements are reused between calls, which is why each delete method acquires one and
  // releases it in a finally block; a missed release would leave the statement held.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotOwnedBy;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PendingChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPendingChatMessage = new EntityInsertionAdapter<PendingChatMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a localId of 0 as NULL instead of 0, so a message built with localId
        // 0 does not write 0 as its key; OR REPLACE means a row that clashes on a unique key, for
        // example localId 5 already present, is overwritten instead of raising an error.
        return "INSERT OR REPLACE INTO `pending_chat_message` (`localId`,`userId`,`offerId`,`text`,`createdAt`,`clientMessageId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PendingChatMessage entity) {
        // Placeholder order must match the column list above: 1 localId, 2 userId, 3 offerId, 4
        // text, 5 createdAt, 6 clientMessageId.
        statement.bindLong(1, entity.getLocalId());
        statement.bindLong(2, entity.getUserId());
        statement.bindLong(3, entity.getOfferId());
        statement.bindString(4, entity.getText());
        statement.bindLong(5, entity.getCreatedAt());
        statement.bindString(6, entity.getClientMessageId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pending_chat_message WHERE localId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotOwnedBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pending_chat_message WHERE userId != ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pending_chat_message";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PendingChatMessage row, final Continuation<? super Long> p1) {
    // The true flag tells Room the callable runs in a transaction; the explicit begin,
    // setTransactionSuccessful and end inside commit the insert only if insertAndReturnId returns
    // without throwing.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Row id of the inserted row as reported by SQLite; this is the value the caller
          // receives through the continuation.
          final Long _result = __insertionAdapterOfPendingChatMessage.insertAndReturnId(row);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object all(final int userId, final Continuation<? super List<PendingChatMessage>> p1) {
    // Ordering by createdAt then localId gives a stable sequence: two messages both created at
    // 1000 with localIds 5 and 3 come back as 3 then 5.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pending_chat_message WHERE userId = ? ORDER BY createdAt, localId", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The cancellation signal lets the query be stopped if the calling coroutine is cancelled
    // before the cursor has been read.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PendingChatMessage>>() {
      @Override
      public List<PendingChatMessage> call() throws Exception {
        // Column indexes are resolved once by name before the loop, and getColumnIndexOrThrow
        // fails fast if the result lacks one of the six columns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfClientMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMessageId");
          // getCount presizes the list; a query that matches nothing yields an empty list, not
          // null.
          final List<PendingChatMessage> _result = new ArrayList<PendingChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PendingChatMessage _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpOfferId;
            _tmpOfferId = _cursor.getInt(_cursorIndexOfOfferId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpClientMessageId;
            _tmpClientMessageId = _cursor.getString(_cursorIndexOfClientMessageId);
            // Constructor arguments follow the same order as the columns read above, so a change
            // to the entity's constructor means changing this call and the one in forOffer.
            _item = new PendingChatMessage(_tmpLocalId,_tmpUserId,_tmpOfferId,_tmpText,_tmpCreatedAt,_tmpClientMessageId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally returns the RoomSQLiteQuery even
          // when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public Object forOffer(final int userId, final int offerId,
      final Continuation<? super List<PendingChatMessage>> p2) {
    // Same read as all, narrowed to one offer; userId binds to index 1 and offerId to index 2 to
    // match the two placeholders in order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pending_chat_message WHERE userId = ? AND offerId = ? ORDER BY createdAt, localId", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offerId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PendingChatMessage>>() {
      @Override
      public List<PendingChatMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfClientMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMessageId");
          final List<PendingChatMessage> _result = new ArrayList<PendingChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PendingChatMessage _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpOfferId;
            _tmpOfferId = _cursor.getInt(_cursorIndexOfOfferId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpClientMessageId;
            _tmpClientMessageId = _cursor.getString(_cursorIndexOfClientMessageId);
            _item = new PendingChatMessage(_tmpLocalId,_tmpUserId,_tmpOfferId,_tmpText,_tmpCreatedAt,_tmpClientMessageId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  @Override
  public Object delete(final long localId, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding happens before the transaction starts; the outer finally releases the statement
        // even if executeUpdateDelete or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localId);
        try {
          __db.beginTransaction();
          try {
            // Deleting an unknown localId affects zero rows and still commits normally; the
            // affected-row count is discarded here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object deleteNotOwnedBy(final int userId, final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotOwnedBy.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        try {
          __db.beginTransaction();
          try {
            // Returns how many rows were removed: with rows owned by users 7, 7 and 9, calling
            // with 7 deletes the single row of user 9 and yields 1.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteNotOwnedBy.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Nothing to bind, so the whole table, across every user, is cleared in one transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, p1);
  }

  // Empty list: every column here maps to a plain long, int or String, so no type converter is
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
