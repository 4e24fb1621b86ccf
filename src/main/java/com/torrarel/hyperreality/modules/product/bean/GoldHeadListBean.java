/*
 * Wraps one list of nested entry objects, each holding four plain string fields read and written
 * through accessors. Nothing is validated or converted, and every field, including the list
 * itself, stays null until its setter runs.
 */
package com.torrarel.hyperreality.modules.product.bean;

import java.util.List;

public class GoldHeadListBean {

    /**
     * Stays null until setCAROUSELHEADLINE is called, and the getter hands back the same list
     * reference, so any change made through it is seen by every holder of this object.
     */
    private List<CAROUSELHEADLINEBean> CAROUSELHEADLINE;

    public List<CAROUSELHEADLINEBean> getCAROUSELHEADLINE() {
        return CAROUSELHEADLINE;
    }

    public void setCAROUSELHEADLINE(List<CAROUSELHEADLINEBean> CAROUSELHEADLINE) {
        this.CAROUSELHEADLINE = CAROUSELHEADLINE;
    }

    /**
     * A static nested type, so entries can be built without an outer instance; all four strings
     * start as null.
     */
    public static class CAROUSELHEADLINEBean {
        private String targetId;

        private String tabsimg;
        private String tabsName;
        private String contents;


        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getTabsimg() {
            return tabsimg;
        }

        public void setTabsimg(String tabsimg) {
            this.tabsimg = tabsimg;
        }

        public String getTabsName() {
            return tabsName;
        }

        public void setTabsName(String tabsName) {
            this.tabsName = tabsName;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }
    }
}
