package com.nd.hilauncherdev.launcher.screens;

import android.view.View;
import android.widget.FrameLayout;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.settings.SettingsManager;

/**
 * Holds the desktop screens and, when the "navigation screen" setting is on, the navigation page
 * (the zero screen) in front of them. Only one of the two shows at a time.
 */
public class NavigationContainer extends FrameLayout {
    private final BaseLauncher launcher;
    private final FrameLayout navigationHolder;
    private View workspace;
    private boolean onNavigation;

    public NavigationContainer(BaseLauncher launcher) {
        super(launcher);
        this.launcher = launcher;
        navigationHolder = new FrameLayout(launcher);
        navigationHolder.setVisibility(View.GONE);
        addView(navigationHolder, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setWorkspace(View workspace) {
        this.workspace = workspace;
        addView(workspace, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getNavigationHolder() {
        return navigationHolder;
    }

    public boolean isOnNavigation() {
        return onNavigation;
    }

    /** Shows the navigation page, when it has one. */
    public void snapToNavigation() {
        if (!onNavigation && navigationHolder.getChildCount() > 0) {
            onNavigation = true;
            navigationHolder.setVisibility(View.VISIBLE);
            workspace.setVisibility(View.INVISIBLE);
            launcher.onEnterSearchScreen();
        }
    }

    public void snapToWorkspace() {
        if (onNavigation) {
            onNavigation = false;
            navigationHolder.setVisibility(View.GONE);
            workspace.setVisibility(View.VISIBLE);
            launcher.onExitSearchScreen();
        }
    }

    /** Shows the desktop screen. */
    public void snapToScreen(int screen) {
        snapToWorkspace();
        launcher.workspaceView.snapToScreen(screen);
    }

    /** Shows the desktop with its dock. */
    public void showDock() {
        snapToWorkspace();
        launcher.bottomContainer.setVisibility(View.VISIBLE);
    }

    /** The screens come back in full after a folder had faded them. */
    public void restoreFromFolder() {
        setAlpha(1f);
        setVisibility(View.VISIBLE);
    }

    /** Builds the navigation page when the setting is on, or drops it when it is off. */
    public void reloadNavigation() {
        if (SettingsManager.getInstance().isScreenNavigationView()) {
            launcher.setupNavigationView();
        } else {
            snapToWorkspace();
            navigationHolder.removeAllViews();
        }
    }
}
