package pnr.mandatory.ssr

/**
 * The services a mandatory SSR selection still asks for, in the order the screens open: seats
 * first, then catering.
 */
enum class SsrProduct {
    SEAT,
    CATERING
}
