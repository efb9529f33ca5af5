/*
 * Gson-mapped response on a member's game state. It holds the played content ids, whether a game
 * is available, the wait and total durations, the last and next play times, the next chosen
 * content id and two game URLs. It overrides toString by hand instead of keeping the data class
 * default.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * playedContentIdsList is a MutableList, so a holder of the response can add or remove ids in
 * place.
 */
data class GetMemberGameInformationResponse(
    @SerializedName("playedContentIdsList")
    var playedContentIdsList: MutableList<Long>? = null,

    @SerializedName("remainingWaitTime")
    var remainingWaitTime: GamificationDuration? = null,

    @SerializedName("gameAvailable")
    var gameAvailable: Boolean? = null,

    @SerializedName("lastGamePlayedTime")
    var lastGamePlayedTime: LocalDateTime? = null,

    @SerializedName("nextAvailableGameTime")
    var nextAvailableGameTime: LocalDateTime? = null,

    @SerializedName("nextRandomlyChosenContent")
    var nextRandomlyChosenContent: Long? = null,

    @SerializedName("gameUrl")
    var gameUrl: String? = null,

    @SerializedName("gameTestUrl")
    var gameTestUrl: String? = null,

    @SerializedName("totalTime")
    var totalTime: GamificationDuration? = null
) {
    /**
     * Prints gameUrl under the label gameProdUrl, while every other label matches its property
     * name.
     */
    override fun toString() = "GetMemberGameInformationResponse(" +
        "playedContentIdsList=$playedContentIdsList" +
        ", remainingWaitTime=$remainingWaitTime" +
        ", gameAvailable=$gameAvailable" +
        ", lastGamePlayedTime=$lastGamePlayedTime" +
        ", nextAvailableGameTime=$nextAvailableGameTime" +
        ", nextRandomlyChosenContent=$nextRandomlyChosenContent" +
        ", gameProdUrl=$gameUrl" +
        ", gameTestUrl=$gameTestUrl" +
        ", totalTime=$totalTime" +
        ")"
}
