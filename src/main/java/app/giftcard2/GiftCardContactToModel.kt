/*
 * Parcelable recipient state. Saved contacts default, at construction, to the session member
 * profile's list, or to an empty list when no profile exists.
 */
package app.giftcard2

import android.os.Parcelable
import app.giftcard3.GiftContactPerson
import app.model3.MemberContact as PGSMemberContact
import app.session.SessionManager2
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftCardContactToModel(val giftContactPerson: GiftContactPerson = GiftContactPerson(), val memberContacts: List<PGSMemberContact>? = SessionManager2.instance.memberProfile?.memberContactList ?: listOf(), var enabled: Boolean = true) : Parcelable
