package app.analytics6

/**
 * The action of a login/logout event; key is the value sent as its action type.
 */
enum class LoginAction(val key: String) {
    LOGIN("login"),
    LOGOUT("logout")
}
