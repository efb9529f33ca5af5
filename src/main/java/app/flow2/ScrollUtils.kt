/*
 * Scrolls a container to a Y position derived from a content view's bottom plus several screen and
 * toolbar offsets. The ScrollView and NestedScrollView entry points both delegate to one
 * View-based routine. A legacy variant scrolls only when a child reaches below the screen height.
 */
package app.flow2

import android.graphics.Rect
import android.view.View
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import com.lorberix.mea.pegasus.ui.common.toolbar.PGSLegacyToolbar
import core.ScreenMetrics
import app.util4.orZero

object ScrollUtils {
  fun scrollViewToBottom(scrollView: ScrollView, contentView: View, toolbar: PGSLegacyToolbar, offset: Int) {
    scrollToBottom(scrollView, contentView, toolbar, offset)
  }

  fun nestedScrollViewToBottom(
    scrollView: NestedScrollView,
    contentView: View,
    toolbar: PGSLegacyToolbar,
    offset: Int = 0
  ) {
    scrollToBottom(scrollView, contentView, toolbar, offset)
  }

  fun scrollToBottom(scrollView: View, contentView: View, toolbar: PGSLegacyToolbar, offset: Int = 0) {
    // A missing toolbar view contributes zero through orZero. ScreenMetrics.topOffset is
    // subtracted, while the extra offset, FlightDuration.offset and the caller's offset are added.
    val targetY = contentView.bottom - ScreenMetrics.topOffset(contentView.context) + toolbar.toolbar?.height.orZero() + ScreenMetrics.extraOffset(contentView.context) + FlightDuration.offset(contentView.context) + offset
    scrollView.scrollTo(0, targetY)
  }

  @Deprecated("Use scrollToBottomOfView function with margin parameter instead")
  fun scrollToViewBottomLegacy(nestedScrollView: NestedScrollView, tiedTicketScrollViewChild: View, offset: Int) {
    val childRect = Rect()
    tiedTicketScrollViewChild.getGlobalVisibleRect(childRect)
    // Compares the child's global bottom plus offset against the screen height held in
    // ResourceUtils.windowInsetTop, and scrolls to that same value only when it exceeds it.
    if (childRect.bottom + offset > ResourceUtils.windowInsetTop) {
      nestedScrollView.scrollTo(0, childRect.bottom + offset)
    }
  }
}
