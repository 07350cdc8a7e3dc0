/*
 * Carries a miner id, a block number and a planned unit count in an Android Parcel by writing them
 * in writeToParcel and rebuilding them through CREATOR and the Parcel constructor.
 */
package com.norrotix.winandroid.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayItem implements Parcelable {
    private String MinerId;
    private int BlockNo;
    private int PlanUnit;

    public PayItem(String minerId, int blockNo, int planUnit) {
        MinerId = minerId;
        BlockNo = blockNo;
        PlanUnit = planUnit;
    }

    public String getMinerId() {
        return MinerId;
    }

    public void setMinerId(String minerId) {
        MinerId = minerId;
    }

    public int getBlockNo() {
        return BlockNo;
    }

    public void setBlockNo(int blockNo) {
        BlockNo = blockNo;
    }

    public int getPlanUnit() {
        return PlanUnit;
    }

    public void setPlanUnit(int planUnit) {
        PlanUnit = planUnit;
    }

    @Override
    public int describeContents() {
        // 0 signals that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is string, int, int, and the Parcel constructor must read in exactly
        // this order, since a Parcel holds no field names.
        dest.writeString(this.MinerId);
        dest.writeInt(this.BlockNo);
        dest.writeInt(this.PlanUnit);
    }

    protected PayItem(Parcel in) {
        this.MinerId = in.readString();
        this.BlockNo = in.readInt();
        this.PlanUnit = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel instances; without it,
     * reading a PayItem from a Parcel fails.
     */
    public static final Parcelable.Creator<PayItem> CREATOR = new Parcelable.Creator<PayItem>() {
        @Override
        public PayItem createFromParcel(Parcel source) {
            return new PayItem(source);
        }

        @Override
        public PayItem[] newArray(int size) {
            return new PayItem[size];
        }
    };
}
