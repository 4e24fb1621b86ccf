/*
 * Holds four strings that the constructor sets together, and each can later be replaced through
 * its own setter.
 */
package com.torrarel.hyperreality.modules.figureclub.bean;

public class FCPariseEvent {

    private String flag;

    private String id;
    private String praiseStatus;
    private String praiseCount;

    /**
     * All four values must be supplied at construction; there is no empty constructor.
     */
    public FCPariseEvent(String flag, String id, String praiseStatus, String praiseCount) {
        this.flag = flag;
        this.id = id;
        this.praiseStatus = praiseStatus;
        this.praiseCount = praiseCount;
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
}
