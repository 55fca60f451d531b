/*
 * Puts a single TextView bar at the top of a parent layout. A click forwards to the launcher's
 * search, and a long press opens a SearchBarDialog whose hide callback hides the bar. Visibility
 * comes from two flags: shown, set by show and hide, and paused, set by pause and resume. update
 * makes the view visible only when shown is true and paused is false, so resume never brings back
 * a bar the user hid. Before attach and after release, the setters only change the flags.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.search.dialog.HideListener;
import com.nd.hilauncherdev.launcher.search.dialog.SearchBarDialog;

/**
 * The search bar over the top of the desktop screens; a tap starts the launcher's search, a long
 * press offers to hide it. It can be shown or hidden, and paused (hidden) for a while and resumed.
 */
public class LauncherSearchBar implements View.OnClickListener {
    /**
     * release clears this, so the next getInstance makes a new bar with shown true and paused
     * false again.
     */
    private static LauncherSearchBar instance;
    private BaseLauncher launcher;
    private TextView barView;
    /**
     * Starts true, so the bar is visible after attach unless hide or pause ran first.
     */
    private boolean shown = true;
    private boolean paused;

    public static LauncherSearchBar getInstance() {
        if (instance == null) {
            instance = new LauncherSearchBar();
        }
        return instance;
    }

    public void attach(Context context, BaseLauncher launcher, ViewGroup parent) {
        this.launcher = launcher;
        barView = new TextView(context);
        barView.setHint(R.string.launcher_search_editview_hint);
        barView.setGravity(Gravity.CENTER_VERTICAL);
        barView.setOnClickListener(this);
        barView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // A long press offers to hide the bar.
                SearchBarDialog dialog = new SearchBarDialog(v.getContext());
                dialog.setHideListener(new HideListener() {
                    public void onHide() {
                        hide();
                    }
                });
                dialog.show();
                return true;
            }
        });
        // The bar fills the width at the top of the parent, and its height is the
        // launcher_search_bar_Padding dimension.
        parent.addView(barView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.launcher_search_bar_Padding), Gravity.TOP));
        // Applies any show, hide, pause or resume state set before the view existed.
        update();
    }

    public void show() {
        shown = true;
        update();
    }

    public void hide() {
        shown = false;
        update();
    }

    public void pause() {
        paused = true;
        update();
    }

    public void resume() {
        paused = false;
        update();
    }

    public boolean isVisible() {
        return barView != null && barView.getVisibility() == View.VISIBLE;
    }

    /**
     * Takes the view out of its parent and drops every reference, including the singleton.
     */
    public void release() {
        if (barView != null && barView.getParent() != null) {
            ((ViewGroup) barView.getParent()).removeView(barView);
        }
        barView = null;
        launcher = null;
        instance = null;
    }

    private void update() {
        if (barView != null) {
            // For example, after hide() then resume(), shown is false, so the bar stays GONE; only
            // show() with paused false makes it VISIBLE.
            barView.setVisibility(shown && !paused ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks after release do nothing.
        if (launcher != null) {
            launcher.onSearchRequested();
        }
    }
}
