package app.theme

import androidx.compose.ui.unit.dp

object Dimens {

  /**
   * Fixed density-independent steps, mostly even.
   */
  val space1 = 1.dp
  val space2 = 2.dp
  val space4 = 4.dp
  val space6 = 6.dp
  val space8 = 8.dp
  val space10 = 10.dp
  val space12 = 12.dp
  val space14 = 14.dp
  val space16 = 16.dp
  val space18 = 18.dp
  val space20 = 20.dp
  val space22 = 22.dp
  val space24 = 24.dp
  val space26 = 26.dp
  val space28 = 28.dp
  val space32 = 32.dp
  val space36 = 36.dp
  val space40 = 40.dp
  val space44 = 44.dp
  val space48 = 48.dp
  val space50 = 50.dp
  val space54 = 54.dp
  val space56 = 56.dp
  val space64 = 64.dp
  val space72 = 72.dp
  val space78 = 78.dp
  val space80 = 80.dp
  val space96 = 96.dp
  val space102 = 102.dp
  val space128 = 128.dp
  val space140 = 140.dp
  val space168 = 168.dp
  val space200 = 200.dp
  /**
   * Negative spacing suits offsets and overlaps. Modifier.padding throws on negative values.
   */
  val space0 = 0.dp
  val spaceNegative2 = -2.dp

}
