/*
 * Defines the concrete Room database behind ScanDatabase: it creates, drops and validates the
 * scan_entity, sign_entity and dir_entity tables, tracks changes to them, and hands out one lazily
 * created DAO per entity type. Room drives the open delegate when the file is opened, calling
 * createAllTables on a new database and schema validation on an existing one. onOpen then starts
 * the invalidation tracker on that connection. The three DAO fields are the only mutable state,
 * shared across threads through volatile fields and double-checked locking.
 */
package com.raldanex.wenjiansaomiaowang.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ScanDatabase_Impl extends ScanDatabase {
  /**
   * Volatile so that a thread seeing a non-null value also sees the fully constructed DAO. It is
   * written only inside synchronized(this).
   */
  private volatile ScanDao _scanDao;

  private volatile SignDao _signDao;

  private volatile DirDao _dirDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1 with two fixed identity strings. The first must equal the value written
    // into room_master_table below, because Room compares the stored value with it on later opens.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "7c5cea8887ce24cee9a9b4f4baa94a41", "85164969efc6dd973061dbdedb432539") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Every column is NOT NULL, so an insert that binds null for any of them fails.
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `scan_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_path` TEXT NOT NULL, `type` INTEGER NOT NULL, `file_name` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `content` TEXT NOT NULL, `transaction_content` TEXT NOT NULL, `filter_index` TEXT NOT NULL, `source_language_index` INTEGER NOT NULL, `target_language_index` INTEGER NOT NULL, `pdf_share_path` TEXT NOT NULL, `picture_share_path` TEXT NOT NULL, `excel_share_path` TEXT NOT NULL, `excel_url` TEXT NOT NULL, `excel_request_id` TEXT NOT NULL, `dir` TEXT NOT NULL, `filter_light` TEXT NOT NULL, `filter_contrast` TEXT NOT NULL, `result_file_path` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sign_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sign_file_path` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `dir_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dir_name` TEXT NOT NULL)");
        // room_master_table holds the schema identity string that Room reads back on later opens
        // to detect a changed schema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE rewrites the same fixed key, so the table holds at most one identity
        // row even if creation runs again.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c5cea8887ce24cee9a9b4f4baa94a41')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the three entity tables are dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `scan_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sign_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `dir_entity`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on this connection, using the table names given in
        // createInvalidationTracker.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Drops any full-text-search sync triggers on the connection before migration steps run.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected shape of scan_entity. Capacity 20 matches its 20 columns, each NOT NULL (third
        // argument true) with no default, and only id has primary-key position 1.
        final Map<String, TableInfo.Column> _columnsScanEntity = new HashMap<String, TableInfo.Column>(20);
        _columnsScanEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("transaction_content", new TableInfo.Column("transaction_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("filter_index", new TableInfo.Column("filter_index", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("source_language_index", new TableInfo.Column("source_language_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("target_language_index", new TableInfo.Column("target_language_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("pdf_share_path", new TableInfo.Column("pdf_share_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("picture_share_path", new TableInfo.Column("picture_share_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("excel_share_path", new TableInfo.Column("excel_share_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("excel_url", new TableInfo.Column("excel_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("excel_request_id", new TableInfo.Column("excel_request_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("dir", new TableInfo.Column("dir", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("filter_light", new TableInfo.Column("filter_light", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("filter_contrast", new TableInfo.Column("filter_contrast", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanEntity.put("result_file_path", new TableInfo.Column("result_file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysScanEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesScanEntity = new HashSet<TableInfo.Index>(0);
        // TableInfo.read describes the table as it exists in the database file, and equals
        // compares that description with the expected one.
        final TableInfo _infoScanEntity = new TableInfo("scan_entity", _columnsScanEntity, _foreignKeysScanEntity, _indicesScanEntity);
        final TableInfo _existingScanEntity = TableInfo.read(connection, "scan_entity");
        // The first mismatching table ends validation, so later tables are not checked. The
        // message embeds both the expected and found descriptions.
        if (!_infoScanEntity.equals(_existingScanEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "scan_entity(com.raldanex.wenjiansaomiaowang.db.ScanEntity).\n"
                  + " Expected:\n" + _infoScanEntity + "\n"
                  + " Found:\n" + _existingScanEntity);
        }
        // sign_entity expects two columns: id as the primary key and a NOT NULL sign_file_path.
        final Map<String, TableInfo.Column> _columnsSignEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsSignEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignEntity.put("sign_file_path", new TableInfo.Column("sign_file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSignEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSignEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignEntity = new TableInfo("sign_entity", _columnsSignEntity, _foreignKeysSignEntity, _indicesSignEntity);
        final TableInfo _existingSignEntity = TableInfo.read(connection, "sign_entity");
        if (!_infoSignEntity.equals(_existingSignEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "sign_entity(com.raldanex.wenjiansaomiaowang.db.SignEntity).\n"
                  + " Expected:\n" + _infoSignEntity + "\n"
                  + " Found:\n" + _existingSignEntity);
        }
        // dir_entity has the same two-column shape, with dir_name as its NOT NULL text column.
        final Map<String, TableInfo.Column> _columnsDirEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsDirEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDirEntity.put("dir_name", new TableInfo.Column("dir_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDirEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDirEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDirEntity = new TableInfo("dir_entity", _columnsDirEntity, _foreignKeysDirEntity, _indicesDirEntity);
        final TableInfo _existingDirEntity = TableInfo.read(connection, "dir_entity");
        if (!_infoDirEntity.equals(_existingDirEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "dir_entity(com.raldanex.wenjiansaomiaowang.db.DirEntity).\n"
                  + " Expected:\n" + _infoDirEntity + "\n"
                  + " Found:\n" + _existingDirEntity);
        }
        // Reached only when all three tables matched their expected descriptions.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so change notifications cover only the three named
    // tables.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scan_entity", "sign_entity", "dir_entity");
  }

  @Override
  public void clearAllTables() {
    // The false argument tells performClear that there are no foreign keys to defer, and the
    // schema above declares none. Rows in all three tables are deleted, while the tables
    // themselves remain.
    super.performClear(false, "scan_entity", "sign_entity", "dir_entity");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO interface so Room can check that each required converter class was supplied to
    // the builder. DirDao_Impl and SignDao_Impl both return empty lists.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ScanDao.class, ScanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SignDao.class, SignDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DirDao.class, DirDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so an empty set is returned.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty because no automatic migrations are declared for this schema.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ScanDao scanDao() {
    // Fast path with no locking once the DAO exists.
    if (_scanDao != null) {
      return _scanDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so that two threads racing past the first check still create
        // only one ScanDao_Impl.
        if(_scanDao == null) {
          _scanDao = new ScanDao_Impl(this);
        }
        return _scanDao;
      }
    }
  }

  @Override
  public SignDao signDao() {
    // Same double-checked pattern as scanDao, guarding _signDao with the same monitor.
    if (_signDao != null) {
      return _signDao;
    } else {
      synchronized(this) {
        if(_signDao == null) {
          _signDao = new SignDao_Impl(this);
        }
        return _signDao;
      }
    }
  }

  @Override
  public DirDao dirDao() {
    // Same pattern for DirDao; all three getters lock on this database object, so creating one DAO
    // briefly blocks creation of the others.
    if (_dirDao != null) {
      return _dirDao;
    } else {
      synchronized(this) {
        if(_dirDao == null) {
          _dirDao = new DirDao_Impl(this);
        }
        return _dirDao;
      }
    }
  }
}
