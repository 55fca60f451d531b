/*
 * Builds and shows the contact-us dialog from an inflated layout. All four entries (Facebook,
 * email, Google Plus, Instagram) share one ContactClickListener, which closes the dialog through
 * the shared dialog field before opening the chosen channel. One lazily created instance serves
 * all callers, so that field always holds the dialog from the latest show() call. A boolean
 * resource decides whether the three social rows appear or only the email row stays.
 */
package com.nd.hilauncherdev.settings.contactus;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.commonview.CommonDialog;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.weather.app.view.CommonDialogBuilder;

public class ContactUsDialog implements ContactUsPresenter {

    private static ContactUsDialog instance = null;

    /**
     * Package-visible so ContactClickListener can cancel it and set it to null. show() overwrites
     * it on each call.
     */
    CommonDialog dialog;

    private ContactUsDialog() {
    }

    /**
     * Locking on the class makes the null check and the creation one step, so two first callers
     * cannot build two instances.
     */
    public static ContactUsDialog getInstance() {
        synchronized (ContactUsDialog.class) {
            if (instance == null) {
                instance = new ContactUsDialog();
            }
        }
        return instance;
    }

    @Override
    public void show(final Context context) {
        // A new listener is made per show() and bound to this instance and the caller's context,
        // which it uses for analytics and for launching the channel.
        final ContactClickListener contactClickListener = new ContactClickListener(this,context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout bootsView = null;
        bootsView = (LinearLayout) inflater.inflate(R.layout.preference_settings_contact_us_layout, null);
        bootsView.findViewById(R.id.facebook).setOnClickListener(contactClickListener);
        bootsView.findViewById(R.id.mobo_email).setOnClickListener(contactClickListener);
        bootsView.findViewById(R.id.mobo_google_plus).setOnClickListener(contactClickListener);
        bootsView.findViewById(R.id.instagram).setOnClickListener(contactClickListener);
        ((TextView)bootsView.findViewById(R.id.mobo_google_plus_summary)).setText(String.format(context.getString(R.string.settings_about_contact_us_google_plus_summary), context.getString(R.string.application_name)));
        Resources res = context.getResources();
        // With the flag false, the Instagram, Facebook and Google Plus rows are set to GONE, so
        // they take no space and only the email row is left.
        if(res.getBoolean(R.bool.contact_us_all_items_open) == false){
            bootsView.findViewById(R.id.instagram_layout).setVisibility(View.GONE);
            bootsView.findViewById(R.id.facebook_layout).setVisibility(View.GONE);
            bootsView.findViewById(R.id.google_plus_layout).setVisibility(View.GONE);
            bootsView.findViewById(R.id.instagram_layout).setVisibility(View.GONE);
        }
        //公用部分
        final CommonDialogBuilder builder = new CommonDialogBuilder(context);
        builder.setTitle(context.getString(R.string.settings_about_contact_us));
        builder.setContentView(bootsView);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Margins are converted from dp. Only the right and bottom edges get 20dp; left and top
        // stay 0.
        layoutParams.setMargins(0, 0, DisplayUtils.dipToPx(context, 20), DisplayUtils.dipToPx(context, 20));
        builder.setContentLayoutParams(layoutParams);
        // Stored before show() so that a tap on any entry can reach and cancel this dialog.
        dialog = builder.create();
        dialog.show();
        // The lookup must come after show(), once the dialog's view exists. The common bottom
        // button bar is hidden because each entry closes the dialog itself. The null check covers
        // a dialog layout without that view.
        final View bottomLayout = dialog.findViewById(R.id.common_dialog_bottom_layout);
        if(null != bottomLayout){
            bottomLayout.setVisibility(View.GONE);
        }
    }

}
