package app.analytics5

/** The booking event a set of analytics dimensions is built for. */
enum class DimensionCase {
    ADD_REMOVE_EVENT,
    APPROVE_SUCCESS_EVENT,
    MODAL_CANCEL,
    MODAL_CONTINUE,
    MODAL_EXIT,
    SEAT_APPROVE_EVENT,
    SEAT_CHANGE_EVENT,
    SKIP_EVENT,
}
