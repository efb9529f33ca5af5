package com.ralnoro.ia.android.sdk;

import android.graphics.Rect;

/**
 * Hears what happens to an ad: its load, actions, expansion, resizing and closing. The will...
 * questions let the app refuse a step; by default every step is allowed and nothing else is done.
 */
public class AdDelegate {

    public void onLoaded(AbstractAd ad) {
    }

    /** The spot had nothing to show and delivered its default content. */
    public void onDefaultLoaded(AbstractAd ad) {
    }

    public void onLoadFailed(AbstractAd ad, int errorCode, String description, String failingUrl) {
    }

    public void onActionFinished(AbstractAd ad) {
    }

    public void onClosed(AbstractAd ad) {
    }

    public void onExpandFinished(AbstractAd ad) {
    }

    public void onResizeFinished(AbstractAd ad) {
    }

    public boolean willBeginAction(AbstractAd ad, String urlString) {
        return true;
    }

    public boolean willClose(AbstractAd ad) {
        return true;
    }

    public boolean willExpand(AbstractAd ad, String urlString) {
        return true;
    }

    public boolean willResize(AbstractAd ad, Rect resizeRect) {
        return true;
    }
}
