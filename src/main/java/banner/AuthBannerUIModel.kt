package banner

import app.membership2.AuthBannerType
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * The log-in banner's booking (its PNR and surname, sent with the OTP request) and where the
 * banner is shown.
 */
@Parcelize
data class AuthBannerUIModel(
    val pnrNo: String,
    val surname: String,
    val authBannerType: AuthBannerType = AuthBannerType.UNDEFINED,
) : Parcelable
