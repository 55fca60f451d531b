package com.nd.hilauncherdev.tools;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import localserver.LocalDataServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts one screen under Robolectric the way Android starts it and prints what it shows.
 * Not a test: run it with
 * mvn -q test -Dtest=ShowScreen -Dsurefire.failIfNoSpecifiedTests=false [-Dscreen=CLASS] [-Dextras=k=v,k2=v2] [-Dserver[=URL]]
 * -Dserver points the app's servers at URL, or at a LocalDataServer started here when no URL is given.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

	@Test
	public void show() throws Exception {
		String name = System.getProperty("screen", "com.nd.hilauncherdev.launcher.Launcher");
		Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
		Intent intent = new Intent().setClassName("com.dorado.android.launcher91", name);
		String extras = System.getProperty("extras", "");
		for (String pair : extras.split(",")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
		}
		String server = System.getProperty("server");
		if (server != null)
			RuntimeEnvironment.getApplication().getSharedPreferences("server_urls", 0).edit().putString("base",
					server.isEmpty() ? new LocalDataServer(new File("stubs/localserver/data")).start(0) : server).commit();
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		ShadowLooper.idleMainLooper();
		System.out.println("== " + name + (activity.isFinishing() ? " (finishing)" : " (resumed)"));
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		String line = indent + view.getClass().getSimpleName();
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			line += " \"" + ((TextView) view).getText() + "\"";
		if (view.getContentDescription() != null)
			line += " [" + view.getContentDescription() + "]";
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				print(group.getChildAt(i), indent + "  ");
		}
	}
}
