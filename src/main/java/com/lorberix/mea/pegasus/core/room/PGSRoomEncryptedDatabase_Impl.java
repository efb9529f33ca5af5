package com.lorberix.mea.pegasus.core.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.barcode.BarcodeRepository;
import app.barcode.RoomBarcodeDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stored boarding passes, one RoomZenvaLor row per barcode. The file is opened through the
 * factory DatabaseModule passes in, which encrypts it; the schema itself is plain Room.
 */
@SuppressWarnings("unchecked")
public final class PGSRoomEncryptedDatabase_Impl extends PGSRoomEncryptedDatabase {
  public volatile BarcodeRepository _barcodeRepository;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. A change to the CREATE statement below needs a higher version, a matching
    // migration and a new identity hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomZenvaLor` (`barcodeId` TEXT NOT NULL, `checkinPassengerList` TEXT NOT NULL, `airline` TEXT NOT NULL, `flightNo` TEXT NOT NULL, `departureDateTime` TEXT NOT NULL, `arrivalDateTime` TEXT NOT NULL, `departureLocation` TEXT, `arrivalLocation` TEXT, `boardingGate` TEXT NOT NULL, `boardingDateTime` TEXT NOT NULL, `segmentId` TEXT NOT NULL, `updatedDateTime` TEXT NOT NULL, `pnrNo` TEXT NOT NULL, `flightDuration` TEXT, `boardingEndTime` TEXT, PRIMARY KEY(`barcodeId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dfebdda06ea7ed19f376b6b4e6259727')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `RoomZenvaLor`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Every column's type, NOT NULL flag and primary-key position must mirror the CREATE
      // statement above.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRoomZenvaLor = new HashMap<String, TableInfo.Column>(15);
        _columnsRoomZenvaLor.put("barcodeId", new TableInfo.Column("barcodeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomZenvaLor.put("checkinPassengerList", new TableInfo.Column("checkinPassengerList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomZenvaLor.put("airline", new TableInfo.Column("airline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomZenvaLor.put("flightNo", new TableInfo.Column("flightNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomZenvaLor.put("departureDateTime", new TableInfo.Column("departureDateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomZenvaLor.put("arrivalDateTime", new TableInfo.Column("arrivalDateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomZenvaLor.put("departureLocation", new TableInfo.Column("departureLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomZenvaLor.put("arrivalLocation", new TableInfo.Column("arrivalLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomZenvaLor.put("boardingGate", new TableInfo.Column("boardingGate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomZenvaLor.put("boardingDateTime", new TableInfo.Column("boardingDateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomZenvaLor.put("segmentId", new TableInfo.Column("segmentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomZenvaLor.put("updatedDateTime", new TableInfo.Column("updatedDateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomZenvaLor.put("pnrNo", new TableInfo.Column("pnrNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomZenvaLor.put("flightDuration", new TableInfo.Column("flightDuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomZenvaLor.put("boardingEndTime", new TableInfo.Column("boardingEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomZenvaLor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomZenvaLor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomZenvaLor = new TableInfo("RoomZenvaLor", _columnsRoomZenvaLor, _foreignKeysRoomZenvaLor, _indicesRoomZenvaLor);
        final TableInfo _existingRoomZenvaLor = TableInfo.read(_db, "RoomZenvaLor");
        if (!_infoRoomZenvaLor.equals(_existingRoomZenvaLor)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomZenvaLor(app.barcode.ZenvaLor).\n"
                  + " Expected:\n" + _infoRoomZenvaLor + "\n"
                  + " Found:\n" + _existingRoomZenvaLor);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dfebdda06ea7ed19f376b6b4e6259727", "edbc77c2a2c66c220c634c29ed843c7f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RoomZenvaLor");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RoomZenvaLor`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BarcodeRepository.class, RoomBarcodeDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public BarcodeRepository getEncryptedDao() {
    if (_barcodeRepository != null) {
      return _barcodeRepository;
    } else {
      synchronized(this) {
        if(_barcodeRepository == null) {
          _barcodeRepository = new RoomBarcodeDao(this);
        }
        return _barcodeRepository;
      }
    }
  }
}
