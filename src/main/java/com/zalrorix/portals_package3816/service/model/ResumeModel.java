/*
 * Holds one resume, both for a single fetched resume and for each entry of ResumeModelList. Every
 * field is a String, including age, isPublish and createTime, so nothing is parsed or checked
 * here. The inherited flag marks a refusal: fetching an unknown id gives isError true with a
 * message such as "No resume with id 9".
 */
package com.zalrorix.portals_package3816.service.model;

import com.zalrorix.android.model.BaseModel;

/**
 * A job seeker's resume in a portal.
 */
public class ResumeModel extends BaseModel {

    private String id;

    private String name;

    /**
     * In the tests, a listed resume's userId equals Constants.mobileNumber at upload time,
     * "13800000001", not the "1" stored in the preferences.
     */
    private String userId;

    private String age;

    private String intention;

    private String work_life;

    private String intent_category;

    private String tel;

    private String email;

    /**
     * Characters such as & survive the upload and the fetch, as getsAResume checks with "Java &
     * Android".
     */
    private String intro;

    private String isPublish;

    /**
     * createTime is kept as the text the server sent; it is never parsed as a date.
     */
    private String createTime;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIntention() {
        return intention;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    public String getWork_life() {
        return work_life;
    }

    public void setWork_life(String work_life) {
        this.work_life = work_life;
    }

    public String getIntent_category() {
        return intent_category;
    }

    public void setIntent_category(String intent_category) {
        this.intent_category = intent_category;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(String isPublish) {
        this.isPublish = isPublish;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
