/*
 * Carries one item update between screens: a flag string naming the kind of change, the item id,
 * and either a praise status with praise count or a collect status. Each constructor fills only
 * its own group, so the fields of the other group stay null.
 */
package com.torrarel.hyperreality.modules.goldheadedbar;

public class GoldEvent {
    private String flag;
    private String id;
    private String collectStatus;
    private String praiseStatus;
    private String praiseCount;

    /**
     * Praise update: collectStatus stays null.
     */
    public GoldEvent(String flag, String id, String praiseStatus, String praiseCount){
        this.flag = flag;
        this.id = id;
        this.praiseStatus = praiseStatus;
        this.praiseCount = praiseCount;
    }
    /**
     * Collect update: praiseStatus and praiseCount stay null.
     */
    public GoldEvent(String flag, String id, String collectStatus){
        this.flag = flag;
        this.id = id;
        this.collectStatus = collectStatus;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(String praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(String collectStatus) {
        this.collectStatus = collectStatus;
    }
}
