/*
 * Tracks a passport form before and after editing and reports whether the user changed anything.
 * fromPassportInfo builds two separate PassportFormModel instances from the same passport, so
 * edits to currentModel leave initialModel as the baseline. hasChanges compares the two models
 * field by field, but by looser keys than the model's equals: gender by value, countries by
 * icaoCode and document type by its second element.
 */
package passport

import app.model3.MemberPassport
import app.util4.BooleanUtils

class PassportInfoStatusChange(
    var initialModel: PassportFormModel = PassportFormModel(),
    var currentModel: PassportFormModel = PassportFormModel()
) {
    /**
     * Example: if nationality is replaced by a different Country object with the same icaoCode,
     * hasChanges stays false even if the two Country objects are not equal.
     */
    val hasChanges: Boolean
        get() = BooleanUtils.anyTrue(
            this.initialModel.name != this.currentModel.name,
            this.initialModel.surname != this.currentModel.surname,
            this.initialModel.gender?.value != this.currentModel.gender?.value,
            this.initialModel.birthDate != this.currentModel.birthDate,
            this.initialModel.nationality?.icaoCode != this.currentModel.nationality?.icaoCode,
            this.initialModel.documentPlace?.icaoCode != this.currentModel.documentPlace?.icaoCode,
            this.initialModel.documentType?.getSecond() != this.currentModel.documentType?.getSecond(),
            this.initialModel.documentNumber != this.currentModel.documentNumber,
            this.initialModel.documentExpireDate != this.currentModel.documentExpireDate
        )

    override fun hashCode(): Int {
        // Combines both models' full hashes, matching equals, which compares whole models rather
        // than the keys hasChanges uses.
        return this.initialModel.hashCode() * 31 + this.currentModel.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PassportInfoStatusChange) {
            return false
        }
        return (
            (this.initialModel == other.initialModel) &&
                (this.currentModel == other.currentModel)
        )
    }

    override fun toString(): String {
        return ("PassportInfoStatusChange(initialModel=" + this.initialModel + ", currentModel=" + this.currentModel) + ")"
    }

    companion object {
        fun fromPassportInfo(passportInfo: MemberPassport?): PassportInfoStatusChange {
            return PassportInfoStatusChange(
                PassportFormModel(passportInfo),
                PassportFormModel(passportInfo)
            )
        }
    }
}
