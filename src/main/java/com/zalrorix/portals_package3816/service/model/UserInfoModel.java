/*
 * Holds a loaded profile; although it extends BaseModel, the tests get an ErrorModel, not a
 * flagged UserInfoModel, when the user id is unknown.
 */
package com.zalrorix.portals_package3816.service.model;

import com.zalrorix.android.model.BaseModel;

/**
 * A user's profile.
 */
public class UserInfoModel extends BaseModel {

    private String name;

    private String icon;

    private String email;

    private String location;

    /**
     * tel is a phone number kept as text, such as "13800000002", so no digits are lost to a
     * numeric conversion.
     */
    private String tel;

    /**
     * Every field starts as null, and nothing here supplies a default.
     */
    private String remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
