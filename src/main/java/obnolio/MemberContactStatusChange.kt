/*
 * Pairs an optional member contact with a nationality flag and exposes the contact's seqId.
 */
package obnolio

import app.model3.MemberContact

data class MemberContactStatusChange(val memberContact: MemberContact?, val turkishNationality: Boolean = false) {
    val memberContactId: Long? get() = memberContact?.seqId
}
