/*
 * Wraps a string as a Koin Qualifier. Equality and hashCode depend only on that string, and
 * toString returns it unchanged.
 */
package value

import org.koin.core.qualifier.Qualifier

class StringValue internal constructor(override val value: String) :
    Qualifier {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValue) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }

}
