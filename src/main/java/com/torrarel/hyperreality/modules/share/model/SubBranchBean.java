/*
 * Carries a branch list and a flag; each DataBean holds an id, a code, a name shown in lists and a
 * keyword, and both classes expose only getters.
 */
package com.torrarel.hyperreality.modules.share.model;

import java.util.List;

/**
 * 支行网点列表，strongRelation为true时网点只能从列表中选择
 */
public class SubBranchBean {

    private boolean strongRelation;
    /**
     * Can be null; SubBranchAdapter.setData turns null into an empty list.
     */
    private List<DataBean> data;

    public boolean isStrongRelation() {
        return strongRelation;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String code;
        private String name;
        private String keyword;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getKeyword() {
            return keyword;
        }
    }
}
