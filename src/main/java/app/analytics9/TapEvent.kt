package app.analytics9

/**
 * An event the screens report on a tap (a flight chosen, a package accepted, the booking carried
 * on); EventSink.onTapEvent receives it.
 */
interface TapEvent
