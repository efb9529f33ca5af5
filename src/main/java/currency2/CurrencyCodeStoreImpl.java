package currency2;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access for the RoomCommonCurrency table, the currency codes the user can pick from.
 */
public final class CurrencyCodeStoreImpl extends CurrencyCodeStore {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<CurrencyCode> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public CurrencyCodeStoreImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CurrencyCode>(database) {
            @Override
            public String createQuery() {
                // A code stored twice keeps one row.
                return "INSERT OR REPLACE INTO `RoomCommonCurrency` (`code`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CurrencyCode entity) {
                statement.bindString(1, entity.getCode());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM RoomCommonCurrency";
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object saveAll(final List<? extends CurrencyCode> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes every stored code; replaceAll runs it before saving the new list.
     */
    @Override
    public Object fetchAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement statement = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Clearing and saving run in one transaction, so the list is replaced all or nothing.
     */
    @Override
    public Object replaceAll(final List<? extends CurrencyCode> currencyList, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(database, (__cont) -> CurrencyCodeStoreImpl.super.replaceAll(currencyList, __cont), continuation);
    }

    /**
     * Emits the stored row of the code, or null while there is none, again whenever the table
     * changes.
     */
    @Override
    public Flow<CurrencyCode> findCode(String code) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM RoomCommonCurrency WHERE code = ?", 1);
        statement.bindString(1, code);
        return CoroutinesRoom.createFlow(database, false, new String[]{"RoomCommonCurrency"}, new Callable<CurrencyCode>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public CurrencyCode call() throws Exception {
                return readFirst(statement);
            }
        });
    }

    @Override
    public Flow<List<CurrencyCode>> observeCodes() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM RoomCommonCurrency", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"RoomCommonCurrency"}, new Callable<List<CurrencyCode>>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<CurrencyCode> call() throws Exception {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
                    final List<CurrencyCode> result = new ArrayList<CurrencyCode>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new CurrencyCode(cursor.getString(codeIndex)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * The first stored code, the one that becomes the selection when the selected code is gone.
     */
    @Override
    public Flow<CurrencyCode> getDefaultCode() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM RoomCommonCurrency LIMIT 1", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"RoomCommonCurrency"}, new Callable<CurrencyCode>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public CurrencyCode call() throws Exception {
                return readFirst(statement);
            }
        });
    }

    private CurrencyCode readFirst(RoomSQLiteQuery statement) {
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            return cursor.moveToFirst() ? new CurrencyCode(cursor.getString(codeIndex)) : null;
        } finally {
            cursor.close();
        }
    }
}
