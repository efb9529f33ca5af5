/*
 * Process-wide holder for at most one announcement session, which anyone can read but only these
 * functions replace.
 */
package dortavel

object AnnouncementSessionStore {
    var announcementSession: AnnouncementSessionUIModel? = null
        private set

    fun updateAnnouncementSession(announcementSession: AnnouncementSessionUIModel?) {
        this.announcementSession = announcementSession
    }

    fun setShowBanner(showBanner: Boolean) {
        // If no session is stored, the safe call keeps the value null, so the flag is dropped.
        announcementSession = announcementSession?.copy(showBanner = showBanner)
    }

    fun clearAnnouncementSession() {
        announcementSession = null
    }

}
