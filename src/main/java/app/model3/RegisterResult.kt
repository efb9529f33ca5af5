/*
 * Holds a registration outcome: member id, timer, the lastSignupFromDevice flag and the activation
 * type as a string. It is built from RegisterResponse2, compared on all four fields, and passed
 * through parcels in a fixed order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.RegisterResponse2
import app.util4.orFalse
import app.util4.orZero

class RegisterResult(
    val memberId: String,
    val timer: Int,
    val lastSignupFromDevice: Boolean,
    val activationType: String // ActivationTypeEnum
) : Parcelable {
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> {
                return true
            }
            other !is RegisterResult -> {
                return false
            }
        }
        
        if (memberId != other.memberId) {
            return false
        }
        
        if (timer != other.timer) {
            return false
        }
        
        if (lastSignupFromDevice != other.lastSignupFromDevice) {
            return false
        }
        
        if (activationType != other.activationType) {
            return false
        }
        
        return true
    }
    
    /**
     * Combines the same four fields as equals with the 31 multiplier, starting from memberId, so
     * equal results hash alike.
     */
    override fun hashCode(): Int {
        var result = memberId.hashCode()
        result = 31 * result + timer.hashCode()
        result = 31 * result + lastSignupFromDevice.hashCode()
        result = 31 * result + activationType.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "PGSRegisterResponse(memberId=$memberId, timer=$timer, lastSignupFromDevice=$lastSignupFromDevice, activationType=$activationType)"
    }
    
    /**
     * The order is memberId, timer, flag, then activationType, and createFromParcel reads in
     * exactly this order. The Boolean is written as 1 or 0 and read back as true for any nonzero
     * int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(memberId)
        dest.writeInt(timer)
        dest.writeInt(if (lastSignupFromDevice) 1 else 0)
        dest.writeString(activationType)
    }
    
    /**
     * Each nullable response field is turned into a non-null value before it is stored. A missing
     * memberId or activationType becomes an empty string, and activationType keeps only the value
     * of the response's type.
     */
    constructor(response: RegisterResponse2) : this(
        memberId = response.memberId.orEmpty(),
        timer = response.timer.orZero(),
        lastSignupFromDevice = response.lastSignupFromDevice.orFalse(),
        activationType = response.activationType?.value.orEmpty()
    )
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegisterResult> {
            override fun createFromParcel(parcel: Parcel): RegisterResult {
                return RegisterResult(
                    memberId = parcel.readString(),
                    timer = parcel.readInt(),
                    lastSignupFromDevice = parcel.readInt() != 0,
                    activationType = parcel.readString()
                )
            }
            
            override fun newArray(size: Int): Array<RegisterResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
