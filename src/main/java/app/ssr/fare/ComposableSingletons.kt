/*
 * Holds one shared composable lambda, built once through c_2.c with a fixed key. Its body draws
 * nothing; it only skips to the group end when the masked change flags equal 2 and the composer is
 * skipping.
 */
package app.ssr.fare

import androidx.compose.runtime.Composer
import w0.c_2

object ComposableSingletons {
    val contentLambda = c_2.c(
        -755739407,
        false,
        object : Function2<Composer, Int, Unit> {
            fun renderContent(
                composer: Composer,
                changed: Int
            ) {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }

            override fun invoke(p1: Composer, p2: Int) {
                renderContent(p1, p2)
            }
        }
    )
}
