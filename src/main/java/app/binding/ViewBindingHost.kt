package app.binding

/**
 * A screen that finds its views through a view binding, so the base classes do not bind them with
 * ButterKnife.
 */
interface ViewBindingHost
