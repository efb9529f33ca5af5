package countdown

import android.os.CountDownTimer

/**
 * A platform countdown that hands its ticks and its end on to a listener.
 */
class CountdownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val listener: CountdownListener,
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        listener.onTick(millisUntilFinished)
    }

    override fun onFinish() {
        listener.onFinish()
    }
}
