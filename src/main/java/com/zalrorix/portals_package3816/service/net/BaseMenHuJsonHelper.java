/*
 * Base for helpers whose server answers in JSON: a subclass builds the form in createReqParams and
 * reads the reply in parseJson. request runs the two in that order around the static posting code
 * of BaseXmlServiceHelper.
 */
package com.zalrorix.portals_package3816.service.net;

import android.content.Context;

import com.zalrorix.android.util.LibIOUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Base of the helpers whose server answers in JSON.
 */
public abstract class BaseMenHuJsonHelper {

    /**
     * Each JSON helper keeps the context it is given itself.
     */
    public BaseMenHuJsonHelper(Context context) {
    }

    /**
     * The form to post, made with createReqJson.
     */
    public abstract HashMap<String, String> createReqParams();

    /**
     * Reads the server's reply into a model.
     */
    public abstract Object parseJson(String resultStr);

    /**
     * Posts createReqParams() to the portal server and returns what parseJson makes of the reply.
     */
    public Object request() throws IOException {

        // createReqParams runs on every call, so the form reflects the helper's state at that
        // moment; pairs with a null value are dropped.
        String form = BaseXmlServiceHelper.createReqParam(createReqParams());
        // A non-200 answer throws IOException inside post before parseJson runs; otherwise the
        // body is read in full and closed before parsing.
        return parseJson(LibIOUtil.convertStreamToStr(BaseXmlServiceHelper.post(form)));
    }

    /**
     * The form that carries the params: one field, json, holding them as a JSON object.
     */
    protected HashMap<String, String> createReqJson(HashMap<String, String> params) {

        HashMap<String, String> form = new HashMap<String, String>();
        // All the params travel as one field: {mode=x} becomes json={"mode":"x"} before
        // URL-encoding.
        form.put("json", new JSONObject(params).toString());
        return form;
    }
}
