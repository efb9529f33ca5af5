package obnolio

import com.renbefen.pegasus.R

/**
 * Whose contacts the smart contact list offers: the logged-in member's saved contacts, or those of
 * a guest. Each sets how the list's row looks: its title, the "more" button's icon and background,
 * the row's background colour and margin.
 */
enum class LoginState(
    val isTitleVisible: Boolean,
    val moreIconResId: Int,
    val moreBackgroundResId: Int,
    val backgroundColorResId: Int,
    val marginResId: Int,
) {
    LOGIN(true, R.drawable.v2_ic_line_x_small_more, R.drawable.circle_stroke_2dp_fcb615, R.color.white, R.dimen.space_large),
    NOT_LOGIN(false, R.drawable.ic_chevron_right, R.drawable.circle_stroke_2dp_secondary, R.color.grey100, R.dimen.space_small),
}
