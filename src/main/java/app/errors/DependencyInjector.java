/*
 * Static setter that writes the listener into the activity's navigationHandler field, overwriting
 * any earlier listener.
 */
package app.errors;

import androidx.viewbinding.ViewBinding;

import app.navigation5.NavigationEventListener;

public final class DependencyInjector<VB extends ViewBinding> {
    public static <VB extends ViewBinding> void bindNavigationHandler(BaseViewBindingActivity<VB> activity, NavigationEventListener listener) {
        activity.navigationHandler = listener;
    }
}
