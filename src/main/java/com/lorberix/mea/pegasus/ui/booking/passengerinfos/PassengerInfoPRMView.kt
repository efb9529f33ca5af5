/*
 * A card that shows a PRM icon, a title, a message and a count badge for passenger info. The init
 * block inflates its layout into the card and binds the child views with ButterKnife.
 * updatePassengerCount swaps the icon and shows or hides the badge. setEnabledState enables or
 * disables all four child views through AnimationHelper2. enableStatus then reports the state back
 * by reading the icon's alpha.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import animation.setVisible
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import ui.animation.AnimationHelper2

class PassengerInfoPRMView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

    @BindView(R.id.layout_passenger_info_prm_view_imageview_icon) lateinit var imageViewPRMIcon: PGSImageView
    @BindView(R.id.layout_passenger_info_prm_view_textview_title) lateinit var textViewPRMTitle: PGSTextView
    @BindView(R.id.layout_passenger_info_prm_view_textview_message) lateinit var textViewPRMMessage: PGSTextView
    @BindView(R.id.layout_passenger_info_prm_textview_notification) lateinit var textViewNotification: PGSTextView

    /**
     * Counts as enabled only when the icon alpha is exactly 1f, so any partial alpha reads as
     * disabled.
     */
    val enableStatus get(): Boolean = imageViewPRMIcon.alpha == 1f

    init {
        // Inflation has to come before ButterKnife.bind, because the bound ids only exist once the
        // layout is attached to this card.
        View.inflate(context, R.layout.layout_passenger_info_prm_view, this)
        useCompatPadding = true
        ButterKnife.bind(this)
    }

    /**
     * For example, 3 shows badge "3" with the green check icon. Zero or a negative count hides the
     * badge and restores the wheelchair icon.
     */
    fun updatePassengerCount(addedPassengerCount: Int) {
        if (addedPassengerCount > 0) {
            textViewNotification.setVisible(true)
            textViewNotification.text = addedPassengerCount.toString()
            imageViewPRMIcon.setImageResource(R.drawable.ic_check_mark_green)
        } else {
            textViewNotification.setVisible(false)
            imageViewPRMIcon.setImageResource(R.drawable.ic_wheelchair_24)
        }
    }

    fun setMessage(message: String) {
        textViewPRMMessage.text = message
    }

    fun setEnabledState(enabled: Boolean) {
        AnimationHelper2.setViewsEnabled(enabled, imageViewPRMIcon, textViewPRMTitle, textViewPRMMessage, textViewNotification)
    }
}
