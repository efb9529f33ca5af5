package navigation

import androidx.fragment.app.FragmentTransaction

/**
 * How the app's fragment transactions are set up before they are committed (their animations).
 * The application supplies it; the default leaves a transaction as it is.
 */
open class FragmentTransactionConfig {

    open fun configure(transaction: FragmentTransaction) {
    }
}
