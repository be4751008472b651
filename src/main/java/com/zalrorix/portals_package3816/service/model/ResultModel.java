/*
 * Adds the server's result code rs to BaseModel's flag and message; the first post on a fresh
 * server gives rs "1".
 */
package com.zalrorix.portals_package3816.service.model;

import com.zalrorix.android.model.BaseModel;

/**
 * The reply to a post, comment or forward: the server's result code.
 */
public class ResultModel extends BaseModel {

    private String rs;

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }
}
