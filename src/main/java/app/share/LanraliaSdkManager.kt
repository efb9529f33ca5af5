/*
 * Holds the SDK configuration, built through Builder. Each with-method checks its string with
 * requireNotEmpty and returns the builder for chaining. build copies the builder's fields, turning
 * any unset string into an empty string. analytics and language have no with-method, so only code
 * in the same module can set them, through the internal vars.
 */
package app.share

import android.content.Context
import lanralia.sdk.LanraliaAnalytics
import lanralia.sdk.LanraliaSdkHelper
import java.lang.ref.WeakReference

class LanraliaSdkManager private constructor(builder: Builder) {
    /**
     * Held weakly so the manager does not keep the context alive. LanraliaSdk treats a cleared
     * reference as "do nothing".
     */
    val contextRef = WeakReference(builder.context)
    /**
     * A string that was never set becomes empty rather than null, so readers of these fields
     * cannot tell unset from set.
     */
    val appId = builder.appId.orEmpty()
    val apiUrl = builder.apiUrl.orEmpty()
    /**
     * analytics stays nullable, unlike the string fields.
     */
    val analytics = builder.analytics
    val accessKey = builder.accessKey.orEmpty()
    val feedbackUrl = builder.feedbackUrl.orEmpty()
    val language = builder.language.orEmpty()

    /**
     * The builder holds the context strongly; only the built manager holds it weakly.
     */
    class Builder(val context: Context) {
        // Being internal, these vars can be assigned in the same module without passing through
        // the requireNotEmpty checks.
        internal var appId: String? = null
        internal var apiUrl: String? = null
        internal var analytics: LanraliaAnalytics? = null
        internal var accessKey: String? = null
        internal var feedbackUrl: String? = null
        internal var language: String? = null

        fun withAppId(appId: String) = apply {
            this.appId = LanraliaSdkHelper.requireNotEmpty(appId, "application id cannot be empty")
        }

        fun withApiUrl(apiUrl: String) = apply {
            this.apiUrl = LanraliaSdkHelper.requireNotEmpty(apiUrl, "api url cannot be empty")
        }

        fun withAccessKey(accessKey: String) = apply {
            this.accessKey = LanraliaSdkHelper.requireNotEmpty(accessKey, "access key cannot be empty")
        }

        fun withFeedbackUrl(feedbackUrl: String) = apply {
            this.feedbackUrl = LanraliaSdkHelper.requireNotEmpty(feedbackUrl, "feedback url cannot be empty")
        }

        // build requires no with-call first; any value never set ends up empty or null.
        fun build() = LanraliaSdkManager(this)
    }
}
