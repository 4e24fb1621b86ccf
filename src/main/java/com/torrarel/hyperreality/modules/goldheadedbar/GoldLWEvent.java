/*
 * Carries the result of praising one leave-word comment. ChoicenessLWAdapter posts it on the
 * default EventBus after a successful praise, with flag "留言点赞", the comment id, status "0" and the
 * new praise count as a decimal string.
 */
package com.torrarel.hyperreality.modules.goldheadedbar;

public class GoldLWEvent {
    private String flag; //点赞成功后点赞数=点赞数+1，点赞按钮未点赞状态变为点赞状态。
    private String id;
    private String praiseStatus;
    private String praiseCount;
    /**
     * All four values are kept as strings; the count is not parsed here.
     */
    public GoldLWEvent(String flag, String id, String praiseStatus, String praiseCount){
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
