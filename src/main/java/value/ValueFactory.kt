/*
 * Public way to build StringValue, whose constructor is module-internal.
 */
package value

object ValueFactory {

    fun create(name: String) = StringValue(name)
}
