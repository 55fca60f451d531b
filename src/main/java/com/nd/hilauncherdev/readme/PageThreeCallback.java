package com.nd.hilauncherdev.readme;

/**
 * The button of the readme list page (position 3 of the four-page set) is passed on to the pager's
 * callback.
 */
class PageThreeCallback implements ActionCallback {
    final ReadMeSlidingView owner;
    final int position;

    PageThreeCallback(ReadMeSlidingView owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onAction() {
        if (owner.callback != null) {
            owner.callback.onLastPageAction(position);
        }
    }
}
