/*
 * Defines the single Room table row: each instance maps to one record keyed by the pair MinerId
 * and BlockNo, with the other fields as columns. The DAO implementation fills a new instance
 * through its setters when reading and reads it back through its getters when writing.
 */
package com.norrotix.winandroid.db;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

/**
 * The key is composite, so one MinerId can appear once per BlockNo, and inserting the same pair
 * twice replaces the earlier row.
 */
@Entity(primaryKeys = {"MinerId", "BlockNo"})
public class MinersBean {

    // Stored in column count; the DAO can overwrite it for every row of a MinerId and add it
    // across all rows.
    private int count;

    public boolean isBoolean() {
        return mBoolean;
    }

    public void setBoolean(boolean added) {
        mBoolean = added;
    }

    // Stored in column mBoolean as 1 or 0; any nonzero value read back becomes true.
    private boolean mBoolean;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    // Marked non-null because it is part of the primary key.
    @NonNull
    private String MinerId;
    private  int BlockNo;
    private String ProductName;
    private String ProductIcon;
    private int TotalUnit;
    private int AvailableUnit;
    private int Progress;
    // Bound as a double when written and read back as a float.
    private float FreePIS;
    private int PersonLimitUnit;
    private int MyUnit;
    private int UnitPIZ;

    @NonNull
    public String getMinerId() {
        return MinerId;
    }

    public void setMinerId(@NonNull String minerId) {
        MinerId = minerId;
    }

    public int getBlockNo() {
        return BlockNo;
    }

    public void setBlockNo(int blockNo) {
        BlockNo = blockNo;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductIcon() {
        return ProductIcon;
    }

    public void setProductIcon(String productIcon) {
        ProductIcon = productIcon;
    }

    public int getTotalUnit() {
        return TotalUnit;
    }

    public void setTotalUnit(int totalUnit) {
        TotalUnit = totalUnit;
    }

    public int getAvailableUnit() {
        return AvailableUnit;
    }

    public void setAvailableUnit(int availableUnit) {
        AvailableUnit = availableUnit;
    }


    public int getProgress() {
        return Progress;
    }

    public void setProgress(int progress) {
        Progress = progress;
    }



    public float getFreePIS() {
        return FreePIS;
    }

    public void setFreePIS(float freePIS) {
        FreePIS = freePIS;
    }

    public int getPersonLimitUnit() {
        return PersonLimitUnit;
    }

    public void setPersonLimitUnit(int personLimitUnit) {
        PersonLimitUnit = personLimitUnit;
    }

    public int getMyUnit() {
        return MyUnit;
    }

    public void setMyUnit(int myUnit) {
        MyUnit = myUnit;
    }

    public int getUnitPIZ() {
        return UnitPIZ;
    }

    public void setUnitPIZ(int unitPIZ) {
        UnitPIZ = unitPIZ;
    }


}
