package app.ui.animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

/**
 * Composable fonksiyon; belirtilen renkler ve animasyon ayarları ile lineer animasyonlu bir border oluşturur.
 *
 * Border rengi varsayılan olarak 3 saniyede bir tam döngü tamamlar.
 *
 * @param colors Gradyan için kullanılacak renk listesi.
 * @param backgroundColor Arka plan rengi.
 * @param shape Border şekli.
 * @param strokeWidth Border kalınlığı.
 * @param durationMillis Animasyonun bir döngüsünün süresi (ms). Varsayılan 3 saniye.
 * @param easing Animasyonun easing fonksiyonu.
 * @param transition Animasyonun çalıştığı sonsuz geçiş.
 */

// Gradient border için kullanılacak açılar (derece cinsinden); 0'dan 360'a döner.
private val angleRange = 0f to 360f

// Varsayılan olarak 4 renkli bir liste oluşturuldu; turuncu tonlarında renkler.
private val defaultColors = listOf(
    Color(0xffffcd88),
    Color(0xfffe9c14),
    Color(0xffff9c14),
    Color(0xffff7119),
)

/**
 * Başlangıç ve bitiş noktalarını fark ettirmemek için listenin başına ve sonuna 6'şar adet component backgroundColor eklenir.
 * Default renkler bu iki grubun arasına eklenir.
 */
private fun buildColorCycle(componentBackgroundColor: Color) = buildList {
    // Six background-colour copies pad each end of the cycle so the seam where the sweep gradient
    // starts and ends blends into the background.
    val condiments = List(6) { componentBackgroundColor }

    // Item sonlarında renk geçişini daha rahat sağlamak için condiments renk ile başlandı
    addAll(condiments)

    // Default renkler son renk hariç eklenir, ardından tamamı tersten eklenir; böylece renkler simetrik sıralanır.
    if (defaultColors.isNotEmpty()) {
        // With four default colours this adds c1..c3 and then c4..c1, giving c1 c2 c3 c4 c3 c2 c1.
        // The last colour appears once, at the peak, and the full list is 6 + 3 + 4 + 6 = 19
        // entries.
        val colorsForCycle = defaultColors.dropLast(1)
        addAll(colorsForCycle)
        addAll(defaultColors.asReversed())
    }
    // Renkler bitince condiments renk ile bitirildi.
    addAll(condiments)
}

/**
 * Rotates a sweep gradient behind the padded content to draw a moving border. The default colour
 * cycle is padded with the same cream as the default background, so the ends fade into it.
 */
@Composable
fun Modifier.linearAnimatedBorder(
    colors: List<Color> = buildColorCycle(ColorPalette.cream),
    backgroundColor: Color = ColorPalette.cream,
    shape: Shape = RectangleShape,
    strokeWidth: Dp = 1.dp,
    durationMillis: Int = 3000,  // 1 döngü süresi için animasyon durationMillis 3 saniye.
    easing: Easing = LinearEasing,
    transition: InfiniteTransition = rememberInfiniteTransition(label = "animatedBorder")
): Modifier {

    // Goes from 0 to 360 degrees once per durationMillis and then restarts. 360 and 0 are the same
    // orientation, so the restart causes no visible jump.
    val angle: State<Float> = transition.animateFloat(
        initialValue = angleRange.first,
        targetValue = angleRange.second,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = easing),
            repeatMode = RepeatMode.Restart
        ),
        label = "angleAnimation"
    )

    // Clip comes first, so the rotated gradient and everything after it stay inside the shape. The
    // padding leaves a strokeWidth margin on each side.
    return this
        .clip(shape)
        .padding(strokeWidth)
        .drawWithContent {
            // Canvas döndürülerek gradient ile border çizilir.
            val rotationAngle = angle.value
            val pivot = center
            // Canvas durumu kaydedilir, çizimden sonra eski haline döndürülür.
            val previousSize = drawContext.size
            // The save/restore pair limits the rotation to the gradient rect, so drawContent below
            // draws unrotated.
            drawContext.canvas.save()
            drawContext.transform.rotate(degrees = rotationAngle, pivot = pivot)
            drawRect(
                brush = Brush.sweepGradient(colors),
                topLeft = size.center,
                blendMode = BlendMode.SrcIn
            )
            drawContext.canvas.restore()
            // Puts back the size read before the rotation, so later drawing sees the original
            // bounds.
            drawContext.size = previousSize
            drawContent()
        }
        .background(backgroundColor, shape)
}
