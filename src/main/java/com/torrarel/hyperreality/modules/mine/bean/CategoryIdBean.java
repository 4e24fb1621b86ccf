/*
 * Single-field holder for a message category id, with a getter and a setter.
 */
package com.torrarel.hyperreality.modules.mine.bean;

/**
 * 消息分类id，只用于把id列表转成json后比较
 */
public class CategoryIdBean {

    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
