package com.nd.hilauncherdev.widget.systemtoggler.model;

import com.nd.hilauncherdev.framework.view.draggersliding.DraggerItem;

/**
 * One switch of the panel, as the switch table keeps it: id and type are its SwitchConfig id,
 * mode its place (0 the menu, 1 the full list, -1 hidden), position its order there. hasDetail
 * is set for switches that open a screen.
 */
public class SwitchInfo extends DraggerItem {
    public int id;
    public int type;
    public int mode;
    public boolean hasDetail;

    public SwitchInfo(int id, int mode, int position) {
        this.id = id;
        this.type = id;
        this.mode = mode;
        this.position = position;
    }
}
