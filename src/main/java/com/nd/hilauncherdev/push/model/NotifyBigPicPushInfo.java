package com.nd.hilauncherdev.push.model;

/**
 * A push shown as a large-picture notification with up to two link buttons.
 */
public class NotifyBigPicPushInfo extends NotifyPushInfo {
	public String button1Text;
	public String button1Url;
	public String button2Text;
	public String button2Url;

	public String getButton1Text() {
		return button1Text;
	}

	public String getButton1Url() {
		return button1Url;
	}

	public String getButton2Text() {
		return button2Text;
	}

	public String getButton2Url() {
		return button2Url;
	}
}
