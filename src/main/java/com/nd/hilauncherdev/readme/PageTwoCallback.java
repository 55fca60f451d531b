package com.nd.hilauncherdev.readme;

/**
 * The button of the readme list page (position 2 of the three-page set) is passed on to the pager's
 * callback.
 */
class PageTwoCallback implements ActionCallback {
    final ReadMeSlidingView owner;
    final int position;

    PageTwoCallback(ReadMeSlidingView owner, int position) {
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
