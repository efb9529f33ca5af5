/*
 * Converts session member data into SavedAccountItemModel lists for the saved-accounts screens.
 * When called without an argument, both converters read the current session profile at call time.
 * Each returns a new list, which is left empty when CollectionUtils.isEmpty rejects the input.
 */
package app.membership.savedaccounts

import app.date.DateWrapper
import app.model3.MemberContact
import app.model3.PgsMember
import app.savedaccounts.SavedAccountItemModel
import app.session.SessionManager2
import app.util4.CollectionUtils

object SavedAccountMapper {
    fun fromMemberContacts(
        memberContacts: List<MemberContact>? =
            SessionManager2.memberProfile?.memberContactList
    ): ArrayList<SavedAccountItemModel> {
        val model: ArrayList<SavedAccountItemModel> = ArrayList()
        if (CollectionUtils.isEmpty(memberContacts)) {
            return model
        }
        // The !! relies on the isEmpty check above having already returned for a null list.
        for (memberContact in memberContacts!!) {
            // Copies every contact field one to one, including seqId, which the profile presenter
            // later matches on.
            model.add(
                SavedAccountItemModel(
                    memberContact.memberId,
                    memberContact.seqId,
                    memberContact.name,
                    memberContact.surname,
                    memberContact.birthDate,
                    memberContact.ssn,
                    memberContact.sex,
                    memberContact.phone,
                    memberContact.ffPhone,
                    memberContact.email,
                    memberContact.hesCode
                )
            )
        }
        return model
    }

    fun fromMembers(
        members: List<PgsMember>? =
            SessionManager2.memberProfile?.memberContactRelationshipList
    ): ArrayList<SavedAccountItemModel> {
        val items: ArrayList<SavedAccountItemModel> = ArrayList()
        if (CollectionUtils.isEmpty(members)) {
            return items
        }
        for (member in members!!) {
            // Relationship members have no seqId, so it is passed as null and only six fields are
            // filled; the raw birth date is wrapped in a DateWrapper.
            items.add(
                SavedAccountItemModel(
                    member.memberId,
                    null,
                    member.name,
                    member.surname,
                    DateWrapper(member.birthDate),
                    member.ssn
                )
            )
        }
        return items
    }

    fun listForType(type: AccountType): ArrayList<SavedAccountItemModel> {
        // CHILD uses relationship members, and every other type uses member contacts, both read
        // from the session.
        return if (AccountType.CHILD == type) fromMembers() else fromMemberContacts()
    }
}
