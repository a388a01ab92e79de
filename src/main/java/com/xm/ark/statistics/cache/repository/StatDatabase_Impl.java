/*
 * Room-style implementation of StatDatabase that builds the SQLite open helper, the invalidation
 * tracker, table clearing and the DAO. The helper's delegate creates, drops and checks the version
 * 1 schema, and its open hook stores the database in mDatabase before the tracker and callbacks
 * run. SQL text, table names and schema hashes are passed through StringDecoder.decode. The DAO is
 * made lazily once and shared by all callers.
 */
package com.xm.ark.statistics.cache.repository;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quavafen.callshow.StringDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StatDatabase_Impl extends StatDatabase {
  /**
   * Volatile so the lock-free first check in statDao sees a fully built instance that another
   * thread published.
   */
  private volatile StatEventDao statDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 must match the @Database version, or RoomOpenHelper treats the file
    // as needing migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the database file is first created, executing four statements in this
        // order.
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called on destructive migration; the drop runs first so that callbacks see the database
        // with its table removed.
        _db.execSQL(StringDecoder.decode(""));
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
        if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Forwards first creation to the callbacks registered on the database builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is initialized and callbacks run, because both
        // work on the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers before any migration so that migration statements can change
        // tables freely.
        DBUtil.dropFtsSyncTriggers(_db);
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("code to eat roast chicken");
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema, sized for Stat's seven fields. The flags line up with them: the first
        // column is not null with primary key position 1, the next three are nullable like the
        // String fields, and the last three are not null like the long and boolean fields.
        final HashMap<String, TableInfo.Column> _columnsTableStatEvent = new HashMap<String, TableInfo.Column>(7);
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableStatEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableStatEvent = new HashSet<TableInfo.Index>(1);
        // The single unique index mirrors the @Index on session_id in Stat.
        _indicesTableStatEvent.add(new TableInfo.Index(StringDecoder.decode(""), true, Arrays.asList(StringDecoder.decode(""))));
        final TableInfo _infoTableStatEvent = new TableInfo(StringDecoder.decode(""), _columnsTableStatEvent, _foreignKeysTableStatEvent, _indicesTableStatEvent);
        // TableInfo.read takes the live schema, and equals compares columns, foreign keys and
        // indices together. Any single difference fails validation.
        final TableInfo _existingTableStatEvent = TableInfo.read(_db, StringDecoder.decode(""));
        if (!_infoTableStatEvent.equals(_existingTableStatEvent)) {
          // The message joins the expected and the found table info; RoomOpenHelper rejects the
          // open when it gets this invalid result.
          final RoomOpenHelper.ValidationResult _invalidResult = new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoTableStatEvent + StringDecoder.decode("") + _existingTableStatEvent);
          if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
          }
          return _invalidResult;
        }
        final RoomOpenHelper.ValidationResult _validResult = new RoomOpenHelper.ValidationResult(true, null);
        for (int i = 0; i < 10; i++) {
        }
        return _validResult;
      }
    }, StringDecoder.decode(""), StringDecoder.decode(""));
    // The name from the configuration is passed through unchanged; a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views exist, so only the one named table
    // is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    InvalidationTracker _tracker = new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(""));
    if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                        }
return _tracker;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so a failure rolls it back because
      // setTransactionSuccessful is never reached.
      _db.execSQL(StringDecoder.decode(""));
      super.setTransactionSuccessful();
    } catch (Throwable e) {
      // The failure path repeats the success cleanup before rethrowing, so the transaction is
      // always ended whichever way the delete goes.
      super.endTransaction();
      _db.query(StringDecoder.decode("")).close();
      // The follow-up statement runs only when no enclosing transaction is still open, since an
      // outer caller may hold one.
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decode(""));
      }
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      throw e;
    }
    super.endTransaction();
    _db.query(StringDecoder.decode("")).close();
    if (!_db.inTransaction()) {
      _db.execSQL(StringDecoder.decode(""));
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist at version 1, so the list is empty and fixed-size.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set, because no migration needs a spec instance from the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // StatEventDao maps to an empty converter list because Stat uses only int, String, long and
    // boolean columns.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    final List<Class<?>> _statDaoConverters = Collections.emptyList();
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    _typeConvertersMap.put(StatEventDao.class, _statDaoConverters);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return _typeConvertersMap;
  }

  @Override
  public StatEventDao statDao() {
    // Fast path with no lock once the DAO exists.
    if (statDao != null) {
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
return statDao;
    } else {
      final StatEventDao _dao;
      // The check is repeated under the lock so two racing threads still create only one
      // StatEventDaoImpl; the loser returns the winner's instance.
      synchronized(this) {
        if(statDao == null) {
          statDao = new StatEventDaoImpl(this);
        }
        _dao = statDao;
      }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return _dao;
    }
  }
}
