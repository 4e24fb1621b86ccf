/*
 * Reply model for a message list. The top level wraps a single MYPUSHMESSAGE object, which carries
 * a last flush time as a string and a list of page entries. MessCenterPresenter and
 * MessagePresenter hand the whole object to their views on success. The nested toString prints
 * both inner fields, relying on the list's own toString for the entries.
 */
package com.torrarel.hyperreality.modules.mine.bean;

import java.util.List;

public class MessageData {

    private MYPUSHMESSAGEBean MYPUSHMESSAGE;

    public MYPUSHMESSAGEBean getMYPUSHMESSAGE() {
        return MYPUSHMESSAGE;
    }

    public void setMYPUSHMESSAGE(MYPUSHMESSAGEBean MYPUSHMESSAGE) {
        this.MYPUSHMESSAGE = MYPUSHMESSAGE;
    }

    public static class MYPUSHMESSAGEBean {

        private String lastFlushTime;
        private List<PageDataListBean> pageDataList;

        public String getLastFlushTime() {
            return lastFlushTime;
        }

        public void setLastFlushTime(String lastFlushTime) {
            this.lastFlushTime = lastFlushTime;
        }

        public List<PageDataListBean> getPageDataList() {
            return pageDataList;
        }

        public void setPageDataList(List<PageDataListBean> pageDataList) {
            this.pageDataList = pageDataList;
        }

        @Override
        public String toString() {
            return "MYPUSHMESSAGEBean{" +
                    "lastFlushTime='" + lastFlushTime + '\'' +
                    ", pageDataList=" + pageDataList +
                    '}';
        }
    }
}
