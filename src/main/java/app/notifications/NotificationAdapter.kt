/*
 * Shows notifications in a list, binding each position to the notification and to the drawable at
 * the same index, if there is one. Rows are built with the shared listener. updateNotifications
 * replaces both lists at once, and removeNotification drops a single row.
 */
package app.notifications

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import app.cards.DelegateAdapter
import com.lorberix.mea.pegasus.ui.membership.notification.NotificationViewHolder
import insider.notification.NotificationInfo

class NotificationAdapter(
    uiModelList: MutableList<NotificationInfo>,
    private val listener: NotificationListener
) : DelegateAdapter<NotificationViewHolder>() {

    /**
     * This is the same list object the caller passed in, not a copy, so the adapter and the caller
     * both see every change to it.
     */
    private val notifications = uiModelList
    private var imageDrawables: List<Drawable>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(parent, listener)
    }

    fun isNotificationListEmpty() = notifications.isEmpty()

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val model = notifications[position]
        // getOrNull gives null when there are no drawables or fewer drawables than rows, so such a
        // row binds without an image.
        holder.bind(model, imageDrawables?.getOrNull(position))
    }

    fun removeNotification(model: NotificationInfo) {
        // The index is read before removing, because afterwards indexOf could no longer find the
        // model.
        val index = notifications.indexOf(model)
        notifications.remove(model)
        notifyItemRemoved(index)
    }

    fun updateNotifications(uiModelList: List<NotificationInfo>, drawableList: List<Drawable>?) {
        imageDrawables = drawableList
        notifications.clear()
        notifications.addAll(uiModelList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return notifications.size
    }
}
