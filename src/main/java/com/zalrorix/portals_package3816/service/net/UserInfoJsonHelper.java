/*
 * Requests profile details for a given user id as the "qz1.6" call. It copies name, icon, email,
 * location, phone and remark from the top level of the JSON reply into a UserInfoModel. The user
 * id comes from updateData rather than from shared preferences, so it must be set before
 * createReqParams.
 */
package com.zalrorix.portals_package3816.service.net;

import android.content.Context;

import com.zalrorix.android.model.BaseModel;
import com.zalrorix.android.model.ErrorModel;
import com.zalrorix.android.util.LibIOUtil;
import com.zalrorix.portals_package3816.R;
import com.zalrorix.portals_package3816.service.constant.CricleMainApiConstant;
import com.zalrorix.portals_package3816.service.model.UserInfoModel;

import java.util.HashMap;

import org.json.JSONObject;

public class UserInfoJsonHelper extends BaseMenHuJsonHelper implements
		CricleMainApiConstant {

	private Context context;

	private String userId;
	

	public UserInfoJsonHelper(Context context) {
		super(context);
		this.context = context;
	}
	
	public void updateData(String userId){
		
		this.userId = userId;
	}

	public String createJson() {

		return LibIOUtil.convertStreamToStr(context.getResources().openRawResource(
				R.raw.user_info_json));
	}

	public HashMap<String, String> createReqParams() {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mode", "qz1.6");
		params.put("userId", userId);
		return this.createReqJson(params);
	}

	public Object parseJson(String resultStr) {

		BaseModel t = null;

		try {
			JSONObject result = new JSONObject(resultStr);

			// A result of 0 gives an ErrorModel carrying the reply's msg. Any other value,
			// including a missing result, is treated as success.
			int num = result.optInt("result", 1);
			if (0 == num) {
				ErrorModel error = new ErrorModel();
				error.setIsError(true);
				error.setMsg(result.optString("msg", ""));
				t = error;
			} else {
				UserInfoModel model = new UserInfoModel();
				
				// optString yields an empty string for each missing field, so the model never
				// holds null for these six values.
				model.setName(result.optString("name"));
				model.setIcon(result.optString("icon"));
				model.setEmail(result.optString("email"));
				model.setLocation(result.optString("location"));
				model.setTel(result.optString("tel"));
				model.setRemark(result.optString("remark"));
				t = model;
			}

		} catch (Exception e) {
		}

		return t;

	}

}
