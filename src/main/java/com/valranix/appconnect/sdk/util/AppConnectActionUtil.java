package com.valranix.appconnect.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valranix.appconnect.sdk.ApplicationContextProvider;

/**
 * Builds the intents that notification and in-app message actions start.
 */
public final class AppConnectActionUtil {

    private static AppConnectActionUtil instance;

    public static synchronized AppConnectActionUtil getInstance() {
        if (instance == null) {
            instance = new AppConnectActionUtil();
        }
        return instance;
    }

    private AppConnectActionUtil() {
    }

    /**
     * @return an intent that views the url, started in a new task
     */
    public Intent getActionViewIntent(final String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @return the application's launch intent, or null when it has no launcher activity
     */
    public Intent getOpenAppIntent() {
        final Context context = ApplicationContextProvider.getInstance().getContext();
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }
    /**
     * @return the intent a notification's action starts: the url viewed for a url or deep link
     * action, the application opened for an open-app action, else null
     */
    public Intent getNotificationActionIntent(final String actionType, final String actionUrl) {
        if (actionType == null) {
            return null;
        }
        switch (actionType) {
            case "GO_TO_URL":
            case "GO_TO_DEEPLINK":
                return TextUtils.isEmpty(actionUrl) ? null : getActionViewIntent(actionUrl);
            case "OPEN_APP":
                return getOpenAppIntent();
            default:
                return null;
        }
    }
}
