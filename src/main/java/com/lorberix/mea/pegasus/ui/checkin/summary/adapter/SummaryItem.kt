/*
 * Defines the kinds of rows in a check-in summary as a sealed Parcelable hierarchy, so each row
 * can be saved into an Android Parcel and rebuilt from it. Each subclass's writeToParcel writes
 * its fields in a fixed order, and the matching CREATOR companion reads them back in exactly that
 * order. Any field added, removed or reordered on one side must be changed the same way on the
 * other. Nested models (localized texts, fares, invoice info) are written and read by their own
 * parcel code.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary.adapter

import android.os.Parcel
import android.os.Parcelable
import app.model3.Fare
import app.invoice.InvoiceInfoUiModel
import pegasus.parametric.text.ParametricLocalizedTextModel

/**
 * Being sealed, a `when` over a SummaryItem can cover every row kind without an else branch.
 */
sealed class SummaryItem : Parcelable {

    data class Flight(
        val titleFromName: String,
        val titleFromCode: String,
        val titleToName: String,
        val titleToCode: String,
        val date: String? = null,
        val time: String? = null,
        val passengers: String? = null,
        val open: Boolean = false
    ) : SummaryItem() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(titleFromName)
            dest.writeString(titleFromCode)
            dest.writeString(titleToName)
            dest.writeString(titleToCode)
            dest.writeString(date)
            dest.writeString(time)
            dest.writeString(passengers)
            // Booleans travel as ints: true is 1 and false is 0. Readers treat any non-zero value
            // as true.
            dest.writeInt(if (open) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Flight> {
            /**
             * The first four strings are non-null in the constructor, so they are force-unwrapped.
             * A null in those positions throws NullPointerException. The three optional strings
             * come back as null if they were written as null.
             */
            override fun createFromParcel(parcel: Parcel): Flight {
                return Flight(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Flight?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class Passenger(
        val name: String,
        val seat: ParametricLocalizedTextModel,
        val meal: ParametricLocalizedTextModel,
        val baggage: ParametricLocalizedTextModel,
        val cabinBaggage: ParametricLocalizedTextModel,
        val ife: ParametricLocalizedTextModel,
        val equipment: ParametricLocalizedTextModel,
        val wchAddedType: String,
        val subTitle: String?,
        val isWithInfant: Boolean,
        val autoExpand: Boolean
    ) : SummaryItem() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            // Each text model writes itself inline, with no class name or null marker. The reader
            // must therefore call ParametricLocalizedTextModel.CREATOR directly, in the same
            // position. These fields cannot be null.
            seat.writeToParcel(dest, flags)
            meal.writeToParcel(dest, flags)
            baggage.writeToParcel(dest, flags)
            cabinBaggage.writeToParcel(dest, flags)
            ife.writeToParcel(dest, flags)
            equipment.writeToParcel(dest, flags)
            // wchAddedType is non-null and is read back with `!!`. subTitle may be null.
            dest.writeString(wchAddedType)
            dest.writeString(subTitle)
            dest.writeInt(if (isWithInfant) 1 else 0)
            dest.writeInt(if (autoExpand) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Passenger> {
            override fun createFromParcel(parcel: Parcel): Passenger {
                return Passenger(
                    parcel.readString()!!,
                    ParametricLocalizedTextModel.CREATOR.createFromParcel(parcel),
                    ParametricLocalizedTextModel.CREATOR.createFromParcel(parcel),
                    ParametricLocalizedTextModel.CREATOR.createFromParcel(parcel),
                    ParametricLocalizedTextModel.CREATOR.createFromParcel(parcel),
                    ParametricLocalizedTextModel.CREATOR.createFromParcel(parcel),
                    ParametricLocalizedTextModel.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Passenger?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Amount(val fareList: List<Fare>, val totalAmount: String) : SummaryItem() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The size prefix tells the reader how many fares to read. For example, two fares
            // write 2, then two parcelables, then the total string.
            dest.writeInt(fareList.size)
            fareList.forEach {
                // writeParcelable stores the class name along with the content, so reading it back
                // needs a class loader that can find Fare.
                dest.writeParcelable(it, flags)
            }
            dest.writeString(totalAmount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Amount> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Amount {
                val count = parcel.readInt()
                // The list is built as Fare? because readParcelable can return null. It is then
                // cast unchecked to List<Fare>, which is why the warning is suppressed.
                val fareList = ArrayList<Fare?>(count)
                repeat(count) {
                    // Amount's class loader is used to resolve the Fare class name stored by
                    // writeParcelable.
                    fareList.add(parcel.readParcelable(Amount::class.java.classLoader))
                }
                return Amount(fareList as List<Fare>, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Amount?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * These properties are vars, so a Currency row can be changed in place after it is created.
     * Both default to a null currency with selection enabled.
     */
    data class Currency(var currency: String? = null, var selectionEnabled: Boolean = true) : SummaryItem() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currency)
            dest.writeInt(if (selectionEnabled) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Currency> {
            override fun createFromParcel(parcel: Parcel): Currency {
                return Currency(
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Currency?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class InvoiceForm(var invoiceFormModel: InvoiceInfoUiModel? = null) : SummaryItem() {

        // A leading int tells whether a model follows in the parcel
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writing 0 alone marks the model as absent. Writing 1 means the model's own parcel
            // data follows.
            if (invoiceFormModel == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                invoiceFormModel?.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InvoiceForm> {
            override fun createFromParcel(parcel: Parcel): InvoiceForm {
                return InvoiceForm(
                    if (parcel.readInt() == 0) null else InvoiceInfoUiModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<InvoiceForm?> {
                return arrayOfNulls(size)
            }
        }

    }
}
