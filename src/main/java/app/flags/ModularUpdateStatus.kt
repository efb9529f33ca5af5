package app.flags

/**
 * What the app can still do while a modular update is forced: show boarding passes, do check-in,
 * or both.
 */
enum class ModularUpdateStatus {
    BARCODE_AVAILABLE,
    CHECKIN_AVAILABLE,
    BARCODE_CHECKIN_AVAILABLE,
}
