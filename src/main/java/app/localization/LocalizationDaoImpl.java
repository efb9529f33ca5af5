/*
 * Room data access for the RoomLocalization table, whose rows hold a key plus nullable Turkish and
 * English values. Most methods are suspending calls that hand a Callable to CoroutinesRoom.execute
 * together with the caller's continuation; getLocalization is the one blocking read.
 * removeStaleKeys and saveLocalizations run the inherited LocalizationRepository logic inside
 * RoomDatabaseKt.withTransaction, so that logic runs as one transaction. Every query method closes
 * its cursor and releases its pooled statement in a finally block.
 */
package app.localization;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LocalizationDaoImpl extends LocalizationRepository {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<RoomLocalization> insertionAdapter;

  /**
   * Creates this DAO instance.
   *
   * @param __db The database.
   */
  public LocalizationDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    // INSERT OR REPLACE makes this an upsert: a row whose key conflicts with an existing row
    // replaces that row instead of failing.
    this.insertionAdapter = new EntityInsertionAdapter<RoomLocalization>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RoomLocalization` (`key`,`turkishValue`,`englishValue`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final RoomLocalization value) {
        // The key is bound with bindString and has no null branch. The two value columns map a
        // Java null to SQL NULL.
        statement.bindString(1, value.getKey());
        if (value.getTurkishValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTurkishValue());
        }
        if (value.getEnglishValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEnglishValue());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteKeys(final List<String> keys,
      final Continuation<? super Unit> continuation) {
    // Passing true marks this as a write. The SQL is built only when the Callable runs, so the
    // size of keys at that moment decides the length of the IN list.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = z4.e_2.b();
        _stringBuilder.append("DELETE FROM roomlocalization WHERE `key` IN (");
        final int _inputSize = keys.size();
        z4.e_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // Parameters are bound in list order starting at 1. A key that appears twice just repeats
        // a parameter and deletes nothing extra.
        int _argIndex = 1;
        for (String _item : keys) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // The change is committed only if setTransactionSuccessful is reached; an exception skips
        // that call, and endTransaction then rolls the delete back.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object removeStaleKeys(final Set<String> keys,
      final Continuation<? super Unit> continuation) {
    // Wraps the inherited removeStaleKeys in a Room transaction; the lambda adapts it to the
    // suspending block that withTransaction expects.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> super.removeStaleKeys(keys, __cont), continuation);
  }

  @Override
  public Object getAllKeys(final Continuation<? super List<String>> continuation) {
    final String _sql = "SELECT `key` FROM roomLocalization";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = z4.b_2.a();
    // Passing false runs this read outside a transaction. The cancellation signal lets coroutine
    // cancellation abort the query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = z4.b_2.c(database, _statement, false, null);
        try {
          // The list is presized to the row count and filled from column 0, the only column
          // selected. An empty table yields an empty list.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertLocalization(final RoomLocalization localization,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // An explicit transaction around the single insert means a failure leaves the table
        // unchanged.
        database.beginTransaction();
        try {
          insertionAdapter.insert(localization);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object saveLocalizations(final LinkedTreeMap<String, String> turLoc,
      final String locale, final Continuation<? super Unit> continuation) {
    // Runs the inherited saveLocalizations for the given locale inside one Room transaction.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> super.saveLocalizations(turLoc, locale, __cont), continuation);
  }

  @Override
  public RoomLocalization getLocalization(final String key) {
    final String _sql = "SELECT * FROM roomLocalization WHERE `key`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    // Room's guard against running this blocking read inside a suspending transaction; it throws
    // if called there.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = z4.b_2.c(database, _statement, false, null);
    try {
      // Column indexes are looked up by name before any row is read, because SELECT * leaves
      // column order to the table definition.
      final int _cursorIndexOfKey = z4.a_2.d(_cursor, "key");
      final int _cursorIndexOfTurkishValue = z4.a_2.d(_cursor, "turkishValue");
      final int _cursorIndexOfEnglishValue = z4.a_2.d(_cursor, "englishValue");
      final RoomLocalization _result;
      // Only the first matching row is read. An unknown key returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpTurkishValue;
        // The null checks keep SQL NULL values as Java null instead of reading them as strings.
        if (_cursor.isNull(_cursorIndexOfTurkishValue)) {
          _tmpTurkishValue = null;
        } else {
          _tmpTurkishValue = _cursor.getString(_cursorIndexOfTurkishValue);
        }
        final String _tmpEnglishValue;
        if (_cursor.isNull(_cursorIndexOfEnglishValue)) {
          _tmpEnglishValue = null;
        } else {
          _tmpEnglishValue = _cursor.getString(_cursorIndexOfEnglishValue);
        }
        _result = new RoomLocalization(_tmpKey,_tmpTurkishValue,_tmpEnglishValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object searchLocalizations(final String query,
      final Continuation<? super List<RoomLocalization>> continuation) {
    // LIKE uses the query exactly as given, so the caller supplies any wildcards: 'home%' matches
    // 'home_title' and 'homepage'. Matching ignores ASCII case by default, and the lowercase table
    // name still resolves because SQLite table names are case-insensitive.
    final String _sql = "SELECT * FROM roomlocalization WHERE `key` LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound at call time, but the statement runs and is released only when the
    // Callable executes.
    _statement.bindString(_argIndex, query);
    final CancellationSignal _cancellationSignal = z4.b_2.a();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<RoomLocalization>>() {
      @Override
      public List<RoomLocalization> call() throws Exception {
        final Cursor _cursor = z4.b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfKey = z4.a_2.d(_cursor, "key");
          final int _cursorIndexOfTurkishValue = z4.a_2.d(_cursor, "turkishValue");
          final int _cursorIndexOfEnglishValue = z4.a_2.d(_cursor, "englishValue");
          final List<RoomLocalization> _result = new ArrayList<RoomLocalization>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomLocalization _item;
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpTurkishValue;
            if (_cursor.isNull(_cursorIndexOfTurkishValue)) {
              _tmpTurkishValue = null;
            } else {
              _tmpTurkishValue = _cursor.getString(_cursorIndexOfTurkishValue);
            }
            final String _tmpEnglishValue;
            if (_cursor.isNull(_cursorIndexOfEnglishValue)) {
              _tmpEnglishValue = null;
            } else {
              _tmpEnglishValue = _cursor.getString(_cursorIndexOfEnglishValue);
            }
            _item = new RoomLocalization(_tmpKey,_tmpTurkishValue,_tmpEnglishValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
