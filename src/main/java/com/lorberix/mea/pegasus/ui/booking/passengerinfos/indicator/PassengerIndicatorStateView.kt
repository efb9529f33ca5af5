/*
 * Draws the booking step indicator for one passenger as a FrameLayout. It inflates its layout,
 * binds its child views and then renders the model passed to the constructor. bind stores a model,
 * picks the visuals for its state, picks the icon for its passenger type and toggles the error
 * image. Each show method also writes its state back into the held uiModel, so calling one
 * directly keeps the model in step with what is shown.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.indicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import br.Bindable

import butterknife.BindView
import butterknife.ButterKnife

import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

import el.ViewTint
import el.animateHighlight
import animation.setVisible

import uo.PassengerType
import wo.PassengerIndicatorState
import wo.PassengerIndicatorUiModel

class PassengerIndicatorStateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        uiModel: PassengerIndicatorUiModel = PassengerIndicatorUiModel(
                passengerType = PassengerType.ADULT
        )
) : FrameLayout(context, attrs, defStyleAttr), Bindable<PassengerIndicatorUiModel> {

    @BindView(R.id.imageView)
    lateinit var imageView: PGSImageView

    @BindView(R.id.imageViewError)
    lateinit var imageViewError: PGSImageView

    @BindView(R.id.textView)
    lateinit var textView: PGSTextView

    var uiModel: PassengerIndicatorUiModel = uiModel

    /**
     * Inflation must come before ButterKnife.bind so the lateinit views exist, and bind must come
     * last, otherwise reading a view would throw UninitializedPropertyAccessException.
     */
    init {
        inflate(context, R.layout.layout_passenger_indicator_state, this)
        ButterKnife.bind(this)
        bind(this.uiModel)
    }

    fun getUIModel(): PassengerIndicatorUiModel = uiModel

    /**
     * Only CONTACT gets the contact icon; every other type, including the default ADULT, gets the
     * passenger icon.
     */
    fun updateIcon() {
        when (uiModel.passengerType) {
            PassengerType.CONTACT -> R.drawable.ic_contact_grey
            else -> R.drawable.ic_passenger
        }.also { imageView.setImageResource(it) }

    }

    /**
     * A state other than these three leaves the current visuals unchanged.
     */
    fun updateState() {
        when (uiModel.state) {
            PassengerIndicatorState.INITIAL -> showInitial()
            PassengerIndicatorState.UNDER_EDIT -> showUnderEdit()
            PassengerIndicatorState.COMPLETED -> showCompleted()
            else -> Unit
        }
    }

    /**
     * The passenger text replaces the icon and the highlight is turned off.
     */
    fun showCompleted() {
        uiModel.state = PassengerIndicatorState.COMPLETED
        textView.setVisible(true)
        imageView.setVisible(false)
        textView.text = uiModel.passengerText
        animateHighlight(false)
    }

    fun showInitial() {
        uiModel.state = PassengerIndicatorState.INITIAL
        textView.setVisible(false)
        imageView.setVisible(true)
        ViewTint.tint(imageView, R.color.grey800)
        imageView.setBackgroundResource(R.drawable.oval_indicator_ffffff)
        animateHighlight(false)
    }

    fun showUnderEdit() {
        uiModel.state = PassengerIndicatorState.UNDER_EDIT
        textView.setVisible(false)
        imageView.setVisible(true)
        ViewTint.tint(imageView, R.color.c_ffffff)
        imageView.setBackgroundResource(R.drawable.oval_indicator_base)
        animateHighlight(true)
    }

    /**
     * The given model becomes the held one, so later show calls change its state. For example, an
     * UNDER_EDIT CONTACT model gets a white tint, the base oval background, the highlight and the
     * contact icon.
     */
    override fun bind(model: PassengerIndicatorUiModel) {
        uiModel = model
        updateState()
        updateIcon()
        imageViewError.setVisible(model.errorVisible)
    }
}
