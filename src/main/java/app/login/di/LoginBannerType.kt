package app.login.di

/** Why the login screen shows a banner above the form. */
enum class LoginBannerType {
    PNR_RESTRICTED,
    GIFT_CARD,
}
