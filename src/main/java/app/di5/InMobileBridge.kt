/*
 * Wraps SDK entry points so each call runs on Dispatchers.Default with an EvalContext and a
 * BreadcrumbContext. It then returns the result directly, by blocking, or through a callback.
 * runSuspend does the core work, and the blocking and callback helpers all route through it. A
 * nested call reuses its caller's contexts and adds its own method code to the same breadcrumb
 * trail. Failures reach the caller as an InMobileException carrying that trail.
 */
package app.di5

import android.content.Context
import app.crypto.RequestTagFormatter
import com.belnevio.InMobileCallback
import com.belnevio.InMobileException
import com.belnevio.InvalidParameterException
import com.belnevio.MMEWrapperCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

object InMobileBridge {

/**
 * Runs [block] with the SDK's tracking context elements added where the caller lacks them,
 * and turns any failure into an [InMobileException] tagged with the breadcrumb trail.
 */
suspend fun <T> runSuspend(methodCode: Int, block: suspend CoroutineScope.() -> T): T {
    val tag = RequestTagFormatter.format(methodCode)
    try {
        var context: CoroutineContext = kotlinx.coroutines.Dispatchers.Default
        // A nested call keeps its caller's EvalContext instead of getting a fresh one.
        if (coroutineContext[EvalContext.Key] == null) {
            context += EvalContext()
        }
        // Only the outermost call counts its tag in ApiStats and starts a trail, so a nested call
        // is not counted twice.
        if (coroutineContext[BreadcrumbContext.Key] == null) {
            ApiStats.add(tag)
            context += BreadcrumbContext(tag)
        }
        return withContext(context) {
            coroutineContext[BreadcrumbContext.Key]?.addBreadcrumb(methodCode.toString())
            block.invoke(this)
        }
    } catch (t: Throwable) {
        // This reads the caller's context, not the one built above, so a trail appears only when
        // an outer call supplied one; otherwise the bare method code is used.
        throw t.toInMobileException(coroutineContext[BreadcrumbContext.Key]?.breadcrumbs?.joinToString(" ") ?: methodCode.toString())
    }
}

fun <T> runBlocking(methodCode: Int, context: CoroutineContext? = null, block: suspend CoroutineScope.() -> T): T {
    return if (context != null) {
        kotlinx.coroutines.runBlocking(context = context) {
            runSuspend(methodCode, block)
        }
    } else {
        kotlinx.coroutines.runBlocking {
            runSuspend(methodCode, block)
        }
    }
}

fun launchMmeWrapper(
    methodCode: Int,
    callback: MMEWrapperCallback,
    block: suspend CoroutineScope.() -> Map<String,Any?>
) {
    SdkManager.scope.launch {
        runCatching {
            runSuspend(methodCode, block = block)
        }.onSuccess {
            callback.onComplete(true, it, null)
        }.onFailure {
            // Failures go to the callback as success false with a null map; nothing is rethrown
            // from the launched coroutine.
            callback.onComplete(false, null, it as? InMobileException ?: it.toInMobileException(methodCode.toString()))
        }
    }
}

fun <T> launchWithCallback(
    methodCode: Int,
    callback: InMobileCallback<T>,
    scope: CoroutineScope = SdkManager.scope,
    block: suspend CoroutineScope.() -> T
) {
    scope.launch {
        runCatching {
            runSuspend(methodCode, block = block)
        }.onSuccess {
            callback.onComplete(it, null)
        }.onFailure {
            callback.onComplete(null, it as? InMobileException ?: it.toInMobileException(methodCode.toString()))
        }
    }
}

fun initialize(context: Context?): Context {
    // A null context fails fast before SdkManager is touched.
    return (context ?: throw InvalidParameterException("Context is null during initialize"))
        .also { SdkManager.initialize(it) }
}
}

fun Throwable.toInMobileException(methodCode: String? = null): InMobileException {
    // An existing InMobileException is reused, and its method code is overwritten, even with null
    // when no code is passed.
    return if (this is InMobileException) {
        setMethodCode(methodCode)
        this
    } else {
        Log2.logger.logTrace("An internal exception made its way to the external API surface and will be reduced to a generic InMobileException. Original stacktrace follows.")
        Log2.logger.logThrowable(this)
        InMobileException(message ?: toString()).apply { setMethodCode(methodCode) }
    }
}
