package app.login.di

/**
 * A host whose own flow goes on after the member logs in (the login is a step of it): it proceeds
 * once the login succeeds and takes the back navigation of the login screens it shows.
 */
interface LoginLogicOwner {
    fun onProceed()

    fun proceedAfterLogin() = onProceed()

    fun navigateBack()
}
