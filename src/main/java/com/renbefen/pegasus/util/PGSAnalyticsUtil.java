/*
 * Sends Google Analytics hits to a primary and a secondary tracker held in one object, reached
 * through the static instance field. Screen and pop-up views set the screen name key "&cd", send a
 * screen view on each tracker and then clear the key. Transactions go only to the secondary
 * tracker, and events send the same builder twice.
 */
package com.renbefen.pegasus.util;

import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import unnamed.SessionManager;

public final class PGSAnalyticsUtil
{
    public GoogleAnalytics analytics;
    public Tracker primaryTracker;
    public Tracker secondaryTracker;

    /**
     * Starts null and is not assigned in this class, so it and the trackers must be set up
     * elsewhere before any method is called.
     */
    public static PGSAnalyticsUtil instance = null;

    public final synchronized void trackScreen(String screenName) {

        // A null or empty name sends nothing. Clearing "&cd" afterwards keeps the name off later
        // hits on the same trackers.
        if (!TextUtils.isEmpty(screenName)) {
            primaryTracker.set("&cd", screenName);
            primaryTracker.send(new HitBuilders.ScreenViewBuilder().build());
            secondaryTracker.set("&cd", screenName);
            secondaryTracker.send(new HitBuilders.ScreenViewBuilder().build());

            primaryTracker.set("&cd", null);
            secondaryTracker.set("&cd", null);
        }
    }

    public final synchronized void trackEvent(HitBuilders.EventBuilder event) {

        // The "&uid" value is not cleared in this class, so it stays on both trackers for their
        // later hits.
        if (SessionManager.isLoggedIn() && SessionManager.getProfile().ffid != null) {
            primaryTracker.set("&uid", SessionManager.getProfile().ffid);
            secondaryTracker.set("&uid", SessionManager.getProfile().ffid);
        }

        primaryTracker.send(event.build());
        // This is set after the first send, so only the secondary tracker's hit carries dimension
        // 1. The builder keeps the dimension for any later build.
        event.setCustomDimension(1, "Android App");
        secondaryTracker.send(event.build());
    }

    /**
     * Only the secondary tracker records transactions. "&cd" and "&cu" are reset afterwards.
     */
    public final synchronized void trackTransaction(HitBuilders.ScreenViewBuilder screenView, String transactionId) {

        secondaryTracker.set("&cd", "transaction");
        secondaryTracker.set("&cu", transactionId);
        secondaryTracker.send(screenView.build());
        secondaryTracker.set("&cd", null);
        secondaryTracker.set("&cu", null);
    }

    public final void trackSuccessPopUp(SuccessPopUpScreenNames screenName) {

        primaryTracker.set("&cd", screenName.screenName);
        primaryTracker.send(new HitBuilders.ScreenViewBuilder().build());
        secondaryTracker.set("&cd", screenName.screenName);
        secondaryTracker.send(new HitBuilders.ScreenViewBuilder().build());

        primaryTracker.set("&cd", null);
        secondaryTracker.set("&cd", null);
    }

    public enum SuccessPopUpScreenNames {
        TICKET("Ticket Purchase Payment Success"),
        FOOD("Choose a Meal Payment Success"),
        SEAT("Buy a Seat Payment Success"),
        BAGGAGE("Baggage Selection Payment Success"),
        SIGN_UP("My Pegasus Register Success"),
        OPTION("Option Purchase Payment Success");

        String screenName;

        SuccessPopUpScreenNames(String screenName) {
            this.screenName = screenName;
        }
    }
}
