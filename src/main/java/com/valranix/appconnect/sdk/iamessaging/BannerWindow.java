package com.valranix.appconnect.sdk.iamessaging;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.valranix.appconnect.sdk.R;

/**
 * A custom in-app message shown as a banner over the top or the bottom of the activity. The user
 * can drag it away towards its edge or sideways.
 */
public final class BannerWindow extends PopupWindow {

    public final WebView webView;
    public final String location;
    /**
     * The pending timed dismiss, removed when the banner is dismissed earlier.
     */
    public Runnable dismissRunnable;

    public BannerWindow(final BannerDraggingLayout layout, final String location,
                        final BannerActionListener actionListener) {
        super(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.location = location;
        this.webView = layout.findViewById(R.id.appconnect_layout_inapp_webview);
        final boolean top = "TOP".equals(location);
        layout.setTopEnabled(top);
        layout.setBottomEnabled(!top);
        setAnimationStyle(top ? R.style.AppConnect_InAppMessage_Custom_BannerTopAnimation
                : R.style.AppConnect_InAppMessage_Custom_BannerBottomAnimation);
        actionListener.window = this;
        layout.setDismissListener(actionListener);
        setOnDismissListener(() -> {
            if (dismissRunnable != null) {
                getContentView().removeCallbacks(dismissRunnable);
            }
        });
    }

    /**
     * Shows the banner over the given view of the activity; false when the view is not attached.
     */
    public boolean show(final View parent) {
        if (parent == null || parent.getWindowToken() == null) {
            return false;
        }
        showAtLocation(parent, "TOP".equals(location) ? Gravity.TOP : Gravity.BOTTOM, 0, 0);
        return true;
    }
}
