/*
 * Helpers for fragment transactions: transact starts a transaction and applies a builder block,
 * and withNoAnimations turns off the custom animations.
 */
package animation

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

@SuppressLint("CommitTransaction")
inline fun FragmentManager.transact(block: FragmentTransaction.() -> FragmentTransaction): FragmentTransaction {
    // The transaction is returned uncommitted, so the caller must still commit it.
    return beginTransaction().block()
}

fun FragmentTransaction.withNoAnimations(): FragmentTransaction {
    return setCustomAnimations(0, 0)
}
