/*
 * Draws one travel announcement row: text with an icon chosen by announcement type, on a grey
 * background. Its layout is inflated and bound in init, so the bound text view can be used as soon
 * as the view exists. bind may be called again when a row is reused, and each call sets the text,
 * icon and click behavior for that item. Taps go to the listener given through setListener.
 */
package com.lorberix.mea.pegasus.ui.torrenor.announcement

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import animation.getColorCompat
import announcement.AnnouncementType
import announcement.TorreNorAnnouncementListener
import announcement.TorreNorAnnouncementItem
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class TorreNorFlightAnnouncementItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.textViewTorreNorAnnouncement)
    lateinit var textViewTorreNorAnnouncement: PGSTextView

    /**
     * Nullable, so taps that come before setListener is called are ignored rather than failing.
     */
    private var listener: TorreNorAnnouncementListener? = null

    init {
        inflate(context, R.layout.layout_travel_assistant_announcement, this)
        // The background is set once per view here, not on each bind.
        setBackgroundColor(getColorCompat(R.color.grey100))
        ButterKnife.bind(this)
    }

    fun setListener(listener: TorreNorAnnouncementListener) {
        this.listener = listener
    }

    fun bind(uiModel: TorreNorAnnouncementItem) {
        textViewTorreNorAnnouncement.text = uiModel.announcementText
        setTextDrawable(uiModel.announcementType)
        // A click handler is attached only when the item has a url. Items without one have any
        // earlier handler cleared.
        if (uiModel.url != null) {
            setOnClickListener {
                // Reads from the uiModel captured by this bind call, and a later bind replaces the
                // whole handler.
                val url = uiModel.url.toString()
                val message = uiModel.dialogMessage
                listener?.openAnnouncementUrl(url, message)
            }
        } else {
            setOnClickListener(null)
            isClickable = false
        }
    }

    private fun setTextDrawable(announcementType: AnnouncementType) {
        when (announcementType) {
            AnnouncementType.IMPORTANT_ANNOUNCEMENT -> {
                textViewTorreNorAnnouncement.setDrawableFromResource(
                    R.drawable.ic_icon_info_colored_24,
                    0
                )
            }
            AnnouncementType.GENERAL_ANNOUNCEMENT -> {
                textViewTorreNorAnnouncement.setDrawableFromResource(
                    R.drawable.ic_ta_notifications,
                    0
                )
            }
        }
    }
}
