/*
 * Checks that the app chooser's title counts the ticked apps against the limit passed in, with two
 * launchable apps and a limit of 2.
 */
package com.nd.hilauncherdev.framework;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppChooserCountTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** The chooser's title counts the ticked apps against its limit. */
	@Test
	public void titleCountsTheTickedApps() {
		for (String label : new String[] {"Alpha", "Beta"}) {
			ResolveInfo ri = new ResolveInfo();
			ri.activityInfo = new ActivityInfo();
			ri.activityInfo.packageName = "com." + label.toLowerCase();
			ri.activityInfo.name = ri.activityInfo.packageName + ".Main";
			ri.activityInfo.applicationInfo = new ApplicationInfo();
			ri.nonLocalizedLabel = label;
			shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
		}
		// The limit of 2 is the number after the slash in the title.
		Intent in = new Intent(context, AppChooserListActivity.class).putExtra(AppChooserListActivity.EXTRA_LIMIT, 2);
		AppChooserListActivity a = Robolectric.buildActivity(AppChooserListActivity.class, in).setup().get();
		ListView list = a.getListView();
		TextView title = (TextView) a.findViewById(R.id.tv_title);
		// Rows are built with getView and clicked directly; each click ticks one more app, so the
		// count goes to 1/2 and then 2/2. The title text doubles as the failure message.
		list.getAdapter().getView(0, null, list).performClick();
		assertTrue(title.getText().toString(), title.getText().toString().endsWith("(1/2)"));
		list.getAdapter().getView(1, null, list).performClick();
		assertTrue(title.getText().toString(), title.getText().toString().endsWith("(2/2)"));
	}
}
