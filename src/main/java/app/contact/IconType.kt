package app.contact

/**
 * The icon an item of the passenger information screen carries: a passenger's or the contact
 * person's.
 */
enum class IconType {
    PASSENGER,
    CONTACT,
}
