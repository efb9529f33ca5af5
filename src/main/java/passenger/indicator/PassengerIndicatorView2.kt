/*
 * Renders one passenger indicator from a PassengerIndicatorUIModel. accept stores the model, then
 * shows one of three visual states, picks the icon by form type, toggles the error badge and sets
 * the short display name. The state methods also write their state back into the model they hold,
 * so the model and the visuals stay consistent.
 */
package passenger.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import animation.getColorCompat
import animation.setEnabledWithAlpha
import animation.setTintFromResource
import animation.setVisible
import app.contact.FormType
import app.callback.ModelConsumer
import app.ui.binding.PassengerIndicatorStateBinding
import com.renbefen.pegasus.R

class PassengerIndicatorView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    uiModel: PassengerIndicatorUIModel = PassengerIndicatorUIModel(formType = FormType.ADULT)
) : FrameLayout(context, attrs, defStyleAttr), ModelConsumer<PassengerIndicatorUIModel> {

    /**
     * Inflating with this as the parent attaches the layout to this FrameLayout.
     */
    private val binding = PassengerIndicatorStateBinding.inflate(LayoutInflater.from(context), this)

    private val defaultIndicator = binding.stateDefault
    private val completedIndicator = binding.stateCompleted
    private val errorBadge = binding.stateErrorBadge
    private val passengerNameView = binding.statePassengerName

    /**
     * This is the same instance passed to accept, so the show methods mutate the caller's model
     * rather than a copy.
     */
    var uiModel: PassengerIndicatorUIModel = uiModel

    /**
     * State is applied before the icon. Both only read uiModel, which must already be assigned at
     * this point.
     */
    override fun accept(model: PassengerIndicatorUIModel) {
        uiModel = model
        refreshState()
        refreshIcon()
        errorBadge.setVisible(model.showError)
        passengerNameView.setText(uiModel.getDisplayName())
    }

    fun getUIModel(): PassengerIndicatorUIModel = uiModel

    fun refreshIcon() {
        // Only CONTACT forms get the contact icon, and every other form type uses the passenger
        // icon.
        val iconId = if (uiModel.formType == FormType.CONTACT) R.drawable.ic_contact_grey else R.drawable.icon_passenger_filled_base
        defaultIndicator.setImageResource(iconId)
    }

    /**
     * The when covers all three states, so every model state maps to exactly one show method.
     */
    fun refreshState() {
        when (uiModel.state) {
            IndicatorItemState.INITIAL -> showInitialState()
            IndicatorItemState.UNDER_EDIT -> showUnderEditState()
            IndicatorItemState.COMPLETED -> showCompletedState()
        }
    }

    /**
     * Completed swaps the default icon for the completed one and disables the view.
     */
    fun showCompletedState() {
        uiModel.state = IndicatorItemState.COMPLETED
        completedIndicator.setVisible(true)
        defaultIndicator.setVisible(false)
        passengerNameView.setTextColor(getColorCompat(R.color.grey_base))
        // Only the under-edit state enables the view. Both the initial and completed states call
        // this with false.
        setEnabledWithAlpha(false)
    }

    fun showInitialState() {
        uiModel.state = IndicatorItemState.INITIAL
        completedIndicator.setVisible(false)
        defaultIndicator.setVisible(true)
        defaultIndicator.setTintFromResource(R.color.grey600)
        defaultIndicator.setBackgroundResource(R.drawable.oval_indicator_ffffff)
        passengerNameView.setTextColor(getColorCompat(R.color.grey600))
        setEnabledWithAlpha(false)
    }

    fun showUnderEditState() {
        uiModel.state = IndicatorItemState.UNDER_EDIT
        completedIndicator.setVisible(false)
        defaultIndicator.setVisible(true)
        // In the under-edit state the icon is tinted white on the base-colored oval, the reverse
        // of the initial state's grey tint on a white oval.
        defaultIndicator.setTintFromResource(R.color.c_ffffff)
        defaultIndicator.setBackgroundResource(R.drawable.oval_indicator_base)
        passengerNameView.setTextColor(getColorCompat(R.color.grey_base))
        setEnabledWithAlpha(true)
    }

    /**
     * Kotlin runs initializers in textual order, so this block has to stay below the binding and
     * view fields. Moved above them, accept would touch views that are not yet initialized.
     */
    init {
        accept(uiModel)
    }
}
