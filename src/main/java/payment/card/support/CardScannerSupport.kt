package app

/**
 * The application's say on card scanning: the card form shows its scan icon only when the
 * application supports it.
 */
interface CardScannerSupport {
    fun isCardScannerSupported(): Boolean
}
