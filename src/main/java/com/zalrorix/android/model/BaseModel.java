/*
 * Gives reply models a shared error flag and message; ErrorModel, ResultModel, ResumeModel and
 * UserInfoModel all extend it.
 */
package com.zalrorix.android.model;

/**
 * Base of the reply models: whether the server reported an error, and its message.
 */
public class BaseModel {

    private boolean isError;

    private String msg;

    public boolean isError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
