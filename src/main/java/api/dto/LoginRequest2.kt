/*
 * Carries a phone, a password and an optional history type, and masks the password whenever the
 * object is printed.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class LoginRequest2(@SerializedName("phone") val phone: PhoneNumber,
                         @SerializedName("password") val password: String,
                         @SerializedName("loginHistoryType") val loginHistoryType: LoginHistoryType?) {

    /**
     * Only text output is masked: equals, hashCode and copy still use the real password.
     */
    override fun toString(): String =
        "LoginRequest(phone=$phone, password=***, loginHistoryType=$loginHistoryType)"
}
