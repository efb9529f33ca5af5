package login.validation

import android.view.View
import app.rx.ShareInfoAction
import app.validation.Validatable
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The membership forms (login, sign-up, passwords, full-name check) are sent only when every field
 * is valid; checking the form shows the error of every invalid field, not only the first one.
 */
@RunWith(RobolectricTestRunner::class)
class FormValidatorTest {

    private class Field(var valid: Boolean) : Validatable {
        var errorsShown = 0
        var cleared = false
        override val view: View? = null
        override val changes: Observable<ShareInfoAction> = Observable.never()
        override fun isValid(showError: Boolean): Boolean {
            if (showError && !valid) errorsShown++
            return valid
        }
        override fun hideError() = Unit
        override fun clear() {
            cleared = true
        }
    }

    @Test
    fun aFormWithAnInvalidFieldIsRefusedAndEveryInvalidFieldShowsItsError() {
        val name = Field(valid = false)
        val email = Field(valid = true)
        val password = Field(valid = false)
        val form = FormValidator().addValidator(name).addValidator(email).addValidator(password)

        assertFalse(form.validate())
        assertEquals(1, name.errorsShown)
        assertEquals(1, password.errorsShown)
    }

    @Test
    fun aFormOfValidFieldsIsSentAndARemovedFieldNoLongerCounts() {
        val name = Field(valid = true)
        val surname = Field(valid = false)
        val form = FormValidator().addValidator(name).addValidator(surname)

        form.removeValidator(surname)

        assertTrue(form.validate())
        assertTrue(surname.cleared)
    }

    @Test
    fun withValidationDisabledTheFormIsCheckedWithoutShowingErrors() {
        val name = Field(valid = false)
        val form = FormValidator().addValidator(name).apply { validationEnabled = false }

        assertFalse(form.isValid())
        assertEquals(0, name.errorsShown)
    }
}
