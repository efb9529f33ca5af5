package user

/**
 * Where a user stands with MasterPass, from the account status: a new user, one whose account is
 * not linked to this app yet (first time), one already linked (next time), or a mix of flags the
 * app does not handle.
 */
enum class UserType {
    NEW_USER,
    EXISTING_USER_FIRST_TIME,
    EXISTING_USER_NEXT_TIME,
    UNKNOWN_USER
}
