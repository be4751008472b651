/*
 * Works in one of two modes chosen by update: fetching one resume by id ("portal3.3"), or
 * uploading resume fields from a caller map ("portal3.2"). Both modes add the portal id from
 * resources and the user id from Constants.mobileNumber to the request. myParser uses the same
 * mode to decide whether the XML reply becomes a ResumeModel or a LoginResult holding result and
 * msg. update must therefore be called before both createReqParam and myParser, and the mode must
 * stay the same between them, or the parse follows the other branch.
 */
package com.zalrorix.portals_package3816.service.net;

import android.content.Context;

import com.zalrorix.android.util.ResourceUtil;
import com.zalrorix.portals_package3816.constants.Constants;
import com.zalrorix.portals_package3816.login.LoginResult;
import com.zalrorix.portals_package3816.service.constant.BaseMenhuApiConstant;
import com.zalrorix.portals_package3816.service.constant.NoteApiConstant;
import com.zalrorix.portals_package3816.service.model.ResumeModel;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class ResumeXmlHelper extends BaseXmlServiceHelper implements
        BaseMenhuApiConstant, NoteApiConstant {

    public ResumeXmlHelper(Context context) {

        super(context);
    }

    /**
     * Starts at -1, which matches neither mode, so without update the request carries only
     * portal_id and user_id and myParser returns null.
     */
    private int mode = -1;
    private final int mode_get = 0;
    private final int mode_upload = 1;

    private Map<String, String> dataMap;

    private String resumeId;

    public void update(int type, Map<String, String> map, String resumeId) {

        this.mode = type;
        this.dataMap = map;
        this.resumeId = resumeId;

    }

    /**
     * These are the element names looked up in a single-resume reply, each compared against the
     * name of the current start tag.
     */
    private final String name = "name";
    private final String age = "age";
    private final String intention = "intention";
    private final String work_life = "work_life";
    private final String intent_category = "intent_category";
    private final String tel = "tel";
    private final String email = "email";
    private final String intro = "intro";

    public String createReqParam() {

        HashMap<String, String> params = new HashMap<String, String>();
        if (mode == mode_get) {

            params.put("mode", "portal3.3");
            params.put("resume_id", resumeId);
        } else if (mode == mode_upload) {

            // The caller's map is cloned so that adding mode, portal_id and user_id does not write
            // into it. The cast requires the map passed to update to be a HashMap; otherwise a
            // ClassCastException is thrown here.
            params = (HashMap<String, String>) ((HashMap<String, String>) dataMap)
                    .clone();
            params.put("mode", "portal3.2");
        }

        params.put("portal_id",
                ResourceUtil.getInstance(context).getString("companyid"));
        params.put("user_id", Constants.mobileNumber);

        return createReqParam(params);

    }

    /**
     * 解析xml文本
     * 
     * @param parser
     * @return 解析结果
     * @throws Exception
     */
    public Object myParser(XmlPullParser parser) throws Exception {

        Object object = null;

        String start_tag = "";

        if (mode == mode_get) {

            ResumeModel entity = new ResumeModel();

            try {

                // 获取解析的节点
                int eventType = parser.getEventType();
                // 循环解析节点，直到达到文档末尾
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        parser.nextTag();
                        break;
                    case XmlPullParser.START_TAG:

                        start_tag = parser.getName();
                        if (name.equals(start_tag)) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, which the loop's next() then steps past, so the END_TAG case
                            // never sees these elements.
                            entity.setName(parser.nextText());
                        } else if (age.equals(start_tag)) {
                            entity.setAge(parser.nextText());
                        } else if (intention.equals(start_tag)) {
                            entity.setIntention(parser.nextText());
                        } else if (tel.equals(start_tag)) {
                            entity.setTel(parser.nextText());
                        } else if (email.equals(start_tag)) {
                            entity.setEmail(parser.nextText());
                        } else if (work_life.equals(start_tag)) {
                            entity.setWork_life(parser.nextText());
                        } else if (intent_category.equals(start_tag)) {
                            entity.setIntent_category(parser.nextText());
                        } else if (intro.equals(start_tag)) {
                            entity.setIntro(parser.nextText());
                        } else if ("result".equals(start_tag)) {

                            String result = parser.nextText();
                            // Only the exact text "yes" clears the error flag; "no", an empty
                            // result or any other value marks the entity as an error.
                            if (result.equals("yes")) {

                                entity.setIsError(false);
                            } else {

                                entity.setIsError(true);
                            }
                        } else if ("msg".equals(start_tag)) {

                            entity.setMsg(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        parser.getName();

                        start_tag = "";
                        break;
                    }
                    eventType = parser.next();
                }
            } catch (Exception e) {

                // Any exception, including one from a malformed document, drops the partly filled
                // entity and returns null.
                entity = null;
                e.printStackTrace();
            }

            object = entity;
        } else if (mode == mode_upload) {

            LoginResult result = new LoginResult();

            try {

                // 获取解析的节点
                int eventType = parser.getEventType();
                // 循环解析节点，直到达到文档末尾
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        parser.nextTag();
                        break;
                    case XmlPullParser.START_TAG:

                        start_tag = parser.getName();

                        if ("result".equals(start_tag)) {

                            // In upload mode the result text is stored as received, without the
                            // "yes" check used in get mode.
                            result.setResult(parser.nextText());
                        } else if ("msg".equals(start_tag)) {
                            result.setMsg(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        parser.getName();

                        start_tag = "";

                        break;
                    }
                    eventType = parser.next();
                }
            } catch (Exception e) {

                // As in get mode, a failure yields null instead of a partial LoginResult.
                result = null;
                e.printStackTrace();
            }

            object = result;
        }

        return object;
    }

    private String getString(String value) {

        return "<![CDATA[" + value + "]]>";
    }

}
