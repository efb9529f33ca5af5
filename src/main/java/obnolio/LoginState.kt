package obnolio

/**
 * Whose contacts the smart contact list offers: the logged-in member's saved contacts, or those of
 * a guest.
 */
enum class LoginState {
    LOGIN,
    NOT_LOGIN,
}
