package app.ancillary

/** Whether a tap on a module's chevron opened or closed it. */
enum class Action {
    OPENING,
    CLOSING
}
