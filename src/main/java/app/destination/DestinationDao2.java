/*
 * Stores and reads Destination records in the RoomDestination table of a Room database, as the
 * concrete form of DestinationStore. Writes go through an insert adapter, an update adapter and a
 * shared delete statement, each run in its own transaction by CoroutinesRoom.execute so a failure
 * rolls the whole write back. Reads run a SELECT and rebuild each Destination from the cursor.
 * Both directions use the same two converter objects, so a value written as text is read back by
 * the matching deserialize call. Two methods hand the inherited logic to withTransaction so that
 * its steps commit or roll back together.
 */
package app.destination;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorberix.mea.pegasus.core.util.data.portmatrix.RoomDestinationTypeConverters;
import com.lorberix.mea.pegasus.core.util.data.portmatrix.RoomPortLocationTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class DestinationDao2 extends DestinationStore {

    /**
     * Shared by every adapter, statement and query below; each transaction begins and ends on this
     * instance.
     */
    public final RoomDatabase database;

    /**
     * Writes whole Destination lists with INSERT OR REPLACE, so a row that collides on a
     * uniqueness constraint is replaced rather than raising an error.
     */
    public final EntityInsertionAdapter<Destination> insertionAdapter;

    /**
     * Updates one existing row, matched by departurePortCode.
     */
    public final EntityDeletionOrUpdateAdapter<Destination> updateAdapter;

    /**
     * Compiled once and reused across calls; callers must acquire it and release it again.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Turns PortLocation values and lists into column text and back; used by both the bind methods
     * and the cursor readers.
     */
    public final RoomPortLocationTypeConverters portLocationConverters = new RoomPortLocationTypeConverters();

    /**
     * Handles the lastSearchedPortList column in both directions.
     */
    public final RoomDestinationTypeConverters destinationConverters = new RoomDestinationTypeConverters();

    public DestinationDao2(RoomDatabase database) {
        this.database = database;
        // The adapter is built with the database so it can compile and reuse its statement for
        // every entity in a batch.
        this.insertionAdapter = new EntityInsertionAdapter<Destination>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `RoomDestination` (`departurePortCode`,`departure`,`arrivalList`,`lastSearchedPortList`,`lastSearchTime`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Destination entity) {
                statement.bindString(1, entity.getDeparturePortCode());
                String string = portLocationConverters.serializePortLocation(entity.getDeparture());
                // departure is the only nullable column here; a null departure serializes to null
                // and is stored as SQL NULL, which the readers turn back into a null PortLocation.
                if (string == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, string);
                }

                // The remaining values are bound with bindString and bindLong without a null
                // branch, so the readers require these columns to come back non-null.
                statement.bindString(3, portLocationConverters.serializePortLocationList(entity.getArrivalList()));
                statement.bindString(4, destinationConverters.serializeLastSearchedPorts(entity.getLastSearchedPortList()));
                statement.bindLong(5, entity.getLastSearchTime());
            }
        };

        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Destination>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `RoomDestination` SET `departurePortCode` = ?,`departure` = ?,`arrivalList` = ?,`lastSearchedPortList` = ?,`lastSearchTime` = ? WHERE `departurePortCode` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Destination entity) {
                // Parameters 1 to 5 fill the SET list in the same order as the insert.
                statement.bindString(1, entity.getDeparturePortCode());
                String string = portLocationConverters.serializePortLocation(entity.getDeparture());
                if (string == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, string);
                }

                statement.bindString(3, portLocationConverters.serializePortLocationList(entity.getArrivalList()));
                statement.bindString(4, destinationConverters.serializeLastSearchedPorts(entity.getLastSearchedPortList()));
                statement.bindLong(5, entity.getLastSearchTime());
                // Parameter 6 fills the WHERE clause with the same code as parameter 1, so an
                // update never changes a row's key; for code XYZ it sets the row's fields WHERE
                // departurePortCode = XYZ, and with no such row nothing changes.
                statement.bindString(6, entity.getDeparturePortCode());
            }
        };

        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes every row with no WHERE clause, so it takes no parameters.
                return "DELETE FROM RoomDestination";
            }
        };
    }

    public static List<Class<?>> getConverterClasses() {
        // This DAO declares no extra type converter classes.
        return Collections.emptyList();
    }

    @Override
    public Object insertDestinations(List<Destination> destinations, Continuation<? super Unit> continuation) {
        // The true flag marks the work as transactional. The Callable runs off the caller's thread
        // and the suspend call resumes the continuation when it finishes.
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        // setTransactionSuccessful is reached only if insert returns normally; if
                        // it throws, endTransaction in the finally rolls back every row of the
                        // batch, so a list is stored fully or not at all.
                        database.beginTransaction();
                        try {
                            insertionAdapter.insert(destinations);
                            database.setTransactionSuccessful();
                            // Unit.INSTANCE is the Kotlin void result a suspend function returns.
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                }, continuation
        );
    }

    @Override
    public Object updateDestination(Destination destination, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        database.beginTransaction();
                        try {
                            // handle returns the number of rows it changed, which is discarded
                            // here; OR ABORT makes a constraint failure throw, skipping
                            // setTransactionSuccessful so endTransaction rolls back.
                            updateAdapter.handle(destination);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                }, continuation
        );
    }

    @Override
    public Object clearDestinations(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        // The statement is acquired before the transaction and released in the
                        // outer finally, so it goes back to the shared pool even when the delete
                        // or the transaction throws.
                        SupportSQLiteStatement stmt = deleteAllStatement.acquire();
                        try {
                            database.beginTransaction();
                            try {
                                stmt.executeUpdateDelete();
                                database.setTransactionSuccessful();
                                return Unit.INSTANCE;
                            } finally {
                                database.endTransaction();
                            }
                        } finally {
                            deleteAllStatement.release(stmt);
                        }
                    }
                }, continuation);
    }

    // Runs the inherited implementation inside a database transaction.
    @Override
    public Object saveDestinations(List<Destination> destinations, Continuation<? super Unit> continuation) {
        // The lambda gets the continuation that withTransaction supplies, so the inherited suspend
        // call runs and resumes inside the transaction instead of on the caller's continuation.
        return RoomDatabaseKt.withTransaction(
                database,
                innerContinuation -> super.saveDestinations(destinations, innerContinuation),
                continuation);
    }

    // Runs the inherited implementation inside a database transaction.
    @Override
    public Object updateLastSearched(final String departurePortCode, final String departure, final long value, Continuation<? super Unit> continuation) {
        // Like saveDestinations, this forwards all three values unchanged and uses the
        // continuation that withTransaction supplies.
        return RoomDatabaseKt.withTransaction(
                database,
                innerContinuation -> super.updateLastSearched(departurePortCode, departure, value, innerContinuation),
                continuation);
    }

    @Override
    public Flow<List<Destination>> observeDestinations() {
        // The query is acquired once and reused each time the flow re-runs the Callable, which is
        // why it is released in finalize rather than after a single read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RoomDestination", 0);
        // Listing RoomDestination makes the flow run the Callable again and emit a new list
        // whenever that table is changed; false means the reads do not open a transaction.
        return CoroutinesRoom.createFlow(
                database,
                false,
                new String[]{"RoomDestination"},
                new Callable<List<Destination>>() {
                    @Override
                    public List<Destination> call() throws Exception {
                        final Cursor cursor = DBUtil.query(database, query, false, null);
                        try {
                            // Columns are looked up by name because SELECT * does not fix their
                            // order; a missing column throws here before any row is read.
                            final int indexDeparturePortCode = CursorUtil.getColumnIndexOrThrow(cursor, "departurePortCode");
                            final int indexDeparture = CursorUtil.getColumnIndexOrThrow(cursor, "departure");
                            final int indexArrivalList = CursorUtil.getColumnIndexOrThrow(cursor, "arrivalList");
                            final int indexLastSearchedPortList = CursorUtil.getColumnIndexOrThrow(cursor, "lastSearchedPortList");
                            final int indexLastSearchTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastSearchTime");
                            // getCount sizes the list up front; with two rows in the table it
                            // starts with room for two and the loop adds two entries, and an empty
                            // table yields an empty list rather than null.
                            final List<Destination> result = new ArrayList<Destination>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                final String departurePortCode = cursor.getString(indexDeparturePortCode);
                                final String departureTmp;
                                // isNull is checked first because getString on a NULL column is
                                // not used as the marker for a missing departure; only a non-null
                                // text is passed to the converter.
                                if (cursor.isNull(indexDeparture)) {
                                    departureTmp = null;
                                } else {
                                    departureTmp = cursor.getString(indexDeparture);
                                }

                                final PortLocation departure = departureTmp == null ? null : portLocationConverters.deserializePortLocation(departureTmp);
                                final String arrivalListTmp = cursor.getString(indexArrivalList);
                                final List<PortLocation> arrivalList = portLocationConverters.deserializePortLocationList(arrivalListTmp);
                                // The converter may return null, but Destination needs a non-null
                                // list, so the read fails with an exception instead of building a
                                // partial object.
                                if (arrivalList == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.lorberix.mea.pegasus.core.util.data.portmatrix.RoomPortLocation>', but it was NULL.");
                                }

                                final String lastSearchedPortListTmp = cursor.getString(indexLastSearchedPortList);
                                final List<LastSearchedPort> lastSearchedPortList = destinationConverters.deserializeLastSearchedPorts(lastSearchedPortListTmp);
                                if (lastSearchedPortList == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.lorberix.mea.pegasus.core.util.data.portmatrix.RoomLastSearchedPort>', but it was NULL.");
                                }

                                final long lastSearchTime = cursor.getLong(indexLastSearchTime);
                                result.add(new Destination(departurePortCode, departure, arrivalList, lastSearchedPortList, lastSearchTime));
                            }

                            return result;
                        } finally {
                            // The cursor is closed on every path, including the exceptions thrown
                            // above, while the query stays open for the next emission.
                            cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        // Returns the reused query to Room's pool once the Callable itself is no
                        // longer reachable.
                        query.release();
                    }
                });
    }

    @Override
    public Object getDestination(final String departurePortCode, Continuation<? super Destination> continuation) {
        // The placeholder count of 1 must match the single question mark bound on the next line.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RoomDestination WHERE departurePortCode =?", 1);
        query.bindString(1, departurePortCode);

        // The signal lets Room cancel the running SQLite query when the calling coroutine is
        // cancelled.
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable<Destination>() {
            @Override
            public Destination call() throws Exception {
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    final int indexDeparturePortCode = CursorUtil.getColumnIndexOrThrow(cursor, "departurePortCode");
                    final int indexDeparture = CursorUtil.getColumnIndexOrThrow(cursor, "departure");
                    final int indexArrivalList = CursorUtil.getColumnIndexOrThrow(cursor, "arrivalList");
                    final int indexLastSearchedPortList = CursorUtil.getColumnIndexOrThrow(cursor, "lastSearchedPortList");
                    final int indexLastSearchTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastSearchTime");
                    final Destination result;
                    // Only the first matching row is read; if no row has this code, moveToFirst is
                    // false and the result is null rather than an exception.
                    if (cursor.moveToFirst()) {
                        final String departurePortCode = cursor.getString(indexDeparturePortCode);
                        final String departureTmp;
                        if (cursor.isNull(indexDeparture)) {
                            departureTmp = null;
                        } else {
                            departureTmp = cursor.getString(indexDeparture);
                        }

                        // Same null handling as in observeDestinations: a NULL departure column
                        // stays a null PortLocation without calling the converter.
                        final PortLocation departure = departureTmp != null ? portLocationConverters.deserializePortLocation(departureTmp) : null;
                        final String arrivalListTmp = cursor.getString(indexArrivalList);
                        final List<PortLocation> arrivalList = portLocationConverters.deserializePortLocationList(arrivalListTmp);
                        if (arrivalList == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.lorberix.mea.pegasus.core.util.data.portmatrix.RoomPortLocation>', but it was NULL.");
                        }

                        final String lastSearchedPortListTmp = cursor.getString(indexLastSearchedPortList);
                        final List<LastSearchedPort> lastSearchedPortList = destinationConverters.deserializeLastSearchedPorts(lastSearchedPortListTmp);
                        if (lastSearchedPortList == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.lorberix.mea.pegasus.core.util.data.portmatrix.RoomLastSearchedPort>', but it was NULL.");
                        }

                        final long lastSearchTime = cursor.getLong(indexLastSearchTime);
                        result = new Destination(departurePortCode, departure, arrivalList, lastSearchedPortList, lastSearchTime);
                    } else {
                        result = null;
                    }

                    return result;
                } finally {
                    cursor.close();
                    // Unlike the flow, this query serves one read only, so it is released together
                    // with the cursor.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Destination findDestination(String argDeparture) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RoomDestination WHERE departurePortCode =?", 1);
        query.bindString(1, argDeparture);
        // Fails if the calling thread is inside a suspending transaction opened through
        // withTransaction, where a blocking query is not allowed; the query is bound first but
        // only run after this check.
        database.assertNotSuspendingTransaction();

        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            final int indexDeparturePortCode = CursorUtil.getColumnIndexOrThrow(cursor, "departurePortCode");
            final int indexDeparture = CursorUtil.getColumnIndexOrThrow(cursor, "departure");
            final int indexArrivalList = CursorUtil.getColumnIndexOrThrow(cursor, "arrivalList");
            final int indexLastSearchedPortList = CursorUtil.getColumnIndexOrThrow(cursor, "lastSearchedPortList");
            final int indexLastSearchTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastSearchTime");

            Destination result;
            // As in getDestination, a missing code gives null and only the first row counts.
            if (cursor.moveToFirst()) {
                final String departurePortCode = cursor.getString(indexDeparturePortCode);
                final String departureTmp;
                if (cursor.isNull(indexDeparture)) {
                    departureTmp = null;
                } else {
                    departureTmp = cursor.getString(indexDeparture);
                }

                final PortLocation departure = departureTmp != null ? portLocationConverters.deserializePortLocation(departureTmp) : null;
                final String arrivalListTmp = cursor.getString(indexArrivalList);
                final List<PortLocation> arrivalList = portLocationConverters.deserializePortLocationList(arrivalListTmp);
                if (arrivalList == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.lorberix.mea.pegasus.core.util.data.portmatrix.RoomPortLocation>', but it was NULL.");
                }

                final String lastSearchedPortListTmp = cursor.getString(indexLastSearchedPortList);
                final List<LastSearchedPort> lastSearchedPortList = destinationConverters.deserializeLastSearchedPorts(lastSearchedPortListTmp);
                if (lastSearchedPortList == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.lorberix.mea.pegasus.core.util.data.portmatrix.RoomLastSearchedPort>', but it was NULL.");
                }

                final long lastSearchTime = cursor.getLong(indexLastSearchTime);
                result = new Destination(departurePortCode, departure, arrivalList, lastSearchedPortList, lastSearchTime);
            } else {
                result = null;
            }

            return result;
        } finally {
            // Both the cursor and the one-shot query are freed on every exit, including the
            // IllegalStateException paths above.
            cursor.close();
            query.release();
        }
    }
}
