package com.nd.hilauncherdev.theme.config;

/**
 * Intents themes map their icons to.
 */
public class ThemeConstants {
    /**
     * Opens the contact list.
     */
    public static final String CONTACTS_URI = "content://com.android.contacts/contacts#Intent;action=android.intent.action.VIEW;end";
}
