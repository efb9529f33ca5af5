package app.errors;

import m5.a_2;

import app.navigation5.NavigationEventListener;

public final class DependencyInjector<VB extends a_2> {
    /**
     * This assigns the listener reference to the activity's field as is, with no null check.
     */
    public static <VB extends a_2> void bindNavigationHandler(BaseViewBindingActivity<VB> activity, NavigationEventListener listener) {
        activity.navigationHandler = listener;
    }
}
