/*
 * Persists push state in the private "push_preference" SharedPreferences file through a lazily
 * built singleton. One part is a comma-separated string of notify ids, appended by addId, read
 * back capped at 50 by getIds, and searched by containsId. The rest are settings for upgrade
 * prompts: download URL, version code, two prompt intervals with their texts, and the receive and
 * last-popup times. Each setter commits right away, and each getter supplies a default when the
 * key is absent.
 */
package com.nd.hilauncherdev.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorado.android.launcher91.R;

/**
 * Push功能的配置存储
 *
 */
public class PushPreferenceStore {

	private static PushPreferenceStore instance;

	public static final String PUSH_IDS_KEY_NAME = "PUSH_IDS_KEY";

	/**
	 * Static, and assigned only by the constructor, so every caller shares the first instance's
	 * preferences.
	 */
	private static SharedPreferences preferences;

	/** 升级下载地址 */
	public static final String upgradeDownloadUrlKey = "PUSH_UPGRADE_DOWNLOAD_URL_KEY";

	/** 升级版本号 */
	public static final String upgradeVersionCodeKey = "PUSH_UPGRADE_VERSION_CODE_KEY";

	/** 第1个提示弹窗的时间间隔 */
	public static final String upgradeInterval1Key = "PUSH_UPGRADE_INTERVAL_1_KEY";
	/** 第1个提示弹窗的文案 */
	public static final String upgradeContent1Key = "PUSH_UPGRADE_CONTENT_1_KEY";
	/** 第2个提示弹窗的时间间隔 */
	public static final String upgradeInterval2Key = "PUSH_UPGRADE_INTERVAL_2_KEY";
	/** 第2个提示弹窗的文案 */
	public static final String upgradeContent2Key = "PUSH_UPGRADE_CONTENT_2_KEY";
	/** 收到push的时间 */
	public static final String upgradeReceiveTimeKey = "PUSH_UPGRADE_RECEIVE_TIME_KEY";
	/** 上次弹窗时间 */
	public static final String upgradePopupTimeKey = "PUSH_UPGRADE_POPUP_TIME_KEY";

	private PushPreferenceStore(Context context) {
		preferences = context.getSharedPreferences("push_preference", Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call's context is used; later calls ignore their argument and return the
	 * existing instance.
	 */
	public static PushPreferenceStore getInstance(Context context) {
		if(null == instance) {
			synchronized (PushPreferenceStore.class) {
				if(null == instance) {
					instance = new PushPreferenceStore(context);
				}
			}
		}
		return instance;
	}

	private void saveIds(String ids) {
		// commit writes synchronously, so the caller waits until the value is stored.
		preferences.edit().putString(PUSH_IDS_KEY_NAME, ids).commit();
	}

	private String loadIds() {
		return preferences.getString(PUSH_IDS_KEY_NAME, "");
	}

	/**
	 * Up to 50 ids come back as stored. Longer lists keep only their first 50 entries, which are
	 * the earliest added since addId appends. Each kept entry is followed by a comma: 52 stored
	 * ids give "id1,...,id50,".
	 */
	public String getIds() {
		String idsTmp = loadIds();

		String retIds = "";
		try {
			if (!TextUtils.isEmpty(idsTmp)) {
				String[] idsArray = idsTmp.split(",");
				if (idsArray.length <= 50) {
					retIds = idsTmp;
				} else {
					for (int i = 0; i < 50; i++) {
						if (idsArray.length > i) {
							retIds = retIds + idsArray[i] + ",";
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return retIds;
	}

	/**
	 * Appends without a duplicate check: an empty store plus 7 becomes "7", then adding 9 gives
	 * "7,9".
	 */
	public void addId(int notifyId) {
		String idsTmp = loadIds();
		if (TextUtils.isEmpty(idsTmp)) {
			this.saveIds("" + notifyId);
		} else {
			this.saveIds(idsTmp + "," + notifyId);
		}
	}

	/**
	 * Matches whole entries only, so id 1 does not match a stored "12", and empty entries are
	 * skipped.
	 */
	public boolean containsId(int notifyId) {
		boolean isContains = false;

		try {
			String idsTmp = loadIds();

			if (!TextUtils.isEmpty(idsTmp)) {
				String[] idsArray = idsTmp.split(",");
				String strNotifyId = "" + notifyId;
				for (String tmpId : idsArray) {
					if (!TextUtils.isEmpty(tmpId) && tmpId.equals(strNotifyId)) {
						isContains = true;
						break;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return isContains;
	}

	public void setUpgradeDownloadUrl(String url) {
		preferences.edit().putString(upgradeDownloadUrlKey, url).commit();
	}

	public String getUpgradeDownloadUrl() {
		return preferences.getString(upgradeDownloadUrlKey, "");
	}

	public void setUpgradeVersionCode(int versionCode) {
		preferences.edit().putInt(upgradeVersionCodeKey, versionCode).commit();
	}

	public int getUpgradeVersionCode() {
		return preferences.getInt(upgradeVersionCodeKey, 0);
	}

	public void setUpgradeInterval1(int interval) {
		preferences.edit().putInt(upgradeInterval1Key, interval).commit();
	}

	public int getUpgradeInterval1() {
		// Returns 8 when no interval has been stored.
		return preferences.getInt(upgradeInterval1Key, 8);
	}

	public void setUpgradeContent1(String content) {
		preferences.edit().putString(upgradeContent1Key, content).commit();
	}

	public String getUpgradeContent1(Context context) {
		// When no text is stored, falls back to a string resource, so a Context is needed.
		return preferences.getString(upgradeContent1Key, context.getString(R.string.push_upgrade_content_1));
	}

	public void setUpgradeInterval2(int interval) {
		preferences.edit().putInt(upgradeInterval2Key, interval).commit();
	}

	public int getUpgradeInterval2() {
		return preferences.getInt(upgradeInterval2Key, 8);
	}

	public void setUpgradeContent2(String content) {
		preferences.edit().putString(upgradeContent2Key, content).commit();
	}

	public String getUpgradeContent2(Context context) {
		return preferences.getString(upgradeContent2Key, context.getString(R.string.push_upgrade_content_2));
	}

	public void setUpgradeReceiveTime(long time) {
		preferences.edit().putLong(upgradeReceiveTimeKey, time).commit();
	}

	public long getUpgradeReceiveTime() {
		// Returns 0 until a receive time has been stored.
		return preferences.getLong(upgradeReceiveTimeKey, 0);
	}

	public void setUpgradePopupTime(long time) {
		preferences.edit().putLong(upgradePopupTimeKey, time).commit();
	}

	public long getUpgradePopupTime() {
		return preferences.getLong(upgradePopupTimeKey, 0);
	}

}
