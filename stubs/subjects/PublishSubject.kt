// Stands in for io.reactivex.subjects.PublishSubject (RxJava 2), which the original build renamed
// into package subjects.
package subjects

typealias PublishSubject<T> = io.reactivex.subjects.PublishSubject<T>
