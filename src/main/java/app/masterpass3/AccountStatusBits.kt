/*
 * Classifies a member by reading three flags from a status string of '0'/'1' characters and
 * mapping their combination to a UserType. Each classifier calls isBitSet with bit positions taken
 * from UserFlags, and getUserType tries them in turn.
 */
package app.masterpass3

import user.UserType

/**
 * Reads the account status string as a sequence of '0'/'1' flags, one character per bit.
 */
class AccountStatusBits (val accountStatus: String) {

    fun isBitSet (bitNumber: Int) : Boolean {
        // Positions past the end read as unset, so a status of "10" gives false for bit 2; any
        // character other than '1' also counts as unset.
        return accountStatus.length > bitNumber && accountStatus[bitNumber] == '1'
    }

    /** The member linked their own Masterpass account to their profile. */
    val isLinkedUser: Boolean
        get() = isBitSet(UserFlags.USER_LINKED_OWN_ACCOUNT_TO_CUSTOMER.bitNumber)

    fun isExistingUserFirstTime() : Boolean {
        return (
            isBitSet (UserFlags.USER_HAS_MASTER_PASS_ACCOUNT.bitNumber) &&
                isBitSet (UserFlags.USER_HAS_MASTER_PASS_CARD_IN_ACCOUNT.bitNumber) &&
                !isBitSet (UserFlags.USER_LINKED_OWN_ACCOUNT_TO_CUSTOMER.bitNumber)
            )
    }

    fun isExistingUserNextTime() : Boolean {
        return (
            isBitSet (UserFlags.USER_HAS_MASTER_PASS_ACCOUNT.bitNumber) &&
                isBitSet (UserFlags.USER_HAS_MASTER_PASS_CARD_IN_ACCOUNT.bitNumber) &&
                isBitSet (UserFlags.USER_LINKED_OWN_ACCOUNT_TO_CUSTOMER.bitNumber)
            )
    }

    fun isNewUser() : Boolean {
        return (
            !isBitSet (UserFlags.USER_HAS_MASTER_PASS_ACCOUNT.bitNumber) &&
                !isBitSet (UserFlags.USER_HAS_MASTER_PASS_CARD_IN_ACCOUNT.bitNumber) &&
                !isBitSet (UserFlags.USER_LINKED_OWN_ACCOUNT_TO_CUSTOMER.bitNumber)
            )
    }

    fun getUserType() : UserType {

        // The three checks match disjoint flag combinations; any other mix, such as the account
        // bit set without the card bit, falls through to UNKNOWN_USER.
        if (isExistingUserFirstTime())
            return UserType.EXISTING_USER_FIRST_TIME
        else if (isExistingUserNextTime())
            return UserType.EXISTING_USER_NEXT_TIME
        else if (isNewUser())
            return UserType.NEW_USER
        else
            return UserType.UNKNOWN_USER

    }
}
