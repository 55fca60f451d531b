/*
 * Keeps a horizontal row of equal-width switch cells in step with the switch table while the row
 * is attached. Attaching registers a broadcast receiver and a preference listener and then builds
 * the cells. Detaching unregisters both, so each attach must be matched by one detach. A
 * switch-changed broadcast rebuilds the cells because their places moved. Any other broadcast, and
 * any preference change, only redraws the state of the existing cells.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.AppCache;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.kitset.util.ColorUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.widget.systemtoggler.SystemSwitchToggleReceiver;
import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchConfig;
import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchInfo;
import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchViewFactory;
import com.nd.hilauncherdev.widget.systemtoggler.sql.SwitchSqlBuilder;
import com.nd.hilauncherdev.widget.systemtoggler.widget.SwitchWidget;

/**
 * A row of the menu's switches (as the switch panel orders them) and a last "others" cell that
 * opens the full panel. A tap flips a switch; every cell follows the switches' state while the
 * row is attached. When the row is disabled, taps only tell the listener.
 */
public class CommonSwitchView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * onMoreClick runs after the delayed start of the last cell; onDisabledClick replaces every
     * other action while the row is disabled.
     */
    public interface OnMoreClickListener {
        void onMoreClick();

        void onDisabledClick();
    }

    /**
     * Handed to SwitchViewFactory for every cell on each reload.
     */
    private final SwitchConfig config = new SwitchConfig();
    private OnMoreClickListener moreClickListener;
    /**
     * Stays 0 unless set; a 0 delay still posts the runnable, so it runs after the current click
     * handling returns.
     */
    private int moreClickDelay;
    private View consumeLongClickView;

    /**
     * Receives the receiver's own actions plus ACTION_SWITCH_CHANGED, which is added to its filter
     * at attach.
     */
    private final SystemSwitchToggleReceiver receiver = new SystemSwitchToggleReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A change of places can alter which switches the menu holds, so the cells are
            // rebuilt; other actions only change switch state, so a redraw is enough.
            if (SwitchWidget.ACTION_SWITCH_CHANGED.equals(intent.getAction())) {
                reload();
            } else {
                refresh();
            }
        }
    };

    public CommonSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        moreClickListener = listener;
    }

    /** How long (ms) after the tap the full panel opens. */
    public void setOnMoreClickDelay(int delay) {
        moreClickDelay = delay;
    }

    /** Long presses on the cells go to view (the widget, so the desktop can move it). */
    public void setConsumeLongClickView(View view) {
        consumeLongClickView = view;
    }

    /** Whether applyTextStyle styles the labels. */
    protected boolean useCustomTextStyle() {
        return false;
    }

    /** Gives a cell's label the theme's widget text colour. */
    protected void applyTextStyle(View view) {
        TextView label = (TextView) view.findViewById(R.id.switch_text);
        label.setTextColor(ColorUtils.parseColor(ThemeManager.getInstance().getThemeValue("panda_widget_text_color")));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = receiver.getIntentFilter();
        filter.addAction(SwitchWidget.ACTION_SWITCH_CHANGED);
        getContext().registerReceiver(receiver, filter);
        SystemToggleUtils.getPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
        // Builds the cells on every attach, so places changed while the row was detached still
        // show.
        reload();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow; Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        getContext().unregisterReceiver(receiver);
        SystemToggleUtils.getPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
    }

    /** Builds the cells from the menu's switches again. */
    void reload() {
        // Clears the old cells first; otherwise each reload would add a second set.
        removeAllViews();
        java.util.List<SwitchInfo> switches = SwitchSqlBuilder.load(getContext(), SystemSwitchMainView.MENU_MODE);
        // The extra cell goes after the menu switches: with five loaded switches it gets position
        // 5 and ends the row.
        switches.add(new SwitchInfo(SwitchConfig.OTHERS_ID, 0, switches.size()));
        for (SwitchInfo info : switches) {
            View cell = SwitchViewFactory.createView(config, getContext(), AppCache.getInstance(), info, true, false, true);
            if (useCustomTextStyle()) {
                applyTextStyle(cell);
            }
            cell.setOnClickListener(this);
            cell.setOnLongClickListener(this);
            // Width 0 with weight 1 splits the row evenly: five switches plus the extra cell give
            // each cell a sixth.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** Every cell shows its switch's state again. */
    void refresh() {
        // Updates the existing cells in place, so the number and order of cells stay as the last
        // reload left them.
        for (int i = 0; i < getChildCount(); i++) {
            SwitchViewFactory.refreshView(getContext(), getChildAt(i), true, false, true);
            if (useCustomTextStyle()) {
                applyTextStyle(getChildAt(i));
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // A disabled row changes no switch; it only reports the tap.
        if (!isEnabled()) {
            if (moreClickListener != null) {
                moreClickListener.onDisabledClick();
            }
            return;
        }
        final SwitchInfo info = (SwitchInfo) v.getTag(R.id.system_switcher_holder);
        // An ordinary switch starts at once, and refresh then redraws its new state.
        if (info.id != SwitchConfig.OTHERS_ID) {
            AppCache.getInstance().startApp(getContext(), (ShortcutInfo) v.getTag(), info.mode);
            refresh();
            return;
        }
        // The extra cell starts only after moreClickDelay ms, and onMoreClick follows in the same
        // runnable; v and info are final so the runnable can use them.
        postDelayed(new Runnable() {
            public void run() {
                AppCache.getInstance().startApp(getContext(), (ShortcutInfo) v.getTag(), info.mode);
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick();
                }
            }
        }, moreClickDelay);
    }

    @Override
    public boolean onLongClick(View v) {
        // Without a consume view this returns false, so the long press is not consumed.
        return consumeLongClickView != null && consumeLongClickView.performLongClick();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Reacts to every key, not only the one that changed.
        refresh();
    }
}
