/*
 * Shows a service error as an image, title, message and optional action button, stacked vertically
 * and centred. The layout is inflated into this view in init before ButterKnife binds the click
 * handler. set fills the views from a ServiceErrorUIModel, and button clicks go to whichever
 * listener was registered last.
 */
package com.lorberix.mea.pegasus.ui.common.serviceerror

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.flow2.bindView
import app.serviceerror.ServiceErrorActionListener
import app.serviceerror.ServiceErrorUIModel
import animation.setVisible
import butterknife.ButterKnife
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class PGSServiceErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val actionButton by bindView<PGSButton>(R.id.layout_pgs_service_error_button)
    private val errorTitleView by bindView<PGSTextView>(R.id.layout_pgs_service_error_title)
    private val errorTextView by bindView<PGSTextView>(R.id.layout_pgs_service_error_text)
    private val imageView by bindView<PGSImageView>(R.id.layout_pgs_service_error_image)

    private var actionListener: ServiceErrorActionListener? = null

    init {
        // Inflating first attaches the child views, so ButterKnife can find the button when it
        // binds the click handler.
        View.inflate(context, R.layout.layout_pgs_service_error_view, this)

        ButterKnife.bind(this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    @OnClick(R.id.layout_pgs_service_error_button)
    fun onActionButtonClicked() {
        // Does nothing until a listener has been set.
        actionListener?.onActionClicked()
    }

    fun set(uiModel: ServiceErrorUIModel) {
        with(uiModel) {
            imageView.setImageResource(icon)
            errorTitleView.text = title
            errorTextView.text = message
            actionButton.text = buttonText
            // A null button text hides the button, so the error then offers no action.
            actionButton.setVisible(buttonText != null)
        }
    }

    fun setActionButtonOnClickListener(listener: ServiceErrorActionListener) {
        actionListener = listener
    }
}
