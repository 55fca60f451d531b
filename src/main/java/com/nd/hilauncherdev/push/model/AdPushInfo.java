package com.nd.hilauncherdev.push.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push that carries an ad, handed to the float-ad window: texts, icon and large picture, and
 * what a click does (type 3 opens url in the in-app browser; other types go to the ad SDK).
 */
public class AdPushInfo implements Parcelable {
	public String title;
	public String desc;
	public String buttonText;
	public String iconUrl;
	public String largeImageUrl;
	public String url;
	public int type;

	public AdPushInfo() {
	}

	private AdPushInfo(Parcel in) {
		title = in.readString();
		desc = in.readString();
		buttonText = in.readString();
		iconUrl = in.readString();
		largeImageUrl = in.readString();
		url = in.readString();
		type = in.readInt();
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getButtonText() {
		return buttonText;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getLargeImageUrl() {
		return largeImageUrl;
	}

	public String getUrl() {
		return url;
	}

	public int getType() {
		return type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(desc);
		dest.writeString(buttonText);
		dest.writeString(iconUrl);
		dest.writeString(largeImageUrl);
		dest.writeString(url);
		dest.writeInt(type);
	}

	public static final Creator<AdPushInfo> CREATOR = new Creator<AdPushInfo>() {
		@Override
		public AdPushInfo createFromParcel(Parcel in) {
			return new AdPushInfo(in);
		}

		@Override
		public AdPushInfo[] newArray(int size) {
			return new AdPushInfo[size];
		}
	};
}
