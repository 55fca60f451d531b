package com.nd.hilauncherdev.settings.search;

/**
 * A searchable setting: its name (and its pinyin spelling), icon, the screen that shows it, its
 * summary and the names of the screens above it. Two items are equal when their ids are.
 */
public class SettingSearchItem {
    final SettingSearchManager manager;
    public int id;
    public String name;
    public String phoneticizeName;
    public String iconSrc;
    public String className;
    public String summary;
    public String parentsName;
    public boolean isLeaf;
    /** Positions of the name's characters that matched the search. */
    public Integer[] highlightIndexes = new Integer[0];

    SettingSearchItem(SettingSearchManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SettingSearchItem && ((SettingSearchItem) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
