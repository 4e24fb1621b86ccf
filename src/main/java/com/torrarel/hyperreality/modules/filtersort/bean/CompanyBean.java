/*
 * Holder for a list of companies, each with an id, a full name and a short name; the list has a
 * getter only.
 */
package com.torrarel.hyperreality.modules.filtersort.bean;

import java.util.List;

/**
 * 公司列表（v1/com/list）
 */
public class CompanyBean {

    private List<COMPANYBean> COMPANY;

    public List<COMPANYBean> getCOMPANY() {
        return COMPANY;
    }

    public static class COMPANYBean {

        private String companyId;
        private String companyName;
        private String shortName;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        /**
         * companyName can be set but has no getter, so code outside this class cannot read it
         * back.
         */
        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }
}
