package animation

import app.localization.LocalizedStrings
import app.model3.PassengerGender
import com.renbefen.pegasus.R

val PassengerGender.genderLabel: String
    get() = when (this.value) {
        "M" -> LocalizedStrings.getString(R.string.general_male_label)
        "F" -> LocalizedStrings.getString(R.string.general_female_label)
        "C" -> LocalizedStrings.getString(R.string.general_child_label)
        "I" -> LocalizedStrings.getString(R.string.general_infant_label)
        else -> ""
    }
