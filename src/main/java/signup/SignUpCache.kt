/*
 * Process-wide singleton holding nullable sign-up fields that any caller can change; clear sets
 * every one of them back to null.
 */
package signup

object SignUpCache {

    var name: String? = null
    var surname: String? = null
    var email: String? = null
    var phoneNumber: String? = null
    var smsSelected: Boolean? = null
    var emailSelected: Boolean? = null

    fun clear() {
        name = null
        surname = null
        email = null
        phoneNumber = null
        smsSelected = null
        emailSelected = null
    }
}
