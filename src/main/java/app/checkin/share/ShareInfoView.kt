/*
 * Renders one share row as a vertical layout: a horizontally paging passenger list, an e-mail
 * input, an optional phone entry behind an add-phone button, and a send-to-all switch. bindUiModel
 * must run before the other members, because they read the lateinit shareInfoUIModel; it stores
 * the model and configures each child view from it. Input flows back into that same model through
 * syncUiModelFromViews, which getUpdatedUIModel and onSaveInstanceState call, and
 * onRestoreInstanceState rebinds from the saved copy. Switch changes are forwarded to
 * selectForAllSwitchListener.
 */
package app.checkin.share

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import ui.animation.AnimationHelper2
import app.util4.getSuperState
import app.util4.putSuperState
import app.model3.Country as PGSCountry
import app.model3.isEmpty
import com.lorberix.mea.pegasus.ui.common.PGSInputViewV2
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberViewV2
import com.renbefen.pegasus.R
import app.flow2.NonWhitespaceFilter
import app.ui.binding.ShareInfoItemBinding
import app.flow2.ResourceUtils
import animation.ConstraintSide
import animation.getStringRes
import animation.setMargins
import animation.setVisible
import app.remoteconfig.RemoteConfig2
import kotlin.jvm.JvmOverloads

class ShareInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so init hands this one instance to the RecyclerView and later calls reuse it.
     */
    private val adapter by lazy { createAdapter() }

    var selectForAllSwitchListener: ((isChecked: Boolean) -> Unit)? = null

    /**
     * Inflates the row layout with this view as its parent.
     */
    var binding = ShareInfoItemBinding.inflate(LayoutInflater.from(context), this)

    private val linearLayoutAddPhoneContainer
        get() = binding.addPhoneLayout

    private val recyclerViewPassengers: RecyclerView
        get() = binding.passengersRecyclerView

    private val switchSelectForAll
        get() = binding.selectForAllSwitch

    val inputViewEmail: PGSInputViewV2
        get() = binding.emailInputView

    val phoneNumberView: PGSPhoneNumberViewV2
        get() = binding.phoneNumberView

    /**
     * Set by bindUiModel or onRestoreInstanceState; reading it before either has run throws.
     */
    private lateinit var shareInfoUIModel: ShareInfoItemUIModel

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setMargins(ResourceUtils.getDimensionPixelSize(R.dimen.space_medium), ConstraintSide.ALL)
        orientation = VERTICAL
        // Animates the children as the phone and add-phone views toggle visibility.
        layoutTransition = LayoutTransition()

        switchSelectForAll.text = getStringRes(R.string.checkin_boardingPass_sendAll_button)

        recyclerViewPassengers.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@ShareInfoView.adapter
            addItemDecoration(ShareInfoSpaceDecoration(R.dimen.space_x_small))
            // Snaps the list so it settles on one passenger card at a time.
            PagerSnapHelper().attachToRecyclerView(this)
        }
    }

    private fun createAdapter(): PassengerShareAdapter {
        return PassengerShareAdapter()
    }

    private fun onSwitchCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        onSelectAllChanged(isChecked)
    }

    fun onSelectAllChanged(isSelectAllChecked: Boolean) {
        // Checking the switch expands the passenger list (collapsed becomes false), and unchecking
        // collapses it. The state is kept in the model so that a rebind restores the switch.
        adapter.updateCollapsed(!isSelectAllChecked)
        shareInfoUIModel.switchChecked = isSelectAllChecked
        selectForAllSwitchListener?.invoke(isSelectAllChecked)
    }

    /**
     * Swaps the add-phone button for the phone field, then applies the model's phone enabled
     * state.
     */
    fun onAddPhoneSelected() {
        enablePhoneNumberEntry()
        refreshPhoneNumberState()
    }

    /** True while the row has neither a phone number nor an e-mail address. */
    fun isInputValid(): Boolean {
        return phoneNumberView.uiModel.isEmpty() && inputViewEmail.editText.isEmpty()
    }

    fun enablePhoneNumberEntry() {
        // phoneVisible is kept in the model, so the next bind reopens the phone field.
        shareInfoUIModel.phoneVisible = true
        linearLayoutAddPhoneContainer.setVisible(false)
        phoneNumberView.setVisible(true)
    }

    private fun setEmailFieldEnabled(isEnabled: Boolean) {
        // The field is editable only when both the argument and the model's emailEnabled are true;
        // for example, an enabled row with emailEnabled false stays read-only. The text is reset
        // from the model on each call.
        inputViewEmail.setEditable(isEnabled && shareInfoUIModel.emailEnabled)
        inputViewEmail.setEnabled(isEnabled && shareInfoUIModel.emailEnabled)
        inputViewEmail.setText(shareInfoUIModel.email)
    }

    fun refreshPhoneNumberState() {
        phoneNumberView.setEditable(shareInfoUIModel.phoneNumberEnabled)
        phoneNumberView.setEnabled(shareInfoUIModel.phoneNumberEnabled)
        AnimationHelper2.setViewsEnabled(shareInfoUIModel.emailEnabled, linearLayoutAddPhoneContainer)
    }

    private fun setLayoutPhoneNumberVisibility(uiModel: ShareInfoItemUIModel) {
        // The add-phone button shows only if the row is enabled, phone entry is enabled and remote
        // config allows SMS. A model with phoneVisible still opens the phone field when any of
        // those is false.
        val shouldDisplay =
            uiModel.enabled && uiModel.phoneNumberEnabled && RemoteConfig2.isBarcodeSmsAllowed
        linearLayoutAddPhoneContainer.setVisible(shouldDisplay)
        if (shouldDisplay) {
            linearLayoutAddPhoneContainer.setOnClickListener {
                onAddPhoneSelected()
            }
        }
        if (uiModel.phoneVisible) {
            onAddPhoneSelected()
        }
    }

    fun bindUiModel(uiModel: ShareInfoItemUIModel) {
        // The model is stored first because the helpers below read it.
        shareInfoUIModel = uiModel
        adapter.replaceItems(uiModel.passengerList)
        setEmailFieldEnabled(uiModel.enabled)
        setLayoutPhoneNumberVisibility(uiModel)

        inputViewEmail.editText.addFilter(NonWhitespaceFilter.createFilter())
        phoneNumberView.uiModel = uiModel.phoneNumber

        switchSelectForAll.setVisible(uiModel.switchVisible)
        // isChecked is set before this call attaches its listener.
        switchSelectForAll.isChecked = uiModel.switchChecked
        switchSelectForAll.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchCheckedChanged(
                buttonView,
                isChecked
            )
        }
    }

    fun syncUiModelFromViews() {
        // Copies the typed e-mail, the phone and the switch state back into the model.
        shareInfoUIModel.email = inputViewEmail.editText.textAsString
        shareInfoUIModel.phoneNumber = phoneNumberView.uiModel
        shareInfoUIModel.switchChecked = switchSelectForAll.isChecked
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the Bundle written by onSaveInstanceState; the restored model replaces the
        // current one and is rebound.
        super.onRestoreInstanceState(getSuperState(state as Bundle))
        shareInfoUIModel = state.getParcelable<ShareInfoItemUIModel>("keyUIModels") as ShareInfoItemUIModel
        bindUiModel(shareInfoUIModel)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putSuperState(super.onSaveInstanceState() as Parcelable)
            // Syncs the views first so that typed input is saved.
            putParcelable("keyUIModels", getUpdatedUIModel())
        }
    }

    fun getUpdatedUIModel(): ShareInfoItemUIModel {
        syncUiModelFromViews()
        return shareInfoUIModel
    }

    fun setPhoneNumberCountryCode(country: PGSCountry) {
        phoneNumberView.setCountryCode(country)
    }

    fun setPhoneNumberViewCurrencyCodeSelectionListener(listener: (view: PGSPhoneNumberViewV2) -> Unit) {
        // Hands the listener to the phone view's country code selection hook.
        phoneNumberView.countryCodeSelectionListener = listener
    }
}
