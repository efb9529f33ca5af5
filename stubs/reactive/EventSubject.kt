// Stands in for io.reactivex.subjects.PublishSubject (RxJava 2) under the name reactive.EventSubject,
// the same class as lb0.b_2 (the availability view hands it out under that name).
package reactive

typealias EventSubject<T> = lb0.b_2<T>
