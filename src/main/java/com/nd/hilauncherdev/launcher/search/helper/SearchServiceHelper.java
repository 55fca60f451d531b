package com.nd.hilauncherdev.launcher.search.helper;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.nd.hilauncherdev.launcher.search.model.SearchResultGroup;
import com.nd.hilauncherdev.launcher.search.model.SearchResultInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds contacts, SMS and media files whose name or text holds a keyword, through the phone's
 * content providers. A provider that is missing or not allowed gives no results.
 */
public class SearchServiceHelper {
	private static final Uri SMS_URI = Uri.parse("content://sms");

	/** Contacts by name or number (type 1): title the name, subtitle and action the number. */
	public static List searchContact(Context context, String keyword) {
		return query(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] {
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER },
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR "
						+ ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?", keyword, 1, null, null);
	}

	/** Messages by text or sender (type 12): title the sender, subtitle the text. */
	public static List searchSms(Context context, String keyword) {
		return query(context, SMS_URI, new String[] { "address", "body" }, "body LIKE ? OR address LIKE ?",
				keyword, 12, null, null);
	}

	/** Audio (group 13), images (14) and videos (15) by title; a tap opens the file. */
	public static List searchMediaFileEx(Context context, String keyword) {
		List groups = new ArrayList();
		addMediaGroup(context, groups, 13, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/*", keyword);
		addMediaGroup(context, groups, 14, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*", keyword);
		addMediaGroup(context, groups, 15, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*", keyword);
		return groups;
	}

	private static void addMediaGroup(Context context, List groups, int type, Uri uri, String mime, String keyword) {
		List items = query(context, uri, new String[] { MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns._ID },
				MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ? OR " + MediaStore.MediaColumns.TITLE + " LIKE ?",
				keyword, type, uri, mime);
		if (!items.isEmpty()) {
			groups.add(new SearchResultGroup(type, items.size() >= 7, items));
		}
	}

	/**
	 * Rows whose first two columns give the title and the second line; with a media address the
	 * second column is the row id, and a tap views that file.
	 */
	private static List query(Context context, Uri uri, String[] columns, String selection, String keyword,
			int type, Uri mediaUri, String mime) {
		List results = new ArrayList();
		Cursor c = null;
		try {
			String like = "%" + keyword + "%";
			c = context.getContentResolver().query(uri, columns, selection, new String[] { like, like }, null);
			while (c != null && c.moveToNext()) {
				SearchResultInfo info = new SearchResultInfo(keyword);
				info.type = type;
				info.title = c.getString(0);
				if (mediaUri == null) {
					info.subtitle = c.getString(1);
					info.action = type == 1 ? c.getString(1) : c.getString(0);
				} else {
					Uri item = ContentUris.withAppendedId(mediaUri, c.getLong(1));
					info.action = item.toString();
					info.setIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(item, mime));
				}
				results.add(info);
			}
		} catch (Exception e) {
			// No such provider, or no permission to read it.
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return results;
	}
}
