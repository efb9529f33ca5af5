package tracking

/**
 * Where the user came to the game from: the home page's game entry or the countdown screen.
 */
enum class GameSource(val value: String) {
    HOME("Home"),
    COUNTDOWN("Countdown"),
}
