/*
 * Stores ZenvaLor rows in the SQLite table RoomZenvaLor through Room and hands them to coroutine
 * callers. The constructor builds an insert-or-replace adapter, a delete-by-barcodeId adapter and
 * two reusable delete statements. The suspend methods run these on Room's executor, each inside
 * its own begin, commit and end block, while consumePassengers and consumeSegmentMapFor wrap the
 * base class logic in withTransaction. Reads return Flows from CoroutinesRoom.createFlow that
 * rerun their query whenever RoomZenvaLor changes. They decode each row with the same converter
 * instances the writers encode with, and those converters and statements are fields shared by all
 * calls on one instance.
 */
package app.barcode;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.destination.PortLocation;

import com.lorberix.mea.pegasus.core.util.data.barcode.RoomPGSPassengerTypeConverters;
import com.lorberix.mea.pegasus.core.util.data.portmatrix.RoomPortLocationTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Room-backed BarcodeRepository over the RoomZenvaLor table. Every write runs through
 * CoroutinesRoom.execute with the in-transaction flag set, and every read is a Flow that
 * re-queries whenever that table changes.
 */
public final class RoomBarcodeDao extends BarcodeRepository {

    /**
     * Wires every adapter and shared statement to the given database once, so each later call only
     * acquires a statement and binds values.
     */
    public RoomBarcodeDao(RoomDatabase __db) {
      super();
      this.__db = __db;
      // Insert adapter used by updateBarcode; its REPLACE conflict clause makes a row that
      // collides on a unique or primary key be overwritten instead of the write failing.
      this.__insertAdapterOfZenvaLor = new EntityInsertionAdapter<ZenvaLor>(__db) {
        @Override
        public String createQuery() {
          // Fifteen columns and fifteen placeholders in one fixed order; bind below fills indexes
          // 1 to 15 in exactly this order, so adding or moving a column means changing both the
          // SQL and every bind call.
          return "INSERT OR REPLACE INTO `RoomZenvaLor` (`barcodeId`,`checkinPassengerList`,`airline`,`flightNo`,`departureDateTime`,`arrivalDateTime`,`departureLocation`,`arrivalLocation`,`boardingGate`,`boardingDateTime`,`segmentId`,`updatedDateTime`,`pnrNo`,`flightDuration`,`boardingEndTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, ZenvaLor entity) {
          // bindString throws in the Android SQLite binding when given null, so every getter bound
          // directly like this must return a non-null value; index 1 is barcodeId, the same value
          // the deletion adapter matches on.
          statement.bindString(1, entity.getBarcodeId());
          // The passenger list is stored as one text value; a null from the serializer is written
          // as SQL NULL rather than passed to bindString.
          final String _tmp = passengerConverters.serializePassengerList(entity.getCheckinPassengerList());
          if (_tmp == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, _tmp);
          }
          statement.bindString(3, entity.getAirline());
          statement.bindString(4, entity.getFlightNo());
          // Date and time values are plain strings and are bound as text with no conversion.
          statement.bindString(5, entity.getDepartureDateTime());
          statement.bindString(6, entity.getArrivalDateTime());
          // Departure and arrival go through the same converter, so both columns share one text
          // format; a null result becomes NULL in column 7.
          final String _tmp_1 = locationConverters.serializePortLocation(entity.getDepartureLocation());
          if (_tmp_1 == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmp_1);
          }
          final String _tmp_2 = locationConverters.serializePortLocation(entity.getArrivalLocation());
          if (_tmp_2 == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmp_2);
          }
          statement.bindString(9, entity.getBoardingGate());
          statement.bindString(10, entity.getBoardingDateTime());
          statement.bindString(11, entity.getSegmentId());
          statement.bindString(12, entity.getUpdatedDateTime());
          // pnrNo at index 13 and segmentId at index 11 are the pair that countPassengers,
          // countForSegments and the observeBarcode flows filter on.
          statement.bindString(13, entity.getPnrNo());
          // Flight duration is written with toJson and read back with fromJson, so the two
          // converters must stay inverse of each other.
          final String _tmp_3 = durationConverters.toJson(entity.getFlightDuration());
          if (_tmp_3 == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmp_3);
          }
          // Column 15 is the only plain string allowed to be absent: a null end time is stored as
          // NULL and read back as null by the observers.
          if (entity.getBoardingEndTime() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, entity.getBoardingEndTime());
          }
        }
      };
      this.__insertionAdapterOfZenvaLor_1 = new EntityInsertionAdapter<ZenvaLor>(__db) {
        @Override
        public String createQuery() {
          return "INSERT OR ABORT INTO `RoomZenvaLor` (`barcodeId`,`checkinPassengerList`,`airline`,`flightNo`,`departureDateTime`,`arrivalDateTime`,`departureLocation`,`arrivalLocation`,`boardingGate`,`boardingDateTime`,`segmentId`,`updatedDateTime`,`pnrNo`,`flightDuration`,`boardingEndTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, ZenvaLor entity) {
          statement.bindString(1, entity.getBarcodeId());
          final String _tmp = passengerConverters.serializePassengerList(entity.getCheckinPassengerList());
          if (_tmp == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, _tmp);
          }
          statement.bindString(3, entity.getAirline());
          statement.bindString(4, entity.getFlightNo());
          statement.bindString(5, entity.getDepartureDateTime());
          statement.bindString(6, entity.getArrivalDateTime());
          final String _tmp_1 = locationConverters.serializePortLocation(entity.getDepartureLocation());
          if (_tmp_1 == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmp_1);
          }
          final String _tmp_2 = locationConverters.serializePortLocation(entity.getArrivalLocation());
          if (_tmp_2 == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmp_2);
          }
          statement.bindString(9, entity.getBoardingGate());
          statement.bindString(10, entity.getBoardingDateTime());
          statement.bindString(11, entity.getSegmentId());
          statement.bindString(12, entity.getUpdatedDateTime());
          statement.bindString(13, entity.getPnrNo());
          final String _tmp_3 = durationConverters.toJson(entity.getFlightDuration());
          if (_tmp_3 == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmp_3);
          }
          if (entity.getBoardingEndTime() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, entity.getBoardingEndTime());
          }
        }
      };
      // Deletes by barcodeId only, so every other field of the passed entity is ignored; handle
      // returns how many rows were removed.
      this.__deletionAdapterOfZenvaLor = new EntityDeletionOrUpdateAdapter<ZenvaLor>(__db) {
        @Override
        public String createQuery() {
          return "DELETE FROM `RoomZenvaLor` WHERE `barcodeId` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, ZenvaLor entity) {
          statement.bindString(1, entity.getBarcodeId());
        }
      };
      // One compiled statement cached for clearBarcodes; after each acquire it must be released so
      // the cached instance can be handed out again.
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
        @Override
        public String createQuery() {
          final String _query = "DELETE FROM RoomZenvaLor";
          return _query;
        }
      };
      // Cached delete with two placeholders, pnrNo first and segmentId second, used by
      // countPassengers.
      this.__preparedStmtOfDeleteByPnrAndSegmentId = new SharedSQLiteStatement(__db) {
        @Override
        public String createQuery() {
          final String _query = "DELETE FROM RoomZenvaLor WHERE pnrNo = ? AND segmentId = ?";
          return _query;
        }
      };
    }

    /**
     * The database that every adapter, statement and Flow of this instance is bound to; all
     * transactions here are opened on it.
     */
    public final RoomDatabase __db;

    /**
     * Turns the checkin passenger list into column text and back; on read, a null list coming out
     * of it is rejected with an IllegalStateException.
     */
    public final RoomPGSPassengerTypeConverters passengerConverters = new RoomPGSPassengerTypeConverters();

    /**
     * Encodes both departureLocation and arrivalLocation; on read it is only called for column
     * values that are not NULL.
     */
    public final RoomPortLocationTypeConverters locationConverters = new RoomPortLocationTypeConverters();

    /**
     * Insert-or-replace adapter, the one updateBarcode writes through.
     */
    public final EntityInsertionAdapter<ZenvaLor> __insertAdapterOfZenvaLor;

    /**
     * Encodes flightDuration with toJson; unlike the location converter, its fromJson is also
     * called when the column is NULL.
     */
    public final TranslatableStringJsonConverter durationConverters = new TranslatableStringJsonConverter();

    public final EntityInsertionAdapter<ZenvaLor> __insertionAdapterOfZenvaLor_1;

    /**
     * Delete-by-barcodeId adapter used by saveBarcode.
     */
    public final EntityDeletionOrUpdateAdapter<ZenvaLor> __deletionAdapterOfZenvaLor;

    /**
     * Cached statement that empties the whole table, used by clearBarcodes.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Cached delete filtered by pnrNo and segmentId, used by countPassengers.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPnrAndSegmentId;

    /**
     * An empty list means Room has to supply no converter instances to this DAO; the three it uses
     * are created in its own fields.
     */
    public static List<Class<?>> getRequiredConverters() {
      return Collections.<Class<?>>emptyList();
    }

    /**
     * Removes the stored row whose barcodeId equals the given entity's; if no row matches, nothing
     * changes and the call still completes with Unit.
     */
    @Override
    public Object saveBarcode(final ZenvaLor zenvaLor,
        final Continuation<? super Unit> continuation) {
      // The true flag marks the work as transactional, so Room runs it on its transaction
      // executor; the Callable then opens its own transaction around the delete.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
        @Override
        public Unit call() throws Exception {
          // If handle throws, setTransactionSuccessful is skipped and endTransaction in the
          // finally rolls the delete back, so the order begin, work, mark successful, end must
          // stay as it is.
          __db.beginTransaction();
          try {
            // The row is found by barcodeId alone, so two entities with the same id but different
            // other fields delete the same row; the returned count is dropped.
            __deletionAdapterOfZenvaLor.handle(zenvaLor);
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        }
      }, continuation);
    }

    /**
     * Deletes every row with one statement; the observers then rerun, observeEnabled turning to
     * false and the list flows emitting empty lists.
     */
    @Override
    public Object clearBarcodes(final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
        @Override
        public Unit call() throws Exception {
          // The statement is taken before the transaction and handed back in the outer finally, so
          // it returns to the cache even when the delete or the commit throws.
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
          try {
            __db.beginTransaction();
            try {
              // The affected-row count is discarded, and clearing an already empty table is not an
              // error.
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
      }, continuation);
    }

    /**
     * Deletes every row whose pnrNo and segmentId both equal the arguments and returns how many
     * went; for example two matching rows give 2 and no match gives 0.
     */
    @Override
    public Object countPassengers(final String pnrNo, final String segmentId,
        final Continuation<? super Integer> continuation) {
      return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
        @Override
        public Integer call() throws Exception {
          // The placeholders are bound again on each call because the statement object is shared;
          // index 1 takes pnrNo and index 2 segmentId, matching the SQL.
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPnrAndSegmentId.acquire();
          int _argIndex = 1;
          _stmt.bindString(_argIndex, pnrNo);
          _argIndex = 2;
          _stmt.bindString(_argIndex, segmentId);
          try {
            __db.beginTransaction();
            try {
              // executeUpdateDelete returns the changed-row count as an int, boxed here into the
              // Integer result that the continuation receives.
              final Integer _result = _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
              return _result;
            } finally {
              __db.endTransaction();
            }
          } finally {
            __preparedStmtOfDeleteByPnrAndSegmentId.release(_stmt);
          }
        }
      }, continuation);
    }

    /**
     * Deletes rows for one pnrNo whose segmentId is any of the given ids and returns the number
     * removed; the SQL is built on each call because the placeholder count follows the list size.
     */
    @Override
    public Object countForSegments(final String pnrNo, final List<String> segmentIds,
        final Continuation<? super Integer> continuation) {
      return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
        @Override
        public Integer call() throws Exception {
          final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
          _stringBuilder.append("DELETE FROM RoomZenvaLor WHERE pnrNo = ");
          _stringBuilder.append("?");
          _stringBuilder.append(" AND segmentId IN (");
          final int _inputSize = segmentIds.size();
          // With segmentIds A, B and C this yields "pnrNo = ? AND segmentId IN (?,?,?)", and pnrNo
          // then binds at index 1 with A, B and C at 2, 3 and 4; an empty list appends no
          // placeholder, and SQLite reads an empty IN list as matching nothing, so the result is
          // 0.
          StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
          _stringBuilder.append(")");
          final String _sql = _stringBuilder.toString();
          // Compiled directly rather than through a SharedSQLiteStatement, since its text differs
          // for each list size.
          final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
          int _argIndex = 1;
          _stmt.bindString(_argIndex, pnrNo);
          _argIndex = 2;
          // The list's iteration order sets the binding order; a duplicate id just binds the same
          // value twice and does not change the count.
          for (String _item : segmentIds) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
          }
          // Only the delete and the commit run inside the transaction; building and binding the
          // statement happen before it starts.
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        }
      }, continuation);
    }

    // Runs the base implementation inside a database transaction.
    @Override
    public Object consumePassengers(final String pnrNo, final String segmentId,
        final List<String> passengerIdList, final Continuation<? super Boolean> continuation) {
      // withTransaction suspends until the block completes: the base method receives Room's
      // continuation as its own, and if it throws, the transaction is rolled back and the
      // exception reaches the caller.
      return RoomDatabaseKt.withTransaction(__db, __continuation -> RoomBarcodeDao.super.consumePassengers(pnrNo, segmentId, passengerIdList, __continuation), continuation);
    }

    // Runs the base implementation inside a database transaction.
    @Override
    public Object consumeSegmentMapFor(final Map<String, ? extends Set<String>> segmentToPassengerIdsMap,
        final String pnrNo, final Continuation<? super Boolean> continuation) {
      // Same wrapping for the map variant; the arguments pass through unchanged, the map first and
      // then pnrNo.
      return RoomDatabaseKt.withTransaction(__db, __continuation -> RoomBarcodeDao.super.consumeSegmentMapFor(segmentToPassengerIdsMap, pnrNo, __continuation), continuation);
    }

    /**
     * Emits true while the table holds at least one row and false once it is empty. The query runs
     * again each time RoomZenvaLor is invalidated.
     */
    @Override
    public Flow<Boolean> observeEnabled() {
      // EXISTS always yields exactly one row holding 1 or 0, and it can stop at the first row it
      // finds instead of counting them all.
      final String _sql = "SELECT EXISTS(SELECT 1 FROM RoomZenvaLor)";
      // Acquired once when the Flow is built and reused by every rerun; it has no arguments to
      // bind, and it is returned to Room's pool only in finalize.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // false runs the query outside a transaction, and the table-name array registers the
      // invalidation observer that triggers each rerun after a write to RoomZenvaLor.
      return CoroutinesRoom.createFlow(__db, false, new String[] {"RoomZenvaLor"}, new Callable<Boolean>() {
        @Override
        public void finalize() {
          _statement.release();
        }

        @Override
        public Boolean call() throws Exception {
          // false asks DBUtil not to copy the cursor, and null means no cancellation signal is
          // attached.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Boolean _result;
            // For example, a table with three rows reads 1 and emits true; the false branch covers
            // an empty cursor even though EXISTS always returns one row.
            if (_cursor.moveToFirst()) {
              final int _tmp;
              _tmp = _cursor.getInt(0);
              _result = _tmp != 0;
            } else {
              _result = false;
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }
      });
    }

    /**
     * Writes the entity through the REPLACE adapter inside a transaction: a row with a new key is
     * added, a row colliding on a key is overwritten, and the observing flows then rerun.
     */
    @Override
    public Object updateBarcode(final ZenvaLor zenvaLor,
        final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
        @Override
        public Unit call() throws Exception {
          __db.beginTransaction();
          try {
            // Any exception from insert skips setTransactionSuccessful, so the finally ends the
            // transaction without committing.
            __insertAdapterOfZenvaLor.insert(zenvaLor);
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        }
      }, continuation);
    }

    @Override
    public Flow<List<ZenvaLor>> observeAllBarcodes() {
      // Returns all rows in whatever order SQLite produces, since there is no ORDER BY; an empty
      // table emits an empty list, not null.
      final String _sql = "SELECT * FROM RoomZenvaLor";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return CoroutinesRoom.createFlow(__db, false, new String[] {"RoomZenvaLor"}, new Callable<List<ZenvaLor>>() {
        @Override
        public void finalize() {
          _statement.release();
        }

        @Override
        public List<ZenvaLor> call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are looked up by name once per run, so the column order of SELECT * does not
            // matter, but a missing column makes getColumnIndexOrThrow throw and fails that
            // emission.
            final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeId");
            final int _cursorIndexOfCheckinPassengerList = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinPassengerList");
            final int _cursorIndexOfAirline = CursorUtil.getColumnIndexOrThrow(_cursor, "airline");
            final int _cursorIndexOfFlightNo = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNo");
            final int _cursorIndexOfDepartureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDateTime");
            final int _cursorIndexOfArrivalDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDateTime");
            final int _cursorIndexOfDepartureLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "departureLocation");
            final int _cursorIndexOfArrivalLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalLocation");
            final int _cursorIndexOfBoardingGate = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingGate");
            final int _cursorIndexOfBoardingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingDateTime");
            final int _cursorIndexOfSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentId");
            final int _cursorIndexOfUpdatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateTime");
            final int _cursorIndexOfPnrNo = CursorUtil.getColumnIndexOrThrow(_cursor, "pnrNo");
            final int _cursorIndexOfFlightDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "flightDuration");
            final int _cursorIndexOfBoardingEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingEndTime");
            // Sized from getCount so the list does not have to grow while the rows are added.
            final List<ZenvaLor> _result = new ArrayList<ZenvaLor>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ZenvaLor _item;
              final String _tmpBarcodeId;
              _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
              final List<RoomPGSPassenger> _tmpCheckinPassengerList;
              final String _tmp;
              // A NULL column is passed on to the converter as null and it decides what that
              // becomes; a null list coming back ends the whole query with IllegalStateException
              // instead of emitting a partial list.
              if (_cursor.isNull(_cursorIndexOfCheckinPassengerList)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCheckinPassengerList);
              }
              final List<RoomPGSPassenger> _tmp_1 = RoomBarcodeDao.this.passengerConverters.deserializePassengerList(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.lorberix.mea.pegasus.core.util.data.barcode.RoomPGSPassenger>', but it was NULL.");
              } else {
                _tmpCheckinPassengerList = _tmp_1;
              }
              final String _tmpAirline;
              _tmpAirline = _cursor.getString(_cursorIndexOfAirline);
              final String _tmpFlightNo;
              _tmpFlightNo = _cursor.getString(_cursorIndexOfFlightNo);
              final String _tmpDepartureDateTime;
              _tmpDepartureDateTime = _cursor.getString(_cursorIndexOfDepartureDateTime);
              final String _tmpArrivalDateTime;
              _tmpArrivalDateTime = _cursor.getString(_cursorIndexOfArrivalDateTime);
              final PortLocation _tmpDepartureLocation;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDepartureLocation)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfDepartureLocation);
              }
              // Location columns skip the converter on NULL and give a null PortLocation directly,
              // so deserializePortLocation only ever receives text.
              final PortLocation _tmp_3 = _tmp_2 == null ? null : RoomBarcodeDao.this.locationConverters.deserializePortLocation(_tmp_2);
              _tmpDepartureLocation = _tmp_3;
              final PortLocation _tmpArrivalLocation;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfArrivalLocation)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfArrivalLocation);
              }
              final PortLocation _tmp_5 = _tmp_4 == null ? null : RoomBarcodeDao.this.locationConverters.deserializePortLocation(_tmp_4);
              _tmpArrivalLocation = _tmp_5;
              final String _tmpBoardingGate;
              _tmpBoardingGate = _cursor.getString(_cursorIndexOfBoardingGate);
              final String _tmpBoardingDateTime;
              _tmpBoardingDateTime = _cursor.getString(_cursorIndexOfBoardingDateTime);
              final String _tmpSegmentId;
              _tmpSegmentId = _cursor.getString(_cursorIndexOfSegmentId);
              final String _tmpUpdatedDateTime;
              _tmpUpdatedDateTime = _cursor.getString(_cursorIndexOfUpdatedDateTime);
              final String _tmpPnrNo;
              _tmpPnrNo = _cursor.getString(_cursorIndexOfPnrNo);
              final TranslatableString _tmpFlightDuration;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfFlightDuration)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfFlightDuration);
              }
              // fromJson receives the raw value, null included, and decides itself what a NULL
              // duration maps to.
              _tmpFlightDuration = RoomBarcodeDao.this.durationConverters.fromJson(_tmp_6);
              final String _tmpBoardingEndTime;
              // A NULL end time stays null, matching how the writers bind an absent value.
              if (_cursor.isNull(_cursorIndexOfBoardingEndTime)) {
                _tmpBoardingEndTime = null;
              } else {
                _tmpBoardingEndTime = _cursor.getString(_cursorIndexOfBoardingEndTime);
              }
              // The arguments follow the constructor's parameter order, which here is the same as
              // the column order in the insert SQL.
              _item = new ZenvaLor(_tmpBarcodeId,_tmpCheckinPassengerList,_tmpAirline,_tmpFlightNo,_tmpDepartureDateTime,_tmpArrivalDateTime,_tmpDepartureLocation,_tmpArrivalLocation,_tmpBoardingGate,_tmpBoardingDateTime,_tmpSegmentId,_tmpUpdatedDateTime,_tmpPnrNo,_tmpFlightDuration,_tmpBoardingEndTime);
              _result.add(_item);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }
      });
    }

    /**
     * Emits every row whose pnrNo and segmentId both match; with no match it emits an empty list,
     * and it emits again after each change to the table.
     */
    @Override
    public Flow<List<ZenvaLor>> observeBarcodes(final String pnrNo, final String segmentId) {
      final String _sql = "SELECT * FROM RoomZenvaLor WHERE pnrNo = ? AND segmentId = ?";
      // Two is the number of placeholders, which acquire uses to size the binding slots of the
      // pooled query.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      // The arguments are bound once when the Flow is created, so every rerun after a table change
      // queries the same pnrNo and segmentId pair.
      _statement.bindString(_argIndex, pnrNo);
      _argIndex = 2;
      _statement.bindString(_argIndex, segmentId);
      return CoroutinesRoom.createFlow(__db, false, new String[] {"RoomZenvaLor"}, new Callable<List<ZenvaLor>>() {
        @Override
        public void finalize() {
          _statement.release();
        }

        @Override
        public List<ZenvaLor> call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeId");
            final int _cursorIndexOfCheckinPassengerList = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinPassengerList");
            final int _cursorIndexOfAirline = CursorUtil.getColumnIndexOrThrow(_cursor, "airline");
            final int _cursorIndexOfFlightNo = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNo");
            final int _cursorIndexOfDepartureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDateTime");
            final int _cursorIndexOfArrivalDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDateTime");
            final int _cursorIndexOfDepartureLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "departureLocation");
            final int _cursorIndexOfArrivalLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalLocation");
            final int _cursorIndexOfBoardingGate = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingGate");
            final int _cursorIndexOfBoardingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingDateTime");
            final int _cursorIndexOfSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentId");
            final int _cursorIndexOfUpdatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateTime");
            final int _cursorIndexOfPnrNo = CursorUtil.getColumnIndexOrThrow(_cursor, "pnrNo");
            final int _cursorIndexOfFlightDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "flightDuration");
            final int _cursorIndexOfBoardingEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingEndTime");
            // Each matching row becomes one element, in the order the cursor returns them.
            final List<ZenvaLor> _result = new ArrayList<ZenvaLor>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ZenvaLor _item;
              final String _tmpBarcodeId;
              _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
              final List<RoomPGSPassenger> _tmpCheckinPassengerList;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCheckinPassengerList)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCheckinPassengerList);
              }
              // Same rule as in observeAllBarcodes: one row whose passenger list decodes to null
              // fails the whole emission.
              final List<RoomPGSPassenger> _tmp_1 = RoomBarcodeDao.this.passengerConverters.deserializePassengerList(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.lorberix.mea.pegasus.core.util.data.barcode.RoomPGSPassenger>', but it was NULL.");
              } else {
                _tmpCheckinPassengerList = _tmp_1;
              }
              final String _tmpAirline;
              _tmpAirline = _cursor.getString(_cursorIndexOfAirline);
              final String _tmpFlightNo;
              _tmpFlightNo = _cursor.getString(_cursorIndexOfFlightNo);
              final String _tmpDepartureDateTime;
              _tmpDepartureDateTime = _cursor.getString(_cursorIndexOfDepartureDateTime);
              final String _tmpArrivalDateTime;
              _tmpArrivalDateTime = _cursor.getString(_cursorIndexOfArrivalDateTime);
              final PortLocation _tmpDepartureLocation;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDepartureLocation)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfDepartureLocation);
              }
              final PortLocation _tmp_3 = _tmp_2 == null ? null : RoomBarcodeDao.this.locationConverters.deserializePortLocation(_tmp_2);
              _tmpDepartureLocation = _tmp_3;
              final PortLocation _tmpArrivalLocation;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfArrivalLocation)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfArrivalLocation);
              }
              final PortLocation _tmp_5 = _tmp_4 == null ? null : RoomBarcodeDao.this.locationConverters.deserializePortLocation(_tmp_4);
              _tmpArrivalLocation = _tmp_5;
              final String _tmpBoardingGate;
              _tmpBoardingGate = _cursor.getString(_cursorIndexOfBoardingGate);
              final String _tmpBoardingDateTime;
              _tmpBoardingDateTime = _cursor.getString(_cursorIndexOfBoardingDateTime);
              final String _tmpSegmentId;
              _tmpSegmentId = _cursor.getString(_cursorIndexOfSegmentId);
              final String _tmpUpdatedDateTime;
              _tmpUpdatedDateTime = _cursor.getString(_cursorIndexOfUpdatedDateTime);
              final String _tmpPnrNo;
              _tmpPnrNo = _cursor.getString(_cursorIndexOfPnrNo);
              final TranslatableString _tmpFlightDuration;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfFlightDuration)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfFlightDuration);
              }
              _tmpFlightDuration = RoomBarcodeDao.this.durationConverters.fromJson(_tmp_6);
              final String _tmpBoardingEndTime;
              if (_cursor.isNull(_cursorIndexOfBoardingEndTime)) {
                _tmpBoardingEndTime = null;
              } else {
                _tmpBoardingEndTime = _cursor.getString(_cursorIndexOfBoardingEndTime);
              }
              _item = new ZenvaLor(_tmpBarcodeId,_tmpCheckinPassengerList,_tmpAirline,_tmpFlightNo,_tmpDepartureDateTime,_tmpArrivalDateTime,_tmpDepartureLocation,_tmpArrivalLocation,_tmpBoardingGate,_tmpBoardingDateTime,_tmpSegmentId,_tmpUpdatedDateTime,_tmpPnrNo,_tmpFlightDuration,_tmpBoardingEndTime);
              _result.add(_item);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }
      });
    }

    /**
     * Emits the first row matching pnrNo and segmentId, or null when there is none; with several
     * matches only one is kept, and without ORDER BY which one comes first is not fixed.
     */
    @Override
    public Flow<ZenvaLor> observeBarcode(final String pnrNo, final String segmentId) {
      final String _sql = "SELECT * FROM RoomZenvaLor WHERE pnrNo = ? AND segmentId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindString(_argIndex, pnrNo);
      _argIndex = 2;
      _statement.bindString(_argIndex, segmentId);
      return CoroutinesRoom.createFlow(__db, false, new String[] {"RoomZenvaLor"}, new Callable<ZenvaLor>() {
        @Override
        public void finalize() {
          _statement.release();
        }

        @Override
        public ZenvaLor call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeId");
            final int _cursorIndexOfCheckinPassengerList = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinPassengerList");
            final int _cursorIndexOfAirline = CursorUtil.getColumnIndexOrThrow(_cursor, "airline");
            final int _cursorIndexOfFlightNo = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNo");
            final int _cursorIndexOfDepartureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDateTime");
            final int _cursorIndexOfArrivalDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDateTime");
            final int _cursorIndexOfDepartureLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "departureLocation");
            final int _cursorIndexOfArrivalLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalLocation");
            final int _cursorIndexOfBoardingGate = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingGate");
            final int _cursorIndexOfBoardingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingDateTime");
            final int _cursorIndexOfSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentId");
            final int _cursorIndexOfUpdatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateTime");
            final int _cursorIndexOfPnrNo = CursorUtil.getColumnIndexOrThrow(_cursor, "pnrNo");
            final int _cursorIndexOfFlightDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "flightDuration");
            final int _cursorIndexOfBoardingEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingEndTime");
            final ZenvaLor _result;
            // When moveToFirst is false there is no match and the result is null; any rows after
            // the first are never read.
            if (_cursor.moveToFirst()) {
              final String _tmpBarcodeId;
              _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
              final List<RoomPGSPassenger> _tmpCheckinPassengerList;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCheckinPassengerList)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCheckinPassengerList);
              }
              final List<RoomPGSPassenger> _tmp_1 = RoomBarcodeDao.this.passengerConverters.deserializePassengerList(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.lorberix.mea.pegasus.core.util.data.barcode.RoomPGSPassenger>', but it was NULL.");
              } else {
                _tmpCheckinPassengerList = _tmp_1;
              }
              final String _tmpAirline;
              _tmpAirline = _cursor.getString(_cursorIndexOfAirline);
              final String _tmpFlightNo;
              _tmpFlightNo = _cursor.getString(_cursorIndexOfFlightNo);
              final String _tmpDepartureDateTime;
              _tmpDepartureDateTime = _cursor.getString(_cursorIndexOfDepartureDateTime);
              final String _tmpArrivalDateTime;
              _tmpArrivalDateTime = _cursor.getString(_cursorIndexOfArrivalDateTime);
              final PortLocation _tmpDepartureLocation;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDepartureLocation)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfDepartureLocation);
              }
              final PortLocation _tmp_3 = _tmp_2 == null ? null : RoomBarcodeDao.this.locationConverters.deserializePortLocation(_tmp_2);
              _tmpDepartureLocation = _tmp_3;
              final PortLocation _tmpArrivalLocation;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfArrivalLocation)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfArrivalLocation);
              }
              final PortLocation _tmp_5 = _tmp_4 == null ? null : RoomBarcodeDao.this.locationConverters.deserializePortLocation(_tmp_4);
              _tmpArrivalLocation = _tmp_5;
              final String _tmpBoardingGate;
              _tmpBoardingGate = _cursor.getString(_cursorIndexOfBoardingGate);
              final String _tmpBoardingDateTime;
              _tmpBoardingDateTime = _cursor.getString(_cursorIndexOfBoardingDateTime);
              final String _tmpSegmentId;
              _tmpSegmentId = _cursor.getString(_cursorIndexOfSegmentId);
              final String _tmpUpdatedDateTime;
              _tmpUpdatedDateTime = _cursor.getString(_cursorIndexOfUpdatedDateTime);
              final String _tmpPnrNo;
              _tmpPnrNo = _cursor.getString(_cursorIndexOfPnrNo);
              final TranslatableString _tmpFlightDuration;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfFlightDuration)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfFlightDuration);
              }
              _tmpFlightDuration = RoomBarcodeDao.this.durationConverters.fromJson(_tmp_6);
              final String _tmpBoardingEndTime;
              if (_cursor.isNull(_cursorIndexOfBoardingEndTime)) {
                _tmpBoardingEndTime = null;
              } else {
                _tmpBoardingEndTime = _cursor.getString(_cursorIndexOfBoardingEndTime);
              }
              _result = new ZenvaLor(_tmpBarcodeId,_tmpCheckinPassengerList,_tmpAirline,_tmpFlightNo,_tmpDepartureDateTime,_tmpArrivalDateTime,_tmpDepartureLocation,_tmpArrivalLocation,_tmpBoardingGate,_tmpBoardingDateTime,_tmpSegmentId,_tmpUpdatedDateTime,_tmpPnrNo,_tmpFlightDuration,_tmpBoardingEndTime);
            } else {
              // null goes straight into the Flow, so collectors must handle it whenever the
              // matching row is absent, including after clearBarcodes or a delete by pnrNo and
              // segmentId.
              _result = null;
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }
      });
    }

    /**
     * Calls the base implementation through super so that it runs inside the transaction opened by
     * the override. Calling consumePassengers on this would re-enter the override and open a
     * transaction again on every call.
     */
    private Object existsForSegmentsBlocking(final String pnrNo, final String segmentId,
        final List<String> segmentIds, final Continuation<? super Boolean> continuation) {
      return super.consumePassengers(pnrNo, segmentId, segmentIds, continuation);
    }

    /**
     * Same as above: super reaches the base consumeSegmentMapFor, while a plain call would loop back
     * through the transactional override.
     */
    private Object existsMatchingBlocking(final Map<String, ? extends Set<String>> segmentIdsByPnr,
        final String segmentId, final Continuation<? super Boolean> continuation) {
      return super.consumeSegmentMapFor(segmentIdsByPnr, segmentId, continuation);
    }
  }
