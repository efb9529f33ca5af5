/*
 * Shows one SSR detail fragment (IFE, insurance or flex) in a modal and hands the edited UI model
 * back to the caller as the activity result. createIntent puts a destination id string and a
 * parcelable model into the launch bundle. The destination id sets the presenter's child id,
 * decides which fragment createFragment builds and picks the toolbar title. The save button goes
 * to the presenter, which drives the text setters. When renderModal is called it writes the model
 * into the result and closes the screen, and callers read that model back with
 * getUiModelFromIntent.
 */
package com.lorberix.mea.pegasus.ui.ssr.other.modal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.ssr.ife.IFEFragment
import com.lorberix.mea.pegasus.ui.ssr.other.flex.FlexFragment
import com.lorberix.mea.pegasus.ui.ssr.other.insurance.InsuranceFragment
import com.renbefen.pegasus.R
import app.ife2.IFEUIModel as IfeUiModel
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import othermodal.BaseModalActivity
import ssr.other.modal.OtherSsrComponentModalPresenter
import ssr.other.modal.OtherSsrComponentModalUIModel
import ssr.other.modal.OtherSsrComponentModalView
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider
import unnamed.ExtraDelegate
import kotlin.reflect.KProperty

class OtherSsrComponentModalActivity : BaseModalActivity<OtherSsrComponentModalView, OtherSsrComponentModalPresenter>(),
    OtherSsrComponentModalView, ma0.b_2 {
    /** Its fragments are Hilt fragments: it hands them the app component (as PaymentActivity does). */
    private val componentManager by lazy { ja0.a_2(this) }

    override fun m9(): Any = componentManager.m9()

    @BindView(R.id.activity_other_ssr_component_modal_text_view_total_amount)
    lateinit var textViewTotalAmount: PGSTextView

    @BindView(R.id.activity_other_ssr_component_modal_text_view_total_amount_title)
    lateinit var textViewTotalAmountTitle: PGSTextView

    @BindView(R.id.activity_other_ssr_component_modal_button_save_selection)
    lateinit var buttonSaveSelection: PGSButton

    // region - Lazy Properties
    val destinationId by lazy { intent.getStringExtra(KEY_DESTINATION_ID).orEmpty() }

    // Fails when the intent carries no model
    val uiModel: OtherSsrComponentModalUIModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_MODEL) as OtherSsrComponentModalUIModel
    }
    // endregion

    override fun getLayoutId(): Int = R.layout.activity_other_ssr_component_modal

    /**
     * The presenter gets the destination id before the base class uses it. A missing extra becomes
     * the empty string, which falls to the else branches below.
     */
    override fun createPresenter(): OtherSsrComponentModalPresenter {
        val presenter = OtherSsrComponentModalPresenter()
        presenter.childModalDestinationId = destinationId
        return presenter
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        // Saving only asks the presenter to commit. Building the result and closing happen later,
        // in renderModal.
        buttonSaveSelection.setOnClickListener { presenter.commitSelection() }
    }

    override fun setTitle(title: String) {
        textViewTotalAmountTitle.text = title
    }

    /**
     * Despite its name, this writes the shared total-amount view for every destination, not only
     * insurance.
     */
    override fun setInsuranceFare(fare: String) {
        textViewTotalAmount.text = fare
    }

    override fun setButtonTitle(buttontitle: String) {
        buttonSaveSelection.text = buttontitle
    }

    override fun setSaveEnabled(enabled: Boolean) {
        buttonSaveSelection.isEnabled = enabled
    }

    /**
     * The model always travels back in the result intent, but the result code depends on the flag.
     * With selectionUpdated = true the caller gets RESULT_OK; with false it gets RESULT_CANCELED
     * and the same model.
     */
    override fun renderModal(uiModel: OtherSsrComponentModalUIModel) {
        val intent = Intent()
        intent.putExtra(KEY_MODEL, uiModel)
        setResult(if (uiModel.selectionUpdated) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
        navigateBack()
    }

    /**
     * Resolved through the ExtraDelegate on first access, so this is the model the modal was
     * launched with.
     */
    override fun getCurrentUiModel(): OtherSsrComponentModalUIModel {
        return uiModel
    }

    override fun getFragmentContainerId(): Int {
        return R.id.activity_other_ssr_component_modal_fragment_container
    }

    /**
     * Example: "ID_INSURANCE" gives an InsuranceFragment built from insuranceUIModel. "ID_FLEX"
     * with a null flexUIModel, and any unknown id, both get an IFEFragment built without a model.
     */
    override fun createFragment(): Fragment {
        return when (destinationId) {
            "ID_IFE" -> IFEFragment.newInstance(IfeUiModel(uiModel.ifeResponseModel))
            "ID_INSURANCE" -> InsuranceFragment.newInstance(uiModel.insuranceUIModel)
            "ID_FLEX" -> uiModel.flexUIModel?.let(FlexFragment::newInstance) ?: IFEFragment.newInstance()
            else -> IFEFragment.newInstance()
        }
    }

    /**
     * Only the IFE title comes from remote config; the others are localized strings. Unknown ids
     * reuse the insurance title.
     */
    private fun setupToolbarTitle() {
        val title = when (destinationId) {
            "ID_IFE" -> RemoteConfigProvider.getConfigValue(OnboardingKey.inflight_entertaiment_modal_ctaSection_header_text)
            "ID_INSURANCE" -> LocalizedStrings.getString(R.string.ssr_insurance_insuranceDetailsModal_title)
            "ID_FLEX" -> LocalizedStrings.getString(R.string.ssr_flex_pegasusFlex_title)
            else -> LocalizedStrings.getString(R.string.ssr_insurance_insuranceDetailsModal_title)
        }
        toolbar.setTitle2(title)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarTitle()
    }

    companion object {
        private const val KEY_DESTINATION_ID = "KEY_DESTINATION_ID"
        private const val KEY_MODEL = "KEY_MODEL"

        /**
         * The bundle keys match the ones read by destinationId and uiModel. requestCode travels
         * with the event so the caller can match the returned result.
         */
        fun createIntent(
            destinationId: String,
            requestCode: Int,
            uiModel: OtherSsrComponentModalUIModel
        ): ActivityNavigationEvent =
            ActivityNavigationEvent(
                OtherSsrComponentModalActivity::class.java,
                Bundle().apply {
                    putString(KEY_DESTINATION_ID, destinationId)
                    putParcelable(KEY_MODEL, uiModel)
                },
                requestCode
            )

        /**
         * Returns null when the result carries no model, whereas the activity's own uiModel
         * delegate fails in that case.
         */
        fun getUiModelFromIntent(intent: Intent): OtherSsrComponentModalUIModel? {
            return intent.getParcelableExtra(KEY_MODEL)
        }
    }

}
