package gamelaunch

import java.io.Serializable

/**
 * A game to open: its id, its address in the test and production environments, and the page
 * function it is opened from (for analytics).
 */
data class GameLaunchModel(
    val gameId: String,
    val testUrl: String,
    val prodUrl: String,
    val sourcePageFunctionLabel: String
) : Serializable
