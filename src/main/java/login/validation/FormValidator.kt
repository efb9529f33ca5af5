/*
 * Keeps a list of Validatable fields, checks them together, and pushes the form's overall validity
 * into validitySubject whenever a field's changes stream emits. Each add subscribes to that
 * field's changes, passing a 50 ms time argument. The subscription is stored for that validator so
 * that removeValidator and clearAll can act on it. The init lambda runs after the constructor's
 * validators are added, so it can add more of them.
 */
package login.validation

import android.view.View
import app.validation.Validatable
import java.util.concurrent.TimeUnit
import lb0.b_2
import oa0.h_2

open class FormValidator(validators: ArrayList<Validatable> = ArrayList(),
                    init: FormValidator.() -> FormValidator = { this }
) {

    private val validators = ArrayList<Validatable>()
    val validitySubject = b_2.I<Boolean>()
    val validityObservable: h_2<Boolean> = validitySubject.i()
    // Keyed by validator. Adding the same validator twice replaces the stored entry, while the
    // list then holds that validator twice.
    private val subscriptions = HashMap<Validatable, sa0.b_2>()

    var validationEnabled = true

    init {

        for (validator in validators) {
            addValidator(validator)
        }

        init()
    }

    // Checks without showing errors. Returns the view of the first invalid validator, or null when
    // all of them pass.
    val firstErrorView: View?
        get() = validators.firstOrNull { !it.isValid(false) }?.view

    fun isValid(showError: Boolean = true): Boolean {
        var isValid = true
        //Not validators.all { }: every validator must run, not only the ones up to the first invalid one.

        validators.forEach {
            // validationEnabled only turns off error display; validity is still computed and
            // returned.
            if (!it.isValid(showError && validationEnabled)) {
                isValid = false
            }
        }

        return isValid
    }

    /** Checks every field, showing the errors; the form is submitted only when this is true. */
    fun validate(): Boolean = isValid()

    fun removeValidator(validator: Validatable?): FormValidator {
        if (validator == null) return this
        // The stored subscription is handled before the validator is cleared and dropped from the
        // list.
        subscriptions[validator]?.a()
        validator.clear()
        validators.remove(validator)

        return this
    }

    fun addValidator(validator: Validatable?, showError: Boolean = false): FormValidator {
        if (validator == null) return this

        validators.add(validator)

        val updateObservable = h_2.adapt(validator.changes)
            .g(50L, TimeUnit.MILLISECONDS)
            .v(ra0.a_2.a())

        subscriptions[validator] = updateObservable.s { isValid(showError) }
            .i()
            .A { validitySubject.onNext(it) }
        return this
    }

    // Same as addValidator, except that it leaves out the .i() step and accepts no null.
    fun addValidatorWithoutDistinctUntilChanged(validator: Validatable, showError: Boolean = false): FormValidator {
        validators.add(validator)

        val updateObservable = h_2.adapt(validator.changes)
            .g(50L, TimeUnit.MILLISECONDS)
            .v(ra0.a_2.a())

        subscriptions[validator] = updateObservable
            .s { isValid(showError) }
            .A { validitySubject.onNext(it) }
        return this
    }

    // Only hides each validator's error; it runs no validity check.
    fun validateAll() {
        validators.forEach { it.hideError() }
    }

    fun clearAll(): FormValidator {
        validators.forEach { it.clear() }
        subscriptions.forEach {
            (_, it) -> it.a()
        }

        validators.clear()
        return this
    }

    fun containsValidator(validator: Validatable): Boolean {
        return validators.contains(validator)
    }

    // Returns the list's element that equals the argument, or null when the list has none.
    fun findValidator(validator: Validatable): Validatable? {
        if (containsValidator(validator)) {
            return validators.firstOrNull { it == validator }
        }
        return null
    }
}
