package countdown

/**
 * Hears a CountdownTimer: each tick with the time left, then the end.
 */
interface CountdownListener {

    fun onTick(millisUntilFinished: Long)

    fun onFinish()
}
