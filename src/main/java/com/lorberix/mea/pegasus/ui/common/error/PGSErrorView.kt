/*
 * Card that shows an error with an icon, title, message and action button. It inflates its layout
 * and binds the views, reads optional styled attributes into a copy of the default
 * ErrorViewUiModel, and applies the card background and button styling. Assigning uiModel pushes
 * the model into the views, so callers change the screen by assigning a new copy of the model.
 */
package com.lorberix.mea.pegasus.ui.common.error

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import animation.getStringRes
import animation.setTextAppearanceRes
import animation.setTextKeepBounds
import animation.setVisible
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import errorview.ErrorViewUiModel
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable

class PGSErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    @field:BindView(R.id.layout_error_view_button_action)
    lateinit var buttonAction: PGSButton

    @field:BindView(R.id.layout_error_view_image_view_icon)
    lateinit var imageViewIcon: PGSImageView

    @field:BindView(R.id.layout_error_view_text_view_message)
    lateinit var textViewMessage: PGSTextView

    @field:BindView(R.id.layout_error_view_text_view_title)
    lateinit var textViewTitle: PGSTextView

    /**
     * The initializer writes the backing field directly and does not run this setter. The views
     * therefore show the default model only after an assignment, which the init block makes only
     * when attrs is present.
     */
    var uiModel: ErrorViewUiModel = ErrorViewUiModel(message = "")
        set(value) {
            bindUiModel(value)
            field = value
        }

    init {
        // Binding must come before any uiModel assignment, because the setter writes into these
        // lateinit views.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_error_view, this, true))

        if (attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(
                attrs,
                PGSPhoneNumberViewStyleable.PGSErrorView
            )
            with(styledAttributes) {
                // Attributes are read by their position in the PGSErrorView styleable. For the
                // three strings, a resource id of 0 means the attribute is absent, and the model's
                // current value is kept.
                val errorIcon = getResourceId(4, uiModel.errorIcon)
                val message =
                    getResourceId(6, 0).let { if (it == 0) uiModel.message else getStringRes(it) }
                val title = getResourceId(7, 0).let { if (it == 0) uiModel.title else getStringRes(it) }
                val buttonText =
                    getResourceId(5, 0).let { if (it == 0) uiModel.buttonText else getStringRes(it) }
                // A dimension read here becomes the button's top margin in bindUiModel.
                val buttonSpacing = getDimensionPixelSize(2, uiModel.buttonSpacing)
                uiModel = uiModel.copy(
                    errorIcon = errorIcon,
                    title = title,
                    message = message,
                    buttonText = buttonText,
                    buttonSpacing = buttonSpacing
                )

                // The background defaults to the white colour resource. If the resolved colour
                // equals the transparent resource's colour, elevation is removed so no shadow is
                // drawn around a see-through card.
                val cardBackgroundColor = ContextCompat.getColor(context, getResourceId(0, R.color.c_ffffff))
                if (cardBackgroundColor == ContextCompat.getColor(context, R.color.c_00000000)) {
                    cardElevation = 0f
                }
                setCardBackgroundColor(cardBackgroundColor)
                // These ids fall back to 0 when the attributes are absent. setBackgroundResource
                // treats 0 as clearing the button's background.
                buttonAction.setTextAppearanceRes(context, getResourceId(3, 0))
                buttonAction.setBackgroundResource(getResourceId(1, 0))

                // The TypedArray is returned to the system once every attribute has been read.
                recycle()
            }
        }
    }

    /**
     * Accepts null, which removes the button's click handling.
     */
    fun setActionButtonClickListener(clickListener: OnClickListener?) {
        buttonAction.setOnClickListener(clickListener)
    }

    fun setActionButtonClickListener(clickListener: (View) -> Unit) {
        buttonAction.setOnClickListener { clickListener.invoke(it) }
    }

    private fun bindUiModel(uiModel: ErrorViewUiModel) {
        imageViewIcon.setImageResource(uiModel.errorIcon)
        textViewTitle.setTextKeepBounds(uiModel.title)
        textViewMessage.setTextKeepBounds(uiModel.message)
        buttonAction.text = uiModel.buttonText
        buttonAction.apply {
            // The existing margins are kept by copying them into LinearLayout params. Only the top
            // margin is replaced, so a spacing of 24 px sets the top margin to 24 and leaves the
            // left, right and bottom margins as they were.
            val layoutParams = (buttonAction.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.let { LinearLayout.LayoutParams(it) }
                ?: LinearLayout.LayoutParams(buttonAction.layoutParams)
            layoutParams.setMargins(
                layoutParams.leftMargin,
                uiModel.buttonSpacing,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            buttonAction.layoutParams = layoutParams
        }
        // This styling runs after the attribute-driven background was set, so it replaces that
        // background with the rounded drawable and white text.
        if (uiModel.applyRoundedButtonStyling) {
            buttonAction.apply {
                setTextColor(Color.WHITE)
                background = ContextCompat.getDrawable(
                    this@PGSErrorView.context,
                    R.drawable.background_secondary_rounded_error_view_button
                )
            }
        }
    }

    fun hideActionButton() {
        buttonAction.setVisible(false)
    }

}
