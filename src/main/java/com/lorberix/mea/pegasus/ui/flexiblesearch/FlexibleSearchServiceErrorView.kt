/*
 * Shows a service error title, message and action button for flexible search, filling them only
 * for two specific error codes. bindError fills the views and sets a flag marking back navigation
 * as disabled. A click on the button passes that flag to the listener given through setListener.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import animation.getStringRes
import app.network3.ServiceError2
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import flexiblesearch.FlexibleSearchListener

class FlexibleSearchServiceErrorView : LinearLayout {

    @BindView(R.id.layout_flexible_search_service_error_title)
    lateinit var textViewErrorTitle: PGSTextView
    @BindView(R.id.layout_flexible_search_service_error_text)
    lateinit var textViewErrorMessage: PGSTextView
    @BindView(R.id.layout_flexible_search_service_error_button)
    lateinit var buttonAction: PGSButton

    /**
     * Null until setListener is called, so clicks before that do nothing.
     */
    private var listener: FlexibleSearchListener? = null
    /**
     * Only bindError assigns this, always to true, so once a matching error has been bound the
     * flag stays true for every later click.
     */
    private var backDisabled: Boolean = false

    /**
     * The shorter constructors chain to the three-argument one, so every construction path
     * inflates the layout and binds the views.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_flexible_search_service_error_view, this)
        ButterKnife.bind(this)

        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setListener(listener: FlexibleSearchListener) { this.listener = listener }

    fun bindError(error: ServiceError2?) {
        val code = error?.errorCode
        // && binds tighter than ||, so this returns early for a null error or for any code other
        // than CF-001 and CF-003, leaving the views and the flag unchanged.
        if (error == null || code != "CF-001" && code != "CF-003") return

        textViewErrorTitle.text = error.title
        textViewErrorMessage.text = error.message

        buttonAction.text = getStringRes(R.string.flexibleSearch_general_flexibleSearchDisableBack_button)
        backDisabled = true
    }

    @OnClick(R.id.layout_flexible_search_service_error_button)
    fun onActionButtonClicked() {
        listener?.onServiceUnavailable(backDisabled)
    }
}
