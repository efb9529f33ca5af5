/*
 * Immutable value holding one travel announcement, its pnrNo and legId, and the banner flag.
 */
package dortavel

import api.dto.TravelAnnouncement

data class AnnouncementSessionUIModel(
    val announcement: TravelAnnouncement?,
    val pnrNo: String?,
    val legId: String?,
    val showBanner: Boolean,
)
