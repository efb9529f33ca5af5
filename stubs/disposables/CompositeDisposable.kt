// Stands in for io.reactivex.disposables.CompositeDisposable (RxJava 2), which the original build
// renamed into package disposables.
package disposables

typealias CompositeDisposable = io.reactivex.disposables.CompositeDisposable
