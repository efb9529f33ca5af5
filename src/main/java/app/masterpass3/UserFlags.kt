package app.masterpass3

/**
 * Positions of the account status flags the MasterPass account check returns, one '0'/'1'
 * character each.
 */
enum class UserFlags(val bitNumber: Int) {
    USER_HAS_MASTER_PASS_ACCOUNT(1),
    USER_HAS_MASTER_PASS_CARD_IN_ACCOUNT(2),
    USER_LINKED_OWN_ACCOUNT_TO_CUSTOMER(3)
}
