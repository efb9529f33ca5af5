/*
 * Shows an information screen whose content comes from a presenter that is given the reservation's
 * MelteDex info as its variant. After setup, the activity asks the presenter to refresh and to
 * observe the header image. It then shows whatever arrives through the MelteDexAdvantagesView
 * overrides: header texts, up to three advantage lines, up to three disadvantage lines, a default
 * state, and an image URL. All views are read through getters on the view binding, so they are
 * available only once the binding exists. Every exit returns RESULT_OK.
 */
package com.lorberix.mea.pegasus.ui.meltedex.information

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import animation.setVisible
import com.bumptech.glide.Glide
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.ui.binding.FlexSeatInformationBinding
import app.di.meltedex.MelteDexAdvantagesPresenter
import app.di.meltedex.MelteDexAdvantagesView
import app.di.meltedex.MelteDexInformationBaseActivity
import app.navigation5.ActivityNavigationEvent
import pegasus.parametric.text.ParametricLocalizedTextModel
import app.reservation.SsrFlowManager

class MelteDexInformationActivity : MelteDexInformationBaseActivity<MelteDexAdvantagesView, MelteDexAdvantagesPresenter, FlexSeatInformationBinding>(), MelteDexAdvantagesView {
    val noSeatRequiredImageView : PGSImageView
        get() = binding.noSeatRequiredImage

    override fun getScreenData(): Void? {
        return null
    }

    /**
     * Loads the image at the URL into the no-seat-required image view with Glide, scoping the
     * request to that view.
     */
    override fun openUrl2(url: String) {
        Glide.with(noSeatRequiredImageView).asDrawable().load(url).into(noSeatRequiredImageView)
    }

    /**
     * The variant is read from the current reservation through SsrFlowManager when the presenter
     * is created, so it reflects the reservation at that moment.
     */
    override fun createPresenter(): MelteDexAdvantagesPresenter {
        return MelteDexAdvantagesPresenter().apply {
            setVariant(SsrFlowManager.getReservationInfo().getMelteDexInfo())
        }
    }

    override fun createBinding(): FlexSeatInformationBinding {
        return FlexSeatInformationBinding.inflate(
            layoutInflater
        )
    }

    val informationLayout : LinearLayout
        get() = binding.contentLayout

    val informationText : PGSTextView
        get() = binding.textView

    val advantagesTitleText : PGSTextView
        get() = binding.advantagesTitle

    val advantageLayout : LinearLayout
        get() = binding.advantageLayout

    val advantagePrimaryText : PGSTextView
        get() = binding.advantagePrimaryText

    val advantageSecondaryText : PGSTextView
        get() = binding.advantageSecondaryText

    val advantageTertiaryText : PGSTextView
        get() = binding.advantageTertiaryText

    val disadvantagesTitleText : PGSTextView
        get() = binding.disadvantagesTitle

    val disadvantageLayout : LinearLayout
        get() = binding.disadvantageLayout

    val disadvantagePrimaryText : PGSTextView
        get() = binding.disadvantagePrimaryText

    val disadvantageSecondaryText : PGSTextView
        get() = binding.disadvantageSecondaryText

    val disadvantageTertiaryText : PGSTextView
        get() = binding.disadvantageTertiaryText

    override fun showHeader(model: ParametricLocalizedTextModel) {
        model.bindView(
            advantagesTitleText
        )
    }

    /**
     * zip pairs models with the three fixed text views and stops at the shorter list. With two
     * models only primary and secondary are bound and tertiary is left as it was. With four models
     * the fourth is dropped.
     */
    override fun showAdvantages(modelList: List<ParametricLocalizedTextModel>) {
        val textViewList: List<PGSTextView> = listOf(advantagePrimaryText, advantageSecondaryText, advantageTertiaryText)
        modelList.zip(textViewList).map { (first, second) ->
            first.bindView(second)
        }
    }

    fun setupToolbar() {
        toolbar.setTitle(R.string.melteDex_informationModal_screen_title)
        toolbar.setActionsEnabled(false)
        toolbar.setImageAction(
            R.drawable.ic_close_24
        ) {
            finishWithResultOk()
        }
    }

    /**
     * Sets RESULT_OK before finishing so the caller sees the result. It returns true in every
     * case.
     */
    fun finishWithResultOk(): Boolean {
        setResult(Activity.RESULT_OK)
        finish()
        return true
    }

    /**
     * The default state paints the content background grey200, shows the plain information text
     * and hides both titles and both list layouts.
     */
    override fun showDefaultState() {
        informationLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.grey200))
        informationText.setVisible(true)
        advantagesTitleText.setVisible(false)
        advantageLayout.setVisible(false)
        disadvantagesTitleText.setVisible(false)
        disadvantageLayout.setVisible(false)
    }

    override fun showDisadvantageHeader(model: ParametricLocalizedTextModel) {
        model.bindView(
            disadvantagesTitleText
        )
    }

    /**
     * Works like showAdvantages: at most three disadvantage models are bound, in order, and any
     * views beyond the model count keep their previous text.
     */
    override fun showDisadvantages(modelList: List<ParametricLocalizedTextModel>) {
        val textViewList: List<PGSTextView> = listOf(disadvantagePrimaryText, disadvantageSecondaryText, disadvantageTertiaryText)
        modelList.zip(textViewList).map { (first, second) ->
            first.bindView(second)
        }
    }

    override fun onBackPressed() {
        if (!finishWithResultOk()) {
            super.onBackPressed()
        }
    }

    /**
     * The parent setup runs first, then the toolbar is configured. After that the presenter is
     * asked to refresh the content and to start observing the header image.
     */
    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        setupToolbar()
        presenter.refresh()
        presenter.observeHeaderImage()
    }

    companion object {
        fun createConfig(): ActivityNavigationEvent {
            return ActivityNavigationEvent(MelteDexInformationActivity::class.java)
        }
    }
}
