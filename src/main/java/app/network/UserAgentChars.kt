package app.network

/**
 * The characters a User-Agent header value may hold: printable ASCII, space to tilde. OkHttp
 * rejects a header value with any other character.
 */
object UserAgentChars {
    private val allowed: Set<Char> = (' '..'~').toSet()

    fun chars(): Set<Char> = allowed
}
