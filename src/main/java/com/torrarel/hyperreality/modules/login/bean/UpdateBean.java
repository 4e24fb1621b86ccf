/*
 * Holds one string field, ANDROIDAPK, with a plain getter and setter and a toString that prints
 * the value in quotes.
 */
package com.torrarel.hyperreality.modules.login.bean;

public class UpdateBean {

    private String ANDROIDAPK;

    public String getANDROIDAPK() {
        return ANDROIDAPK;
    }

    public void setANDROIDAPK(String ANDROIDAPK) {
        this.ANDROIDAPK = ANDROIDAPK;
    }

    @Override
    public String toString() {
        return "UpdateBean{" +
                "ANDROIDAPK='" + ANDROIDAPK + '\'' +
                '}';
    }
}
