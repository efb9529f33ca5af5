/*
 * Wraps a Compose ConfirmButton inside a FrameLayout so it can serve as a PaymentMethodView in
 * view-based screens. The button's label comes from paymentOption, and its active look comes from
 * Compose state behind isActive. Most interface calls do nothing here.
 */
package app.payment3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.model3.PaymentOption
import app.model3.PaymentType
import app.model3.TranslatableString
import app.ui.action.ConfirmButton
import app.ui.binding.LayoutSingleComposeBinding
import com.lorberix.mea.pegasus.ui.payment.PaymentMethodView

class PaymentOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var paymentOption: PaymentOption? = null,
    val modifier: Modifier = Modifier,
    val onClick: (PaymentMethodView) -> Unit = {}
) : FrameLayout(context, attrs), PaymentMethodView {

    // This property must be assigned before it is read. Reading it first throws
    // UninitializedPropertyAccessException.
    override lateinit var paymentType: PaymentType

    // Because this is Compose state, any write through isActive recomposes the button with the new
    // flag.
    private var activeState by mutableStateOf(false)
    override var isActive: Boolean
        get() = activeState
        set(value) {
            activeState = value
        }

    // Passing this view as the parent attaches the inflated layout to it during construction.
    private val binding = LayoutSingleComposeBinding.inflate(LayoutInflater.from(context), this)

    private val composeView: ComposeView
        get() = binding.layoutSingleComposeView

    init {
        composeView.setContent {
            MaterialTheme {
                // When paymentOption is null, the label falls back to an empty TranslatableString.
                ConfirmButton(
                    this@PaymentOptionView.paymentOption?.optionName ?: TranslatableString(""),
                    isActive,
                    this@PaymentOptionView.modifier
                ) {
                    // The view passes itself to the callback, so a shared handler can tell which
                    // option was tapped.
                    this@PaymentOptionView.onClick(this@PaymentOptionView)
                }
            }
        }
    }

    override fun setCommissionFeeFieldVisibility(visible: Boolean, commissionAmountLabel: String?) {
    }

    override fun setExpanded(expanded: Boolean) {
    }

    override fun hideKeyboard() {
        // This only clears the active state, which redraws the button as inactive.
        isActive = false
    }

    override fun setSubmitVisible(visible: Boolean) {
    }

    // This view never reports a validation failure.
    override fun validate(): Boolean = true
}
