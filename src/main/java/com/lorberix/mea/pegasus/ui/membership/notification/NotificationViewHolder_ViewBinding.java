package com.lorberix.mea.pegasus.ui.membership.notification;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.daimajia.swipe.SwipeLayout;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import g6.c_2;

/**
 * Fills the holder's view fields by id from one item's root view; each quoted string names the
 * field it fills.
 */
public final class NotificationViewHolder_ViewBinding implements Unbinder {
    public NotificationViewHolder viewHolder;

    public NotificationViewHolder_ViewBinding(NotificationViewHolder notificationViewHolder, View view) {
        this.viewHolder = notificationViewHolder;
        notificationViewHolder.swipeLayout = c_2.e(view, R.id.list_item_notification_swipelayout, "field 'swipeLayout'", SwipeLayout.class);
        notificationViewHolder.textViewMessage = c_2.e(view, R.id.list_item_notification_text, "field 'textViewMessage'", PGSTextView.class);
        notificationViewHolder.textViewReceivedDate = c_2.e(view, R.id.list_item_notification_textview_received_date, "field 'textViewReceivedDate'", PGSTextView.class);
        notificationViewHolder.textViewTitle = c_2.e(view, R.id.list_item_notification_textview_title, "field 'textViewTitle'", PGSTextView.class);
        notificationViewHolder.imageView = c_2.e(view, R.id.list_item_notification_imageview_media, "field 'imageView'", PGSImageView.class);
        notificationViewHolder.frameLayoutImage = c_2.e(view, R.id.list_item_notification_framelayout_image, "field 'frameLayoutImage'", FrameLayout.class);
        notificationViewHolder.textViewRemove = c_2.e(view, R.id.list_item_notification_text_view_remove, "field 'textViewRemove'", PGSTextView.class);
        // The badge is looked up without a class argument, unlike the typed lookups above.
        notificationViewHolder.badge = c_2.d(view, R.id.list_item_notification_badge, "field 'badge'");
    }
}
