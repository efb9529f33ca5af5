/*
 * Exposes the runtime simple class name of each concrete subclass.
 */
package app.base2

abstract class ClassNameHolder {
    val className = this::class.java.simpleName
}
