/*
 * Holds the login or registration response that Gson parses: user, token, bank list and
 * company-bank list. It also keeps the current user as a process-wide singleton backed by
 * SharedPreferences through SPUtil. USERBean.getInstance restores the user from cached JSON on
 * first use, or falls back to a guest whose id is Keys.DEFAULT_USER_ID. saveInfoCache and
 * cleanCache replace or drop that singleton and then call changeUserId on Keys and SpKey. The
 * token is stored on its own under TOKEN_CACHE, and both bank beans sort by keyword through the
 * shared compareKeyword.
 */
package com.torrarel.hyperreality.modules.login.bean;

import android.text.TextUtils;

import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.constants.SpKey;
import com.torrarel.hyperreality.utils.SPUtil;
import com.google.gson.Gson;

import java.util.List;

/**
 * 登录/注册返回的用户信息。当前用户(USER)与token缓存在 SpKey.XmlName.USERINFO_CACHE 中，
 * 未登录时用户id为 Keys.DEFAULT_USER_ID。
 */
public class LoginInfo {
    /**
     * Field names equal the JSON keys, because Gson maps fields by name by default, so renaming a
     * field stops it being filled.
     */
    private USERBean USER;
    private String TOKEN;
    private List<BANKBean> BANK;
    private List<COMPANYBANKBean> COMPANYBANK;

    public USERBean getUSER() {
        return USER;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public List<BANKBean> getBANK() {
        return BANK;
    }

    public void setBANK(List<BANKBean> BANK) {
        this.BANK = BANK;
    }

    public List<COMPANYBANKBean> getCOMPANYBANK() {
        return COMPANYBANK;
    }

    public void setCOMPANYBANK(List<COMPANYBANKBean> COMPANYBANK) {
        this.COMPANYBANK = COMPANYBANK;
    }

    public static void saveToken(String token) {
        // A null token is stored as "", so getUserToken returns "" both when no token was saved
        // and after a null one was saved.
        SPUtil.put(SpKey.XmlName.TOKEN_CACHE, "token", token == null ? "" : token);
    }

    public static String getUserToken() {
        return SPUtil.get(SpKey.XmlName.TOKEN_CACHE, "token", "");
    }

    /**
     * 当前用户。getInstance() 首次调用时从缓存恢复，没有缓存时为未登录用户。
     */
    public static class USERBean {
        /**
         * Read and written only under the USERBean class lock, which the static synchronized
         * getInstance and the synchronized blocks below share.
         */
        private static USERBean instance;

        private String id;
        private String loginid;
        private String phone;
        private String password;
        private String name;
        private String usertype;   //0:公司用户 1:银行用户
        private String bankid;     //多个以","分隔
        private String companyid;
        private String bankName;
        private String bankCode;
        private String jobnum;
        private String bankoutlets;
        private String headPortrait;
        private String bankUrl;
        private String bankGradeRankUrl;
        private String bankGradeUrl;
        private String mySpellUrl;
        private String spellUrl;
        private String sellUrl;
        private String iconUrl;
        private String iconName;
        private String managerlevel;
        private String saleschampionurl;
        private String saleorderurl;

        /**
         * On the first call it reads the "userinfo" JSON. If that JSON is empty or parses to null,
         * it builds a guest with only the default id set, so callers never get null. The object is
         * then kept until saveInfoCache or cleanCache replaces it.
         */
        public static synchronized USERBean getInstance() {
            if (instance == null) {
                String json = SPUtil.get(SpKey.XmlName.USERINFO_CACHE, "userinfo", "");
                if (!TextUtils.isEmpty(json)) {
                    // Gson returns null for the JSON literal null, which is why the next check
                    // runs even when the JSON was not empty.
                    instance = new Gson().fromJson(json, USERBean.class);
                }
                if (instance == null) {
                    instance = new USERBean();
                    instance.id = Keys.DEFAULT_USER_ID;
                }
            }
            return instance;
        }

        /**
         * 保存为当前用户；bankid、companyid 另存为单独的键（产品列表请求直接读取）。
         */
        public void saveInfoCache() {
            // Every field of this object is serialized, and this JSON is what getInstance restores
            // after the singleton has been cleared.
            SPUtil.put(SpKey.XmlName.USERINFO_CACHE, "userinfo", new Gson().toJson(this));
            // Through nn, a missing id is stored as "" rather than null.
            SPUtil.put(SpKey.XmlName.USERINFO_CACHE, "bankid", getBankid());
            SPUtil.put(SpKey.XmlName.USERINFO_CACHE, "companyid", getCompanyid());
            // This object becomes the current user directly, without re-reading the JSON just
            // written.
            synchronized (USERBean.class) {
                instance = this;
            }
            // Runs after the singleton is swapped, so any getInstance call made during these calls
            // returns the new user.
            Keys.changeUserId();
            SpKey.changeUserId();
        }

        /**
         * 清除缓存的用户与token，当前用户变为未登录用户。
         */
        public void cleanCache() {
            // Clears the whole USERINFO_CACHE file, including the separate bankid and companyid
            // keys; TOKEN_CACHE is not touched.
            SPUtil.clear(SpKey.XmlName.USERINFO_CACHE);
            synchronized (USERBean.class) {
                // Set to null rather than to a guest object, so the next getInstance re-reads the
                // now empty cache and builds a fresh guest with Keys.DEFAULT_USER_ID.
                instance = null;
            }
            Keys.changeUserId();
            SpKey.changeUserId();
        }

        /**
         * Maps null to "". Getters that use it never return null, while getId, getPhone,
         * getPassword, getName and getHeadPortrait can.
         */
        private static String nn(String s) {
            return s == null ? "" : s;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLoginid() {
            return nn(loginid);
        }

        public String getPhone() {
            return phone;
        }

        public String getPassword() {
            return password;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsertype() {
            return nn(usertype);
        }

        public String getBankid() {
            return nn(bankid);
        }

        public String getCompanyid() {
            return nn(companyid);
        }

        public String getBankName() {
            return nn(bankName);
        }

        public String getBankCode() {
            return nn(bankCode);
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getJobnum() {
            return nn(jobnum);
        }

        public void setJobnum(String jobnum) {
            this.jobnum = jobnum;
        }

        public String getBankoutlets() {
            return nn(bankoutlets);
        }

        public void setBankoutlets(String bankoutlets) {
            this.bankoutlets = bankoutlets;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setBankUrl(String bankUrl) {
            this.bankUrl = bankUrl;
        }

        public void setBankGradeRankUrl(String bankGradeRankUrl) {
            this.bankGradeRankUrl = bankGradeRankUrl;
        }

        public void setBankGradeUrl(String bankGradeUrl) {
            this.bankGradeUrl = bankGradeUrl;
        }

        public void setMySpellUrl(String mySpellUrl) {
            this.mySpellUrl = mySpellUrl;
        }

        public void setSpellUrl(String spellUrl) {
            this.spellUrl = spellUrl;
        }

        public void setSellUrl(String sellUrl) {
            this.sellUrl = sellUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public void setManagerlevel(String managerlevel) {
            this.managerlevel = managerlevel;
        }

        public void setSaleschampionurl(String saleschampionurl) {
            this.saleschampionurl = saleschampionurl;
        }

        public void setSaleorderurl(String saleorderurl) {
            this.saleorderurl = saleorderurl;
        }
    }

    /**
     * 银行，按 keyword 排序
     */
    public static class BANKBean implements Comparable<BANKBean> {
        private String bankId;
        private String bankName;
        private String keyword;

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        /**
         * Orders only by keyword, so sorting a BANK list groups the banks by keyword, which the
         * sticky list needs.
         */
        @Override
        public int compareTo(BANKBean o) {
            return compareKeyword(keyword, o.keyword);
        }
    }

    /**
     * 公司及其下属银行
     */
    public static class COMPANYBANKBean {
        private String id;
        private String name;
        private String shortname;
        private List<BankListBean> bankList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getShortname() {
            return shortname;
        }

        public List<BankListBean> getBankList() {
            return bankList;
        }

        /**
         * Same keyword ordering as BANKBean, applied to the banks of one company.
         */
        public static class BankListBean implements Comparable<BankListBean> {
            private String bankId;
            private String bankName;
            private String keyword;

            public String getBankId() {
                return bankId;
            }

            public String getBankName() {
                return bankName;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            @Override
            public int compareTo(BankListBean o) {
                return compareKeyword(keyword, o.keyword);
            }
        }
    }

    /**
     * Compares the common prefix one char at a time, as SaleBankListBean.BANKBean does; if one
     * keyword is a prefix of the other, the shorter sorts first.
     */
    private static int compareKeyword(String a, String b) {
        // Compares UTF-16 char values, so every uppercase letter sorts before every lowercase one,
        // and "Zx" comes before "ab". Example: "abc" and "abd" first differ at index 2, giving -1.
        // "ab" and "abc" match on both shared chars, so length decides and the result is -1. Both
        // keywords must be non-null, since length() is called on each.
        int minLength = Math.min(a.length(), b.length());
        for (int i = 0; i < minLength; i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return a.charAt(i) < b.charAt(i) ? -1 : 1;
            }
        }
        // Same chars and same length give 0.
        return Integer.compare(a.length(), b.length());
    }
}
