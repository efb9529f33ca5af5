package app.error2

/**
 * An error a request ends with, as posted on the event bus and handed to the error dispatchers.
 */
interface ApiErrorBase
