/*
 * Compose helper that returns the ViewModel of a class from a store owner, which defaults to
 * LocalViewModelStoreOwner.current. The provider creates the ViewModel when the store has none,
 * and the lookup throws if no owner is found.
 */
package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private fun <VM : ViewModel> createViewModel(
    owner: ViewModelStoreOwner,
    javaClass: Class<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM {
    // An explicit factory wins, then the owner's default factory. ViewModelProvider(owner) is the
    // last resort and is the only branch that ignores the extras.
    val provider = when {
        factory != null -> ViewModelProvider(owner.viewModelStore, factory, extras)
        owner is HasDefaultViewModelProviderFactory -> ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
        else -> ViewModelProvider(owner)
    }
    // A non-null key lets several instances of one class share a store.
    return if (key != null) provider.get(key, javaClass) else provider.get(javaClass)
}


@Composable
fun <VM : ViewModel> viewModel(
    javaClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        // Owners without a default factory get empty extras.
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
): VM {
    return createViewModel(
        owner = viewModelStoreOwner,
        javaClass = javaClass,
        key = key,
        factory = factory,
        extras = extras
    )
}
