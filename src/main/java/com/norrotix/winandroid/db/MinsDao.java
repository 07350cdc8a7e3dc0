/*
 * Declares the operations Room carries out on the MinersBean table: inserts that replace rows with
 * the same key, deletes and updates by key, a bulk delete, a count overwrite for one miner, and
 * lookups, a row count and a column sum.
 */
package com.norrotix.winandroid.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface MinsDao {


    /**
     * On a key clash the existing row is replaced, and the new row ID is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long[] insert(MinersBean... minersBean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(MinersBean minersBean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long[] insert(List<MinersBean> minersBean);

    @Delete
    public abstract int delete(MinersBean... minersBean);

    @Update
    public abstract void update(MinersBean... minersBean);
    
    @Query("DELETE FROM MinersBean")
    public abstract int delete();

    /**
     * Matches on MinerId alone, so the count is set on that miner's row for every BlockNo.
     */
    @Query("update MinersBean  set count =:count where MinerId =:minerId ")
    public abstract int update(String minerId, int count);

    @Query("select * from MinersBean ")
    public abstract List<MinersBean> getMinerList();

    @Query("select * from MinersBean where MinerId=:MinerId")
    public abstract List<MinersBean> getMinerList(String MinerId);
    
    /**
     * Returns null when no row has both key values.
     */
    @Query("select * from MinersBean where MinerId=:MinerId and BlockNo=:BlockNo")
    public abstract MinersBean getMinerList(String MinerId,int BlockNo);

    @Query("select count(*) from MinersBean")
    public abstract long getCount();

    /**
     * Adds the count column over the whole table.
     */
    @Query("Select sum(count)  from minersbean")
    public abstract long sum();

}
