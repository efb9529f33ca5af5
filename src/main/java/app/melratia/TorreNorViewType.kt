package app.melratia

/** Which extra section the travel assistant's main screen shows under its flight card. */
enum class TorreNorViewType {
    INVOLUNTARY_REFUND,
    CABIN_BAGGAGE
}
