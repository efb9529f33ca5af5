package com.ralnoro.mkt.mobile.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralnoro.mkt.mobile.sdk.JsonHandler;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of events not yet delivered, kept in a database so that they survive the app's end.
 */
public class EventsDataSource extends SQLiteOpenHelper {

    private static final String DATABASE = "sascollector_events.db";
    private static final String TABLE = "events";

    private static EventsDataSource instance;

    private final JsonHandler json = new JsonHandler();

    private EventsDataSource(Context context) {
        super(context, DATABASE, null, 1);
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new EventsDataSource(context.getApplicationContext());
        }
    }

    public static synchronized EventsDataSource getInstance() {
        if (instance == null) {
            throw new IllegalStateException("EventsDataSource is not initialized");
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public synchronized void addEvents(List<MobileEvent> events) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (MobileEvent event : events) {
                ContentValues values = new ContentValues();
                values.put("event", json.toJson(event));
                event.setRowId(db.insert(TABLE, null, values));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The oldest events still queued, at most max of them. */
    public synchronized List<MobileEvent> getEvents(int max) {
        List<MobileEvent> events = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"_id", "event"},
                null, null, null, null, "_id", String.valueOf(max))) {
            while (cursor.moveToNext()) {
                MobileEvent event = json.fromJson(cursor.getString(1), MobileEvent.class);
                event.setRowId(cursor.getLong(0));
                events.add(event);
            }
        }
        return events;
    }

    public synchronized void deleteEvents(List<MobileEvent> events) {
        SQLiteDatabase db = getWritableDatabase();
        for (MobileEvent event : events) {
            db.delete(TABLE, "_id = ?", new String[]{String.valueOf(event.getRowId())});
        }
    }
}
