/*
 * Binds one NotificationInfo to a swipeable list row showing its title, text, formatted received
 * date, unread badge and an optional image. Tapping the remove text reports that notification to
 * the NotificationListener passed in at construction. The image frame is shown only when the
 * notification has a non-empty url. In that case Glide loads the given drawable if there is one,
 * and the url otherwise.
 */
package com.lorberix.mea.pegasus.ui.membership.notification

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import animation.setVisible
import app.cards.DisposingViewHolder
import app.notifications.NotificationListener
import app.date.DateFormatType
import app.util4.BooleanUtils
import app.util4.DateFormatter
import butterknife.BindView
import com.bumptech.glide.Glide
import com.daimajia.swipe.SwipeLayout
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import insider.notification.NotificationInfo
import java.util.Date
import x7.j_2

class NotificationViewHolder(
    parent: ViewGroup,
    private val listener: NotificationListener
) : DisposingViewHolder(parent, R.layout.list_item_notification) {

    @BindView(R.id.swipeLayout)
    lateinit var swipeLayout: SwipeLayout

    @BindView(R.id.textViewTitle)
    lateinit var textViewTitle: PGSTextView

    @BindView(R.id.textViewMessage)
    lateinit var textViewMessage: PGSTextView

    @BindView(R.id.textViewReceivedDate)
    lateinit var textViewReceivedDate: PGSTextView

    @BindView(R.id.frameLayoutImage)
    lateinit var frameLayoutImage: FrameLayout

    @BindView(R.id.imageView)
    lateinit var imageView: PGSImageView

    @BindView(R.id.textViewRemove)
    lateinit var textViewRemove: PGSTextView

    @BindView(R.id.badge)
    lateinit var badge: View

    /**
     * Sets every view on each bind, including the click listener, so a recycled row takes on the
     * new notification. When the url is null or empty the image load is skipped and the image view
     * keeps what it had.
     */
    fun bind(model: NotificationInfo, media: Drawable?) = with(model) {
        swipeLayout.showMode = SwipeLayout.ShowMode.PullOut
        textViewMessage.text = model.text
        textViewTitle.text = model.title
        textViewReceivedDate.text = formatReceivedDate(model.receivedDate)
        badge.setVisible(unread)
        textViewRemove.setOnClickListener { listener.onNotificationSelected(model) }
        frameLayoutImage.setVisible(BooleanUtils.isTrue(model.url?.isNotEmpty()))

        if (BooleanUtils.isTrue(model.url?.isNotEmpty())) {
            Glide.with(this@NotificationViewHolder.imageView)
                .load(media ?: model.url)
                .diskCacheStrategy(j_2.b)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(this@NotificationViewHolder.imageView)
        }
    }

    /**
     * A null date, a null result or any exception thrown while formatting yields an empty string,
     * so the bind never fails on the date.
     */
    fun formatReceivedDate(receivedDate: Date?): String {
        return runCatching { receivedDate?.let { DateFormatter.format(it, DateFormatType.SIMPLE_WITH_DOT) } }
            .getOrDefault("") ?: ""
    }
}
