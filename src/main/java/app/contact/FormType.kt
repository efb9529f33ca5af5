package app.contact

/**
 * The kind of form an item of the passenger information screen fills: one per passenger type, and
 * the contact person's.
 */
enum class FormType {
    ADULT,
    CHILD,
    INFANT,
    SOLDIER,
    CONTACT,
}
