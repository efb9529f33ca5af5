/*
 * Declares suspend callbacks that react to dialog button presses, each taking an integer button
 * tag and returning whether the press was handled.
 */
package app.ui.dialog

interface ButtonActionHandler {

    suspend fun onDialogButton(dialogTag: String, buttonTag: Int): Boolean
    suspend fun onPhoneSupport(buttonTag: Int): Boolean
    suspend fun onOpenUrl(): Boolean
    suspend fun onHomePage(buttonTag: Int): Boolean
    suspend fun onForgotPassword(buttonTag: Int): Boolean
    suspend fun onSessionTimeout(buttonTag: Int): Boolean
    suspend fun onOpenHome(buttonTag: Int): Boolean
    suspend fun onLogoutForgotPassword(buttonTag: Int): Boolean
}
