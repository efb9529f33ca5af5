package announcement

import android.os.Parcelable
import android.text.SpannableString

/**
 * One of the travel assistant's standing announcements (check-in, baggage, liquids, documents,
 * ...): its styled message and, for the ones that link somewhere, the link's text and address.
 * A message whose text is empty in the current language comes out null.
 */
abstract class Announcement : Parcelable {

    abstract fun buildMessage(): SpannableString?

    abstract val linkText: String?

    abstract val linkUrl: String?
}
