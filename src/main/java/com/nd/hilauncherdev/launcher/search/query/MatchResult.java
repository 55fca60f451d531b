package com.nd.hilauncherdev.launcher.search.query;

/**
 * Whether a text matched a search keyword, and which of its characters matched.
 */
public class MatchResult {
	public boolean matched;
	/** Character positions in the text to highlight. */
	public int[] matchedIndexes = new int[0];
}
