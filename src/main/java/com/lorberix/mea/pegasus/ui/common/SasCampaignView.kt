/*
 * A white, raised ad banner that wraps an ad view from the SDK and lays a full-size overlay on top
 * of it for click handling. Callers run initialize with a callback, spot id and event id, then
 * loadAd to fetch the ad with language and login targeting. loadAd rebuilds the delegate from
 * whatever spot id and listener are current, so it still works after a restore sets the spot id.
 * Only the spot id is kept across instance state; the listener must be supplied again.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import animation.getColorCompat
import animation.getDimensionValue
import app.analytics6.AnalyticsKey
import app.cards.AdLoadCallback
import app.cards.SpotAdDelegate
import app.flow2.findHost
import app.localization.LocalizationHelper
import app.session.SessionManager
import app.util4.getSuperState
import app.util4.putSuperState
import com.renbefen.pegasus.R
import com.ralnoro.mkt.mobile.sdk.SASCollector
import com.ralnoro.mkt.mobile.sdk.ads.SASCollectorAd

class SasCampaignView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both lateinit fields are assigned in init, so they are set before any method runs.
     */
    private lateinit var collectorAd: SASCollectorAd
    private lateinit var clickOverlay: FrameLayout
    var sasSpotId: String? = null
    var listener: AdLoadCallback? = null

    init {
        View.inflate(context, R.layout.layout_sas, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        elevation = getDimensionValue(R.dimen.space_xx_small)
        setBackgroundColor(getColorCompat(R.color.c_ffffff))
        // The ad view is sized by a 1:4 dimension ratio and pinned to the parent's top, start and
        // end edges.
        collectorAd = SASCollectorAd(context.findHost()).apply {
            layoutParams = LayoutParams(
                ConstraintSet.MATCH_CONSTRAINT,
                ConstraintSet.MATCH_CONSTRAINT
            ).apply {
                dimensionRatio = "w,1:4"
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                topToTop = ConstraintSet.PARENT_ID
            }
        }
        clickOverlay = FrameLayout(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // The overlay is added after the ad, so it is drawn above the ad and gets touches first
        // once it has a click listener.
        addView(collectorAd)
        addView(clickOverlay)
    }

    fun initialize(
        listener: AdLoadCallback,
        spotId: String,
        eventId: String
    ) {
        sasSpotId = spotId
        this.listener = listener
        collectorAd.setDelegate(SpotAdDelegate(spotId, listener))
        // Records the event with the SDK's shared collector, separately from the ad load.
        SASCollector.getInstance().addAppEvent(eventId, null)
    }

    fun loadAd() {
        // A null spot id becomes an empty string for the delegate, while the raw value is passed
        // to load.
        collectorAd.setDelegate(SpotAdDelegate(sasSpotId.orEmpty(), listener))
        collectorAd.load(
            sasSpotId,
            mapOf(
                AnalyticsKey.LANGUAGE.key to LocalizationHelper.getCurrentLanguageTag(),
                AnalyticsKey.IS_LOGIN.key to SessionManager.hasMemberProfile().toString()
            )
        )
    }

    fun setOnClickListener(listener: () -> Unit) {
        // Setting a listener makes the overlay clickable, so it takes taps that would otherwise
        // reach the ad view.
        clickOverlay.setOnClickListener { listener.invoke() }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getSuperState())
        // The listener and delegate are not restored; loadAd uses this id with the current
        // listener.
        sasSpotId = bundle.getString(KEY_SPOT_ID)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle().apply {
            putSuperState(super.onSaveInstanceState() as Parcelable)
            putString(KEY_SPOT_ID, sasSpotId)
        }
        return bundle
    }

    companion object {
        private const val KEY_SPOT_ID = "KEY_SPOT_ID"
    }
}
