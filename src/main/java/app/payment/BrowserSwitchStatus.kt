/*
 * Three possible outcomes of a browser switch, one of them a malformed result.
 */
package app.payment

enum class BrowserSwitchStatus {
    UNKNOWN,
    MALFORMED_RESULT,
    BROWSER_SWITCH
}
