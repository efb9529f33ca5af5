package app.dashboard.model

/**
 * The rows of the member's profile dashboard, in their list order. A row's view type is its place
 * in that order, which also gives the index an optional row is inserted at.
 */
enum class ProfileMenuItemType {
    PROFILE,
    POINT_DETAIL,
    POINT_ADD,
    YOUNG_BOLBOL,
    POINT_TRANSFER,
    BOLBOL_INVITATION,
    PARTNER_POINT,
    GAMIFICATION,
    HISTORY,
    SETTINGS,
    CALL_CENTER,
    LOGOUT;

    val viewType: Int
        get() = ordinal
}
