package app.analytics5

/** How a seat change is priced: from which kind of seat (XL or standard) to which. */
enum class PricingSummary {
    XL_TO_XL,
    XL_TO_STANDARD,
    STANDARD_TO_XL,
    STANDARD_TO_STANDARD
}
