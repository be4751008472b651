/*
 * Holds an XML reply's result and msg; the tests expect "yes" for a saved resume and "no" with a
 * reason on a refusal.
 */
package com.zalrorix.portals_package3816.login;

/**
 * A yes/no reply of the portal server (result) with its message.
 */
public class LoginResult {

    private String result;

    private String msg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
