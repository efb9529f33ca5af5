package uppayment

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import animation.getDimensionValue
import app.model3.PaymentOption
import app.model3.PaymentType
import com.lorberix.mea.android.ui.views.MTSExpandableView
import com.lorberix.mea.pegasus.ui.common.PGSExpandableView
import com.lorberix.mea.pegasus.ui.payment.PaymentMethodView
import com.lorberix.mea.pegasus.ui.payment.chinaunion.ChinaUnionExpandableView
import com.lorberix.mea.pegasus.ui.payment.chinaunion.ChinaUnionHeaderView
import com.renbefen.pegasus.R

/**
 * The China UnionPay option ("UP") of the payment screen: the union header with the option's name
 * over the union information area. The payment itself is a redirect, so there is no form to check.
 */
class UpPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val paymentOption: PaymentOption
) : CardView(context, attrs), PaymentMethodView {

    override var isActive: Boolean = false

    override val paymentType: PaymentType = PaymentType.CHINA_UNION

    private val expandableView = PGSExpandableView(context)
    private val headerView = ChinaUnionHeaderView(context)
    private val contentView = ChinaUnionExpandableView(context)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        cardElevation = getDimensionValue(R.dimen.space_xx_small)
        expandableView.headerView = headerView
        expandableView.expandableView = contentView
        addView(expandableView)
        headerView.setTitle(paymentOption.optionName)
    }

    override fun setExpanded(expanded: Boolean) {
        headerView.setArrowExpanded(expanded)
        if (expanded) {
            contentView.updateInfoMessage()
        }
    }

    override fun validate(): Boolean = true

    override fun hideKeyboard() = Unit

    override fun setCommissionFeeFieldVisibility(visible: Boolean, commissionAmountLabel: String?) = Unit

    fun setExpandableListener(listener: MTSExpandableView.ExpandableViewListener) {
        expandableView.addExpandListener(listener)
    }
}
