package session

/**
 * Where a deep link that needs a logged-in member goes once the login is done; NO_REDIRECTION
 * while none is pending.
 */
enum class RedirectTarget {
    NO_REDIRECTION,
    PROFILE,
    EDIT_EMAIL,
    CAMPAIGN_LIST,
    TRAVEL,
    COMMUNICATION_PREFERENCES,
    STUDENT_CLUB_REGISTER,
}
