/*
 * Defines the SQLite schema behind PGSRoomDatabase and hands out its DAOs. Seven tables each hold
 * their rows under a single text primary key: localization strings, destinations, image URLs, PDF
 * URLs, two currency code lists and Ife flight records. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates, drops and validates those tables and relays lifecycle events to the
 * registered callbacks. createInvalidationTracker and clearAllTables name the same seven tables.
 * Each DAO getter builds its implementation once, on first request, under the database's own lock,
 * so a table change must be made in every table list here together with the schema version and
 * hashes.
 */
package com.lorberix.mea.pegasus.core.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.DatabaseMigration;

import app.localization.LocalizationDaoImpl;
import app.localization.LocalizationRepository;

import app.pdf.PdfDao;
import app.pdf.PdfSyncTask;

import app.content.ImageRepository2;
import app.content.RoomImageDao;

import app.destination.DestinationDao2;
import app.destination.DestinationStore;

import currency2.CurrencyCodeStore;
import currency2.CurrencyCodeStoreImpl;
import currency2.RestrictedCurrencyDao;
import currency2.RestrictedCurrencyDaoImpl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import ife.data.IfeDao;
import ife.data.IfeDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

/**
 * Concrete database whose seven DAO fields start null and are filled on first request; being
 * volatile, a field assigned inside the lock is seen fully constructed by threads that later read
 * it without locking.
 */
@SuppressWarnings("unchecked")
public final class PGSRoomDatabase_Impl extends PGSRoomDatabase {
  /**
   * Cache for getPrimaryDao; it holds a CurrencyCodeStoreImpl once set.
   */
  public volatile CurrencyCodeStore _currencyCodeStore;

  /**
   * Cache for getSeptenaryDao.
   */
  public volatile RestrictedCurrencyDao _restrictedCurrencyDao;

  /**
   * Cache for getSecondaryDao.
   */
  public volatile IfeDao _ifeDao;

  /**
   * Cache for getTertiaryDao; it holds a RoomImageDao once set.
   */
  public volatile ImageRepository2 _imageRepository;

  /**
   * Cache for getQuaternaryDao.
   */
  public volatile LocalizationRepository _localizationRepository;

  /**
   * Cache for getQuinaryDao; it holds a PdfDao once set.
   */
  public volatile PdfSyncTask _pdfSyncTask;

  /**
   * Cache for getSenaryDao; it holds a DestinationDao2 once set.
   */
  public volatile DestinationStore _destinationStore;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 given to the delegate is the schema version. The first string after the delegate is
    // the same value createAllTables writes into room_master_table, and RoomOpenHelper checks the
    // stored value against the given strings when a file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomLocalization` (`key` TEXT NOT NULL, `turkishValue` TEXT, `englishValue` TEXT, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomDestination` (`departurePortCode` TEXT NOT NULL, `departure` TEXT, `arrivalList` TEXT NOT NULL, `lastSearchedPortList` TEXT NOT NULL, `lastSearchTime` INTEGER NOT NULL, PRIMARY KEY(`departurePortCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomImage` (`assetId` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, PRIMARY KEY(`assetId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomPdf` (`key` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomCommonCurrency` (`code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomRestrictedCurrency` (`code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // passengerList and the other list-like columns are plain TEXT, so whatever structure they
        // carry is encoded by the DAO side before it reaches SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomIfe` (`flightId` TEXT NOT NULL, `departureCode` TEXT NOT NULL, `arrivalCode` TEXT NOT NULL, `departureDate` TEXT NOT NULL, `arrivalDate` TEXT NOT NULL, `pnrNo` TEXT NOT NULL, `passengerList` TEXT NOT NULL, PRIMARY KEY(`flightId`))");
        // room_master_table is Room's own bookkeeping table and is not one of the seven entity
        // tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one row, overwritten with the
        // current hash each time the tables are created.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4de0361fd36ba5315ee95ffdaa8971d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the seven entity tables are dropped; room_master_table survives, and its row is
        // rewritten when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `RoomLocalization`");
        _db.execSQL("DROP TABLE IF EXISTS `RoomDestination`");
        _db.execSQL("DROP TABLE IF EXISTS `RoomImage`");
        _db.execSQL("DROP TABLE IF EXISTS `RoomPdf`");
        _db.execSQL("DROP TABLE IF EXISTS `RoomCommonCurrency`");
        _db.execSQL("DROP TABLE IF EXISTS `RoomRestrictedCurrency`");
        _db.execSQL("DROP TABLE IF EXISTS `RoomIfe`");
        // Callbacks hear about the destructive migration only after every table is gone; a null
        // list simply skips the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Creation work is already done in createAllTables, so this only notifies the registered
        // callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker and callbacks run, so that anything
        // they do through this database reaches the file just opened.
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
        // Runs before any migration touches the schema; none of the seven tables here is
        // full-text, so there are no shadow tables to rebuild afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Validation builds the expected TableInfo for each table, reads the real one from the
        // file with TableInfo.read, and stops at the first table that differs. The check order
        // matches the order in which createAllTables creates the tables.
        final HashMap<String, TableInfo.Column> _columnsRoomLocalization = new HashMap<String, TableInfo.Column>(3);
        // The arguments are name, declared type, not-null flag and position in the primary key,
        // where 0 means the column is not part of the key. So key is NOT NULL and the sole key
        // column, while turkishValue and englishValue may be null.
        _columnsRoomLocalization.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsRoomLocalization.put("turkishValue", new TableInfo.Column("turkishValue", "TEXT", false, 0, null, 1));
        _columnsRoomLocalization.put("englishValue", new TableInfo.Column("englishValue", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomLocalization = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomLocalization = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomLocalization = new TableInfo("RoomLocalization", _columnsRoomLocalization, _foreignKeysRoomLocalization, _indicesRoomLocalization);
        final TableInfo _existingRoomLocalization = TableInfo.read(_db, "RoomLocalization");
        // Any difference fails the table, such as a changed type, nullability or key position, or
        // a missing or extra column. The message prints both descriptions so the mismatch can be
        // read off directly.
        if (!_infoRoomLocalization.equals(_existingRoomLocalization)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomLocalization(com.lorberix.mea.pegasus.core.util.localization.RoomLocalization).\n"
                  + " Expected:\n" + _infoRoomLocalization + "\n"
                  + " Found:\n" + _existingRoomLocalization);
        }
        final HashMap<String, TableInfo.Column> _columnsRoomDestination = new HashMap<String, TableInfo.Column>(5);
        _columnsRoomDestination.put("departurePortCode", new TableInfo.Column("departurePortCode", "TEXT", true, 1, null, 1));
        _columnsRoomDestination.put("departure", new TableInfo.Column("departure", "TEXT", false, 0, null, 1));
        _columnsRoomDestination.put("arrivalList", new TableInfo.Column("arrivalList", "TEXT", true, 0, null, 1));
        _columnsRoomDestination.put("lastSearchedPortList", new TableInfo.Column("lastSearchedPortList", "TEXT", true, 0, null, 1));
        // lastSearchTime is the only INTEGER column in the schema; it is also NOT NULL, so an
        // existing file that declares it nullable fails here.
        _columnsRoomDestination.put("lastSearchTime", new TableInfo.Column("lastSearchTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomDestination = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomDestination = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomDestination = new TableInfo("RoomDestination", _columnsRoomDestination, _foreignKeysRoomDestination, _indicesRoomDestination);
        final TableInfo _existingRoomDestination = TableInfo.read(_db, "RoomDestination");
        if (!_infoRoomDestination.equals(_existingRoomDestination)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomDestination(com.lorberix.mea.pegasus.core.util.data.portmatrix.RoomDestination).\n"
                  + " Expected:\n" + _infoRoomDestination + "\n"
                  + " Found:\n" + _existingRoomDestination);
        }
        final HashMap<String, TableInfo.Column> _columnsRoomImage = new HashMap<String, TableInfo.Column>(2);
        _columnsRoomImage.put("assetId", new TableInfo.Column("assetId", "TEXT", true, 1, null, 1));
        // Unlike RoomLocalization's value columns, imageUrl must be NOT NULL in the file; a table
        // created with a nullable imageUrl would be rejected.
        _columnsRoomImage.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomImage = new TableInfo("RoomImage", _columnsRoomImage, _foreignKeysRoomImage, _indicesRoomImage);
        final TableInfo _existingRoomImage = TableInfo.read(_db, "RoomImage");
        if (!_infoRoomImage.equals(_existingRoomImage)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomImage(com.lorberix.mea.pegasus.core.util.data.image.RoomImage).\n"
                  + " Expected:\n" + _infoRoomImage + "\n"
                  + " Found:\n" + _existingRoomImage);
        }
        final HashMap<String, TableInfo.Column> _columnsRoomPdf = new HashMap<String, TableInfo.Column>(2);
        _columnsRoomPdf.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsRoomPdf.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomPdf = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomPdf = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomPdf = new TableInfo("RoomPdf", _columnsRoomPdf, _foreignKeysRoomPdf, _indicesRoomPdf);
        final TableInfo _existingRoomPdf = TableInfo.read(_db, "RoomPdf");
        if (!_infoRoomPdf.equals(_existingRoomPdf)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomPdf(com.lorberix.mea.pegasus.core.util.pdf.RoomPdf).\n"
                  + " Expected:\n" + _infoRoomPdf + "\n"
                  + " Found:\n" + _existingRoomPdf);
        }
        final HashMap<String, TableInfo.Column> _columnsRoomCommonCurrency = new HashMap<String, TableInfo.Column>(1);
        // RoomCommonCurrency and RoomRestrictedCurrency have identical shapes, each a single NOT
        // NULL code column that is also the whole key, so they are told apart only by table name.
        _columnsRoomCommonCurrency.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomCommonCurrency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomCommonCurrency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomCommonCurrency = new TableInfo("RoomCommonCurrency", _columnsRoomCommonCurrency, _foreignKeysRoomCommonCurrency, _indicesRoomCommonCurrency);
        final TableInfo _existingRoomCommonCurrency = TableInfo.read(_db, "RoomCommonCurrency");
        if (!_infoRoomCommonCurrency.equals(_existingRoomCommonCurrency)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomCommonCurrency(com.lorberix.mea.pegasus.core.util.data.currencylist.RoomCommonCurrency).\n"
                  + " Expected:\n" + _infoRoomCommonCurrency + "\n"
                  + " Found:\n" + _existingRoomCommonCurrency);
        }
        final HashMap<String, TableInfo.Column> _columnsRoomRestrictedCurrency = new HashMap<String, TableInfo.Column>(1);
        _columnsRoomRestrictedCurrency.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomRestrictedCurrency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomRestrictedCurrency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomRestrictedCurrency = new TableInfo("RoomRestrictedCurrency", _columnsRoomRestrictedCurrency, _foreignKeysRoomRestrictedCurrency, _indicesRoomRestrictedCurrency);
        final TableInfo _existingRoomRestrictedCurrency = TableInfo.read(_db, "RoomRestrictedCurrency");
        if (!_infoRoomRestrictedCurrency.equals(_existingRoomRestrictedCurrency)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomRestrictedCurrency(com.lorberix.mea.pegasus.core.util.data.currencylist.RoomRestrictedCurrency).\n"
                  + " Expected:\n" + _infoRoomRestrictedCurrency + "\n"
                  + " Found:\n" + _existingRoomRestrictedCurrency);
        }
        // The map is sized for RoomIfe's seven columns, all NOT NULL with flightId as the sole
        // key.
        final HashMap<String, TableInfo.Column> _columnsRoomIfe = new HashMap<String, TableInfo.Column>(7);
        _columnsRoomIfe.put("flightId", new TableInfo.Column("flightId", "TEXT", true, 1, null, 1));
        _columnsRoomIfe.put("departureCode", new TableInfo.Column("departureCode", "TEXT", true, 0, null, 1));
        _columnsRoomIfe.put("arrivalCode", new TableInfo.Column("arrivalCode", "TEXT", true, 0, null, 1));
        _columnsRoomIfe.put("departureDate", new TableInfo.Column("departureDate", "TEXT", true, 0, null, 1));
        _columnsRoomIfe.put("arrivalDate", new TableInfo.Column("arrivalDate", "TEXT", true, 0, null, 1));
        _columnsRoomIfe.put("pnrNo", new TableInfo.Column("pnrNo", "TEXT", true, 0, null, 1));
        _columnsRoomIfe.put("passengerList", new TableInfo.Column("passengerList", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomIfe = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomIfe = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomIfe = new TableInfo("RoomIfe", _columnsRoomIfe, _foreignKeysRoomIfe, _indicesRoomIfe);
        final TableInfo _existingRoomIfe = TableInfo.read(_db, "RoomIfe");
        if (!_infoRoomIfe.equals(_existingRoomIfe)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomIfe(com.lorberix.mea.pegasus.core.util.data.ife.RoomIfe).\n"
                  + " Expected:\n" + _infoRoomIfe + "\n"
                  + " Found:\n" + _existingRoomIfe);
        }
        // Reached only when all seven tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a4de0361fd36ba5315ee95ffdaa8971d", "a4418317d237ed2a64ce72b04caca070");
    // The helper gets the configured context and file name, and the callback above. Nothing
    // touches the file until the returned helper is first asked for a database, which then
    // triggers create, migrate, validate and open as needed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views. The
    // seven names that follow are the tables whose writes the tracker reports to observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RoomLocalization","RoomDestination","RoomImage","RoomPdf","RoomCommonCurrency","RoomRestrictedCurrency","RoomIfe");
  }

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread because the deletes and VACUUM below can block for a
    // long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes commit together or not at all; if one throws, setTransactionSuccessful
      // is skipped and endTransaction rolls them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RoomLocalization`");
      _db.execSQL("DELETE FROM `RoomDestination`");
      _db.execSQL("DELETE FROM `RoomImage`");
      _db.execSQL("DELETE FROM `RoomPdf`");
      _db.execSQL("DELETE FROM `RoomCommonCurrency`");
      _db.execSQL("DELETE FROM `RoomRestrictedCurrency`");
      _db.execSQL("DELETE FROM `RoomIfe`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint is run before VACUUM, which then rebuilds the file to reclaim space
      // left by the deleted rows. Both run in finally, so they also run after a rolled-back clear.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so when this call is nested in an outer
      // transaction the deletes join it and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO type maps to the converter classes its implementation reports, which Room uses at
    // initialisation to match supplied type converters to the DAOs that need them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LocalizationRepository.class, LocalizationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DestinationStore.class, DestinationDao2.getConverterClasses());
    _typeConvertersMap.put(ImageRepository2.class, RoomImageDao.requiredConverterClasses());
    _typeConvertersMap.put(PdfSyncTask.class, PdfDao.getConverters());
    _typeConvertersMap.put(CurrencyCodeStore.class, CurrencyCodeStoreImpl.getRequiredConverters());
    _typeConvertersMap.put(RestrictedCurrencyDao.class, RestrictedCurrencyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(IfeDao.class, IfeDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Always empty, so the spec map Room later passes to getAutoMigrations is empty as well.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The spec map argument is not read; the list always holds the single DatabaseMigration built
    // here.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new DatabaseMigration());
    return _autoMigrations;
  }

  @Override
  public CurrencyCodeStore getPrimaryDao() {
    // Fast path without locking once the field is set. On a miss the field is checked again inside
    // the lock so that two racing callers create only one CurrencyCodeStoreImpl and both get that
    // instance.
    if (_currencyCodeStore != null) {
      return _currencyCodeStore;
    } else {
      synchronized(this) {
        if(_currencyCodeStore == null) {
          _currencyCodeStore = new CurrencyCodeStoreImpl(this);
        }
        return _currencyCodeStore;
      }
    }
  }

  @Override
  public RestrictedCurrencyDao getSeptenaryDao() {
    if (_restrictedCurrencyDao != null) {
      return _restrictedCurrencyDao;
    } else {
      // The lock is this database object, the same monitor used by every other DAO getter, so
      // first-time creation of different DAOs is serialised too.
      synchronized(this) {
        if(_restrictedCurrencyDao == null) {
          _restrictedCurrencyDao = new RestrictedCurrencyDaoImpl(this);
        }
        return _restrictedCurrencyDao;
      }
    }
  }

  @Override
  public IfeDao getSecondaryDao() {
    if (_ifeDao != null) {
      return _ifeDao;
    } else {
      synchronized(this) {
        // Checked again under the lock in case another thread created the IfeDaoImpl while this
        // one waited.
        if(_ifeDao == null) {
          _ifeDao = new IfeDaoImpl(this);
        }
        return _ifeDao;
      }
    }
  }

  @Override
  public ImageRepository2 getTertiaryDao() {
    if (_imageRepository != null) {
      return _imageRepository;
    } else {
      synchronized(this) {
        if(_imageRepository == null) {
          // The RoomImageDao is returned through its ImageRepository2 type; callers get the same
          // instance on every call.
          _imageRepository = new RoomImageDao(this);
        }
        return _imageRepository;
      }
    }
  }

  @Override
  public LocalizationRepository getQuaternaryDao() {
    if (_localizationRepository != null) {
      return _localizationRepository;
    } else {
      synchronized(this) {
        if(_localizationRepository == null) {
          // Built only once, so callers share one LocalizationDaoImpl bound to this database for
          // as long as it lives.
          _localizationRepository = new LocalizationDaoImpl(this);
        }
        return _localizationRepository;
      }
    }
  }

  @Override
  public PdfSyncTask getQuinaryDao() {
    if (_pdfSyncTask != null) {
      return _pdfSyncTask;
    } else {
      synchronized(this) {
        if(_pdfSyncTask == null) {
          // A PdfDao serves as the PdfSyncTask returned here; after the first call the lock is no
          // longer taken.
          _pdfSyncTask = new PdfDao(this);
        }
        return _pdfSyncTask;
      }
    }
  }

  @Override
  public DestinationStore getSenaryDao() {
    if (_destinationStore != null) {
      return _destinationStore;
    } else {
      synchronized(this) {
        if(_destinationStore == null) {
          // Same lazy, locked, single-instance creation as the other getters, here for a
          // DestinationDao2 returned as a DestinationStore.
          _destinationStore = new DestinationDao2(this);
        }
        return _destinationStore;
      }
    }
  }
}
