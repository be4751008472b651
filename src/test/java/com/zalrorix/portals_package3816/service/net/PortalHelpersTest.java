/*
 * Checks each helper's result against a PortalServer that startServer creates on a free port
 * before every test and stopServer stops afterwards. Posts, replies and resumes therefore never
 * carry over, and the first post or resume in any test gets id 1. startServer also resets the
 * static Constants.serverUrl and Constants.mobileNumber and stores user id "1", which undoes
 * changes a test makes, such as the mobile numbers in pagesThroughResumes. Each private method
 * builds a helper, sets it up and sends one request, returning the raw result so that refusals can
 * be cast to ErrorModel or checked through their flags.
 */
package com.zalrorix.portals_package3816.service.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.zalrorix.android.model.BaseModel;
import com.zalrorix.android.model.ErrorModel;
import com.zalrorix.portals_package3816.constants.Constants;
import com.zalrorix.portals_package3816.login.LoginResult;
import com.zalrorix.portals_package3816.service.model.FriendModel;
import com.zalrorix.portals_package3816.service.model.ResultModel;
import com.zalrorix.portals_package3816.service.model.ResumeModel;
import com.zalrorix.portals_package3816.service.model.ResumeModelList;
import com.zalrorix.portals_package3816.service.model.UserInfoModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class PortalHelpersTest {

    private Context context;
    private PortalServer server;

    @Before
    public void startServer() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // Port 0 picks a free port, so no test depends on a fixed one being open.
        server = new PortalServer(0);
        Constants.serverUrl = "http://127.0.0.1:" + server.getPort() + "/";
        // commit writes synchronously, so the id is in place before any request is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("userId", "1").commit();
        Constants.mobileNumber = "13800000001";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns Object because a refused publish gives an ErrorModel, not a ResultModel.
     */
    private Object publish(String content) throws Exception {
        PublishMoodJsonHelper helper = new PublishMoodJsonHelper(context);
        helper.updateData(content, "");
        return helper.request();
    }

    /**
     * postId must name an existing post, so the tests publish first; "9" gives an ErrorModel.
     */
    private Object reply(String postId) throws Exception {
        TransmitCommentJsonHelper helper = new TransmitCommentJsonHelper(context);
        helper.updateData(1, postId, "Well said");
        return helper.request();
    }

    private Object search(String term) throws Exception {
        SearchFriendJsonHelper helper = new SearchFriendJsonHelper(context);
        helper.updateData(term);
        return helper.request();
    }

    private Object profile(String userId) throws Exception {
        UserInfoJsonHelper helper = new UserInfoJsonHelper(context);
        helper.updateData(userId);
        return helper.request();
    }

    /**
     * Only name, age, work_life and intro are sent; an empty name is refused with result "no".
     */
    private LoginResult upload(String name) throws Exception {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("name", name);
        fields.put("age", "28");
        fields.put("work_life", "5 years");
        fields.put("intro", "Java & Android");
        ResumeXmlHelper helper = new ResumeXmlHelper(context);
        helper.update(1, fields, null);
        return (LoginResult) helper.request();
    }

    /**
     * Returns a ResumeModel even for an unknown id, with isError set, unlike the JSON helpers.
     */
    private ResumeModel getResume(String resumeId) throws Exception {
        ResumeXmlHelper helper = new ResumeXmlHelper(context);
        helper.update(0, null, resumeId);
        return (ResumeModel) helper.request();
    }

    /**
     * count is the page size, and pageNum counts from 1.
     */
    private ResumeModelList page(int count, int pageNum) throws Exception {
        ResumeListXmlHelper helper = new ResumeListXmlHelper(context);
        helper.updateData(count, pageNum);
        return (ResumeModelList) helper.request();
    }

    @Test
    public void publishesAMood() throws Exception {
        ResultModel result = (ResultModel) publish("Sunny day");
        assertEquals("1", result.getRs());
        assertEquals("Published post 1", result.getMsg());
    }

    @Test
    public void commentsOnAPost() throws Exception {
        publish("Sunny day");
        ResultModel result = (ResultModel) reply("1");
        // The publish above creates post 1; without it the reply would be refused.
        assertEquals("Kept reply 1 of type 1 on post 1", result.getMsg());
    }

    @Test
    public void searchesFriendsByName() throws Exception {
        // The upper-case term still finds the two names that contain lin, so the matching ignores
        // case.
        @SuppressWarnings("unchecked")
        List<FriendModel> friends = (List<FriendModel>) search("LIN");
        assertEquals(2, friends.size());
        assertEquals("Lin Bo", friends.get(0).getName());
        assertTrue(friends.get(0).isVip() && friends.get(0).isFollow());
        assertEquals("4", friends.get(1).getId());
        assertFalse(friends.get(1).isVip() || friends.get(1).isFollow());
    }

    @Test
    public void loadsAProfile() throws Exception {
        UserInfoModel user = (UserInfoModel) profile("2");
        assertEquals("Lin Bo", user.getName());
        assertEquals("Hangzhou", user.getLocation());
        assertEquals("13800000002", user.getTel());
    }

    @Test
    public void uploadsAResume() throws Exception {
        LoginResult result = upload("Zhang Wei");
        assertEquals("yes", result.getResult());
        assertEquals("Saved resume 1", result.getMsg());
    }

    @Test
    public void getsAResume() throws Exception {
        upload("Zhang Wei");
        ResumeModel resume = getResume("1");
        assertFalse(resume.isError());
        assertEquals("Zhang Wei", resume.getName());
        assertEquals("5 years", resume.getWork_life());
        // "Java & Android" comes back whole, so the & survives both the form encoding on upload
        // and the XML reply.
        assertEquals("Java & Android", resume.getIntro());
    }

    @Test
    public void listsResumes() throws Exception {
        upload("Zhang Wei");
        ResumeListXmlHelper helper = new ResumeListXmlHelper(context);
        // The one-argument updateData asks for ten resumes per page, and the reply reports page 1.
        helper.updateData(10);
        ResumeModelList list = (ResumeModelList) helper.request();
        assertEquals(1, list.getPage());
        ResumeModel resume = list.getResumeList().get(0);
        // The listed userId is the mobile number that startServer set, not the preferences id "1".
        assertEquals("13800000001", resume.getUserId());
        assertEquals("5 years", resume.getWork_life());
        assertEquals("Java & Android", resume.getIntro());
    }

    @Test
    public void refusalsBecomeErrors() throws Exception {
        // The JSON helpers return an ErrorModel on a refusal, while the XML resume helpers keep
        // their own types: a LoginResult with "no" and a ResumeModel with isError true.
        assertEquals("Write something to publish", ((ErrorModel) publish("")).getMsg());
        assertEquals("No post with id 9", ((ErrorModel) reply("9")).getMsg());
        assertEquals("Enter a name to search for", ((ErrorModel) search("")).getMsg());
        assertEquals("No user with id 9", ((ErrorModel) profile("9")).getMsg());
        LoginResult refused = upload("");
        assertEquals("no", refused.getResult());
        assertEquals("Fill in your name", refused.getMsg());
        ResumeModel missing = getResume("9");
        assertTrue(missing.isError());
        assertEquals("No resume with id 9", missing.getMsg());
    }

    /**
     * post turns the 400 into an IOException, which request passes on to the caller.
     */
    @Test(expected = IOException.class)
    public void aRefusedRequestThrows() throws Exception {
        // Without update() the request carries no mode, and the server answers 400.
        new ResumeXmlHelper(context).request();
    }

    @Test
    public void pagesThroughResumes() throws Exception {
        for (int i = 1; i <= 5; i++) {
            // A distinct mobile number per upload keeps five separate resumes, because
            // PortalServer replaces a resume uploaded again under the same user.
            Constants.mobileNumber = "1380000000" + i;
            upload("Seeker " + i);
        }
        // Five resumes at two per page fill pages of 2, 2 and 1, so only page 3 reports no next
        // page.
        boolean[] hasNext = {true, true, false};
        for (int p = 1; p <= 3; p++) {
            ResumeModelList list = page(2, p);
            assertEquals(p, list.getPage());
            assertEquals(hasNext[p - 1], list.isHasNext());
            // Page p starts at Seeker 2p-1, so page 3 starts at Seeker 5.
            assertEquals("Seeker " + (2 * p - 1), list.getResumeList().get(0).getName());
        }
        assertEquals(1, page(2, 3).getResumeList().size());
    }

    @Test
    public void aTextOnlyMoodSendsNoImage() throws Exception {
        PublishMoodJsonHelper helper = new PublishMoodJsonHelper(context);
        helper.updateData("Sunny day", "");
        // An empty image path leaves imgUrl out of the json field entirely, rather than sending it
        // empty.
        assertFalse(new JSONObject(helper.createReqParams().get("json")).has("imgUrl"));
        helper.updateData("Sunny day", "img/1.png");
        assertEquals("img/1.png", new JSONObject(helper.createReqParams().get("json")).get("imgUrl"));
    }

    @Test
    public void sampleRepliesParse() {
        // Each helper's createJson supplies a sample reply, so parsing is checked without a
        // server.
        PublishMoodJsonHelper mood = new PublishMoodJsonHelper(context);
        assertEquals("1", ((ResultModel) mood.parseJson(mood.createJson())).getRs());
        TransmitCommentJsonHelper reply = new TransmitCommentJsonHelper(context);
        assertEquals("ok", ((BaseModel) reply.parseJson(reply.createJson())).getMsg());
        SearchFriendJsonHelper search = new SearchFriendJsonHelper(context);
        List<?> friends = (List<?>) search.parseJson(search.createJson());
        assertEquals("Lin Bo", ((FriendModel) friends.get(0)).getName());
        UserInfoJsonHelper user = new UserInfoJsonHelper(context);
        assertEquals("linbo@example.com", ((UserInfoModel) user.parseJson(user.createJson())).getEmail());
        // Text that is not JSON makes parseJson return null rather than throw.
        assertNull(user.parseJson("not json"));
    }
}
