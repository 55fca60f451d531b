/*
 * A clickable span for the agreement text in ReadMeWizardAvtivity. It draws in the theme's light
 * accent color with an underline and, when tapped, opens UserAgreementActivity on a fixed
 * agreement page titled with the terms string.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorado.android.launcher91.R;

class UserAgreementSpan extends ClickableSpan {

    final ReadMeWizardAvtivity activity;

    UserAgreementSpan(ReadMeWizardAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.launcher_default_theme_color_light));
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        intent.putExtra(UserAgreementActivity.EXTRA_URL,
                "http://agreement.example/data/91LauncherUserServiceAgreement.html");
        intent.putExtra(UserAgreementActivity.EXTRA_TITLE, activity.getString(R.string.readme_agreement_terms));
        // The new-task flag is set on the intent, and the enter and exit animations are applied
        // right after startActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_start_anim_in, R.anim.activity_anim_out);
    }
}
