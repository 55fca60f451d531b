package com.nd.hilauncherdev.settings;

import com.nd.hilauncherdev.kitset.util.FileUtils;

import java.io.File;

/**
 * On reset, removes each installed plugin file it is given.
 */
class PluginDirFileHandler implements FileUtils.FileHandler {
    PluginDirFileHandler(BackupResetSettingsActivity activity) {
    }

    @Override
    public void onFile(File file) {
        file.delete();
    }
}
