/*
 * Stores grid geometry and a list for a paged grid. The getters return stored values, and
 * getPageCount derives the page count from the list size and cells per page. The list is kept by
 * reference, so changes callers make to it appear in later calls.
 */
package com.nd.hilauncherdev.framework.view.commonsliding.data;

import java.util.List;

/**
 * A SlidingItemSource over a list that callers fill and change in place, with a tag naming what
 * it currently holds.
 */
public class SlidingItemSourceAdapter implements SlidingItemSource {

    private int itemWidth;
    private int itemHeight;
    private int columnNum;
    private int rowNum;
    /**
     * Kept by reference and never copied.
     */
    private final List dataList;
    private Object tag;

    public SlidingItemSourceAdapter(int itemWidth, int itemHeight, int columnNum, int rowNum, List dataList) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.columnNum = columnNum;
        this.rowNum = rowNum;
        this.dataList = dataList;
    }

    public List getDataList() {
        return dataList;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public int getPageCount() {
        // Ceiling division: 10 items at 4x2 = 8 per page give (10 + 7) / 8 = 2 pages; an empty
        // list gives 0, and zero columns or rows count as one cell per page.
        int perPage = Math.max(1, columnNum * rowNum);
        return (dataList.size() + perPage - 1) / perPage;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * The tag is only stored and returned; nothing in this class reads it.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }
}
