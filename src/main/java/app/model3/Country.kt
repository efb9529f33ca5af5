/*
 * Holds a country's codes, name, phone code and a Schengen flag, which Gson reads through the
 * single-letter JSON keys, the API Country constructor fills, or a parcel restores. equals and
 * hashCode both cover all five fields, so instances with equal values match in sets and maps.
 * DEFAULT supplies a preset with no name.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.Country as DtoCountry
import app.util4.orFalse
import com.google.gson.annotations.SerializedName

class Country(
    @SerializedName("b")
    val code: String? = null,
    @SerializedName("c")
    val icaoCode: String? = null,
    @SerializedName("d")
    val name: String? = null,
    @SerializedName("e")
    val phoneCode: String? = null,
    @SerializedName("f")
    val schengen: Boolean = false
) : Parcelable {
    
    /**
     * This is an exact string match, so a phoneCode of "+90", " 90" or null returns false.
     */
    fun isTurkishPhone(): Boolean {
        return phoneCode == "90"
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> {
                return true
            }
            other !is Country -> {
                return false
            }
        }
        
        if (code != other.code) {
            return false
        }
        
        if (icaoCode != other.icaoCode) {
            return false
        }
        
        if (name != other.name) {
            return false
        }
        
        if (phoneCode != other.phoneCode) {
            return false
        }
        
        if (schengen != other.schengen) {
            return false
        }
        
        return true
    }
    
    /**
     * Uses the 31-multiplier scheme over the same fields equals checks, with a null string
     * counting as 0, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (icaoCode?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (phoneCode?.hashCode() ?: 0)
        result = 31 * result + schengen.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "PGSCountry(code=$code, icaoCode=$icaoCode, name=$name, phoneCode=$phoneCode, schengen=$schengen)"
    }
    
    /**
     * The field order here must match createFromParcel. The Boolean is written as 1 or 0 and read
     * back as true for any nonzero int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(icaoCode)
        dest.writeString(name)
        dest.writeString(phoneCode)
        dest.writeInt(if (schengen) 1 else 0)
    }
    
    /**
     * A null schengen in the API object passes through orFalse before reaching the non-null
     * Boolean parameter.
     */
    constructor (country: DtoCountry) : this(
        code = country.code,
        icaoCode = country.icaoCode,
        name = country.name,
        phoneCode = country.phoneCode,
        schengen = country.schengen.orFalse()
    )
    
    companion object {
        // JvmStatic lets Java callers reach it through a static getter; name is left null in this
        // preset.
        @JvmStatic
        val DEFAULT: Country = Country(
            code = "TR",
            icaoCode = "TUR",
            phoneCode = "90",
            schengen = false
        )
    
        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel): Country {
                return Country(
                    code = parcel.readString(),
                    icaoCode = parcel.readString(),
                    name = parcel.readString(),
                    phoneCode = parcel.readString(),
                    schengen = parcel.readInt() != 0
                )
            }
            
            override fun newArray(size: Int): Array<Country?> {
                return arrayOfNulls(size)
            }
        }
    }
}
