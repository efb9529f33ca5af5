package passport2

import app.booking.model.StringPair
import app.checkin.passport.PassengerFormData
import app.date.DateWrapper
import app.model3.Country
import app.model3.PassengerGender

data class PassportDetailsFormModel(
    override var name: String? = "",
    override var surname: String? = "",
    override var gender: PassengerGender? = null,
    var adultStatusGender: PassengerGender? = null,
    override var birthDate: DateWrapper? = null,
    override var nationality: Country? = null,
    override var nationalId: String? = null,
    override var documentType: StringPair? = null,
    override var documentPlace: Country? = null,
    override var documentNumber: String? = "",
    override var documentExpireDate: DateWrapper? = null,
    var documentExpireDateEnable: Boolean = true
) : PassengerFormData {
    /**
     * Maps passengerType into adultStatusGender and isComplete into documentExpireDateEnable, so
     * the overridden getters below return the same values the source had.
     */
    constructor(formModel: PassengerFormData) : this(
        formModel.name,
        formModel.surname,
        formModel.gender,
        formModel.passengerType,
        formModel.birthDate,
        formModel.nationality,
        formModel.nationalId,
        formModel.documentType,
        formModel.documentPlace,
        formModel.documentNumber,
        formModel.documentExpireDate,
        formModel.isComplete()
    )

    /**
     * The interface's passengerType and isComplete are backed by the two extra mutable properties.
     */
    override val passengerType: PassengerGender? get() = adultStatusGender
    override val isComplete: Boolean get() = documentExpireDateEnable

    /**
     * Compares field by field through the interface, so it works against any PassengerFormData,
     * unlike data-class equals.
     */
    fun isSameAs(
        to: PassengerFormData
    ) = name == to.name
            && surname == to.surname
            && gender == to.gender
            && passengerType == to.passengerType
            && birthDate == to.birthDate
            && nationality == to.nationality
            && nationalId == to.nationalId
            && documentType == to.documentType
            && documentPlace == to.documentPlace
            && documentNumber == to.documentNumber
            && documentExpireDate == to.documentExpireDate
            && isComplete == to.isComplete()
}
