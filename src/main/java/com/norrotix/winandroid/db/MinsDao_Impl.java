/*
 * Runs each MinsDao operation against the RoomDatabase passed to the constructor. The constructor
 * builds three entity adapters and two shared statements once, and they are reused for the
 * object's life. Each write opens a transaction, runs its statement, marks success and ends the
 * transaction in finally, so an exception anywhere in a batch rolls back every row. Each read
 * acquires a pooled RoomSQLiteQuery, binds arguments by 1-based index and maps each cursor row,
 * column by column, into a new MinersBean. It then closes the cursor and releases the query in
 * finally. The column order in each SQL string must match the bind indexes used with it.
 */
package com.norrotix.winandroid.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields use raw types, so the unchecked warnings they cause are silenced.
 */
@SuppressWarnings("unchecked")
public class MinsDao_Impl implements MinsDao {
  /**
   * Every adapter and statement below is created against this database and runs inside its
   * transactions.
   */
  private final RoomDatabase __db;

  /**
   * Writes all 13 columns of one bean, and binding a key pair that already exists replaces that
   * row rather than failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMinersBean;

  /**
   * Deletes by the composite key only; the bean's other fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMinersBean;

  /**
   * Rewrites every column of the row whose key matches the bean's own key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMinersBean;

  /**
   * Compiled once and reused for every bulk delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Compiled once and reused for each count overwrite.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public MinsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMinersBean = new EntityInsertionAdapter<MinersBean>(__db) {
      @Override
      public String createQuery() {
        // The 13 placeholders are filled by bind indexes 1 to 13 below in this exact column order;
        // adding a column needs both lists changed together.
        return "INSERT OR REPLACE INTO `MinersBean`(`MinerId`,`BlockNo`,`ProductName`,`ProductIcon`,`TotalUnit`,`AvailableUnit`,`Progress`,`FreePIS`,`PersonLimitUnit`,`MyUnit`,`mBoolean`,`count`,`UnitPIZ`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MinersBean value) {
        // A null MinerId is bound as SQL NULL instead of throwing, so acceptance is left to the
        // table's own constraints.
        if (value.getMinerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMinerId());
        }
        stmt.bindLong(2, value.getBlockNo());
        if (value.getProductName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductName());
        }
        if (value.getProductIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductIcon());
        }
        stmt.bindLong(5, value.getTotalUnit());
        stmt.bindLong(6, value.getAvailableUnit());
        stmt.bindLong(7, value.getProgress());
        // The float is widened to double because the statement only binds doubles; reads narrow it
        // back with getFloat.
        stmt.bindDouble(8, value.getFreePIS());
        stmt.bindLong(9, value.getPersonLimitUnit());
        stmt.bindLong(10, value.getMyUnit());
        final int _tmp;
        // SQLite has no boolean type, so true is written as 1 and false as 0.
        _tmp = value.isBoolean() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, value.getCount());
        stmt.bindLong(13, value.getUnitPIZ());
      }
    };
    this.__deletionAdapterOfMinersBean = new EntityDeletionOrUpdateAdapter<MinersBean>(__db) {
      @Override
      public String createQuery() {
        // Each key pair matches at most one row, so one bean deletes zero or one row.
        return "DELETE FROM `MinersBean` WHERE `MinerId` = ? AND `BlockNo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MinersBean value) {
        if (value.getMinerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMinerId());
        }
        stmt.bindLong(2, value.getBlockNo());
      }
    };
    this.__updateAdapterOfMinersBean = new EntityDeletionOrUpdateAdapter<MinersBean>(__db) {
      @Override
      public String createQuery() {
        // The key columns appear in SET as well as WHERE. Both are bound from the same getters, so
        // the key is rewritten to its own value and never moves. A bean with no stored row changes
        // nothing.
        return "UPDATE OR ABORT `MinersBean` SET `MinerId` = ?,`BlockNo` = ?,`ProductName` = ?,`ProductIcon` = ?,`TotalUnit` = ?,`AvailableUnit` = ?,`Progress` = ?,`FreePIS` = ?,`PersonLimitUnit` = ?,`MyUnit` = ?,`mBoolean` = ?,`count` = ?,`UnitPIZ` = ? WHERE `MinerId` = ? AND `BlockNo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MinersBean value) {
        if (value.getMinerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMinerId());
        }
        stmt.bindLong(2, value.getBlockNo());
        if (value.getProductName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductName());
        }
        if (value.getProductIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductIcon());
        }
        stmt.bindLong(5, value.getTotalUnit());
        stmt.bindLong(6, value.getAvailableUnit());
        stmt.bindLong(7, value.getProgress());
        stmt.bindDouble(8, value.getFreePIS());
        stmt.bindLong(9, value.getPersonLimitUnit());
        stmt.bindLong(10, value.getMyUnit());
        final int _tmp;
        _tmp = value.isBoolean() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, value.getCount());
        stmt.bindLong(13, value.getUnitPIZ());
        // Indexes 14 and 15 fill the WHERE clause and must be the same key as indexes 1 and 2.
        if (value.getMinerId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMinerId());
        }
        stmt.bindLong(15, value.getBlockNo());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM MinersBean";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new count and placeholder 2 is the MinerId; update(String, int)
        // binds them in that order.
        final String _query = "update MinersBean  set count =? where MinerId =? ";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(MinersBean... minersBean) {
    // All beans are written in one transaction, so either all of them land or none do.
    __db.beginTransaction();
    try {
      // Returns one row ID for each bean, in the order the beans were given.
      long[] _result = __insertionAdapterOfMinersBean.insertAndReturnIdsArray(minersBean);
      // Reached only if no exception was thrown; endTransaction then commits, while without this
      // mark it rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(MinersBean minersBean) {
    __db.beginTransaction();
    try {
      // Returns the row ID of the inserted or replacing row.
      long _result = __insertionAdapterOfMinersBean.insertAndReturnId(minersBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<MinersBean> minersBean) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfMinersBean.insertAndReturnIdsArray(minersBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(MinersBean... minersBean) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // Adds the rows each bean deleted; for example, three beans where one has no stored row give
      // 2.
      _total += __deletionAdapterOfMinersBean.handleMultiple(minersBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MinersBean... minersBean) {
    __db.beginTransaction();
    try {
      // The affected-row count is dropped, so callers cannot tell whether any bean matched a
      // stored row.
      __updateAdapterOfMinersBean.handleMultiple(minersBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete() {
    // The shared statement is taken before the transaction and handed back in finally after it
    // ends, so later calls can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, for example 5 for a table holding 5 rows.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int update(String minerId, int count) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The count goes to index 1 because it comes before MinerId in the SQL text.
      _stmt.bindLong(_argIndex, count);
      _argIndex = 2;
      // Binding null gives MinerId = NULL, which SQL never treats as true, so no row changes and 0
      // is returned.
      if (minerId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, minerId);
      }
      // Returns the number of rows changed; a miner stored under 3 block numbers gives 3, all set
      // to the same count.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public List<MinersBean> getMinerList() {
    final String _sql = "select * from MinersBean ";
    // Takes a pooled query object with room for 0 arguments; it must be released once the cursor
    // is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, so the column order of SELECT * does not
      // matter. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfMinerId = _cursor.getColumnIndexOrThrow("MinerId");
      final int _cursorIndexOfBlockNo = _cursor.getColumnIndexOrThrow("BlockNo");
      final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("ProductName");
      final int _cursorIndexOfProductIcon = _cursor.getColumnIndexOrThrow("ProductIcon");
      final int _cursorIndexOfTotalUnit = _cursor.getColumnIndexOrThrow("TotalUnit");
      final int _cursorIndexOfAvailableUnit = _cursor.getColumnIndexOrThrow("AvailableUnit");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("Progress");
      final int _cursorIndexOfFreePIS = _cursor.getColumnIndexOrThrow("FreePIS");
      final int _cursorIndexOfPersonLimitUnit = _cursor.getColumnIndexOrThrow("PersonLimitUnit");
      final int _cursorIndexOfMyUnit = _cursor.getColumnIndexOrThrow("MyUnit");
      final int _cursorIndexOfBoolean = _cursor.getColumnIndexOrThrow("mBoolean");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfUnitPIZ = _cursor.getColumnIndexOrThrow("UnitPIZ");
      // The list is presized to the row count so that adding rows does not reallocate it.
      final List<MinersBean> _result = new ArrayList<MinersBean>(_cursor.getCount());
      // The cursor starts before the first row, so an empty table gives an empty list and never
      // null.
      while(_cursor.moveToNext()) {
        final MinersBean _item;
        _item = new MinersBean();
        final String _tmpMinerId;
        _tmpMinerId = _cursor.getString(_cursorIndexOfMinerId);
        _item.setMinerId(_tmpMinerId);
        final int _tmpBlockNo;
        _tmpBlockNo = _cursor.getInt(_cursorIndexOfBlockNo);
        _item.setBlockNo(_tmpBlockNo);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpProductIcon;
        _tmpProductIcon = _cursor.getString(_cursorIndexOfProductIcon);
        _item.setProductIcon(_tmpProductIcon);
        final int _tmpTotalUnit;
        _tmpTotalUnit = _cursor.getInt(_cursorIndexOfTotalUnit);
        _item.setTotalUnit(_tmpTotalUnit);
        final int _tmpAvailableUnit;
        _tmpAvailableUnit = _cursor.getInt(_cursorIndexOfAvailableUnit);
        _item.setAvailableUnit(_tmpAvailableUnit);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final float _tmpFreePIS;
        _tmpFreePIS = _cursor.getFloat(_cursorIndexOfFreePIS);
        _item.setFreePIS(_tmpFreePIS);
        final int _tmpPersonLimitUnit;
        _tmpPersonLimitUnit = _cursor.getInt(_cursorIndexOfPersonLimitUnit);
        _item.setPersonLimitUnit(_tmpPersonLimitUnit);
        final int _tmpMyUnit;
        _tmpMyUnit = _cursor.getInt(_cursorIndexOfMyUnit);
        _item.setMyUnit(_tmpMyUnit);
        final boolean _tmpBoolean;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBoolean);
        // Any nonzero stored integer reads as true, not only 1.
        _tmpBoolean = _tmp != 0;
        _item.setBoolean(_tmpBoolean);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final int _tmpUnitPIZ;
        _tmpUnitPIZ = _cursor.getInt(_cursorIndexOfUnitPIZ);
        _item.setUnitPIZ(_tmpUnitPIZ);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MinersBean> getMinerList(String MinerId) {
    // Matching on MinerId alone returns that miner's rows for every BlockNo.
    final String _sql = "select * from MinersBean where MinerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and MinerId = NULL matches nothing, so the result is an empty
    // list.
    if (MinerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, MinerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMinerId = _cursor.getColumnIndexOrThrow("MinerId");
      final int _cursorIndexOfBlockNo = _cursor.getColumnIndexOrThrow("BlockNo");
      final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("ProductName");
      final int _cursorIndexOfProductIcon = _cursor.getColumnIndexOrThrow("ProductIcon");
      final int _cursorIndexOfTotalUnit = _cursor.getColumnIndexOrThrow("TotalUnit");
      final int _cursorIndexOfAvailableUnit = _cursor.getColumnIndexOrThrow("AvailableUnit");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("Progress");
      final int _cursorIndexOfFreePIS = _cursor.getColumnIndexOrThrow("FreePIS");
      final int _cursorIndexOfPersonLimitUnit = _cursor.getColumnIndexOrThrow("PersonLimitUnit");
      final int _cursorIndexOfMyUnit = _cursor.getColumnIndexOrThrow("MyUnit");
      final int _cursorIndexOfBoolean = _cursor.getColumnIndexOrThrow("mBoolean");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfUnitPIZ = _cursor.getColumnIndexOrThrow("UnitPIZ");
      final List<MinersBean> _result = new ArrayList<MinersBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MinersBean _item;
        _item = new MinersBean();
        final String _tmpMinerId;
        _tmpMinerId = _cursor.getString(_cursorIndexOfMinerId);
        _item.setMinerId(_tmpMinerId);
        final int _tmpBlockNo;
        _tmpBlockNo = _cursor.getInt(_cursorIndexOfBlockNo);
        _item.setBlockNo(_tmpBlockNo);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpProductIcon;
        _tmpProductIcon = _cursor.getString(_cursorIndexOfProductIcon);
        _item.setProductIcon(_tmpProductIcon);
        final int _tmpTotalUnit;
        _tmpTotalUnit = _cursor.getInt(_cursorIndexOfTotalUnit);
        _item.setTotalUnit(_tmpTotalUnit);
        final int _tmpAvailableUnit;
        _tmpAvailableUnit = _cursor.getInt(_cursorIndexOfAvailableUnit);
        _item.setAvailableUnit(_tmpAvailableUnit);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final float _tmpFreePIS;
        _tmpFreePIS = _cursor.getFloat(_cursorIndexOfFreePIS);
        _item.setFreePIS(_tmpFreePIS);
        final int _tmpPersonLimitUnit;
        _tmpPersonLimitUnit = _cursor.getInt(_cursorIndexOfPersonLimitUnit);
        _item.setPersonLimitUnit(_tmpPersonLimitUnit);
        final int _tmpMyUnit;
        _tmpMyUnit = _cursor.getInt(_cursorIndexOfMyUnit);
        _item.setMyUnit(_tmpMyUnit);
        final boolean _tmpBoolean;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBoolean);
        _tmpBoolean = _tmp != 0;
        _item.setBoolean(_tmpBoolean);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final int _tmpUnitPIZ;
        _tmpUnitPIZ = _cursor.getInt(_cursorIndexOfUnitPIZ);
        _item.setUnitPIZ(_tmpUnitPIZ);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MinersBean getMinerList(String MinerId, int BlockNo) {
    final String _sql = "select * from MinersBean where MinerId=? and BlockNo=?";
    // Takes a pooled query with room for 2 arguments: the miner id and the block number.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (MinerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, MinerId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, BlockNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMinerId = _cursor.getColumnIndexOrThrow("MinerId");
      final int _cursorIndexOfBlockNo = _cursor.getColumnIndexOrThrow("BlockNo");
      final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("ProductName");
      final int _cursorIndexOfProductIcon = _cursor.getColumnIndexOrThrow("ProductIcon");
      final int _cursorIndexOfTotalUnit = _cursor.getColumnIndexOrThrow("TotalUnit");
      final int _cursorIndexOfAvailableUnit = _cursor.getColumnIndexOrThrow("AvailableUnit");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("Progress");
      final int _cursorIndexOfFreePIS = _cursor.getColumnIndexOrThrow("FreePIS");
      final int _cursorIndexOfPersonLimitUnit = _cursor.getColumnIndexOrThrow("PersonLimitUnit");
      final int _cursorIndexOfMyUnit = _cursor.getColumnIndexOrThrow("MyUnit");
      final int _cursorIndexOfBoolean = _cursor.getColumnIndexOrThrow("mBoolean");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfUnitPIZ = _cursor.getColumnIndexOrThrow("UnitPIZ");
      final MinersBean _result;
      // Only the first row is mapped; with both key columns fixed, at most one row can match.
      if(_cursor.moveToFirst()) {
        _result = new MinersBean();
        final String _tmpMinerId;
        _tmpMinerId = _cursor.getString(_cursorIndexOfMinerId);
        _result.setMinerId(_tmpMinerId);
        final int _tmpBlockNo;
        _tmpBlockNo = _cursor.getInt(_cursorIndexOfBlockNo);
        _result.setBlockNo(_tmpBlockNo);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _result.setProductName(_tmpProductName);
        final String _tmpProductIcon;
        _tmpProductIcon = _cursor.getString(_cursorIndexOfProductIcon);
        _result.setProductIcon(_tmpProductIcon);
        final int _tmpTotalUnit;
        _tmpTotalUnit = _cursor.getInt(_cursorIndexOfTotalUnit);
        _result.setTotalUnit(_tmpTotalUnit);
        final int _tmpAvailableUnit;
        _tmpAvailableUnit = _cursor.getInt(_cursorIndexOfAvailableUnit);
        _result.setAvailableUnit(_tmpAvailableUnit);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.setProgress(_tmpProgress);
        final float _tmpFreePIS;
        _tmpFreePIS = _cursor.getFloat(_cursorIndexOfFreePIS);
        _result.setFreePIS(_tmpFreePIS);
        final int _tmpPersonLimitUnit;
        _tmpPersonLimitUnit = _cursor.getInt(_cursorIndexOfPersonLimitUnit);
        _result.setPersonLimitUnit(_tmpPersonLimitUnit);
        final int _tmpMyUnit;
        _tmpMyUnit = _cursor.getInt(_cursorIndexOfMyUnit);
        _result.setMyUnit(_tmpMyUnit);
        final boolean _tmpBoolean;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBoolean);
        _tmpBoolean = _tmp != 0;
        _result.setBoolean(_tmpBoolean);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final int _tmpUnitPIZ;
        _tmpUnitPIZ = _cursor.getInt(_cursorIndexOfUnitPIZ);
        _result.setUnitPIZ(_tmpUnitPIZ);
      } else {
        // No match gives null, so callers must check for it before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getCount() {
    final String _sql = "select count(*) from MinersBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // count(*) always yields one row, even for an empty table (value 0), so the else branch only
      // guards against an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long sum() {
    // Matches the table even in lowercase because SQLite table names are not case-sensitive.
    final String _sql = "Select sum(count)  from minersbean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // The total covers every row, for example counts 2, 3 and 5 give 10.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
