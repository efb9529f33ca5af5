/*
 * Pairs a required member id and password string with an optional LogoutHistory, all fixed once
 * the object is built.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SetMemberPasswordRequest(@SerializedName("memberId") val memberId: String,
                                    @SerializedName("password") val password: String,
                                    @SerializedName("logoutHistory") val logoutHistory: LogoutHistory?)
