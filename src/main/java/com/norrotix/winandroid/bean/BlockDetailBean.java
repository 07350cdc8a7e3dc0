/*
 * Holds one block's details: string identifiers, a creator's avatar and nickname, a time and a
 * hash string, three ints and a member list. It performs no checks or conversions; every getter
 * returns its field directly, so the Members list and all strings may be null.
 */
package com.norrotix.winandroid.bean;

import java.util.List;

public class BlockDetailBean {

    private String MineBlockId, Avatar, NickName, Time, BtcHash;
    private List<MembersBean> Members;
    /**
     * MembersCount is stored separately from Members, and nothing keeps it equal to
     * Members.size(), so the two can disagree.
     */
    private int BlockNo, BtcBlockNo, MembersCount;

    public int getMembersCount() {
        return MembersCount;
    }

    public void setMembersCount(int membersCount) {
        MembersCount = membersCount;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getBlockNo() {
        return BlockNo;
    }

    public void setBlockNo(int blockNo) {
        BlockNo = blockNo;
    }

    public String getMineBlockId() {
        return MineBlockId;
    }

    public void setMineBlockId(String MineBlockId) {
        this.MineBlockId = MineBlockId;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public int getBtcBlockNo() {
        return BtcBlockNo;
    }

    public void setBtcBlockNo(int BtcBlockNo) {
        this.BtcBlockNo = BtcBlockNo;
    }

    public String getBtcHash() {
        return BtcHash;
    }

    public void setBtcHash(String BtcHash) {
        this.BtcHash = BtcHash;
    }

    public List<MembersBean> getMembers() {
        return Members;
    }

    public void setMembers(List<MembersBean> Members) {
        this.Members = Members;
    }

    public static class MembersBean {

        private String NickName;
        /**
         * LuckyNumbers is a single String here, whereas BlockBetDetailBean keeps one int
         * LuckyNumber; this class never parses the string.
         */
        private String LuckyNumbers;
        /**
         * PayUnits is an int that reads 0 when unset.
         */
        private int PayUnits;

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getPayUnits() {
            return PayUnits;
        }

        public void setPayUnits(int PayUnits) {
            this.PayUnits = PayUnits;
        }

        public String getLuckyNumbers() {
            return LuckyNumbers;
        }

        public void setLuckyNumbers(String LuckyNumbers) {
            this.LuckyNumbers = LuckyNumbers;
        }
    }
}
