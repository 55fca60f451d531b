package com.nd.hilauncherdev.settings;

import com.nd.hilauncherdev.kitset.util.FileUtils;

import java.io.File;

/**
 * On reset, removes each installed widget plugin file it is given.
 */
class WidgetPluginDirFileHandler implements FileUtils.FileHandler {
    WidgetPluginDirFileHandler(BackupResetSettingsActivity activity) {
    }

    @Override
    public void onFile(File file) {
        file.delete();
    }
}
