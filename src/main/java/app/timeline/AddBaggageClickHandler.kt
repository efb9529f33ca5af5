package app.timeline

// Forwards clicks to the header button callback of the given options.
internal class AddBaggageClickHandler(
    private val options: SsrHeaderOptions,
) : () -> Unit {

    /**
     * The callback is read from options at click time, not at construction.
     */
    override fun invoke() {
        options.headerButtonOnClick()
    }
}
