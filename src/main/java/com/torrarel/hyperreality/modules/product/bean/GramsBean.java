/*
 * Pairs a string value with a boolean flag, both supplied in the constructor and changeable
 * afterwards through the setters.
 */
package com.torrarel.hyperreality.modules.product.bean;

public class GramsBean {

    private String grams;
    private boolean selected;

    public GramsBean(String grams, boolean selected) {
        this.grams = grams;
        this.selected = selected;
    }

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    /**
     * The flag's getter is named getSelected rather than isSelected.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
