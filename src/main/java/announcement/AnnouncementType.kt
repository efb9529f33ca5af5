package announcement

/**
 * How an announcement item is shown: an ordinary one or an important (flight status) one.
 */
enum class AnnouncementType {
    GENERAL_ANNOUNCEMENT,
    IMPORTANT_ANNOUNCEMENT,
}
