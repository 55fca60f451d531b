package com.nd.hilauncherdev.theme.receiver;

/**
 * Off the UI thread: installs the theme file the market handed over.
 */
class ApkInstallTask implements Runnable {
    final PandaSpaceThemeReceiver receiver;
    final String path;
    final String type;

    ApkInstallTask(PandaSpaceThemeReceiver receiver, String path, String type) {
        this.receiver = receiver;
        this.path = path;
        this.type = type;
    }

    @Override
    public void run() {
        receiver.installTheme(path, type);
    }
}
