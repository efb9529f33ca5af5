package app.persistent

import app.counter.c_2

// c_2 marks a missing neighbour at either end of the chain.
class Links(
    val previous: Any?,
    val next: Any?
) {
    constructor(previous: Any?): this(previous, c_2)
    constructor(): this(c_2, c_2)

    /**
     * Identity comparison, so only the c_2 marker itself counts as a missing neighbour.
     */
    fun hasNext(): Boolean = next !== c_2

    fun hasPrevious(): Boolean = previous !== c_2

    fun withNext(newNext: Any?) = Links(previous, newNext)

    fun withPrevious(newPrevious: Any?) = Links(newPrevious, next)

}
