/*
 * A function object that runs the presenter's contact check when invoked, so it can serve as a
 * click callback.
 */
package passengerinfo

class ReturnErrorClickHandler(
    private val presenter: PassengerInfoPresenter
) : () -> Unit {
    fun onReturnErrorClick() {
        PassengerInfoPresenter.runContactCheck(presenter)
    }

    override fun invoke() {
        onReturnErrorClick()
    }
}
