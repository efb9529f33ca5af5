/*
 * Holds eight more fully opaque Compose colours, each built from a 32-bit ARGB literal whose alpha
 * byte is FF.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ExtraColorPalette {

  val pistachio: Color = Color(0xFF35720F)

  val denim: Color = Color(0xFF173FA7)

  val blush: Color = Color(0xFFA44E01)

  val violet: Color = Color(0xFFF3FAE9)

  val apricot: Color = Color(0xFFF4FAFF)

  val jade: Color = Color(0xFFFFF9EC)

  val lemon: Color = Color(0xFFB00610)

  val honey: Color = Color(0xFFFFF7F8)

}
