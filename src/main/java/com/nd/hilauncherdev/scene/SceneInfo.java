package com.nd.hilauncherdev.scene;

/**
 * The home layout a scene brings, read from its scene.json: {"name", "dockbarHidden",
 * "dockbarWidth", "dockbarHeight"}. layoutConfig is null when the scene sets no layout.
 */
public class SceneInfo {
    public String sceneId;
    public String name;
    public LayoutConfig layoutConfig;
    public int dockbarWidth;
    public int dockbarHeight;

    public static class LayoutConfig {
        boolean dockbarHidden;

        public boolean isDockbarHidden() {
            return dockbarHidden;
        }
    }
}
