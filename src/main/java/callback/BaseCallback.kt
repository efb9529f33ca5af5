package callback

import retrofit2.Callback

/**
 * A Retrofit callback that remembers who made the request (callerId, the id the results are
 * posted under) and the tag that tells its result apart from other requests of the same caller.
 */
abstract class BaseCallback<T>(
    val callerId: Int,
    val responseTag: Any? = null
) : Callback<T>
