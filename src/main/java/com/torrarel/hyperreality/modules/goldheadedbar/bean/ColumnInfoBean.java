/*
 * Read-only column id and name; implementing Serializable lets a whole instance be put in an
 * Intent or Bundle.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.bean;

import java.io.Serializable;

/**
 * 头条栏目 (data.COLUMNINFO 中的一条)
 */
public class ColumnInfoBean implements Serializable {
    private String columnId;
    private String columnName;

    public String getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }
}
