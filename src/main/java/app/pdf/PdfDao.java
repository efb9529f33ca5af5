package app.pdf;

import android.database.Cursor;
import android.os.CancellationSignal;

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

/**
 * Room access for the RoomPdf table: the café menu PDFs by key, each with the address it is
 * fetched from in the url column.
 */
public final class PdfDao extends PdfSyncTask {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<PdfEntry> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public PdfDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PdfEntry>(database) {
            @Override
            public String createQuery() {
                // A PDF stored again under the same key replaces the old row.
                return "INSERT OR REPLACE INTO `RoomPdf` (`key`,`url`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PdfEntry entity) {
                statement.bindString(1, entity.getKey());
                statement.bindString(2, entity.getValue());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM RoomPdf";
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getConverters() {
        return Collections.emptyList();
    }

    /**
     * Removes every stored PDF in one write transaction.
     */
    @Override
    public Object prepare(Continuation<? super Unit> continuation) {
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
     * The whole list is inserted in one transaction, so a failure part way stores none of it.
     */
    @Override
    public Object store(final List<PdfEntry> pdfList, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(pdfList);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object load(Continuation<? super List<PdfEntry>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM RoomPdf", 0);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<PdfEntry>>() {
            @Override
            public List<PdfEntry> call() throws Exception {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    final int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    final List<PdfEntry> result = new ArrayList<PdfEntry>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new PdfEntry(cursor.getString(keyIndex), cursor.getString(urlIndex)));
                    }
                    return result;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Clearing and storing run in one transaction, so readers never see the table half replaced.
     */
    @Override
    public Object invoke(final List<PdfEntry> pdfList, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(database, (__cont) -> PdfDao.super.invoke(pdfList, __cont), continuation);
    }
}
