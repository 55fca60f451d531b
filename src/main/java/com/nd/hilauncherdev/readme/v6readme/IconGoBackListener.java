package com.nd.hilauncherdev.readme.v6readme;

/**
 * The store build's recommend refresh: the offered app comes as a store link.
 */
class IconGoBackListener extends RecommendAppRefreshTask {

    IconGoBackListener(ReadMeWizardAvtivity activity) {
        super(activity);
        downloadType = 1;
    }
}
