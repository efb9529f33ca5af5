package app.rx

/**
 * The one event that validation changes, the reservation stream and the cart emit: "something
 * changed, read the state again".
 */
enum class ShareInfoAction {
    TRIGGER
}
