/*
 * Sends a search term with the current user's id as the "qz1.5" call and turns the JSON reply into
 * a list of FriendModel entries. Each entry carries id, name, icon and the verified and followed
 * flags. updateData sets the term that createReqParams reads.
 */
package com.zalrorix.portals_package3816.service.net;

import android.content.Context;

import com.zalrorix.android.model.BaseModel;
import com.zalrorix.android.model.ErrorModel;
import com.zalrorix.android.util.LibIOUtil;
import com.zalrorix.portals_package3816.R;
import com.zalrorix.portals_package3816.service.constant.CricleMainApiConstant;
import com.zalrorix.portals_package3816.service.model.FriendModel;
import com.zalrorix.portals_package3816.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFriendJsonHelper extends BaseMenHuJsonHelper implements
		CricleMainApiConstant {

	private Context context;

	private String search;

	public SearchFriendJsonHelper(Context context) {

		super(context);
		this.context = context;
	}

	public void updateData(String search) {

		this.search = search;
	}

	public String createJson() {

		return LibIOUtil.convertStreamToStr(context.getResources().openRawResource(
				R.raw.get_friends_search_list_json));
	}

	public HashMap<String, String> createReqParams() {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mode", "qz1.5");
		params.put("search", search + "");
		params.put("userId", SharedPreferencesUtil.getUserId(context));
		return this.createReqJson(params);
	}

	public Object parseJson(String resultStr) {

		// Returns one of three kinds of value: an ErrorModel when result is 0, an ArrayList of
		// FriendModel on success, or null when the reply has no list array or cannot be parsed.
		BaseModel t = null;

		try {
			try {

				JSONObject result = new JSONObject(resultStr);
				int num = result.optInt("result", 1);
				if (0 == num) {
					ErrorModel error = new ErrorModel();
					error.setIsError(true);
					error.setMsg(result.optString("msg", ""));
					t = error;
				} else {
					// 获取数据列表
					JSONArray jsonArray = result.optJSONArray("list");

					// A reply with a non-zero result but no "list" array returns null rather than
					// an empty list, while an empty array gives an empty list.
					if (null != jsonArray) {

						final int jsonArrayLength = jsonArray.length();

						ArrayList<FriendModel> recordlist = new ArrayList<FriendModel>();
						JSONObject jsonObject;
						for (int i = 0; i < jsonArrayLength; i++) {
							// 读取记录
							jsonObject = jsonArray.optJSONObject(i);

							FriendModel model = new FriendModel();

							// 读取ID
							model.setId(jsonObject.optString("id"));
							// 读取名字
							model.setName(jsonObject.optString("name"));
							// 读取头像
							model.setIcon(jsonObject.optString("icon"));
							// 是否加V认证
							if (jsonObject.optString("isVip").equals("yes")) {

								model.setVip(true);
							} else {

								model.setVip(false);
							}
							// 是否已关注
							if (jsonObject.optString("isFollow").equals(
									"yes")) {

								model.setFollow(true);
							} else {
								model.setFollow(false);
							}

							recordlist.add(model);

						}

						return recordlist;
					} else {

						return null;
					}
				}

			} catch (Exception e) {

				return null;
			}
		} catch (Exception e) {

			t = null;

		}

		return t;

	}

}
