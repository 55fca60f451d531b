package com.nd.hilauncherdev.launcher.search.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches texts against one keyword, ignoring case: as a part of the text, or by the pinyin
 * spelling of a Chinese text (whole syllables, their initials, or a mix, as "wx", "weixin", "weix").
 */
public class SearchMatcher {
	public final String keyword;

	public SearchMatcher(String keyword) {
		this.keyword = keyword == null ? "" : keyword.toLowerCase();
	}

	public MatchResult match(String text) {
		MatchResult result = new MatchResult();
		int start = text == null || keyword.length() == 0 ? -1 : text.toLowerCase().indexOf(keyword);
		if (start >= 0) {
			result.matched = true;
			result.matchedIndexes = new int[keyword.length()];
			for (int i = 0; i < keyword.length(); i++) {
				result.matchedIndexes[i] = start + i;
			}
		}
		return result;
	}

	/**
	 * spell holds one syllable per character of the text, split by spaces or '/'. The matched
	 * positions are those of the characters whose syllables the keyword runs through.
	 */
	public MatchResult matchPinyin(String spell) {
		MatchResult result = new MatchResult();
		String k = keyword.replaceAll("[\\s/]", "");
		if (spell == null || k.length() == 0) {
			return result;
		}
		String[] syllables = spell.toLowerCase().trim().split("[\\s/]+");
		for (int start = 0; start < syllables.length; start++) {
			List<Integer> indexes = new ArrayList<Integer>();
			if (matchFrom(syllables, start, k, indexes)) {
				result.matched = true;
				result.matchedIndexes = new int[indexes.size()];
				for (int i = 0; i < indexes.size(); i++) {
					result.matchedIndexes[i] = indexes.get(i);
				}
				break;
			}
		}
		return result;
	}

	private boolean matchFrom(String[] syllables, int index, String rest, List<Integer> indexes) {
		if (rest.length() == 0) {
			return true;
		}
		if (index >= syllables.length || syllables[index].length() == 0) {
			return false;
		}
		String s = syllables[index];
		indexes.add(index);
		if (s.startsWith(rest)) {
			return true;
		}
		for (int n = s.length(); n > 0; n--) {
			if (rest.startsWith(s.substring(0, n)) && matchFrom(syllables, index + 1, rest.substring(n), indexes)) {
				return true;
			}
		}
		indexes.remove(indexes.size() - 1);
		return false;
	}
}
