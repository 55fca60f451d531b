/*
 * Hosts the readme screen: it sets the content layout and wires the enter-launcher button. It also
 * registers a receiver for CLOSE_ACTION broadcasts and unregisters it in onDestroy.
 */
package com.nd.hilauncherdev.readme;

import android.content.IntentFilter;
import android.os.Bundle;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.basecontent.HiActivity;

public class ReadMeNewActivity extends HiActivity {

    /**
     * The action string that the receiver registered in onCreate listens for.
     */
    public static final String CLOSE_ACTION = "com.nd.pandahome.internal.close.readme";

    private CloseReadmeReceiver closeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readme_v6_readme_page);

        findViewById(R.id.readme_into_launcher).setOnClickListener(new IntoLauncherClickListener(this));
        closeReceiver = new CloseReadmeReceiver(this);
        IntentFilter inputFilter = new IntentFilter(CLOSE_ACTION);
        registerReceiver(closeReceiver, inputFilter);
    }

    /**
     * Overriding without calling super leaves the back key with no effect on this screen.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards unregisterReceiver, which throws for a receiver that was never registered.
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
        }
    }
}
