/*
 * Sends a comment on a post, with the post's id and an integer type, as the "qz1.2" call tagged as
 * coming from android. The reply is read into an ErrorModel or a ResultModel. updateData supplies
 * the type, post id and comment text that createReqParams reads, and the user id is taken from
 * shared preferences.
 */
package com.zalrorix.portals_package3816.service.net;

import android.content.Context;

import com.zalrorix.android.model.BaseModel;
import com.zalrorix.android.model.ErrorModel;
import com.zalrorix.android.util.LibIOUtil;
import com.zalrorix.portals_package3816.R;
import com.zalrorix.portals_package3816.service.constant.CricleMainApiConstant;
import com.zalrorix.portals_package3816.service.model.ResultModel;
import com.zalrorix.portals_package3816.utils.SharedPreferencesUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class TransmitCommentJsonHelper extends BaseMenHuJsonHelper implements
        CricleMainApiConstant {

    private Context context;

    private String weiboId;

    private String comment;

    private int type;

    public TransmitCommentJsonHelper(Context context) {
        super(context);
        this.context = context;
    }

    public void updateData(int type, String weiboId, String comment) {

        this.type = type;
        this.weiboId = weiboId;
        this.comment = comment;
    }

    public String createJson() {

        return LibIOUtil.convertStreamToStr(context.getResources().openRawResource(
                R.raw.comment_transpond_json));
    }

    public HashMap<String, String> createReqParams() {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mode", "qz1.2");
        params.put("userId", SharedPreferencesUtil.getUserId(context));
        params.put("comment", comment);
        params.put("id", weiboId);
        // The int type goes out as its decimal text, so 1 becomes "1".
        params.put("type", type + "");
        params.put("from", "android");
        return this.createReqJson(params);
    }

    public Object parseJson(String resultStr) {

        BaseModel t = null;

        try {

            JSONObject result = new JSONObject(resultStr);

           // Only an explicit result of 0, as a number or a numeric string, produces an error. A
           // missing or non-numeric result falls back to 1 and yields a ResultModel whose rs is
           // the raw result text, empty when absent. Parse failures are swallowed and return null.
           int num = result.optInt("result", 1);
           if (0 == num) {
               ErrorModel error = new ErrorModel();
               error.setIsError(true);
               error.setMsg(result.optString("msg", ""));
               t = error;
           } else {
               ResultModel model = new ResultModel();
               model.setRs(result.optString("result"));
               model.setMsg(result.optString("msg"));
               t = model;
           }

         

        } catch (Exception e) {
        }

        return t;

    }

}
