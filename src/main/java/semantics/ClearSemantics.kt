package semantics

import androidx.compose.ui.Modifier
import r1.m_2
import r1.t_2

fun Modifier.clearSemantics(): Modifier {
    return m_2.f(this, false) {
        t_2.K(it)
    }
}
