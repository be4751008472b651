/*
 * Holds one match from a friend search, as the tests read it from the list that
 * SearchFriendJsonHelper returns. Unlike the other reply models, it does not extend BaseModel, so
 * a refused search comes back as an ErrorModel rather than as a flagged FriendModel.
 */
package com.zalrorix.portals_package3816.service.model;

/**
 * A user found by a friend search.
 */
public class FriendModel {

    private String id;

    private String name;

    private String icon;

    private boolean vip;

    private boolean follow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
