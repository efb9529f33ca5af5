package app.membership.points

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Launch arguments of the member's profile screen. A pending deep-link target is kept by
 * DeepLinkHandler, not here.
 */
@Parcelize
class ProfileArgs : Parcelable
