/*
 * Names the JSON fields email and token and, by default, reads both from the current session at
 * construction, using empty strings for nulls.
 */
package app.quatetix

import app.session.SessionManager2
import app.storage.JsonSerializable
import com.google.gson.annotations.SerializedName

data class QuateTixUserData(
    @SerializedName("email")
    val email: String = SessionManager2.instance.getMemberDocuments()?.getEmail().orEmpty(),
    @SerializedName("token")
    val ffToken: String = SessionManager2.instance.getToken().orEmpty()
) : JsonSerializable
