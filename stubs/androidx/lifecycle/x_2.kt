// Stands in for androidx.lifecycle.MutableLiveData, renamed x_2 by the original build (o =
// removeObserver, p = setValue). Subclasses override o and p; LiveData's own calls reach them.
package androidx.lifecycle

open class x_2<T> : MutableLiveData<T>() {
    override fun removeObserver(observer: Observer<in T>) = o(observer)

    open fun o(observer: Observer<in T>) = super.removeObserver(observer)

    override fun setValue(value: T) = p(value)

    open fun p(t: T) = super.setValue(t)
}
