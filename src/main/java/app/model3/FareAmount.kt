/*
 * Holds a fare as a cash amount in currencyCode, an ffAmount in ffCurrency and a reportingAmount,
 * and renders them through the companion's shared AmountFormat. The currency code is fixed when an
 * instance is built, from the given currency or else from the registered default provider, so
 * register the provider before creating amounts without a currency. Instances move between Android
 * components as Parcelables, and FareAmountCreator reads the fields in the order writeToParcel
 * writes them.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.Money
import app.date.Labeled
import app.util4.isZero
import app.util4.orDefault
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class FareAmount(
        currency: String? = null,
        val amount: BigDecimal = ZERO,
        val ffCurrency: TranslatableString? = null,
        val ffAmount: BigDecimal = ZERO,
        val reportingAmount: BigDecimal = ZERO
) : Parcelable, Labeled {
    /**
     * Builds from a Money DTO, or from null, with zero amounts; ffCurrency is always a new
     * TranslatableString here, even when money or its ffCurrency is null.
     */
    constructor(money: Money?) : this(
            money?.currency,
            money?.amount ?: ZERO,
            TranslatableString(money?.ffCurrency),
            money?.ffAmount ?: ZERO,
            money?.reportingAmount ?: ZERO
    )

    /**
     * Resolved once at construction: a given currency wins, otherwise the provider's current value
     * passes through orDefault("TL"). It is mutable and part of equals and hashCode, so changing
     * it on an instance used as a hash key misplaces that instance.
     */
    var currencyCode = currency ?: defaultCurrencyProvider?.invoke().orDefault("TL")

    override val label get() = formatAmount()

    /**
     * onlyAmount wins over onlyPoint. When both amounts are zero, the ffAmount.isZero() branch
     * returns the plain amount. For example, amount 100 and ffAmount 500 give "500.00 <ffCurrency
     * label> + 100.00 <currencyCode>".
     */
    fun formatAmount(onlyAmount: Boolean = false, onlyPoint: Boolean = false, multiline: Boolean = false, fractionDigitCount: Int = 2, currencyLabel: Boolean = true): String {
        // A new DecimalFormat is built on each call, so fractionDigitCount affects only this call;
        // for example, 3 turns 12.5 into "12.500".
        val formatter = formatter.formatWithDigits(fractionDigitCount)
        var amountPart = formatter.format(amount)
        var ffAmountPart = formatter.format(ffAmount)
        if (currencyLabel) {
            amountPart += " ${currencyCode}"
            ffAmountPart += " ${ffCurrency?.label}"
        }
        return if (onlyAmount) {
            amountPart
        } else if (onlyPoint) {
            ffAmountPart
        } else if (ffAmount.isZero()) {
            amountPart
        } else if (amount.isZero()) {
            ffAmountPart
        } else {
            val separator = if (multiline) "\n" else " "
            "${formatter.format(ffAmount)} ${ffCurrency?.label}$separator+ ${formatter.format(amount)} ${currencyCode}"
        }
    }

    fun hasValue() = !amount.isZero() && !ffAmount.isZero()

    /**
     * A new FareAmount with the given parts replaced; the currency is the resolved currencyCode
     * unless one is given.
     */
    fun copy(
        currencyCode: String? = this.currencyCode,
        amount: BigDecimal = this.amount,
        ffCurrency: TranslatableString? = this.ffCurrency,
        ffAmount: BigDecimal = this.ffAmount,
        reportingAmount: BigDecimal = this.reportingAmount,
    ) = FareAmount(currencyCode, amount, ffCurrency, ffAmount, reportingAmount)

    /**
     * Returns only the number, with two digits and no currency; point selects ffAmount, so 1234.5
     * gives "1,234.50".
     */
    fun formatSelected(point: Boolean = false) = formatter.createFormat().format(if (point) ffAmount else amount)

    override fun toString(): String {
        return when {
            ffAmount.isZero() -> "Amount: (${formatter.createFormat().format(amount)}), Currency: (${currencyCode})"
            amount.isZero() -> "ffAmount: (${formatter.createFormat().format(ffAmount)}), Currency: (${ffCurrency?.label})"
            else -> {
                val format = formatter.createFormat()
                "Amount: (${format.format(amount)}), Currency: (${currencyCode}), ffAmount: (${format.format(ffAmount)}), Currency: (${ffCurrency?.label})"
            }
        }
    }

    /**
     * The field order and the 0/1 presence flag before ffCurrency form the wire format that
     * createFromParcel reads, so both methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currencyCode)
        dest.writeSerializable(amount)
        if (ffCurrency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ffCurrency.writeToParcel(dest, flags)
        }
        dest.writeSerializable(ffAmount)
        dest.writeSerializable(reportingAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * BigDecimal equals is scale-sensitive, so amounts of 1.0 and 1.00 make two FareAmounts
     * unequal even though they format the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FareAmount) return false
        if (currencyCode != other.currencyCode) return false
        if (amount != other.amount) return false
        if (ffCurrency != other.ffCurrency) return false
        if (ffAmount != other.ffAmount) return false
        if (reportingAmount != other.reportingAmount) return false
        return true
    }

    /**
     * Uses the same five fields as equals, so equal instances always hash equally.
     */
    override fun hashCode(): Int {
        var result = currencyCode?.hashCode() ?: 0
        result = 31 * result + amount.hashCode()
        result = 31 * result + (ffCurrency?.hashCode() ?: 0)
        result = 31 * result + ffAmount.hashCode()
        result = 31 * result + reportingAmount.hashCode()
        return result
    }

    class AmountFormat {
        /**
         * Replaces the companion's provider, which is read only by FareAmounts constructed
         * afterwards without a currency.
         */
        fun setCurrencyProvider(currencyProvider: () -> String?) {
            FareAmount.defaultCurrencyProvider = currencyProvider
        }

        fun formatWithDigits(fractionDigitCount: Int) = createFormat(fractionDigitCount)

        /**
         * fractionDigitCount overrides the pattern's two decimals as both the minimum and the
         * maximum; HALF_EVEN rounds 2.345 to 2.34 and 2.355 to 2.36, and with 0 digits 1234.5
         * becomes "1,234".
         */
        fun createFormat(fractionDigitCount: Int = 2): DecimalFormat {
            val df = DecimalFormat("#,##0.00", createSymbols())
            df.maximumFractionDigits = fractionDigitCount
            df.minimumFractionDigits = fractionDigitCount
            df.roundingMode = RoundingMode.HALF_EVEN
            return df
        }

        fun createSymbols(): DecimalFormatSymbols {
            // The grouping and decimal separators are forced to ',' and '.' on any device locale,
            // while the other symbols still come from Locale.getDefault().
            val symbols = DecimalFormatSymbols(Locale.getDefault())
            symbols.groupingSeparator = ','
            symbols.decimalSeparator = '.'
            return symbols
        }
    }

    companion object {
        private var defaultCurrencyProvider: (() -> String?)? = null

        val formatter = AmountFormat()

        fun setDefaultCurrencyProvider(currencyProvider: () -> String?) = formatter.setCurrencyProvider(currencyProvider)

        @JvmField
        val CREATOR: Parcelable.Creator<FareAmount> = FareAmountCreator()
    }

    class FareAmountCreator :
            Parcelable.Creator<FareAmount> {
        override fun createFromParcel(parcel: Parcel): FareAmount {
            // Reads in writeToParcel's order; a 0 flag means no ffCurrency data follows.
            return FareAmount(
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal,
                    if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal)
        }

        override fun newArray(size: Int): Array<FareAmount?> {
            return arrayOfNulls(size)
        }
    }
}
