package com.nd.hilauncherdev.menu.personal.compaign;

/**
 * One campaign page of the personal menu's slider.
 */
public class CompaignItem {
}
