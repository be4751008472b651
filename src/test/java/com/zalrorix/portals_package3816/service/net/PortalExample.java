/*
 * Runs every helper once against a local PortalServer and prints each result, asserting nothing.
 * The helpers reach the server only through the static Constants.serverUrl, so that field must be
 * set before the first request. Later steps depend on earlier ones: the comment targets post 1,
 * which the mood creates, and fetching resume 1 needs the upload before it.
 */
package com.zalrorix.portals_package3816.service.net;

import android.content.Context;
import android.preference.PreferenceManager;

import com.zalrorix.android.model.BaseModel;
import com.zalrorix.portals_package3816.constants.Constants;
import com.zalrorix.portals_package3816.login.LoginResult;
import com.zalrorix.portals_package3816.service.model.FriendModel;
import com.zalrorix.portals_package3816.service.model.ResultModel;
import com.zalrorix.portals_package3816.service.model.ResumeModel;
import com.zalrorix.portals_package3816.service.model.ResumeModelList;
import com.zalrorix.portals_package3816.service.model.UserInfoModel;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

/**
 * Runs each job once through the helpers against the stand-in server and prints what it returned:
 * mvn -B -q test -Dtest=PortalExample
 */
@RunWith(RobolectricTestRunner.class)
public class PortalExample {

    @Test
    public void runEachJob() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, which getPort reads back.
        PortalServer server = new PortalServer(0);
        Constants.serverUrl = "http://127.0.0.1:" + server.getPort() + "/";
        // What the login screen stores for the logged-in user.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("userId", "1").commit();
        // The uploaded resume is listed under this number as its userId, as listsResumes in
        // PortalHelpersTest checks.
        Constants.mobileNumber = "13800000001";

        PublishMoodJsonHelper mood = new PublishMoodJsonHelper(context);
        // The empty second argument sends no image, as aTextOnlyMoodSendsNoImage checks.
        mood.updateData("Off to the hills this weekend", "");
        // This cast holds only on success; a refused publish returns an ErrorModel, and the cast
        // would then throw ClassCastException.
        ResultModel published = (ResultModel) mood.request();
        System.out.println("publish a mood: rs=" + published.getRs() + " msg=" + published.getMsg());

        TransmitCommentJsonHelper comment = new TransmitCommentJsonHelper(context);
        // Post id "1" exists only because the mood above was the first post on this fresh server.
        comment.updateData(1, "1", "Have fun!");
        // Casting to BaseModel rather than ResultModel lets an ErrorModel refusal print as well.
        BaseModel commented = (BaseModel) comment.request();
        System.out.println("comment on it: isError=" + commented.isError() + " msg=" + commented.getMsg());

        SearchFriendJsonHelper search = new SearchFriendJsonHelper(context);
        search.updateData("lin");
        // request returns a plain Object; a successful search gives a list of FriendModel.
        for (Object found : (List<?>) search.request()) {
            FriendModel friend = (FriendModel) found;
            System.out.println("search friends 'lin': id=" + friend.getId() + " name=" + friend.getName()
                    + " icon=" + friend.getIcon() + " vip=" + friend.isVip() + " follow=" + friend.isFollow());
        }

        UserInfoJsonHelper info = new UserInfoJsonHelper(context);
        info.updateData("2");
        UserInfoModel user = (UserInfoModel) info.request();
        System.out.println("load profile 2: name=" + user.getName() + " icon=" + user.getIcon()
                + " email=" + user.getEmail() + " location=" + user.getLocation()
                + " tel=" + user.getTel() + " remark=" + user.getRemark());

        // The & in intro survives the trip because createReqParam URL-encodes every value.
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("name", "Zhang Wei");
        fields.put("age", "28");
        fields.put("intention", "Android developer");
        fields.put("work_life", "5 years");
        fields.put("intent_category", "IT");
        fields.put("tel", "13800000001");
        fields.put("email", "zhangwei@example.com");
        fields.put("intro", "Apps for shops & clinics");
        ResumeXmlHelper resume = new ResumeXmlHelper(context);
        // Mode 1 with fields and no id uploads the resume; the same helper is then reused with
        // mode 0 and an id to fetch one.
        resume.update(1, fields, null);
        LoginResult uploaded = (LoginResult) resume.request();
        System.out.println("upload a resume: result=" + uploaded.getResult() + " msg=" + uploaded.getMsg());

        // Resume id "1" is the one just uploaded, the first on this server.
        resume.update(0, null, "1");
        ResumeModel got = (ResumeModel) resume.request();
        System.out.println("get resume 1: isError=" + got.isError() + " name=" + got.getName()
                + " age=" + got.getAge() + " intention=" + got.getIntention()
                + " work_life=" + got.getWork_life() + " intent_category=" + got.getIntent_category()
                + " tel=" + got.getTel() + " email=" + got.getEmail() + " intro=" + got.getIntro());

        ResumeListXmlHelper list = new ResumeListXmlHelper(context);
        // Asks for page 1 at ten resumes per page; the one-argument updateData in
        // PortalHelpersTest also gives page 1.
        list.updateData(10, 1);
        ResumeModelList page = (ResumeModelList) list.request();
        System.out.println("list resumes: page=" + page.getPage() + " hasNext=" + page.isHasNext());
        for (ResumeModel item : page.getResumeList()) {
            System.out.println("  id=" + item.getId() + " name=" + item.getName() + " userId=" + item.getUserId()
                    + " workLife=" + item.getWork_life() + " createTime=" + item.getCreateTime());
        }
        server.stop();
    }
}
