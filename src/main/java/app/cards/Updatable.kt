package app.cards

/**
 * Told by a view that its content needs an update from outside, such as the frequent flier
 * card's phone country code being tapped.
 */
interface Updatable {

    fun update()
}
