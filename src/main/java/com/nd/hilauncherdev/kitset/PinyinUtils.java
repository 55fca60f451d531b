package com.nd.hilauncherdev.kitset;

import android.icu.text.Transliterator;

/**
 * Chinese text and its pinyin spelling, for searching by spelling.
 */
public class PinyinUtils {
	private static Transliterator hanToLatin;

	/** True when the text holds a CJK ideograph. */
	public static boolean containsChinese(String text) {
		if (text != null) {
			for (int i = 0; i < text.length(); i++) {
				if (Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN) {
					return true;
				}
			}
		}
		return false;
	}

	/** The text with each ideograph spelled in toneless lower-case pinyin: "微 信" gives "wei xin". */
	public static synchronized String toPinyin(String text) {
		if (hanToLatin == null) {
			hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
		}
		return hanToLatin.transliterate(text);
	}
}
