/*
 * Fills the view fields of a NotificationViewHolder from an inflated row and releases them again
 * on unbind. The constructor looks up eight views by id: a swipe layout, three text views, an
 * image view, its frame, a remove label and a badge. Seven are looked up with their expected
 * types, so a missing id or a mismatched widget type fails right away, before the holder is used.
 * unbind sets the same eight fields to null, which makes them unusable afterwards.
 */
package com.lorberix.mea.pegasus.ui.membership.notification;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.daimajia.swipe.SwipeLayout;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class NotificationViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind; null afterwards marks the binding as cleared.
     */
    public NotificationViewHolder viewHolder;

    public NotificationViewHolder_ViewBinding(NotificationViewHolder notificationViewHolder, View view) {
        this.viewHolder = notificationViewHolder;
        // Every lookup searches the given view, so it must be the inflated row that contains all
        // eight ids.
        notificationViewHolder.swipeLayout = Utils.findRequiredViewAsType(view, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
        notificationViewHolder.textViewMessage = Utils.findRequiredViewAsType(view, R.id.textViewMessage, "field 'textViewMessage'", PGSTextView.class);
        notificationViewHolder.textViewReceivedDate = Utils.findRequiredViewAsType(view, R.id.textViewReceivedDate, "field 'textViewReceivedDate'", PGSTextView.class);
        notificationViewHolder.textViewTitle = Utils.findRequiredViewAsType(view, R.id.textViewTitle, "field 'textViewTitle'", PGSTextView.class);
        notificationViewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", PGSImageView.class);
        notificationViewHolder.frameLayoutImage = Utils.findRequiredViewAsType(view, R.id.frameLayoutImage, "field 'frameLayoutImage'", FrameLayout.class);
        notificationViewHolder.textViewRemove = Utils.findRequiredViewAsType(view, R.id.textViewRemove, "field 'textViewRemove'", PGSTextView.class);
        // The badge is looked up as a plain View with no type check, unlike the other seven
        // fields.
        notificationViewHolder.badge = Utils.findRequiredView(view, R.id.badge, "field 'badge'");
    }

    @Override
    public void unbind() {
        // A second unbind throws because the holder is already cleared.
        NotificationViewHolder target = this.viewHolder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any further unbind reaches the exception instead of nulling fields
        // twice.
        this.viewHolder = null;
        // Nulls every field set in the constructor, so code touching these views after unbind gets
        // null.
        target.swipeLayout = null;
        target.textViewMessage = null;
        target.textViewReceivedDate = null;
        target.textViewTitle = null;
        target.imageView = null;
        target.frameLayoutImage = null;
        target.textViewRemove = null;
        target.badge = null;
    }
}
