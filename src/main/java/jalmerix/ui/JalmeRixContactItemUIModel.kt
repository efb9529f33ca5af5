/*
 * Holds one contact row's display data: name, optional age, member info, and an optional
 * registration response that defaults to null.
 */
package jalmerix.ui

import app.model3.RegisterJalmeRixResponse
import app.model3.JalmeRixMemberInfo

data class JalmeRixContactItemUIModel(
    val nameSurname: String,
    val age: Int?,
    val jalmeRixMemberInfo: JalmeRixMemberInfo,
    val registerJalmeRixResponse: RegisterJalmeRixResponse? = null,
)
