package app.membership.savedaccounts

/**
 * The two kinds of saved accounts: the member's frequent adult passengers (member contacts) and
 * the child accounts linked to the member. The id travels in the saved-accounts screen's extras;
 * the profile details screen sends the position in values() instead.
 */
enum class AccountType(val typeId: Int) {
    ADULT(0),
    CHILD(1);

    /** The id other screens pass when they open the saved-accounts list. */
    val value: Int
        get() = typeId
}
