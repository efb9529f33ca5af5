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
 * Room access for the RoomRestrictedCurrency table, the restricted currency codes.
 */
public final class RestrictedCurrencyDaoImpl extends RestrictedCurrencyDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<RestrictedCurrency> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public RestrictedCurrencyDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RestrictedCurrency>(database) {
            @Override
            public String createQuery() {
                // A code stored twice keeps one row.
                return "INSERT OR REPLACE INTO `RoomRestrictedCurrency` (`code`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RestrictedCurrency entity) {
                statement.bindString(1, entity.getCode());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM RoomRestrictedCurrency";
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object saveAll(final List<? extends RestrictedCurrency> list, Continuation<? super Unit> continuation) {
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
    public Object replaceAll(final List<? extends RestrictedCurrency> currencyList, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(database, (__cont) -> RestrictedCurrencyDaoImpl.super.replaceAll(currencyList, __cont), continuation);
    }

    @Override
    public Flow<List<RestrictedCurrency>> queryAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM RoomRestrictedCurrency", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"RoomRestrictedCurrency"}, new Callable<List<RestrictedCurrency>>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<RestrictedCurrency> call() throws Exception {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
                    final List<RestrictedCurrency> result = new ArrayList<RestrictedCurrency>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new RestrictedCurrency(cursor.getString(codeIndex)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
