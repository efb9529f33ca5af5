package app.navigation5

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity

/**
 * Opens one content screen (contentModalType) in its container activity, PgsContentModalActivity
 * unless another is given. The arguments go into the intent with the screen under
 * KEY_CONTAINED_SCREEN; a request code, when given, asks for a result, and showClose asks the
 * container for a close button.
 */
class PgsNavigationEvent(
    val activityClass: Class<*> = PgsContentModalActivity::class.java,
    val bundle: Bundle? = null,
    val contentModalType: ContentModalType,
    val requestCode: Int? = null,
    val finishCurrentActivity: Boolean = false,
    val flags: Int? = null,
    val showClose: Boolean = false,
) : NavigationEvent2() {

    fun isFinishCurrentActivity(): Boolean = finishCurrentActivity

    fun createIntent(context: Context): Intent {
        val extras = Bundle(bundle ?: Bundle()).apply {
            putSerializable(KEY_CONTAINED_SCREEN, contentModalType)
            requestCode?.let { putInt(KEY_REQUEST_CODE, it) }
            if (showClose) putBoolean(KEY_SHOW_CLOSE, true)
        }
        return Intent(context, activityClass).apply {
            putExtras(extras)
            flags?.let { addFlags(it) }
        }
    }

    companion object {
        const val KEY_CONTAINED_SCREEN = "KEY_CONTAINED_SCREEN"
        const val KEY_REQUEST_CODE = "KEY_REQUEST_CODE"
        const val KEY_SHOW_CLOSE = "KEY_SHOW_CLOSE"
    }
}
