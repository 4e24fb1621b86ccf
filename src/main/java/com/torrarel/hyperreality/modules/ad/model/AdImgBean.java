/*
 * Nested holder types: DataBean carries the list, and each ADVERTISEINFOBean exposes a link and an
 * image path through getters only; nothing here sets any field.
 */
package com.torrarel.hyperreality.modules.ad.model;

import java.util.List;

/**
 * 广告图片，列表在 data.ADVERTISEINFO 下
 */
public class AdImgBean {

    public static class DataBean {
        /**
         * Returned as stored, so it is null if never filled.
         */
        private List<ADVERTISEINFOBean> ADVERTISEINFO;

        public List<ADVERTISEINFOBean> getADVERTISEINFO() {
            return ADVERTISEINFO;
        }

        public static class ADVERTISEINFOBean {
            private String advertiseUrl;   //广告链接
            private String advertiseImg_2; //广告图片路径

            public String getAdvertiseUrl() {
                return advertiseUrl;
            }

            public String getAdvertiseImg_2() {
                return advertiseImg_2;
            }
        }
    }
}
