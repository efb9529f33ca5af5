/*
 * Decides whether the passenger detail form offers a separate button to save or update the HES
 * code. bindListeners attaches watchers to the name, surname, birth date, phone, national ID, HES
 * and APIS fields and to the gender and nationality groups, and every change reruns
 * updateHesButtons. That method reads the form's current values, compares them one by one with the
 * model, and shows the button only when the HES code is the sole difference. setModel replaces the
 * model used for the comparison. Each call to bindListeners adds another set of text watchers.
 */
package app.contact

import android.text.Editable
import android.widget.RadioGroup
import animation.setVisible
import app.ui.binding.PassengerInfoItemDetailBinding
import com.renbefen.pegasus.R
import app.extensions.setVisibility
import app.flow2.SimpleTextWatcher
import app.localization.LocalizedStrings
import app.model3.Passenger

/**
 * model is a var so that setModel can swap in a new saved state without rebuilding the form or
 * rebinding its listeners.
 */
class HesCodeForm(
    private val binding: PassengerInfoItemDetailBinding,
    private var model: PassengerInfoItemDetailModel
) {

    /**
     * The group and the checked id are ignored: any change of gender simply reruns the comparison.
     */
    private fun onGenderChecked(rg: RadioGroup, i: Int) {
        updateHesButtons()
    }

    private fun onCitizenshipChecked(rg: RadioGroup, i: Int) {
        updateHesButtons()

        // The HES code label is marked required only while the Turkish citizen option is checked,
        // and it is updated on every nationality change.
        binding.hesCodeView.hesCodeInputArea.textViewLabel.setRequired(binding.nationalityTrRadioButton.isChecked)
    }

    fun bindListeners() {
        binding.nameInput.textInputLayout.editText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateHesButtons(s?.toString().orEmpty())
            }
        })

        binding.surnameInput.textInputLayout.editText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateHesButtons(s?.toString().orEmpty())
            }
        })

        binding.birthDateView.textInputLayout.editText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateHesButtons(s?.toString().orEmpty())
            }
        })

        binding.phoneInput.editTextPhoneNumber.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateHesButtons(s?.toString().orEmpty())
            }
        })

        binding.phoneInput.editTextAreaCode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateHesButtons(s?.toString().orEmpty())
            }
        })

        binding.phoneInput.editTextCountryCode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateHesButtons(s?.toString().orEmpty())
            }
        })

        binding.genderRadioGroup.setOnCheckedChangeListener { rg, i ->
            onGenderChecked(rg, i)
        }

        binding.nationalityRadioGroup.setOnCheckedChangeListener { rg, i ->
            onCitizenshipChecked(rg, i)
        }

        binding.tcknInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateHesButtons(s?.toString().orEmpty())
            }
        })

        binding.hesCodeView.hesCodeInputArea.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateHesButtons(s?.toString().orEmpty())
            }
        })

        // The APIS fields rerun the check, but updateHesButtons reads none of them. An edit to the
        // passport number, expiry date or the countries is therefore not counted as a non-HES
        // change.
        binding.apisLayout.passportNumberInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateHesButtons(s?.toString().orEmpty())
            }
        })

        binding.apisLayout.expiryDateInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateHesButtons(s?.toString().orEmpty())
            }
        })

        binding.apisLayout.nationalityInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateHesButtons(s?.toString().orEmpty())
            }
        })

        binding.apisLayout.issuingCountryInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateHesButtons(s?.toString().orEmpty())
            }
        })

        binding.apisLayout.birthCountryInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateHesButtons(s?.toString().orEmpty())
            }
        })
    }

    /**
     * Only the baseline is replaced. The buttons are not recomputed here, so they keep their
     * current state until the next field or radio change.
     */
    fun setModel(model: PassengerInfoItemDetailModel) {
        this.model = model
    }

    private fun updateHesButtons(changedText: String = "") {
        // While the model is disabled, the button, the info text and the result text are all left
        // exactly as they were.
        if (!model.enabled) return

        // Codes M, F and U are compared with model.gender.value.
        val selectedGender = when {
            binding.maleRadioButton.isChecked -> "M"
            binding.femaleRadioButton.isChecked -> "F"
            else -> "U"
        }

        // Only two outcomes exist: any choice other than the Turkish citizen button counts as
        // OTHER.
        val selectedNationality =
            if (binding.nationalityTrRadioButton.isChecked) Passenger.Nationality.TURKISH_CITIZEN else Passenger.Nationality.OTHER

        // New state
        val name =  binding.nameInput.text
        val surname = binding.surnameInput.text
        val birthday = binding.birthDateView.dateWrapper
        val phone = binding.phoneInput.uiModel
        val nationalId = binding.tcknInput.text
        val formGender = selectedGender
        val formNationality = selectedNationality
        val formHesCode = binding.hesCodeView.enteredHesCode
        // This is the trimmed-or-raw entered HES value that enteredHesCode returns; an empty entry
        // never offers the action, even when the saved code is not empty.
        val isHesEnterEmpty = binding.hesCodeView.enteredHesCode.isEmpty()

        // Old State
        val modelName = model.name
        val modelSurname = model.surname
        val modelBirthday = model.dateOfBirth

        val modelPhone = model.phoneNumber
        val modelNationalId = model.nationalId
        val modelGender = model.gender.value
        val modelNationality = model.nationality
        val modelHesCode = model.hesCode

        val nameChanged = modelName != name
        val surnameChanged = modelSurname != surname
        val birthdayChanged = modelBirthday != birthday
        val phoneChanged = modelPhone != phone

        val genderChanged = modelGender != formGender
        val nationalityChanged = modelNationality != formNationality
        val hesCodeChanged = formHesCode != modelHesCode
        val nationalIdChanged = modelNationalId != nationalId

        // The HES code is not in this list; it is tested on its own below, so "the HES code is the
        // only change" means none of these flags is true while hesCodeChanged is.
        val statesChanged = listOf(
            nameChanged,
            surnameChanged,
            birthdayChanged,
            phoneChanged,
            genderChanged,
            nationalityChanged,
            nationalIdChanged
        )

        // The HES action is offered only when a new, non-empty HES code is the sole change
        if (statesChanged.none { it } && hesCodeChanged && !isHesEnterEmpty) {
            binding.hesActionButton.setVisible(true)
            binding.hesInfoText.setVisible(true)

            // Any earlier action result is hidden while a new save or update is being offered.
            binding.hesActionResultText.setVisibility(false)

            when {
                // Example: with a saved code of "" and an entry of "ABC", the button reads save;
                // with a saved code of "XYZ", it reads update.
                modelHesCode.isEmpty() -> binding.hesActionButton.text = LocalizedStrings.getString(R.string.passengerInformation_saveHesCode_button)
                else -> binding.hesActionButton.text = LocalizedStrings.getString(R.string.passengerInformation_updateHesCode_button)
            }

            return
        }

        // This is reached when another field changed, the HES code is unchanged, or the entry is
        // empty. The result text is not touched on this path.
        binding.hesActionButton.setVisible(false)
        binding.hesInfoText.setVisible(false)
    }
}
