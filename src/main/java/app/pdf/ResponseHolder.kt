/*
 * Holds one value of any type, including null when T is nullable.
 */
package app.pdf

class ResponseHolder<T>(
    val value: T
)
