/*
 * Holds a possibly null list of follower records, each with an avatar string, a join time string,
 * a nickname and three ints.
 */
package com.norrotix.winandroid.bean;

import java.util.List;

public class MinerBean {

    private List<FollowersBean> Followers;

    public List<FollowersBean> getFollowers() {
        return Followers;
    }

    public void setFollowers(List<FollowersBean> Followers) {
        this.Followers = Followers;
    }

    public static class FollowersBean {
        private String Avatar;
        /**
         * NickName is typed Object, so any value can be stored, and callers must convert it, for
         * example with toString, before showing it.
         */
        private Object NickName;
        private String JoinTime;
        private int Generation;
        /**
         * Piz and Piz0 are ints here, while other beans keep similar amounts as Strings.
         */
        private int Piz;
        private int Piz0;

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        // Falls back to a placeholder ("unnamed") when no nickname is set.
        public Object getNickName() {
            // The placeholder is returned only while the field is null; it is never written back,
            // so a later setNickName(null) restores the fallback.
            if (NickName == null) return "未命名";
            else return NickName;
        }

        public void setNickName(Object NickName) {
            this.NickName = NickName;
        }

        public String getJoinTime() {
            return JoinTime;
        }

        public void setJoinTime(String JoinTime) {
            this.JoinTime = JoinTime;
        }

        public int getGeneration() {
            return Generation;
        }

        public void setGeneration(int Generation) {
            this.Generation = Generation;
        }

        public int getPiz() {
            return Piz;
        }

        public void setPiz(int Piz) {
            this.Piz = Piz;
        }

        public int getPiz0() {
            return Piz0;
        }

        public void setPiz0(int Piz0) {
            this.Piz0 = Piz0;
        }
    }
}
