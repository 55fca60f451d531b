/*
 * Shows one block of text in one of two modes chosen by the "filename" extra. If the extra equals
 * the system_hardware string, the page lists device details from SystemHardwareInfo; otherwise the
 * extra is taken as a file name in the crash log folder and that file's text is shown. The header
 * title follows the same choice.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class SystemHardwareTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String filename = intent.getStringExtra("filename");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.system_hardware_test_activity);
        HeaderView head = (HeaderView) findViewById(R.id.head_view);
        // Compares against the same string resource that OpenSystemHardwareListener puts in the
        // extra.
        if (getResources().getString(R.string.system_hardware).equals(filename)) {
            head.setTitle(getResources().getString(R.string.system_hardware));
        } else {
            head.setTitle(getResources().getString(R.string.pandahome_check_log));
        }
        head.setGoBackListener(new SystemHardwareGoBackListener(this));

        TextView systemHardwareInfo = (TextView) findViewById(R.id.system_hardware_info);
        if (getResources().getString(R.string.system_hardware).equals(filename)) {
            systemHardwareInfo.setText(new SystemHardwareInfo(this).getSystemInfo());
        } else {
            // Any other value, such as a crash log name, is read from disk.
            systemHardwareInfo.setText(readFileContent(filename));
        }
    }

    /**
     * Returns the whole file as text; a missing file gives an empty string and a read error gives
     * whatever was read before it.
     */
    private String readFileContent(String filename) {
        StringBuffer sb = new StringBuffer();

        // The name is resolved inside the crash log folder shared with PandaHomeCheckActivity.
        File file = new File(PandaHomeCheckActivity.crashLogDir + "/" + filename);
        if (file.exists()) {
            FileInputStream fin = null;
            try {
                fin = new FileInputStream(file);
                InputStreamReader reader = new InputStreamReader(fin);
                // Reads in 1024-character chunks; only readLen characters of each chunk are
                // appended, since a read may fill the buffer only partly.
                int len = 1024;
                char[] buf = new char[len];
                int readLen = 0;

                while ((readLen = reader.read(buf)) != -1) {
                    // The stream is decoded continuously with the platform default
                    // charset.
                    sb.append(buf, 0, readLen);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Only the underlying stream is closed; the reader wraps it and is dropped with
                // it.
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return sb.toString();

    }
}
