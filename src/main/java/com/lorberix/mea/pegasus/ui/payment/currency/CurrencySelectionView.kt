/*
 * A clickable row that shows a currency string and reports every tap to a registered ToolbarHost
 * through onCurrencySelectionClick. Construction inflates the binding, sets padding and vertical
 * centring, attaches the click handler and then reads the background from XML attributes. Callers
 * set the shown text with setCurrency or reach the text view directly through getCurrencyText.
 */
package com.lorberix.mea.pegasus.ui.payment.currency

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.ui.binding.CurrencySelectionBinding
import androidx.core.content.res.ResourcesCompat
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable
import mvp.ToolbarHost

class CurrencySelectionView @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * Property initializers run before the init block, so the bound views already exist when init
     * and the setters use them.
     */
    private val binding: CurrencySelectionBinding = CurrencySelectionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until setListener is called; taps made while it is null are dropped.
     */
    private var listener: ToolbarHost? = null

    init {
        isClickable = true

        // Medium spacing is used left and right, and small spacing top and bottom.
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.space_medium)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.space_small)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        gravity = Gravity.CENTER_VERTICAL

        // Both arguments are passed on, but notifyListenerClick ignores them and only calls the
        // listener.
        setOnClickListener {
            notifyListenerClick(this, it)
        }

        applyStyleAttributes(attrs)
    }

    private fun notifyListenerClick(currencySelectionView: CurrencySelectionView, view: View) {
        listener?.onCurrencySelectionClick()
    }

    fun setListener(listener: ToolbarHost?) {
        this.listener = listener
    }

    /**
     * With null attrs the background is left unchanged, and when the attribute is absent the
     * ripple_ffffff drawable is used instead.
     */
    fun applyStyleAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, PGSPhoneNumberViewStyleable.CurrencySelectionView)
            // First styleable attribute holds the background drawable
            val backgroundRes = typedArray.getResourceId(0, R.drawable.ripple_ffffff)
            background = ResourcesCompat.getDrawable(resources, backgroundRes, context.theme)
            // The TypedArray must not be read after recycle returns it.
            typedArray.recycle()
        }
    }

    fun setCurrency(currency: String) {
        binding.currencyText.text = currency
    }

    fun getCurrencyText(): PGSTextView {
        return binding.currencyText
    }
}
