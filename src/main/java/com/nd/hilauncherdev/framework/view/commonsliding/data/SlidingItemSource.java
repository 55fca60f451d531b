package com.nd.hilauncherdev.framework.view.commonsliding.data;

import java.util.List;

/**
 * The items of a paged grid: columns x rows cells per page, each cell itemWidth x itemHeight at
 * most.
 */
public interface SlidingItemSource {

    List getDataList();

    int getColumnNum();

    int getRowNum();

    int getItemWidth();

    int getItemHeight();

    /** Pages needed for all items; 0 when there are none. */
    int getPageCount();
}
