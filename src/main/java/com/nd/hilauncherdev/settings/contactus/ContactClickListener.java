/*
 * Handles taps in the contact-us dialog. It first cancels and clears the owner's dialog if it is
 * showing. It then logs analytics event 63102001 with a short tag for the tapped view and hands
 * off to the matching SocialUtil method.
 */
package com.nd.hilauncherdev.settings.contactus;

import android.content.Context;
import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.SocialUtil;

class ContactClickListener implements android.view.View.OnClickListener
{
	/**
	 * Owner whose shared dialog field is closed and cleared on every tap.
	 */
	final ContactUsDialog owner;
	final Context context;

    ContactClickListener(ContactUsDialog owner, Context context)
    {
        this.owner = owner;
        this.context = context;
    }

    public void onClick(View view)
    {
        if(owner.dialog != null && owner.dialog.isShowing())
        {
            owner.dialog.cancel();
            // Clearing the field means a second tap finds nothing to cancel. A view whose id
            // matches none of the four branches below only closes the dialog.
            owner.dialog = null;
        }
        if(view.getId() == R.id.facebook)
        {
            HiAnalytics.submitEvent(context, 63102001, "fb");
            SocialUtil.openFacebook(context);
        } else
        if(view.getId() == R.id.mobo_email)
        {
            HiAnalytics.submitEvent(context, 63102001, "em");
            SocialUtil.sendEmail(context);
        } else
        if(view.getId() == R.id.mobo_google_plus)
        {
            HiAnalytics.submitEvent(context, 63102001, "gp");
            SocialUtil.openGooglePlus(context);
        } else
        if(view.getId() == R.id.instagram)
        {
            HiAnalytics.submitEvent(context, 63102001, "ig");
            SocialUtil.openInstagram(context);
        }
    }
}
