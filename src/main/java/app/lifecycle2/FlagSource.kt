package app.lifecycle2

/**
 * A source of a boolean flag.
 * */
interface FlagSource {
    /**
     * Returns true when the flag is set. No default is defined here.
     */
    fun isFlagged(): Boolean
}
