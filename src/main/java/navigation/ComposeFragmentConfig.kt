package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Commits the fragments that screens add, set up by the application's FragmentTransactionConfig.
 */
class ComposeFragmentConfig(private val transactionConfig: FragmentTransactionConfig) {

    /**
     * Replaces the container's content with the fragment under the given tag; with addToStack the
     * transaction goes on the back stack under the same tag.
     */
    fun commit(fragmentManager: FragmentManager, fragment: Fragment, key: String, containerId: Int, addToStack: Boolean) {
        val transaction = fragmentManager.beginTransaction()
        transactionConfig.configure(transaction)
        transaction.replace(containerId, fragment, key)
        if (addToStack) {
            transaction.addToBackStack(key)
        }
        transaction.commit()
    }
}
