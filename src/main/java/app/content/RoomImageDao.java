/*
 * Room data-access class for the RoomImage table, which pairs an assetId with an imageUrl. Writes
 * go through CoroutinesRoom.execute inside transactions: one statement clears the whole table and
 * an insertion adapter upserts batches. syncDestinations wraps the inherited logic in
 * withTransaction. Reads look up a single row by assetId, either once on the calling thread or as
 * a Flow that re-queries whenever the RoomImage table changes. Both write statements are built
 * once in the constructor and reused for every call.
 */
package app.content;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class RoomImageDao extends ImageRepository2 {

    public final RoomDatabase database;
    /**
     * Reused for every batch; with INSERT OR REPLACE, a new row that conflicts with an existing
     * one on a unique or primary key replaces that row instead of aborting the batch.
     */
    public final EntityInsertionAdapter<RoomImage> insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public RoomImageDao(RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<RoomImage>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `RoomImage` (`assetId`,`imageUrl`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RoomImage roomImage) {
                // Indexes 1 and 2 follow the column order in the INSERT: assetId, then imageUrl.
                statement.bindString(1, roomImage.getAssetId());
                statement.bindString(2, roomImage.getImageUrl());
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM RoomImage";
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> requiredConverterClasses() {
        return Collections.emptyList();
    }

    @Override
    public Object fetchIndex(Continuation<? super Unit> continuation) {
        // Despite its name, this deletes every RoomImage row; the true flag makes the call run in
        // a transaction context.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = RoomImageDao.this.deleteAdapter.acquire();
                try {
                    RoomImageDao.this.database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        // Only reached if the delete succeeds; otherwise endTransaction rolls the
                        // transaction back.
                        RoomImageDao.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        RoomImageDao.this.database.endTransaction();
                    }
                } finally {
                    // Released in the outer finally so the shared statement is returned even when
                    // beginTransaction or the delete throws.
                    RoomImageDao.this.deleteAdapter.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object saveImages(final List<RoomImage> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                RoomImageDao.this.database.beginTransaction();
                try {
                    // The whole list goes in one transaction, so a failure on any element rolls
                    // back the rows already inserted; an empty list commits nothing.
                    RoomImageDao.this.insertionAdapter.insert(list);
                    RoomImageDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RoomImageDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<RoomImage> observeImage(String s) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RoomImage WHERE assetId =?", 1);
        query.bindString(1, s);
        // The false flag means no transaction; the Flow re-runs call each time the RoomImage table
        // is invalidated and emits null when no row matches.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"RoomImage"}, new Callable<RoomImage>() {

            @Override
            public void finalize() {
                // The query is shared by every emission, so it is released only when the callable
                // is garbage collected rather than after each call.
                query.release();
            }

            @Override
            public RoomImage call() throws Exception {
                RoomImage roomImage = null;
                Cursor query2 = DBUtil.query(RoomImageDao.this.database, query, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(query2, "assetId");
                    int columnIndex2 = CursorUtil.getColumnIndex(query2, "imageUrl");
                    if (query2.moveToFirst()) {
                        // Only the first matching row is used.
                        roomImage = new RoomImage(query2.getString(columnIndex), query2.getString(columnIndex2));
                    }
                    return roomImage;
                } finally {
                    query2.close();
                }
            }
        });
    }

    @Override
    public RoomImage getImage(String s) {
        RoomImage roomImage;
        String string;
        String string2;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RoomImage WHERE assetId =?", 1);
        query.bindString(1, s);
        // Room throws here if a suspending transaction is in progress, because this read blocks
        // the calling thread.
        this.database.assertNotSuspendingTransaction();
        Cursor query2 = DBUtil.query(this.database, query, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query2, "assetId");
            int columnIndex2 = CursorUtil.getColumnIndex(query2, "imageUrl");
            if (query2.moveToFirst()) {
                string = query2.getString(columnIndex);
                string2 = query2.getString(columnIndex2);
                roomImage = new RoomImage(string, string2);
            } else {
                roomImage = null;
            }
            return roomImage;
        } finally {
            query2.close();
            // Unlike in observeImage, the query is released right after the single read.
            query.release();
        }
    }

    @Override
    public Object syncDestinations(final List<RoomImage> list, Continuation<? super Unit> continuation) {
        // Runs the inherited implementation inside a database transaction.
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> continuation) {
                // Passing withTransaction's continuation makes the database calls of the inherited
                // method share the transaction, so they commit together or roll back if it throws.
                return RoomImageDao.super.syncDestinations(list, continuation);
            }
        }, continuation);
    }
}
