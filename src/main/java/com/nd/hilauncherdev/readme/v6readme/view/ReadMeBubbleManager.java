/*
 * Plays the entry animation of two readme pages. On the first show of a page, it starts the
 * animation of the center view found under readme_center_view and puts a fixed set of wobbling
 * bubble views behind the parent's other children. A lazily created singleton keeps a shown flag
 * and a bubble list for each page, so each page animates only once until reset clears both. Bubble
 * sizes and placements are fixed numbers that scaleSize turns into pixels for the current display
 * scale.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.content.Context;
import android.view.ViewGroup;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadMeBubbleManager {

    /**
     * Created on the first getInstance call and shared by every caller, so its page flags and
     * bubble lists outlive any single page view.
     */
    private static ReadMeBubbleManager instance;

    private ReadMeBubbleManager() {
    }

    /**
     * Returns the one shared manager and creates it on the first call; its state stays in place
     * until reset is called.
     */
    public static ReadMeBubbleManager getInstance() {
        if (instance == null) {
            instance = new ReadMeBubbleManager();
        }
        return instance;
    }

    /**
     * Becomes true once page 1 has been populated, so a repeat showPage1 call neither restarts the
     * center animation nor adds a second set of bubbles. Only reset sets it back to false.
     */
    private boolean page1Shown = false;
    private boolean page2Shown = false;

    /**
     * Requires parent to hold a ReadMePage1CenterView with id readme_center_view. A view of
     * another type makes the cast throw, and a missing view leaves null, which fails at
     * startAnimation.
     */
    public void showPage1(Context context, ViewGroup parent) {
        if (!page1Shown) {
            ReadMePage1CenterView centerView = (ReadMePage1CenterView) parent.findViewById(R.id.readme_center_view);
            centerView.startAnimation();

            addPage1Bubbles(context, parent);
            // The flag is set only after the animation and the bubbles have been started, so if an
            // earlier step throws, a later call tries again.
            page1Shown = true;
        }
    }

    /**
     * Works like showPage1 but casts the same id to ReadMePage2CenterView and adds the page 2
     * bubble set.
     */
    public void showPage2(Context context, ViewGroup parent) {
        if (!page2Shown) {
            ReadMePage2CenterView centerView = (ReadMePage2CenterView) parent.findViewById(R.id.readme_center_view);
            centerView.startAnimation();

            addPage2Bubbles(context, parent);
            page2Shown = true;
        }
    }

    /**
     * Lets both pages be shown again. Nulling the lists makes the next show build new bubble views
     * with the context passed at that time. Bubbles already added to a parent are not removed here
     * and stay in that ViewGroup.
     */
    public void reset() {
        page1Shown = false;
        page2Shown = false;

        if (page1Bubbles != null) {
            page1Bubbles.clear();
            page1Bubbles = null;
        }
        if (page2Bubbles != null) {
            page2Bubbles.clear();
            page2Bubbles = null;
        }
    }

    /**
     * Built lazily by initPage1Bubbles. Null means the list has not been built yet or was cleared
     * by reset.
     */
    private List<WobbleBubbleView> page1Bubbles;

    /**
     * Adding at index 0 puts each bubble at the back of parent's drawing order, so the bubbles
     * draw behind the center view. Each later bubble is inserted beneath the earlier ones, so the
     * last list entry ends up at the very back. startWobble gets 560 here and 640 for page 2.
     */
    private void addPage1Bubbles(Context context, ViewGroup parent) {
        initPage1Bubbles(context);
        for (WobbleBubbleView view : page1Bubbles) {
            parent.addView(view, 0);
            view.startWobble(560);
        }
    }

    private List<WobbleBubbleView> page2Bubbles;

    /**
     * Same insertion order as page 1, with 640 passed to startWobble.
     */
    private void addPage2Bubbles(Context context, ViewGroup parent) {
        initPage2Bubbles(context);
        for (WobbleBubbleView view : page2Bubbles) {
            parent.addView(view, 0);
            view.startWobble(640);
        }
    }

    /**
     * Builds the ten page 1 bubbles once and reuses them while the list is non-null. Each
     * BubbleParams gets a drawable and four scaled values; the first two are always equal. For
     * example, the largest entry uses 109, which becomes 327 px on a 3x display.
     */
    private void initPage1Bubbles(Context context) {
        if (page1Bubbles == null) {
            page1Bubbles = new ArrayList<WobbleBubbleView>();
            BubbleParams params;

            params = new BubbleParams(R.drawable.ic_readme_page_bubble3,
                    scaleSize(context, 20),
                    scaleSize(context, 20),
                    scaleSize(context, 329),
                    scaleSize(context, 452));
            page1Bubbles.add(new WobbleBubbleView(context, params));
            params = new BubbleParams(R.drawable.ic_readme_page_bubble3,
                    scaleSize(context, 44),
                    scaleSize(context, 44),
                    scaleSize(context, 349),
                    scaleSize(context, 460));
            page1Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.ic_readme_page_bubble2,
                    scaleSize(context, 10),
                    scaleSize(context, 10),
                    scaleSize(context, 302),
                    scaleSize(context, 281));
            page1Bubbles.add(new WobbleBubbleView(context, params));
            params = new BubbleParams(R.drawable.ic_readme_page_bubble2,
                    scaleSize(context, 46),
                    scaleSize(context, 46),
                    scaleSize(context, 302),
                    scaleSize(context, 235));
            page1Bubbles.add(new WobbleBubbleView(context, params));
            params = new BubbleParams(R.drawable.ic_readme_page_bubble2,
                    scaleSize(context, 109),
                    scaleSize(context, 109),
                    scaleSize(context, 350),
                    scaleSize(context, 196));
            page1Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.ic_readme_page_bubble5,
                    scaleSize(context, 24),
                    scaleSize(context, 24),
                    scaleSize(context, 82),
                    scaleSize(context, 427));
            page1Bubbles.add(new WobbleBubbleView(context, params));
            params = new BubbleParams(R.drawable.ic_readme_page_bubble6,
                    scaleSize(context, 17),
                    scaleSize(context, 17),
                    scaleSize(context, 86),
                    scaleSize(context, 415));
            page1Bubbles.add(new WobbleBubbleView(context, params));
            params = new BubbleParams(R.drawable.ic_readme_page_bubble7,
                    scaleSize(context, 12),
                    scaleSize(context, 12),
                    scaleSize(context, 86),
                    scaleSize(context, 345));
            page1Bubbles.add(new WobbleBubbleView(context, params));
            params = new BubbleParams(R.drawable.ic_readme_page_bubble4,
                    scaleSize(context, 10),
                    scaleSize(context, 10),
                    scaleSize(context, 82),
                    scaleSize(context, 256));
            page1Bubbles.add(new WobbleBubbleView(context, params));
            params = new BubbleParams(R.drawable.ic_readme_page_bubble1,
                    scaleSize(context, 35),
                    scaleSize(context, 35),
                    scaleSize(context, 18),
                    scaleSize(context, 198));
            page1Bubbles.add(new WobbleBubbleView(context, params));
        }

    }

    /**
     * Builds the nine page 2 bubbles once and uses the same BubbleParams pattern as page 1, with
     * different numbers.
     */
    private void initPage2Bubbles(Context context) {
        if (page2Bubbles == null) {
            page2Bubbles = new ArrayList<WobbleBubbleView>();
            BubbleParams params;

            params = new BubbleParams(R.drawable.ic_readme_page_bubble3,
                    scaleSize(context, 16),
                    scaleSize(context, 16),
                    scaleSize(context, 327),
                    scaleSize(context, 449));
            page2Bubbles.add(new WobbleBubbleView(context, params));
            params = new BubbleParams(R.drawable.ic_readme_page_bubble3,
                    scaleSize(context, 34),
                    scaleSize(context, 34),
                    scaleSize(context, 340),
                    scaleSize(context, 463));
            page2Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.ic_readme_page_bubble2,
                    scaleSize(context, 18),
                    scaleSize(context, 18),
                    scaleSize(context, 298),
                    scaleSize(context, 264));
            page2Bubbles.add(new WobbleBubbleView(context, params));
            params = new BubbleParams(R.drawable.ic_readme_page_bubble2,
                    scaleSize(context, 44),
                    scaleSize(context, 44),
                    scaleSize(context, 319),
                    scaleSize(context, 232));
            page2Bubbles.add(new WobbleBubbleView(context, params));

            params = new BubbleParams(R.drawable.ic_readme_page_bubble5,
                    scaleSize(context, 24),
                    scaleSize(context, 24),
                    scaleSize(context, 68),
                    scaleSize(context, 439));
            page2Bubbles.add(new WobbleBubbleView(context, params));
            params = new BubbleParams(R.drawable.ic_readme_page_bubble6,
                    scaleSize(context, 17),
                    scaleSize(context, 17),
                    scaleSize(context, 73),
                    scaleSize(context, 427));
            page2Bubbles.add(new WobbleBubbleView(context, params));
            params = new BubbleParams(R.drawable.ic_readme_page_bubble7,
                    scaleSize(context, 12),
                    scaleSize(context, 12),
                    scaleSize(context, 50),
                    scaleSize(context, 350));
            page2Bubbles.add(new WobbleBubbleView(context, params));
            params = new BubbleParams(R.drawable.ic_readme_page_bubble4,
                    scaleSize(context, 37),
                    scaleSize(context, 37),
                    scaleSize(context, 63),
                    scaleSize(context, 225));
            page2Bubbles.add(new WobbleBubbleView(context, params));
            params = new BubbleParams(R.drawable.ic_readme_page_bubble1,
                    scaleSize(context, 91),
                    scaleSize(context, 91),
                    scaleSize(context, 30),
                    scaleSize(context, 194));
            page2Bubbles.add(new WobbleBubbleView(context, params));
        }
    }

    /**
     * The 2x check runs first, then the 3x check, and any other display goes through dipToPx.
     * Tracing 44: it gives 88 on a 2x display, 132 on a 3x display, and otherwise whatever dipToPx
     * returns for that context.
     */
    private int scaleSize(Context context, int size) {
        if (DisplayUtils.isScale2x()) {
            return size * 2;
        } else if (DisplayUtils.isScale3x()) {
            return size * 3;
        } else {
            return DisplayUtils.dipToPx(context, size);
        }
    }
}
