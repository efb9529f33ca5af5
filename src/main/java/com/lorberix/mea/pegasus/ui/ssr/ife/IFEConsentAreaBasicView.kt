package com.lorberix.mea.pegasus.ui.ssr.ife

import android.content.Context
import android.util.AttributeSet
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSAlignedCheckboxView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

/**
 * Built from a context like its card sibling (a null context can't inflate the layout). The bound
 * fields are lateinit, so reading them before binding throws.
 */
class IFEConsentAreaBasicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IFEInformationView(context, attrs, defStyleAttr) {

    @BindView(R.id.layout_consent_area_basic_aligned_checkbox_passenger_info)
    lateinit var checkboxPassengerInfo: PGSAlignedCheckboxView

    @BindView(R.id.layout_consent_area_basic_aligned_checkbox_security_policy)
    lateinit var checkboxSecurityPolicy: PGSAlignedCheckboxView

    @BindView(R.id.layout_consent_area_basic_text_view_required_info)
    lateinit var textViewRequiredInfo: PGSTextView

    override val layoutId: Int
        get() = R.layout.layout_consent_area_basic_view

    override val passengerInfoCheckbox: PGSAlignedCheckboxView
        get() = checkboxPassengerInfo

    override val securityPolicyCheckbox: PGSAlignedCheckboxView
        get() = checkboxSecurityPolicy

    override val informationTextView: PGSTextView
        get() = textViewRequiredInfo
}
