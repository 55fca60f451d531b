package com.nd.hilauncherdev.framework.individuation;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.TextView;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;

/**
 * The red dot on the home menu's themes item: it shows after each install or update of the app
 * until the item is opened once.
 */
public class IndividuationHelper {

    private static final String PREFS = "individuation";
    private static final String KEY_SEEN_VERSION = "badge_seen_version";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The item was opened: no dot until the next version. */
    public static void refresh() {
        Context context = LauncherHolder.getApplicationContext();
        prefs(context).edit().putInt(KEY_SEEN_VERSION, NetworkUtils.getVersionCode(context)).apply();
    }

    public static void bindBadge(Context context, TextView item) {
        if (item == null) {
            return;
        }
        boolean due = prefs(context).getInt(KEY_SEEN_VERSION, -1) != NetworkUtils.getVersionCode(context);
        ShapeDrawable dot = null;
        if (due) {
            int size = (int) (8 * context.getResources().getDisplayMetrics().density);
            dot = new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(0xFFE53935);
            dot.setIntrinsicWidth(size);
            dot.setIntrinsicHeight(size);
        }
        item.setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
    }
}
