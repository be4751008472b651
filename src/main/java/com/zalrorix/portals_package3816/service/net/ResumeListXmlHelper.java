/*
 * Builds paged request parameters for the "portal3.19" call and walks the XML reply with a pull
 * parser into a ResumeModelList. The list holds ResumeModel entries, the page number and whether a
 * further page exists. One of the updateData overloads must run before createReqParam so the page
 * and count fields are set. The parser keeps the name of the most recently opened element in
 * start_tag and assigns each text event to the field matching that name.
 */
package com.zalrorix.portals_package3816.service.net;

import android.content.Context;

import com.zalrorix.android.util.ResourceUtil;
import com.zalrorix.portals_package3816.service.constant.BaseMenhuApiConstant;
import com.zalrorix.portals_package3816.service.model.ResumeModel;
import com.zalrorix.portals_package3816.service.model.ResumeModelList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ResumeListXmlHelper extends BaseXmlServiceHelper implements
        BaseMenhuApiConstant {

    public ResumeListXmlHelper(Context context) {

        super(context);
    }

    private String pageNum;
    private int count;

    /**
     * Clears the page number, so page_num goes out as an empty value.
     */
    public void updateData(int count) {

        this.pageNum = "";
        this.count = count;
    }

    public void updateData(int count, int pageNum) {

        // Zero or negative pages are sent as an empty page_num, so updateData(10, 0) behaves like
        // updateData(10), while updateData(10, 3) sends "3".
        if (pageNum > 0) {

            this.pageNum = pageNum + "";
        } else {

            this.pageNum = "";
        }
        this.count = count;

    }

    public String createReqParam() {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mode", "portal3.19");
        params.put("portal_id", ResourceUtil.getInstance(context).getString(
                "companyid"));

        params.put("page_num", pageNum + "");

        params.put("count", count + "");

        return createReqParam(params);

    }

    /**
     * 解析xml文件
     * 
     * @param parser XmlPullParser
     * @return Object
     * @throws Exception
     */
    public Object myParser(XmlPullParser parser) throws Exception {

        ResumeModelList resume = new ResumeModelList();

        String start_tag = "";
        try {

            List<ResumeModel> list = null;
            ResumeModel model = null;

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
                    if ("resume_list".equals(start_tag)) {
                        // A resume_list element starts a fresh list and each resume element a
                        // fresh model. Both stay null until then, so field or resume tags outside
                        // them throw, and the catch then returns null for the whole parse.
                        list = new ArrayList<ResumeModel>();
                    } else if ("resume".equals(start_tag)) {

                        model = new ResumeModel();
                    }
                    break;
                case XmlPullParser.END_TAG:

                    String end_tag = parser.getName();
                    if ("resume".equals(end_tag)) {

                        // Closing a resume appends the current model, and closing resume_list
                        // hands the collected list to the result.
                        list.add(model);
                    } else if ("resume_list".equals(end_tag)) {

                        resume.setResumeList(list);
                    }
                    // Resetting start_tag on every end tag keeps the whitespace text between
                    // elements from being assigned to the field that just closed.
                    start_tag = "";
                    break;
                case XmlPullParser.TEXT:

                    String text = parser.getText();

                    // Each match ends with break, which leaves the switch, so exactly one setter
                    // runs per text event.
                    if ("id".equals(start_tag)) {

                        model.setId(text);
                        break;
                    }
                    if ("name".equals(start_tag)) {

                        model.setName(text);
                        break;
                    }
                    if ("userId".equals(start_tag)) {

                        model.setUserId(text);
                        break;
                    }
                    if ("intention".equals(start_tag)) {
                        model.setIntention(text);
                        break;
                    }
                    if ("workLife".equals(start_tag)) {

                        model.setWork_life(text);
                        break;
                    }
                    if ("intentCategory".equals(start_tag)) {

                        model.setIntent_category(text);
                        break;
                    }
                    if ("tel".equals(start_tag)) {

                        model.setTel(text);
                        break;
                    }
                    if ("email".equals(start_tag)) {
                        model.setEmail(text);
                        break;
                    }
                    if ("introduce".equals(start_tag)) {

                        model.setIntro(text);
                        break;
                    }
                    if ("age".equals(start_tag)) {

                        model.setAge(text);
                        break;
                    }
                    if ("is_publish".equals(start_tag)) {

                        model.setIsPublish(text);
                        break;
                    }
                    if ("createTime".equals(start_tag)) {
                        model.setCreateTime(text);
                        break;
                    }
                    if ("page_num".equals(start_tag)) {
                        // A page_num that is not an integer throws NumberFormatException, which
                        // the catch below turns into a null result.
                        resume.setPage(Integer.parseInt(text));
                        break;
                    }
                    if ("page_flag".equals(start_tag)) {

                        // Only "down" or "up/down" mark a following page; for example "up" or an
                        // empty flag sets hasNext to false.
                        if (text.equals("down") || text.equals("up/down")) {

                            resume.setHasNext(true);
                        } else {

                            resume.setHasNext(false);
                        }
                    }
                    break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {

            // Any failure discards the partial list and returns null, so callers must check for
            // null rather than for an empty list.
            resume = null;
            e.printStackTrace();
        }

        return resume;
    }
}
