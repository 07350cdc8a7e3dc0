/*
 * Wraps one list of planet entries; each PlanetsBean holds a name, icon text, an int type, a
 * people count and code text, and the outer class only stores and returns that list.
 */
package com.norrotix.winandroid.bean;

import java.util.List;

public class StarListBean {
    /**
     * Null until setPlanets runs, and the getter hands back the same list object, not a copy.
     */
    private List<PlanetsBean> Planets;

    public List<PlanetsBean> getPlanets() {
        return Planets;
    }

    public void setPlanets(List<PlanetsBean> Planets) {
        this.Planets = Planets;
    }

    public static class PlanetsBean {
        /**
         * Name : I am Nick name
         * Icon : I am pic url
         * Type : 1,2,3
         * Peoples : 202
         * Qrcode :h5 page url
         */

        private String Name;
        private String Icon;
        /**
         * Holds a single value such as 1, 2 or 3 from the sample note; setType accepts any int
         * with no range check.
         */
        private int Type;
        private int Peoples;
        private String Qrcode;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getPeoples() {
            return Peoples;
        }

        public void setPeoples(int Peoples) {
            this.Peoples = Peoples;
        }

        public String getQrcode() {
            return Qrcode;
        }

        public void setQrcode(String Qrcode) {
            this.Qrcode = Qrcode;
        }
    }
}
