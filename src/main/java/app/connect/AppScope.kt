package app.connect

/**
 * The dialogs tracked as screens of their own; the name is the screen name.
 */
enum class AppScope {
    SignupSuccess
}
