/*
 * Treats a list of radio buttons as one required choice. It passes once any button is checked and
 * emits a change each time a button becomes checked. The class is its own listener, attached to
 * the buttons in init and removed in clear.
 */
package app.validation

import android.view.View
import android.widget.CompoundButton
import app.rx.ShareInfoAction
import com.valranix.appconnect.sdk.AppConnectInternal
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton
import com.lorberix.mea.pegasus.ui.common.PGSRadioButtonV2
import io.reactivex.subjects.PublishSubject
import mts.widget.MtsRadioButton as BaseRadioButton
import animation.isVisible
import io.reactivex.Observable

open class RadioGroupValidation(protected val radioButtons: List<BaseRadioButton>)
    : ValidatableField(),
    CompoundButton.OnCheckedChangeListener
{
    override fun isValid(showError: Boolean): Boolean {
        // A disabled or empty group, or one with no visible button, counts as valid.
        if (!enabled || radioButtons.isEmpty()) return true
        if (radioButtons.none { it.isVisible }) return true
        return radioButtons.any { it.isChecked }
    }

    override val view: View?
        get() = radioButtons.firstOrNull()

    private val changeSubject: PublishSubject<ShareInfoAction> = PublishSubject.create()
    override val changes: Observable<ShareInfoAction> = changeSubject

    override fun hideError() {
        // This validation shows no error of its own
    }

    // Runs after changeSubject above is initialized, so callbacks always have a subject; buttons
    // of other types get no listener and never trigger changes.
    init {
        radioButtons.forEach { radioButton ->
            when (radioButton) {
                is PGSRadioButton -> radioButton.addCheckedListener(this)
                is PGSRadioButtonV2 -> radioButton.addCheckedListener(this)
            }
        }
    }

    override fun clear() {
        radioButtons.forEach { radioButton ->
            when (radioButton) {
                is PGSRadioButton -> radioButton.removeCheckedListener(this)
                is PGSRadioButtonV2 -> radioButton.removeCheckedListener(this)
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked)
        // Only checking emits, not unchecking.
        if (isChecked) {
            changeSubject.onNext(ShareInfoAction.TRIGGER)
        }
    }
}
