/*
 * Divider settings for one view type; the one-argument constructor keeps view type 0, zero padding
 * and no size.
 */
package app.cards

import android.graphics.drawable.Drawable

class DividerConfig(val viewType: Int = 0,
                    val divider: Drawable,
                    val horizontalPadding: Int = 0,
                    val dividerSize: Int? = null) {
  constructor(divider: Drawable): this(divider = divider, horizontalPadding =  0)
}
