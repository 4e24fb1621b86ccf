package com.torrarel.hyperreality.modules.mine.bean;

import java.util.List;

public class SaleBankListBean {

    private List<BANKBean> BANK;

    public List<BANKBean> getBANK() {
        return BANK;
    }

    public void setBANK(List<BANKBean> BANK) {
        this.BANK = BANK;
    }

    /**
     * Sorted by keyword, compared one char at a time.
     */
    public static class BANKBean implements Comparable<BANKBean>{

        private String bankId;
        private String bankName;
        private String keyword;

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }


        /**
         * UTF-16 units are compared one by one; if one keyword is a prefix of the other, the shorter sorts first.
         * Case matters: 'B' (66) sorts before 'a' (97). Both keywords must be non-null.
         */
        @Override
        public int compareTo(BANKBean o) {
            char chars[] = this.getKeyword().toCharArray();
            char otherChars[] = o.getKeyword().toCharArray();
            int minLength = chars.length > otherChars.length ? otherChars.length : chars.length;//取较小的
            for(int i = 0;i < minLength;i++){
                if(chars[i] < otherChars[i]){
                    return -1;//小于返回-1
                }else if(chars[i] > otherChars[i]){
                    return 1;//大于返回1
                }
            }
            return Integer.compare(chars.length, otherChars.length);//前缀相同时较短者在前，完全相等返回0
        }
    }
}
