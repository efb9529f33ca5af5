package lifecycle.viewmodel.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * @see MutableCreationExtras
 */
@Suppress("UNCHECKED_CAST") // for cast to VMF
fun <VMF> MutableCreationExtras.putCreationCallback(
    callback: (VMF) -> ViewModel
): CreationExtras =
    this.apply { set(HiltViewModelFactory.CREATION_CALLBACK_KEY) { callback(it as VMF) } }

/**
 * @see MutableCreationExtras
 */
fun <VMF> CreationExtras.withCreationCallback(callback: (VMF) -> ViewModel): CreationExtras =
    MutableCreationExtras(this).putCreationCallback(callback)
