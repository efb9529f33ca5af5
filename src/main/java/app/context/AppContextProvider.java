package app.context;

import android.app.Application;
import android.content.Context;

/**
 * Holds the running Application for code that has no Context of its own. The Application hands
 * itself over through init as soon as it has a base context; before that every accessor answers
 * null, which the callers that run that early (the locale set-up's widget refresh) check for.
 */
public final class AppContextProvider {

    public static Application context;
    public static Application appContext;
    public static Application instance;

    private AppContextProvider() {
    }

    public static void init(Application application) {
        context = application;
        appContext = application;
        instance = application;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static Application getApplication() {
        return instance;
    }

    public static Application application() {
        return instance;
    }

    public static Application getInstance() {
        return instance;
    }

    public static Application get() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context context() {
        return instance;
    }
}
