package app.di5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.crypto.ColorBox

object ApiStats {
    private val names = MutableStateFlow<Set<String>>(setOf())

    fun add(key: String) {
        names.update { it + key }
    }

    /**
     * Merges the names stored in [storage] into the current set and launches a job
     * that writes every later change of the set back to [storage].
     */
    fun loadFromStorage(scope: CoroutineScope, storage: SecureStore): Job {
        val stored = storage.getStringValue(ColorBox.COLORBOX_GREY, "apiStats2")?.splitToSequence('\n')?.toSet()
        if (stored != null) {
            // Merged, not replaced, so names added before loading are kept.
            names.update { it + stored }
        }
        return scope.launch(Dispatchers.IO) {
            // Seeded with the stored set so an unchanged first value is not written again.
            var persisted: Set<String>? = stored
            names.onEach { set ->
                if (set != persisted) {
                    try {
                        storage.storeDigest(ColorBox.COLORBOX_GREY, "apiStats2", set.joinToString("\n"))
                        // Set only after a successful write, so a failed write is retried on the
                        // next change.
                        persisted = set
                    } catch (ex: Throwable) {
                        Log2.error("ApiStats could not be persisted", ex)
                    }
                }
            }.collect()
        }
    }

    /** Returns every recorded name and clears the set in the same atomic step. */
    fun snapshot(): Set<String> {
        val to = mutableSetOf<String>()
        do {
            val oldSet = names.value
            to.clear()
            to += oldSet
        } while (!names.compareAndSet(oldSet, setOf()))
        return to
    }
}
