/*
 * Collects a text post and an optional image address, turns them into request parameters for the
 * "qz1.8" call, and reads the JSON reply into either an error model or a plain result model. Call
 * updateData before createReqParams, because the parameters are read from the fields it sets. The
 * user id comes from shared preferences and the enterprise id from a string resource.
 */
package com.zalrorix.portals_package3816.service.net;

import android.content.Context;
import android.text.TextUtils;

import com.zalrorix.android.model.BaseModel;
import com.zalrorix.android.model.ErrorModel;
import com.zalrorix.android.util.LibIOUtil;
import com.zalrorix.portals_package3816.R;
import com.zalrorix.portals_package3816.service.constant.CricleMainApiConstant;
import com.zalrorix.portals_package3816.service.model.ResultModel;
import com.zalrorix.portals_package3816.utils.SharedPreferencesUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class PublishMoodJsonHelper extends BaseMenHuJsonHelper implements
		CricleMainApiConstant {

	private Context context;

	private String content;

	private String imgUrl;

	public PublishMoodJsonHelper(Context context) {
		super(context);
		this.context = context;
	}
	
	public void updateData(String content, String imgUrl){
		
		this.content = content;
		
		this.imgUrl = imgUrl;
	}
	
	public String createJson() {

		return LibIOUtil.convertStreamToStr(context.getResources().openRawResource(
				R.raw.comment_transpond_json));
	}

	public HashMap<String, String> createReqParams() {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mode", "qz1.8");
		params.put("userId", SharedPreferencesUtil.getUserId(context));
		params.put("content", content);
		// An image address that is null or empty is left out of the map entirely rather than sent
		// blank.
		if(!TextUtils.isEmpty(imgUrl)){
			
			params.put("imgUrl", imgUrl);
		}
		params.put("enterId", context.getString(R.string.companyid));
		params.put("from", "android");
		return this.createReqJson(params);
	}

	public Object parseJson(String resultStr) {

		BaseModel t = null;

		try {
			JSONObject result = new JSONObject(resultStr);

			// A missing or non-numeric "result" falls back to 1, so only an explicit 0 yields an
			// ErrorModel. Text that is not valid JSON is swallowed by the catch and leaves t null.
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
