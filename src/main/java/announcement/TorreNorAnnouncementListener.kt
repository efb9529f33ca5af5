package announcement

/** Told when an announcement row with a link is tapped: the link, and the message shown first. */
interface TorreNorAnnouncementListener {
    fun openAnnouncementUrl(urlString: String, dialogMessage: String?)
}
