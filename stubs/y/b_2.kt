// Stands in for androidx.collection.ArraySet (obfuscated as y.b_2).
package y

typealias b_2<E> = androidx.collection.ArraySet<E>
