/*
 * Lists the crash log files found under crashLogDir. onCreate loads them once into logs as
 * LogEntry objects, and PandaHomeCheckListAdapter reads that list and the inflater through these
 * package-visible fields, so both are set before the adapter is installed. Taps on a row go to
 * LogItemClickListener.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ListView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists the crash log files.
 */
public class PandaHomeCheckActivity extends Activity {
    /**
     * Crash logs live in the crash subfolder of the launcher base directory;
     * SystemHardwareTestActivity opens files from the same path.
     */
    public static final String crashLogDir = LauncherPaths.getBaseDir()
            + "/crash";

    LayoutInflater inflater;
    List logs;

    private ListView listView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pandahome_check_activity);
        HeaderView head = (HeaderView) findViewById(R.id.head_view);
        head.setTitle(getResources().getString(R.string.pandahome_check_log));
        head.setGoBackListener(new PandaHomeCheckGoBackListener(this));

        listView = (ListView) findViewById(R.id.pandahome_ckeck_list);
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded before the adapter is set because the adapter's getCount reads logs directly.
        logs = loadLogs();
        listView.setAdapter(new PandaHomeCheckListAdapter(this));
        listView.setOnItemClickListener(new LogItemClickListener(this));
    }

    /**
     * 读出抓取到的Log日志
     */
    private List loadLogs() {
        // An absent folder gives an empty list, so the list view simply shows no rows.
        List ret = new LinkedList();
        File file = new File(PandaHomeCheckActivity.crashLogDir);
        if (!file.exists()) {
            return ret;
        }

        File[] fs = file.listFiles();

        // Display order is whatever LogFileComparator defines.
        Arrays.sort(fs, new LogFileComparator(this));
        for (File f : fs) {
            String fileName = f.getName();
            String title = fileName;

            // Names longer than 25 characters are cut before their last hyphen; a long name with
            // no hyphen keeps its full length as the title.
            if (fileName.length() > 25) {
                int index = fileName.lastIndexOf("-");
                if (index == -1)
                    index = fileName.length();

                title = fileName.substring(0, index);
            }

            LogEntry entry = new LogEntry(this);
            entry.title = title;
            // The title is only for display; fileName keeps the real name used later to open the
            // file.
            entry.fileName = fileName;
            ret.add(entry);
        }

        return ret;
    }

}
