package com.nd.hilauncherdev.readme;

/**
 * Starts the tree's frame animation once the page is attached.
 */
class AnimationStartRunnable implements Runnable {
    final NewUserViewFirst owner;

    AnimationStartRunnable(NewUserViewFirst owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.treeAnimation.start();
    }
}
