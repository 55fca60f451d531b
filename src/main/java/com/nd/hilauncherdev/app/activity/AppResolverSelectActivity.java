/*
 * Lets the user pick which app handles an intent, or launches one without asking when a saved
 * default or a single candidate exists. onCreate copies the incoming intent and reads the mode
 * extras. It then tags browser and SMS intents by comparing the intent's string form with
 * DefaultAppHelper's strings, and clears the component so the copy matches all suitable apps.
 * setupAndLaunch starts a saved default or the only candidate, falls back to messaging for SMS
 * when there is no candidate, or leaves the list on screen. onItemClick handles a pick: promotion
 * entries are only recorded, set-default mode only saves the choice, and normal mode may save the
 * choice and then starts the app.
 */
package com.nd.hilauncherdev.app.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.android.launcherbussinesssdk.core.promotion.click.BusinessClickRecorder;
import com.nd.hilauncherdev.app.ResolveItem;
import com.nd.hilauncherdev.app.ResolverAdapter;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityStarter;
import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.IntentDataUtil;
import com.nd.hilauncherdev.settings.assit.DefaultAppHelper;
import com.nd.hilauncherdev.theme.resolver.ComponentResolver;

/**
 * Android系统对于某个Intent启动的Activity有多个，让用户选择 Activity选择对话框
 *
 */
public class AppResolverSelectActivity extends Activity implements AdapterView.OnItemClickListener {
    private ResolverAdapter adapter;
    private ListView appList;
    private Context context;
    private CheckBox setDefaultCheckBox;
    /**
     * When true, saved defaults are ignored and the list is offered, though a single candidate is
     * still launched directly.
     */
    private boolean isAlwaysSelect = false; // 是否显示对话框（即使是默认已经设置好的，也弹出对话框让用户选择）
    private Intent launchIntent;// 当前的Intent
    /**
     * In this mode the checkbox is hidden and the title changes. A pick is only saved and returned
     * as RESULT_OK, and nothing is launched.
     */
    private boolean isSetDefaultMode = false; //标识是否为设置默认模式
    TextView clearDefaultHint;
    private TextView dialogTitle;
    /**
     * Address opened when the choice is a browser; when it is empty, a default URL is set on the
     * launch intent instead.
     */
    private String url = null;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.app_resolver_select_activity);
        context = this;

        // setFlags replaces every flag with FLAG_ACTIVITY_NEW_TASK. It runs before the copy below,
        // so launchIntent carries this flag too, and before every toString() comparison, which
        // therefore sees the same flags.
        getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Works on a copy, so the category, type and cleared component added below leave
        // getIntent() alone; the original's string form keeps serving as the key for defaults.
        launchIntent = new Intent(getIntent());

        isAlwaysSelect = launchIntent.getBooleanExtra("is_always_select", false);

        isSetDefaultMode = launchIntent.getBooleanExtra("is_set_default_mode", false);

        // 取得URL,用于启动浏览器的时候
        url = launchIntent.getStringExtra("url");

        // Browser intents match one of three strings exactly, ignoring case, or contain a
        // fragment. They get CATEGORY_BROWSABLE, so only activities declaring that category match.
        if (DefaultAppHelper.browserIntentA.equalsIgnoreCase(getIntent().toString())
                || DefaultAppHelper.browserIntentB.equalsIgnoreCase(getIntent().toString())
                || DefaultAppHelper.browserIntentC.equalsIgnoreCase(getIntent().toString())
                || getIntent().toString().contains(DefaultAppHelper.browserIntentFragment)) {//标识为浏览器
            launchIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        } else if (DefaultAppHelper.smsIntentA.equalsIgnoreCase(getIntent().toString())
                || DefaultAppHelper.smsIntentB.equalsIgnoreCase(getIntent().toString())
                || DefaultAppHelper.smsIntentC.equalsIgnoreCase(getIntent().toString())) {//标识为短信
            // SMS intents are recognised only by the three exact strings, and the mms-sms MIME
            // type is set on the copy.
            launchIntent.setType("vnd.android-dir/mms-sms");
        }
        // With no explicit component, the adapter receives an intent that describes an action
        // rather than naming one app.
        launchIntent.setComponent(null);
        setupAndLaunch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupAndLaunch() {
        appList = (ListView) findViewById(R.id.lv_app_list);
        setDefaultCheckBox = (CheckBox) findViewById(R.id.cb_set_default);
        dialogTitle = (TextView)findViewById(R.id.dialog_title);
        clearDefaultHint = (TextView)findViewById(R.id.clear_default_hint);
        clearDefaultHint.setText(Html.fromHtml(getResources().getString(R.string.dockbar_tips_reset_default_app)));

        //如果是设置默认应用模式
        if (isSetDefaultMode) {
            dialogTitle.setText(R.string.settings_advanced_default_app_dialog_title);
            setDefaultCheckBox.setVisibility(View.GONE);
        }

        setDefaultCheckBox.setOnCheckedChangeListener(new DefaultCheckListener(this));

        // The adapter is given both the prepared copy and the untouched original.
        adapter = new ResolverAdapter(this, launchIntent, getIntent());

        appList.setAdapter(adapter);
        appList.setOnItemClickListener(this);

        // Saved defaults are looked up by the original intent's string form. info[0] is used as
        // the package and info[1] as the class, so fewer than two entries means no usable default.
        if (!isAlwaysSelect) {
            //寻找默认
            String[] info = DefaultAppHelper.getDefaultApp(this, getIntent().toString());
            if (info != null && info.length > 1) {
                String pkgName = info[0];
                String clsName = info[1];
                // 检查当前的包是否安装
                if (AppUtil.isAppInstalled(this, pkgName)) {
                    // Browser defaults are started straight from the saved names, so launched
                    // stays true without consulting the adapter.
                    boolean launched = true;
                    // 如果是浏览器，设置ComponentName，直接启动
                    if (DefaultAppHelper.browserIntentA.equalsIgnoreCase(getIntent().toString())
                            || DefaultAppHelper.browserIntentB.equalsIgnoreCase(getIntent().toString())
                            || DefaultAppHelper.browserIntentC.equalsIgnoreCase(getIntent().toString())
                            || getIntent().toString().contains(DefaultAppHelper.browserIntentFragment)) {
                        // 直接启动浏览器
                        Intent tempIntent = new Intent(Intent.ACTION_VIEW);
                        tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        tempIntent.setComponent(new ComponentName(pkgName, clsName));
                        // 如果有url则设置
                        if (!TextUtils.isEmpty(url)) {
                            tempIntent.setData(Uri.parse(url));
                        } else {
                            // With no url extra, a default address is set through IntentDataUtil.
                            IntentDataUtil.setDefaultUrl(tempIntent, "http://www.google.com");
                        }
                        ActivityStarter.startActivity(this, tempIntent);
                    } else {// 遍历当前的Intent，启动
                        // For other kinds, the default is launched only if it is among the
                        // adapter's entries. If none matches, nothing is started and the list is
                        // shown instead.
                        launched = false;
                        int appCount = adapter.getCount();
                        Intent tempIntent = null;
                        for (int i = 0; i < appCount; i++) {
                            tempIntent = adapter.getItemIntent(i);
                            if (tempIntent != null) {
                                String tempPkgName = tempIntent.getComponent().getPackageName();
                                String tempClsName = tempIntent.getComponent().getClassName();
                                if (pkgName.equals(tempPkgName) && clsName.equals(tempClsName)) {
                                    // The matched adapter intent gets the mms-sms type when the
                                    // original is one of the SMS strings, mirroring onCreate.
                                    if (DefaultAppHelper.smsIntentA.equalsIgnoreCase(getIntent().toString())
                                            || DefaultAppHelper.smsIntentB.equalsIgnoreCase(getIntent().toString())
                                            || DefaultAppHelper.smsIntentC.equalsIgnoreCase(getIntent().toString())) {//标识为短信
                                        tempIntent.setType("vnd.android-dir/mms-sms");
                                    }
                                    ActivityStarter.startActivity(this, tempIntent);
                                    launched = true;
                                    break;
                                }
                            }
                        }
                    }
                    // The activity finishes only after a start; otherwise execution falls through
                    // to the candidate count checks.
                    if (launched) {
                        finish();
                        return;
                    }
                }
            }
        }

        // 如果只有一个Activity
        if (adapter.getCount() == 1) {
            try {
                Intent tempIntent = adapter.getItemIntent(0);
                if (tempIntent != null) {
                    if (DefaultAppHelper.browserIntentA.equalsIgnoreCase(getIntent().toString())
                            || DefaultAppHelper.browserIntentB.equalsIgnoreCase(getIntent().toString())
                            || DefaultAppHelper.browserIntentC.equalsIgnoreCase(getIntent().toString())) {
                        String pkgName = tempIntent.getComponent().getPackageName();
                        String clsName = tempIntent.getComponent().getClassName();
                        // A fresh ACTION_VIEW intent keeps only the candidate's package and class,
                        // then gets NEW_TASK plus either the url or a default set with a null
                        // argument.
                        tempIntent = new Intent(Intent.ACTION_VIEW);
                        tempIntent.setComponent(new ComponentName(pkgName, clsName));
                        tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (!TextUtils.isEmpty(url)) {
                            tempIntent.setData(Uri.parse(url));
                        } else {
                            IntentDataUtil.setDefaultUrl(tempIntent, null);
                            Log.i("AppResolverSelect", "setDefaultUrl:url--->>" + null);
                        }
                        ActivityStarter.startActivity(this, tempIntent);
                    } else if (DefaultAppHelper.smsIntentA.equalsIgnoreCase(getIntent().toString())
                            || DefaultAppHelper.smsIntentB.equalsIgnoreCase(getIntent().toString())
                            || DefaultAppHelper.smsIntentC.equalsIgnoreCase(getIntent().toString())) {//标识为短信
                        tempIntent.setType("vnd.android-dir/mms-sms");
                        ActivityStarter.startActivity(this, tempIntent);
                    } else {
                        ActivityStarter.startActivity(this, tempIntent);
                    }
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any exception, the adapter's intent for entry 0 is started as it is.
                ActivityStarter.startActivity(this, adapter.getItemIntent(0));
            }
        } else if (adapter.getCount() <= 1) {// 如果没有
            String intentString = getIntent().toString();

            // 如果是短信
            if (DefaultAppHelper.smsIntentA.equals(intentString) || DefaultAppHelper.smsIntentB.equals(intentString)
                    || DefaultAppHelper.smsIntentC.equals(intentString)) {

                Intent smsIntent = new Intent(Intent.ACTION_MAIN);

                // ComponentResolver is asked for a component under this key; if it returns null,
                // the stock messaging class names are used directly.
                ComponentName smsComponent = ComponentResolver.getInstance()
                        .resolve("com.android.mms|com.android.mms.ui.conversationlist");
                if (smsComponent != null) {
                    smsIntent.setComponent(smsComponent);
                } else {
                    smsIntent.setClassName("com.android.mms", "com.android.mms.ui.ConversationList");
                }

                smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Each failure type shows its own toast, and the finally block closes the activity
                // whatever the outcome.
                try {
                    ActivityStarter.startActivity(this, smsIntent);
                } catch (ActivityNotFoundException ane) {
                    Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                } catch (SecurityException se) {
                    Toast.makeText(this, R.string.dockbar_no_permission, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(this, R.string.dockbar_null_intent, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                } finally {
                    finish();
                }

            } else {
                // Any other intent with no candidate shows a not-found toast and closes.
                Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                finish();
            }

        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ResolveItem resolveItem = adapter.getResolveItem(position);
        // Special entries are not launched. A promotion, if present, is recorded and reported, and
        // then the dialog closes.
        if (resolveItem != null && resolveItem.isSpecial) {
            if (resolveItem.promotion != null) {
                BusinessClickRecorder.recordClick(getApplicationContext(), resolveItem.promotion);
                // The event label is the package name plus "_dj" when
                // HiAnalytics.report_with_packagename is set, and just "dj" otherwise.
                String flurryIdDj = HiAnalytics.report_with_packagename ? context.getPackageName() + "_dj" : "dj";
                HiAnalytics.submitEvent(context, 67002403,
                        flurryIdDj);
                BussinessAnalytics.submitClickEvent(context, 46130001, 0,
                        resolveItem.promotion.promotionId, 1, 1);
            }
            finish();
        } else {
            // The item's component supplies the package and class that may be saved as a default,
            // keyed by the original intent's string.
            Intent intent = adapter.getItemIntent(position);
            String packageName = intent.getComponent().getPackageName();
            String className = intent.getComponent().getClassName();
            String intentString = getIntent().toString();
            //如果在默认设置模式
            if (isSetDefaultMode) {
                DefaultAppHelper.saveDefaultApp(context, packageName, className, intentString);
                setResult(RESULT_OK);
                finish();
            } else {
                // 设置默认
                if (setDefaultCheckBox != null && setDefaultCheckBox.isChecked()) {
                    DefaultAppHelper.saveDefaultApp(context, packageName, className, intentString);
                }
                // 如果是浏览器
                if (DefaultAppHelper.browserIntentA.equalsIgnoreCase(intentString)
                        || DefaultAppHelper.browserIntentB.equalsIgnoreCase(intentString)
                        || DefaultAppHelper.browserIntentC.equalsIgnoreCase(intentString)
                        || getIntent().toString().contains(DefaultAppHelper.browserIntentFragment)) {
                    // Browsers are started through a new ACTION_VIEW intent that holds only the
                    // chosen component, so the url extra or the default address becomes its data.
                    Intent tempIntent = new Intent(Intent.ACTION_VIEW);// 直接启动浏览器
                    tempIntent.setComponent(new ComponentName(packageName, className));
                    tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!TextUtils.isEmpty(url)) {
                        tempIntent.setData(Uri.parse(url));
                    } else {
                        IntentDataUtil.setDefaultUrl(tempIntent, "http://www.google.com");
                    }
                    ActivityStarter.startActivity(context, tempIntent);
                    finish();
                } else {
                    if (intent != null) {
                        //如果是短信
                        if (DefaultAppHelper.smsIntentA.equalsIgnoreCase(intentString)
                                || DefaultAppHelper.smsIntentB.equalsIgnoreCase(intentString)
                                || DefaultAppHelper.smsIntentC.equalsIgnoreCase(intentString)) {
                            intent.setType("vnd.android-dir/mms-sms");
                        }

                        // If the item intent's data already equals the default address, it is set
                        // again through IntentDataUtil before starting.
                        if (intent.getData() != null && "http://www.google.com".equals(intent.getData().toString())) {
                            IntentDataUtil.setDefaultUrl(intent, "http://www.google.com");
                        }
                        ActivityStarter.startActivity(context, intent);
                    }
                    finish();
                }
            }
        }
    }
}
