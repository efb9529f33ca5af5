/*
 * Parcelable, mutable set of a passenger's travel document details, built either field by field or
 * from a passport form model.
 */
package app.booking.apis

import android.os.Parcelable

import app.booking.model.StringPair

import app.date.DateWrapper

import app.model3.Country

import kotlinx.parcelize.Parcelize

import passport.PassportFormModel

@Parcelize
data class ApisInformation(
        var nationality: Country = Country(),
        var documentType: StringPair = StringPair(),
        var documentPlace: Country = Country(),
        var documentNumber: String = "",
        var lastEffectiveDate: DateWrapper = DateWrapper()
) : Parcelable {
    /**
     * A null model, or any null field in it, falls back to that field's default; the form's expire
     * date becomes lastEffectiveDate.
     */
    constructor(model: PassportFormModel?) : this(
            model?.nationality ?: Country(),
            model?.documentType ?: StringPair(),
            model?.documentPlace ?: Country(),
            model?.documentNumber ?: "",
            model?.documentExpireDate ?: DateWrapper()
    )
}
