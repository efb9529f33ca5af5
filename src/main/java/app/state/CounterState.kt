/*
 * A process-wide singleton holding four integer counters and two flags, which any caller can
 * change. reset clears all six, while resetThirdAndFourth clears only the third and fourth
 * counters.
 */
package app.state

object CounterState {
    /** This object itself, for callers that go through CounterState.instance. */
    val instance: CounterState
        get() = this


    var firstCounter: Int = 0
    var secondCounter: Int = 0
    var thirdCounter: Int = 0
    var fourthCounter: Int = 0
    var firstFlag: Boolean = false
    var secondFlag: Boolean = false

    fun reset() {
        firstCounter = 0
        secondCounter = 0
        resetThirdAndFourth()
        firstFlag = false
        secondFlag = false
    }

    fun resetThirdAndFourth() {
        thirdCounter = 0
        fourthCounter = 0
    }
}
