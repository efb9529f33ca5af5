/*
 * Binds NotificationActivity's recycler and error views by resource id, and clears them on unbind.
 */
package com.lorberix.mea.pegasus.ui.membership.notification;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class NotificationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind tests it to detect a second call.
     */
    public NotificationActivity activity;

    public NotificationActivity_ViewBinding(NotificationActivity notificationActivity, View view) {
        this.activity = notificationActivity;
        // Each lookup requires the id to be present in view with the given type; the quoted field
        // name only appears in the failure message.
        notificationActivity.recyclerViewNotifications = Utils.findRequiredViewAsType(view, R.id.recyclerViewNotifications, "field 'recyclerViewNotifications'", PGSRecyclerView.class);
        notificationActivity.errorView = Utils.findRequiredViewAsType(view, R.id.errorView, "field 'errorView'", PGSErrorView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws because the activity is already cleared.
        NotificationActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views so that any later unbind fails the null check.
        this.activity = null;
        target.recyclerViewNotifications = null;
        target.errorView = null;
    }
}
