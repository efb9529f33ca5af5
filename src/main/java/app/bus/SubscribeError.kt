package app.bus

/**
 * Marks a subscriber's method that takes the errors posted for its activity on the event bus
 * (bus.EventBus.postError).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SubscribeError
