package app.di5

/** The MmeClient facade's name for the calls [InMobileBridge] runs. */
typealias CallDispatcher = InMobileBridge
