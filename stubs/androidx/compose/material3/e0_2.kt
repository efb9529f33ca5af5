// Stands in for androidx.compose.material3.DividerKt (HorizontalDivider), renamed e0_2 by the original
// build. The call reaches the library's compiled HorizontalDivider with its explicit composer.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

object e0_2 {
    private val horizontalDivider = MethodHandles.publicLookup().findStatic(
        Class.forName("androidx.compose.material3.DividerKt"),
        "HorizontalDivider-9IZ8Weo",
        MethodType.methodType(
            Void.TYPE, Modifier::class.java, java.lang.Float.TYPE, java.lang.Long.TYPE,
            Composer::class.java, Integer.TYPE, Integer.TYPE,
        ),
    )

    /** HorizontalDivider(modifier, thickness, color); the mask marks the defaulted arguments. */
    @JvmStatic
    fun b(modifier: Modifier?, thickness: Any, color: Any, composer: Composer, changed: Int, defaults: Int) {
        val thicknessValue = (thickness as? Dp)?.value ?: (thickness as Number).toFloat()
        val colorValue = (color as? Color)?.value?.toLong() ?: (color as Number).toLong()
        horizontalDivider.invokeWithArguments(modifier, thicknessValue, colorValue, composer, changed, defaults)
    }
}
