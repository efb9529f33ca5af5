/*
 * Holds one catering choice built from the API's catering DTO. A missing code becomes an empty
 * string, and the name, fare and explanation are wrapped in the app's own types. For parcelling,
 * writeToParcel and CREATOR.createFromParcel must handle the same five fields in the same order:
 * code, title, price, explanation, free-meal flag.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.Catering as CateringDto
import app.util4.orFalse

data class Catering(val code: String, val title: TranslatableString, val price: FareAmount, var explanation: TranslatableString, val isFreeMeal: Boolean) : Parcelable {
    /**
     * The DTO's name, fare and explanation are passed straight to the wrapper constructors, so
     * this line does not decide how their nulls are handled.
     */
    constructor(catering: CateringDto) : this(catering.code ?: "",
            TranslatableString(catering.name),
            FareAmount(catering.fare),
            TranslatableString(catering.explanation),
            catering.freeMeal.orFalse())

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PGSCatering(code=$code, title=$title, price=$price, explanation=$explanation, isFreeMeal=$isFreeMeal)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        title.writeToParcel(dest, flags)
        price.writeToParcel(dest, flags)
        explanation.writeToParcel(dest, flags)
        // The flag is stored as an int, and any nonzero value reads back as true.
        dest.writeInt(if (isFreeMeal) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Catering> {
        override fun createFromParcel(parcel: Parcel): Catering {
            // Each nested createFromParcel consumes exactly the bytes its writeToParcel produced,
            // so these reads must follow the write order one to one.
            return Catering(parcel.readString() ?: "",
                    TranslatableString.CREATOR.createFromParcel(parcel),
                    FareAmount.CREATOR.createFromParcel(parcel),
                    TranslatableString.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Catering?> {
            return arrayOfNulls(size)
        }
    }
}
