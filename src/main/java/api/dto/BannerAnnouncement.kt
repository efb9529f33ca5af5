/*
 * Gson-mapped banner made of an optional icon status and a list of translatable text entries.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.AnnouncementIconStatus

/**
 * Both fields have defaults, so the class can be built with no arguments, and the text list then
 * starts empty rather than null.
 */
data class BannerAnnouncement(
    @SerializedName("announcementIconStatus")
    val announcementIconStatus: AnnouncementIconStatus? = null,
    @SerializedName("announcementTextList")
    val announcementTextList: List<TranslatableString>? = arrayListOf()
)
