/*
 * Holds the states the banner fragment renders. Its one variant carries button visibility, text
 * and a color resource id.
 */
package com.lorberix.mea.pegasus.ui.membership.authbanner

sealed class AuthBannerState {

    data class InitPageState internal constructor(
        val loginButtonVisibility: Boolean,
        val description: String,
        val bannerBackgroundColor: Int,
    ): AuthBannerState()
}
