package com.valranix.appconnect.sdk.iamessaging;

/**
 * Dismisses a banner when its display duration is over.
 */
public final class BannerDismissRunnable implements Runnable {

    private final BannerWindow banner;

    public BannerDismissRunnable(final BannerWindow banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (banner.isShowing()) {
            banner.dismiss();
        }
    }
}
