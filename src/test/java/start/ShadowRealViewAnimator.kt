package start

import android.widget.ViewAnimator
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * Host fix (robolectric.properties): the host's own view animator shadow keeps the shown child in a
 * field of its own, which the real `getNextView` of a text or image switcher never reads, so every
 * second `setText` / `setImageResource` filled the child it then hid. This one shadows nothing: the
 * real view animator runs, as on a device.
 */
@Implements(ViewAnimator::class)
class ShadowRealViewAnimator : ShadowViewGroup()
