/*
 * Holds one extrasparam string, which Gson can fill by field name through the setter.
 */
package com.torrarel.hyperreality.push.entity;

public class PushBean {
    private String extrasparam;

    public String getExtrasparam() {
        return extrasparam;
    }

    public void setExtrasparam(String extrasparam) {
        this.extrasparam = extrasparam;
    }
}
