package com.nd.hilauncherdev.upgrade;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * What the update server says about this install: status 1 means a newer launcher (versionCode,
 * versionName, downloadUrl) is out, 0 and 9 that this one is the latest; a non-empty productId
 * offers another product instead. The JSON keys are the field names.
 */
public class UpdateInfo {
	public int status;
	public int versionCode;
	public String versionName;
	public String downloadUrl;
	public String title;
	public String content;
	public String newVersionName;
	public String newVersionInfo;
	public String productId;
	public String productName;
	public String productVersion;
	public String productDesc;
	public String productIconUrl;
	public String productDownloadUrl;

	/**
	 * Fills this from the server's JSON; null when there is none or it cannot be read.
	 */
	public UpdateInfo load(Context context, String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jo = new JSONObject(json);
			status = jo.optInt("status");
			versionCode = jo.optInt("versionCode");
			versionName = jo.optString("versionName");
			downloadUrl = jo.optString("downloadUrl");
			title = jo.optString("title");
			content = jo.optString("content");
			newVersionName = jo.optString("newVersionName");
			newVersionInfo = jo.optString("newVersionInfo");
			productId = jo.optString("productId");
			productName = jo.optString("productName");
			productVersion = jo.optString("productVersion");
			productDesc = jo.optString("productDesc");
			productIconUrl = jo.optString("productIconUrl");
			productDownloadUrl = jo.optString("productDownloadUrl");
			return this;
		} catch (Exception e) {
			return null;
		}
	}
}
