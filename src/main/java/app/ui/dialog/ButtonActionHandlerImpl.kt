/*
 * Turns dialog button tags into side effects: sending dialog events, recording a rejected optional
 * version, emitting URL or phone-dial requests, clearing the session and launching activities
 * through the navigation sink. Each method compares the tag with fixed values and ignores any
 * other value. Every method then returns true, whether or not anything ran. The paths that end the
 * session clear it before emitting the navigation intent, so the next screen starts logged out.
 */
package app.ui.dialog

import app.analytics.events.EventActionSource
import app.connect.AppConnectManager
import app.flow2.ResourceUtils
import app.flow2.VersionCheckPrefs
import app.homepage2.HomePageUiModel
import app.membership2.MembershipActivityConfig
import app.navigation4.NavigationEventSink
import app.navigation5.ObservableUrlNavigationOwner
import app.navigation5.UrlNavigationEvent
import app.phonedial.ObservablePhoneDialOwner
import app.session.SessionManager2
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.membership.forgotpassword.ForgotPasswordActivity
import com.renbefen.pegasus.R

class ButtonActionHandlerImpl(
    private val navigationEventOwner: NavigationEventSink,
    private val urlNavigationOwner: ObservableUrlNavigationOwner,
    private val phoneDialOwner: ObservablePhoneDialOwner,
    private val dialogOwner: DialogEventSender
) : ButtonActionHandler {

    override suspend fun onDialogButton(dialogTag: String, buttonTag: Int): Boolean {
        // Tag -5 forwards the dialog tag as a FixedDialogTagEvent, -1 stores the last checked
        // optional version as rejected, and -2 opens the store URL; any other tag does nothing.
        when (buttonTag) {
            -5 -> dialogOwner.send(FixedDialogTagEvent(dialogTag))
            -1 -> VersionCheckPrefs.updateRejectedVersions {
                // The update block's receiver is itself the mutable set of rejected versions, so
                // it is passed straight to the helper.
                addRejectedVersion(this)
            }

            -2 -> urlNavigationOwner.emitUrlType(UrlNavigationEvent(VersionCheckPrefs.storeUrl))
        }

        return true
    }

    override suspend fun onPhoneSupport(buttonTag: Int): Boolean {
        // Dials only for tag 16, and only when both the member contact and its full phone number
        // are present; the number dialled comes from a string resource, not from the contact.
        if (buttonTag == 16) {
            val memberContact = SessionManager2.instance.getMemberContact()

            if (memberContact != null && memberContact.fullPhoneNumber != null) {
                val number: String =
                    ResourceUtils.instance.getString(R.string.pgs_phone_number_customer_support_free)
                phoneDialOwner.dialPhoneNumber(number)
            }
        }

        return true
    }

    /**
     * Takes no tag, so every call emits the store URL.
     */
    override suspend fun onOpenUrl(): Boolean {
        urlNavigationOwner.emitUrlType(
            UrlNavigationEvent(VersionCheckPrefs.storeUrl)
        )

        return true
    }

    override suspend fun onHomePage(buttonTag: Int): Boolean {
        if (buttonTag == -2) {
            navigationEventOwner.handleEvent(HomePageActivity.createIntent())
        }

        return true
    }

    override suspend fun onForgotPassword(buttonTag: Int): Boolean {
        if (buttonTag == 28) {
            // Only the session is cleared here, while the AppConnectManager user stays set, unlike
            // in onLogoutForgotPassword.
            SessionManager2.instance.clearSession()

            navigationEventOwner.handleEvent(
                ForgotPasswordActivity.createIntent(
                    popUntilHomePage = true
                )
            )
        }

        return true
    }

    override suspend fun onSessionTimeout(buttonTag: Int): Boolean {
        // Runs before the tag check, so every tag clears both the session and the connected user.
        onBaseTimeOutAction()

        if (buttonTag == -9) {
            navigationEventOwner.handleEvent(
                MembershipActivity.launcher.createIntent(
                    isRegistered = true,
                    config = MembershipActivityConfig(
                        popUntilHomePage = true,
                        eventActionSource = EventActionSource.SESSION_TIMEOUT_ERROR_POPUP
                    )
                )
            )
        } else {
            // Any tag other than -9 goes to the home page; tag 9 also sets login to true, and
            // other tags leave it false.
            navigationEventOwner.handleEvent(
                HomePageActivity.createIntent(
                    HomePageUiModel(
                        login = buttonTag == 9,
                        loginEventActionSource = EventActionSource.SESSION_TIMEOUT_ERROR_POPUP
                    )
                )
            )
        }

        return true
    }

    override suspend fun onOpenHome(buttonTag: Int): Boolean {
        if (buttonTag == -6) {
            navigationEventOwner.handleEvent(HomePageActivity.createIntent())
        }

        return true
    }

    override suspend fun onLogoutForgotPassword(buttonTag: Int): Boolean {
        if (buttonTag == 29) {
            // Clears both the session and the AppConnectManager user before opening forgot
            // password for tag 29.
            onBaseTimeOutAction()

            navigationEventOwner.handleEvent(
                ForgotPasswordActivity.createIntent(
                    popUntilHomePage = true
                )
            )
        }

        return true
    }

    /**
     * Because the target is a set, adding a version that is already rejected leaves the set
     * unchanged.
     */
    private fun addRejectedVersion(versions: MutableSet<String>) {
        versions.add(VersionCheckPrefs.lastCheckedOptionalVersion)
    }

    private fun onBaseTimeOutAction() {
        SessionManager2.instance.clearSession()
        AppConnectManager.clearUser()
    }
}
