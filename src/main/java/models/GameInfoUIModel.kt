package models

import android.os.Parcel
import android.os.Parcelable
import api.dto.GamificationDuration
import api.dto.GetMemberGameInformationResponse
import java.time.LocalDateTime

/**
 * The game information screen's model: the member's game information as the service gave it, and
 * the label of the page the screen was opened from (sent with the screen's analytics).
 */
data class GameInfoUIModel(
    val gameAvailable: Boolean?,
    val remainingWaitTime: GamificationDuration?,
    val totalTime: GamificationDuration?,
    val nextAvailableTime: LocalDateTime?,
    val contentId: Long?,
    val gameUrl: String?,
    val gameTestUrl: String?,
    val sourcePageFunctionLabel: String,
) : Parcelable {

    constructor(response: GetMemberGameInformationResponse, sourcePageFunctionLabel: String) : this(
        gameAvailable = response.gameAvailable,
        remainingWaitTime = response.remainingWaitTime,
        totalTime = response.totalTime,
        nextAvailableTime = response.nextAvailableGameTime,
        contentId = response.nextRandomlyChosenContent,
        gameUrl = response.gameUrl,
        gameTestUrl = response.gameTestUrl,
        sourcePageFunctionLabel = sourcePageFunctionLabel,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(gameAvailable)
        writeDuration(dest, remainingWaitTime)
        writeDuration(dest, totalTime)
        dest.writeSerializable(nextAvailableTime)
        dest.writeValue(contentId)
        dest.writeString(gameUrl)
        dest.writeString(gameTestUrl)
        dest.writeString(sourcePageFunctionLabel)
    }

    companion object CREATOR : Parcelable.Creator<GameInfoUIModel> {

        // A duration is written as a presence flag and its four parts, in the order read back.
        private fun writeDuration(dest: Parcel, duration: GamificationDuration?) {
            dest.writeInt(if (duration == null) 0 else 1)
            duration ?: return
            dest.writeString(duration.remainingDay)
            dest.writeString(duration.remainingHour)
            dest.writeString(duration.remainingMinute)
            dest.writeString(duration.remainingSecond)
        }

        private fun readDuration(source: Parcel): GamificationDuration? =
            if (source.readInt() == 0) null
            else GamificationDuration(source.readString(), source.readString(), source.readString(), source.readString())

        override fun createFromParcel(source: Parcel): GameInfoUIModel {
            val classLoader = GameInfoUIModel::class.java.classLoader
            return GameInfoUIModel(
                gameAvailable = source.readValue(classLoader) as Boolean?,
                remainingWaitTime = readDuration(source),
                totalTime = readDuration(source),
                nextAvailableTime = source.readSerializable() as LocalDateTime?,
                contentId = source.readValue(classLoader) as Long?,
                gameUrl = source.readString(),
                gameTestUrl = source.readString(),
                sourcePageFunctionLabel = source.readString().orEmpty(),
            )
        }

        override fun newArray(size: Int): Array<GameInfoUIModel?> = arrayOfNulls(size)
    }
}
