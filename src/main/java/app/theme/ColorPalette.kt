/*
 * Gathers Compose colours: base swatches built from 32-bit ARGB literals, semantic aliases
 * assigned from those swatches, and helpers that parse colour strings. Many aliases read one
 * swatch, so changing a base value such as navy or cream moves every alias taken from it. The
 * aliases are declared after the swatches they copy, and object properties initialise from top to
 * bottom.
 */
package app.theme

import android.graphics.Color.parseColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ColorPalette {
  /**
   * Delegates to android.graphics.Color.parseColor, which throws IllegalArgumentException for a
   * string it cannot parse, and wraps the resulting ARGB int in a Compose Color. It reads no
   * composition state and does the same work as fromHex, but it can only be called from composable
   * code.
   */
  @Composable
  fun parseHexColor(hexString: String): Color {
    return Color(parseColor(hexString))
  }

  /**
   * The alpha byte is 00, so this colour is fully transparent.
   */
  val transparent: Color = Color(0x00000000)

  val red: Color = Color(0xFFFDB813)

  val orange: Color = Color(0xFFF7A500)

  val yellow: Color = Color(0xFFFFC847)

  val green: Color = Color(0xFFFA660B)

  val teal: Color = Color(0xFFED610A)

  val pink: Color = Color(0xFFFF7119)

  val darkGreen: Color = Color(0xFFAB171D)

  val blue: Color = Color(0xFFE21F26)

  val lime: Color = Color(0xFFE21825)

  val mint: Color = Color(0xFFFFEDED)

  val peach: Color = Color(0xFF80C313)

  val gray: Color = Color(0xFF03913C)

  val indigo: Color = Color(0xFF44A4F3)

  val slate: Color = Color(0xFF674DAD)

  val white: Color = Color(0xFFFFFFFF)

  val navy: Color = Color(0xFF323A47)

  val lavender: Color = Color(0xFFF4F9FE)

  val cream: Color = Color(0xFFF3F6F8)

  val sand: Color = Color(0xFFE0EAF5)

  val silver: Color = Color(0xFFCAD0DB)

  val ivory: Color = Color(0xFFDFE3EA)

  val taupe: Color = Color(0xFF7C8594)

  val steel: Color = Color(0xFF4A5261)

  /**
   * The alpha byte is CC, which is 204 of 255 or about 80 percent. This is the only swatch that is
   * partly but not fully transparent; every other swatch except transparent uses FF.
   */
  val umber: Color = Color(0xCCC8D7EF)

  val rose: Color = Color(0xFFFFFAFA)

  val coral: Color = Color(0xFFF8FBFE)

  val cyan: Color = Color(0xFFB598FF)

  val aqua: Color = Color(0xFF9EBAFF)

  val sky: Color = Color(0xFF2374B7)

  val sage: Color = Color(0xFFD85402)

  val olive: Color = Color(0xFF4A7307)

  val ash: Color = Color(0xFFECF2FA)

  val ink: Color = Color(0xFF018837)

  val mist: Color = Color(0xFFEAE2FF)

  /**
   * Surfaces and backgrounds.
   */
  val surface: Color = white
  val background: Color = white
  val cardBackground: Color = white
  val sheetBackground: Color = white
  val modalBackground: Color = white
  val ToolbarBackground: Color = white
  val pageBackground: Color = cream
  val componentBackground: Color = cream
  val switchBackgroundColor: Color = cream
  /**
   * These three names resolve to the cream swatch too, so they are not separate shades.
   */
  val Gray10: Color = cream
  val lightGrey: Color = cream
  val TitaniumWhite: Color = cream
  val headerBackground: Color = lavender
  val backgroundLight: Color = lavender
  val infoBackground: Color = lavender
  val optionDateBarBackground: Color = lavender
  val lightBlue: Color = lavender
  val ArcticBreeze: Color = lavender
  val selectedBackground: Color = ash
  val labelBackground: Color = ash
  val tagBackground: Color = ash
  val arrowBackground: Color = ash
  val BylazoraSage: Color = ash
  val campaignBackground: Color = mint
  /**
   * backgroundDark uses the same navy swatch as primary and the other content colours below.
   */
  val backgroundDark: Color = navy
  val buttonBackground: Color = red

  /**
   * Lines and borders.
   */
  val divider: Color = ivory
  val separator: Color = ivory
  val borderLight: Color = ivory
  val grey200: Color = ivory
  val outline: Color = silver
  val grey300: Color = silver
  val disabled: Color = silver

  /**
   * Content, icons and states.
   */
  val primary: Color = navy
  val base: Color = navy
  val deepNavy: Color = navy
  val DarkInkBlack1: Color = navy
  val enabled: Color = navy
  val iconPrimary: Color = navy
  val arrowTint: Color = navy
  val tooltipColor: Color = navy
  val secondaryButtonColor: Color = navy
  val switchSelectedTextColor: Color = navy
  /**
   * The indicator takes white while the switch's selected text takes navy, so the two contrast
   * when they are drawn together.
   */
  val switchIndicatorColor: Color = white
  val grey400: Color = taupe
  val iconTint: Color = taupe
  val JadeSlate: Color = taupe
  val grey600: Color = steel
  val SteelBlue: Color = steel
  val accent: Color = blue
  /**
   * selected, todayBorder and buttonBackground all resolve to the red swatch and change together.
   */
  val selected: Color = red
  val todayBorder: Color = red
  val warning: Color = orange
  val success: Color = ink
  val blue500: Color = sky
  val spacialEquipmentColor: Color = indigo

  /**
   * These are functions rather than vals, but each call returns the same cream swatch, equal to
   * pageBackground.
   */
  fun skeleton(): Color = cream

  fun sectionBackground(): Color = cream

  /**
   * A colour given as "#RRGGBB" or "#AARRGGBB", outside composition.
   */
  fun fromHex(hexString: String): Color = Color(parseColor(hexString))

}
