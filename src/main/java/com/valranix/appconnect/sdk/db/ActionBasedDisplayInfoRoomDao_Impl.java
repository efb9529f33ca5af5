/*
 * Room DAO implementation for the ActionBasedDisplayInfo table. Each row holds a notification id,
 * a display date stored as a timestamp through DatabaseTypeConverters, a device id and a customer
 * id. Callers can fetch full rows for one notification and fetch row ids shown in a date range for
 * a device and customer pair. They can also delete rows relative to a cap date and insert rows.
 * Reads use pooled RoomSQLiteQuery objects released in finally. Writes each run in their own
 * transaction, committed only when setTransactionSuccessful is reached.
 */
package com.valranix.appconnect.sdk.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class ActionBasedDisplayInfoRoomDao_Impl implements ActionBasedDisplayInfoRoomDao {
    private final RoomDatabase database;
    private final ActionBasedDisplayInfoInsertionAdapter insertAdapter;
    /**
     * A reusable prepared statement that must be acquired before binding and released after each
     * use, even on failure.
     */
    private final ActionBasedDisplayInfoDeleteQuery deleteOlderThanCapDateStatement;

    public ActionBasedDisplayInfoRoomDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new ActionBasedDisplayInfoInsertionAdapter(database);
        this.deleteOlderThanCapDateStatement = new ActionBasedDisplayInfoDeleteQuery(database);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteRecordsOlderThanCapDate(Date date) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteOlderThanCapDateStatement.acquire();
        // The Date is turned into the stored timestamp form before binding. A null date or null
        // conversion binds SQL NULL.
        Long timestamp = DatabaseTypeConverters.dateToTimestamp(date);
        if (timestamp == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, timestamp);
        }
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // The release sits in the outer finally so the pooled statement is returned even when
            // the transaction throws.
            this.deleteOlderThanCapDateStatement.release(statement);
        }
    }

    @Override
    public ActionBasedDisplayInfoEntity[] getDisplayedActionBasedEntityById(String notificationId) {
        // A null notificationId binds NULL, and "= NULL" never matches, so that case returns an
        // empty array.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ActionBasedDisplayInfo WHERE NOTIFICATION_ID = ?", 1);
        if (notificationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, notificationId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int notificationIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NOTIFICATION_ID");
            int displayDateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "DISPLAY_DATE");
            int deviceIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "DEVICE_ID");
            int customerIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CUSTOMER_ID");
            // The array is sized from the cursor's row count and filled in cursor order, so every
            // slot is set once the loop ends.
            ActionBasedDisplayInfoEntity[] entities = new ActionBasedDisplayInfoEntity[cursor.getCount()];
            int i = 0;
            while (cursor.moveToNext()) {
                // DISPLAY_DATE is read as a nullable long and converted back to a Date, so a NULL
                // column yields whatever fromTimestamp gives for null.
                entities[i] = new ActionBasedDisplayInfoEntity(cursor.isNull(notificationIdColumnIndex) ? null : cursor.getString(notificationIdColumnIndex), DatabaseTypeConverters.fromTimestamp(cursor.isNull(displayDateColumnIndex) ? null : Long.valueOf(cursor.getLong(displayDateColumnIndex))), cursor.isNull(deviceIdColumnIndex) ? null : cursor.getString(deviceIdColumnIndex), cursor.isNull(customerIdColumnIndex) ? null : cursor.getString(customerIdColumnIndex));
                // The constructor takes no id, so the primary key is assigned onto each entity
                // afterward.
                if (cursor.isNull(idColumnIndex)) {
                    entities[i].id = null;
                } else {
                    entities[i].id = cursor.getLong(idColumnIndex);
                }
                i++;
            }
            return entities;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<Long> getDisplayedActionBasedEntityIdsByDate(Date startDate, Date endDate, String deviceId, String customerId) {
        // The window is half-open, from startDate inclusive to endDate exclusive. customerId is
        // bound twice so one clause covers both cases. With a null customer, "? IS NULL" holds and
        // only rows whose CUSTOMER_ID is NULL match. With, say, "c1", only rows with CUSTOMER_ID =
        // 'c1' match. A null deviceId matches nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT _id FROM ActionBasedDisplayInfo WHERE DISPLAY_DATE >= ? AND DISPLAY_DATE < ? AND DEVICE_ID = ? AND ((? IS NULL AND CUSTOMER_ID IS NULL) OR CUSTOMER_ID = ?)", 5);
        Long startTimestamp = DatabaseTypeConverters.dateToTimestamp(startDate);
        if (startTimestamp == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, startTimestamp);
        }
        Long endTimestamp = DatabaseTypeConverters.dateToTimestamp(endDate);
        if (endTimestamp == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, endTimestamp);
        }
        if (deviceId == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, deviceId);
        }
        // Parameters 4 and 5 carry the same value, one for each side of the OR.
        if (customerId == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, customerId);
        }
        if (customerId == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, customerId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            List<Long> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<Long> getInAppEntityIdsByDate(Date date, String deviceId, String customerId) {
        // Same customer matching as the windowed query, but with only a lower bound, so every row
        // shown at or after date is returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT _id FROM ActionBasedDisplayInfo WHERE DISPLAY_DATE >= ? AND DEVICE_ID = ? AND ((? IS NULL AND CUSTOMER_ID IS NULL) OR CUSTOMER_ID = ?)", 4);
        Long timestamp = DatabaseTypeConverters.dateToTimestamp(date);
        if (timestamp == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, timestamp);
        }
        if (deviceId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, deviceId);
        }
        if (customerId == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, customerId);
        }
        if (customerId == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, customerId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            List<Long> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertAll(List<ActionBasedDisplayInfoEntity> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list is written inside one transaction, so an exception leaves none of it
            // in the table.
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insertOrReplace(ActionBasedDisplayInfoEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the row id from the adapter's single-row insert, read before the transaction
            // ends.
            long insertAndReturnId = this.insertAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }
}
