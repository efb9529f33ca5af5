/*
 * Returns a selected payment campaign and a PIN to the activity that started this one.
 * createIntent stores an AvailableCampaignsUiModel under KEY_UI_MODEL, the uiModel property reads
 * it back, and createFragment passes it to AvailableCampaignsFragment. When confirmCampaignWithPin
 * is called, the activity finishes with RESULT_OK and a result intent carrying both values, which
 * the caller reads with getSelectedCampaign and getUserPin.
 */
package com.lorberix.mea.pegasus.ui.payment.campaign

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.campaign4.AvailableCampaignsUiModel
import app.campaign4.CampaignPinView
import app.campaign4.CampaignPinViewModel
import app.campaign4.InjectingCampaignActivity
import app.campaign4.PaymentCampaignItemModel
import app.navigation5.ActivityNavigationEvent
import unnamed.ExtraDelegate
import kotlin.reflect.KProperty

class AvailableCampaignsActivity : InjectingCampaignActivity<CampaignPinView, CampaignPinViewModel>(), CampaignPinView {
    companion object {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"
        private const val EXTRA_SELECTED_CAMPAIGN = "selectedCampaign"
        private const val EXTRA_USER_PIN = "userPin"

        fun createIntent(uiModel: AvailableCampaignsUiModel): ActivityNavigationEvent {
            return ActivityNavigationEvent(AvailableCampaignsActivity::class.java, bundleOf(
                    KEY_UI_MODEL to uiModel))
        }

        /**
         * Call this on the result intent. It returns null when no campaign extra is present or
         * when confirmCampaignWithPin was given null.
         */
        fun getSelectedCampaign(intent: Intent): PaymentCampaignItemModel? {
            return intent.getParcelableExtra(EXTRA_SELECTED_CAMPAIGN)
        }

        fun getUserPin(intent: Intent): String? {
            return intent.getStringExtra(EXTRA_USER_PIN)
        }
    }

    // Read lazily from the launching intent's extras; fails if the model was not passed
    val uiModel: AvailableCampaignsUiModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_UI_MODEL) as AvailableCampaignsUiModel
    }


    override fun createPresenter(): CampaignPinViewModel {
        return CampaignPinViewModel()
    }

    override fun createFragment(): AvailableCampaignsFragment {
        return AvailableCampaignsFragment.create(uiModel)
    }

    /**
     * Both values may be null and are stored as given. The extra keys must match those read by the
     * companion getters.
     */
    override fun confirmCampaignWithPin(selectedCampaign: PaymentCampaignItemModel?, pin: String?) {
        finishWithResult(
                Activity.RESULT_OK,
                Intent().putExtra(EXTRA_SELECTED_CAMPAIGN, selectedCampaign)
                        .putExtra(EXTRA_USER_PIN, pin)
        )
    }
}
