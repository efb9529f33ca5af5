package app.membership.profile

/**
 * What the profile details screen opens on: the account settings, or the membership details with
 * the e-mail edit started (the e-mail verification link).
 */
enum class ProfileDetailsFlow {
    PROFILE_DETAIL,
    EDIT_EMAIL,
}
