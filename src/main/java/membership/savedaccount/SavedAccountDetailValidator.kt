/*
 * Builds the field validation for a saved-account form from its view holder and registers each
 * rule with the FormValidator base while the object is constructed. Child forms check name,
 * surname, a required birth date and an optional national id. Adult forms also check gender, an
 * optional phone and email, and the HES code when the config flag allows it. A single HES watcher
 * is built up front, and isAdultInvalid also reads it.
 */
package membership.savedaccount

import animation.setVisible
import app.flow2.ConfigPreferences
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.membership.savedaccounts.AccountType
import app.validation.InputValidation
import app.validation.PhoneNumberValidation
import app.validation.RadioGroupErrorValidation
import com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.detail.SavedAccountDetailViewHolder
import com.renbefen.pegasus.R
import hes.ui.HesCodeInputBuilder
import java.util.Calendar
import login.validation.FormValidator
import text.validation.EmailValidationRule
import text.validation.MinLengthRule
import text.validation.TcknRule

class SavedAccountDetailValidator(
    private val viewHolder: SavedAccountDetailViewHolder,
    private val type: AccountType,
) : FormValidator() {

    /**
     * Declared above init so it is already built when addHesCodeValidation runs during
     * construction; moving it below init would leave it uninitialized there. It is built for every
     * form but registered only for adults with the HES flag on.
     */
    private val hesCodeWatcher: InputValidation = HesCodeInputBuilder().buildHesCodeInput(viewHolder.inputViewHesCode.hesCodeInputArea)

    /**
     * True only for adult forms whose HES code is invalid; it reads the watcher whether or not the
     * flag registered it.
     */
    fun isAdultInvalid(): Boolean = !hesCodeWatcher.isValid() && type == AccountType.ADULT

    init {
        addNameValidation()
        addSurnameValidation()
        addBirthDateValidation(type == AccountType.CHILD)
        addNationalityValidation()
        if (type == AccountType.ADULT) {
            addGenderValidation()
            addPhoneValidation()
            addEmailValidation()
            if (ConfigPreferences.isDisplayHesOnProfile) {
                addHesCodeValidation()
            }
        }
    }

    /**
     * The picker cannot go past the current moment. Empty input fails only when required, so
     * children must give a birth date while adults may leave it blank.
     */
    fun addBirthDateValidation(required: Boolean) {
        viewHolder.dateSelectionView.setPickerMaxDate(Calendar.getInstance().time)
        InputValidation(viewHolder.dateSelectionView).apply {
            validateWhenEmpty = required
            addValidator(addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_birthDateValidation_missingbirthDate_errorMessage))))
        }
    }

    fun addEmailValidation() {
        InputValidation(viewHolder.inputViewEmail).apply {
            validateWhenEmpty = false
            addValidator(
                addRule(
                    EmailValidationRule(
                        LocalizedStrings.getString(R.string.passengerInformation_emailValidation_invalidEmail_errorMessage)
                    )
                )
            )
        }
    }

    fun addGenderValidation() {
        addValidator(
            RadioGroupErrorValidation(
                viewHolder.textViewGenderError,
                LocalizedStrings.getString(R.string.general_genderValidation_missingGender_errorMessage),
                arrayListOf(viewHolder.radioButtonMale, viewHolder.radioButtonFemale)
            )
        )
    }

    /**
     * Only this path makes the HES input and its info text visible.
     */
    fun addHesCodeValidation() {
        viewHolder.inputViewHesCode.setVisible(true)
        viewHolder.textViewHesInfo.setVisible(true)
        addValidator(hesCodeWatcher)
    }


    fun addNameValidation() {
        addValidator(
            InputValidation(viewHolder.inputViewName).addRule(
                MinLengthRule(
                    LocalizedStrings.getString(R.string.passengerInformation_nameValidation_missingChar_errorMessage),
                    ResourceUtils.instance.getIntValue(R.integer.passenger_info_name_min_length)
                )
            )
        )
    }

    /**
     * As with email, a blank phone passes and only a filled number is checked.
     */
    fun addPhoneValidation() {
        addValidator(
            PhoneNumberValidation(
                viewHolder.phoneNumberView,
                R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage
            ).apply { validateWhenEmpty = false }
        )
    }

    /**
     * The national id is optional, but once filled it must pass the length rule and then TcknRule.
     */
    fun addNationalityValidation() {
        InputValidation(viewHolder.inputViewSsn).apply {
            validateWhenEmpty = false
            addValidator(
                addRule(
                    MinLengthRule(
                        LocalizedStrings.getString(R.string.passengerInformation_nationalityValidation_missingTCKN_errorMessage)
                    )
                ).addRule(TcknRule())
            )
        }
    }

    fun addSurnameValidation() {
        addValidator(
            InputValidation(viewHolder.inputViewSurname).addRule(
                MinLengthRule(
                    LocalizedStrings.getString(R.string.passengerInformation_nameValidation_missingChar_errorMessage),
                    ResourceUtils.instance.getIntValue(R.integer.passenger_info_name_min_length)
                )
            )
        )
    }
}
