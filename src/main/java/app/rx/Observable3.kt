package app.rx

/**
 * The single-value stream the reservation provider hands its requests out as: RxJava 2's Single
 * under its obfuscated name (oa0.l_2), whose observeOn (p) and subscribe (s) the callers use.
 */
typealias Observable3<T> = oa0.l_2<T>
