package com.torrarel.hyperreality.net.rpc.data;

/**
 * One entry of the "errors" array of a response.
 */
public class ErrorData {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
