/*
 * Room database with a single table, MinersBean, at schema version 2. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and checks that table and records the schema hash
 * in room_master_table. The resulting helper is then handed to the configured SQLite helper
 * factory. Change notifications cover only MinersBean. clearAllTables empties that table.
 * getMinsDao lazily creates one shared DAO bound to this database.
 */
package com.norrotix.winandroid.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class TramcarDatabase_Impl extends TramcarDatabase {
  /**
   * Written only inside the synchronized block in getMinsDao; volatile lets the unlocked first
   * read there see a DAO created on another thread.
   */
  private volatile MinsDao _minsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to Delegate is the schema version; RoomOpenHelper calls the overrides below as
    // the database is created, opened or migrated.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is the pair (MinerId, BlockNo), so the same MinerId may appear in
        // several rows with different BlockNo values; only ProductName and ProductIcon may hold
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MinersBean` (`MinerId` TEXT NOT NULL, `BlockNo` INTEGER NOT NULL, `ProductName` TEXT, `ProductIcon` TEXT, `TotalUnit` INTEGER NOT NULL, `AvailableUnit` INTEGER NOT NULL, `Progress` INTEGER NOT NULL, `FreePIS` REAL NOT NULL, `PersonLimitUnit` INTEGER NOT NULL, `MyUnit` INTEGER NOT NULL, `mBoolean` INTEGER NOT NULL, `count` INTEGER NOT NULL, `UnitPIZ` INTEGER NOT NULL, PRIMARY KEY(`MinerId`, `BlockNo`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row; the string it stores equals
        // the first hash argument passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"dcc92cfa5f462ebeaa73dd7c49a971b1\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only MinersBean; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `MinersBean`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables; the callback list is null-checked because it may not have
        // been set.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker and callbacks run, so both already
        // see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected schema, kept in step with the CREATE statement above: the boolean is NOT NULL,
        // and the last number is the column's position in the primary key (1 for MinerId, 2 for
        // BlockNo, 0 for non-key columns).
        final HashMap<String, TableInfo.Column> _columnsMinersBean = new HashMap<String, TableInfo.Column>(13);
        _columnsMinersBean.put("MinerId", new TableInfo.Column("MinerId", "TEXT", true, 1));
        _columnsMinersBean.put("BlockNo", new TableInfo.Column("BlockNo", "INTEGER", true, 2));
        _columnsMinersBean.put("ProductName", new TableInfo.Column("ProductName", "TEXT", false, 0));
        _columnsMinersBean.put("ProductIcon", new TableInfo.Column("ProductIcon", "TEXT", false, 0));
        _columnsMinersBean.put("TotalUnit", new TableInfo.Column("TotalUnit", "INTEGER", true, 0));
        _columnsMinersBean.put("AvailableUnit", new TableInfo.Column("AvailableUnit", "INTEGER", true, 0));
        _columnsMinersBean.put("Progress", new TableInfo.Column("Progress", "INTEGER", true, 0));
        _columnsMinersBean.put("FreePIS", new TableInfo.Column("FreePIS", "REAL", true, 0));
        _columnsMinersBean.put("PersonLimitUnit", new TableInfo.Column("PersonLimitUnit", "INTEGER", true, 0));
        _columnsMinersBean.put("MyUnit", new TableInfo.Column("MyUnit", "INTEGER", true, 0));
        _columnsMinersBean.put("mBoolean", new TableInfo.Column("mBoolean", "INTEGER", true, 0));
        _columnsMinersBean.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsMinersBean.put("UnitPIZ", new TableInfo.Column("UnitPIZ", "INTEGER", true, 0));
        // The table declares no foreign keys or indices, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMinersBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMinersBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMinersBean = new TableInfo("MinersBean", _columnsMinersBean, _foreignKeysMinersBean, _indicesMinersBean);
        final TableInfo _existingMinersBean = TableInfo.read(_db, "MinersBean");
        // After a migration the table read back from the database must match the expected schema
        // exactly; any difference throws, with both descriptions in the message.
        if (! _infoMinersBean.equals(_existingMinersBean)) {
          throw new IllegalStateException("Migration didn't properly handle MinersBean(com.norrotix.winandroid.db.MinersBean).\n"
                  + " Expected:\n" + _infoMinersBean + "\n"
                  + " Found:\n" + _existingMinersBean);
        }
      }
    }, "dcc92cfa5f462ebeaa73dd7c49a971b1", "3292045711b25058f5e6d5c2cc99e481");
    // Passing the RoomOpenHelper as the callback routes the platform's create, upgrade and open
    // events through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to MinersBean trigger change notifications.
    return new InvalidationTracker(this, "MinersBean");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside a transaction so it is committed only when setTransactionSuccessful
      // is reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MinersBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after endTransaction. VACUUM cannot run inside a
      // transaction, so it is skipped while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MinsDao getMinsDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from each creating one.
    if (_minsDao != null) {
      return _minsDao;
    } else {
      synchronized(this) {
        if(_minsDao == null) {
          _minsDao = new MinsDao_Impl(this);
        }
        return _minsDao;
      }
    }
  }
}
