package loading

/**
 * A screen whose content waits for a check or a request: while it runs the content is hidden,
 * afterwards the content or the error area is shown.
 */
interface LoadingView {
    fun setContentVisible(visible: Boolean)

    fun setErrorVisible(visible: Boolean)
}
