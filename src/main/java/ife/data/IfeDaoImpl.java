package ife.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorberix.mea.pegasus.core.util.data.ife.RoomIfePassengerTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access for the RoomIfe table, the in-flight entertainment flights. The passenger list is
 * stored as JSON text through RoomIfePassengerTypeConverters.
 */
public final class IfeDaoImpl extends IfeDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<RoomIfe> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<RoomIfe> deletionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public final RoomIfePassengerTypeConverters passengerConverters = new RoomIfePassengerTypeConverters();

    public IfeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RoomIfe>(database) {
            @Override
            public String createQuery() {
                // A flight stored again under its flightId replaces the stored row.
                return "INSERT OR REPLACE INTO `RoomIfe` (`flightId`,`departureCode`,`arrivalCode`,`departureDate`,`arrivalDate`,`pnrNo`,`passengerList`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RoomIfe entity) {
                statement.bindString(1, entity.getFlightId());
                statement.bindString(2, entity.getDepartureCode());
                statement.bindString(3, entity.getArrivalCode());
                statement.bindString(4, entity.getDepartureDate());
                statement.bindString(5, entity.getArrivalDate());
                statement.bindString(6, entity.getPnrNo());
                final String passengers = passengerConverters.serializePassengers(entity.getPassengerList());
                if (passengers == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, passengers);
                }
            }
        };
        // Deletion matches on the primary key alone.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<RoomIfe>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `RoomIfe` WHERE `flightId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RoomIfe entity) {
                statement.bindString(1, entity.getFlightId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM roomife";
            }
        };
    }

    // The converter is created as this DAO's own field, so none has to be supplied from outside.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final List<RoomIfe> ifeList, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(ifeList);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteIfe(final RoomIfe ife, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    deletionAdapter.handle(ife);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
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
     * Emits every stored flight, latest arrival first, again whenever the table changes.
     */
    @Override
    public Flow<List<RoomIfe>> getIfes() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM roomife ORDER BY arrivalDate DESC", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"RoomIfe"}, new Callable<List<RoomIfe>>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<RoomIfe> call() throws Exception {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int flightIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flightId");
                    final int departureCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departureCode");
                    final int arrivalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrivalCode");
                    final int departureDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departureDate");
                    final int arrivalDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrivalDate");
                    final int pnrNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pnrNo");
                    final int passengerListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "passengerList");
                    final List<RoomIfe> result = new ArrayList<RoomIfe>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final String passengers = cursor.isNull(passengerListIndex) ? null : cursor.getString(passengerListIndex);
                        result.add(new RoomIfe(
                                cursor.getString(flightIdIndex),
                                cursor.getString(departureCodeIndex),
                                cursor.getString(arrivalCodeIndex),
                                cursor.getString(departureDateIndex),
                                cursor.getString(arrivalDateIndex),
                                cursor.getString(pnrNoIndex),
                                passengerConverters.deserializePassengers(passengers)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
