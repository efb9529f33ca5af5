// Stands in for io.reactivex.disposables.Disposable (RxJava 2), which the original build renamed
// into package disposable.
package disposable

typealias Disposable = io.reactivex.disposables.Disposable
