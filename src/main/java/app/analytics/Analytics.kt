/*
 * Lazily creates one FirebaseAnalytics for the default Firebase app and shares it through an
 * extension property, using double-checked locking on a volatile field.
 */
package app.analytics

import com.google.firebase.Firebase
import com.google.firebase.app as firebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

@JvmField
@Volatile
var analyticsInstance: FirebaseAnalytics? = null

@JvmField
val analyticsLock = Any()

//FirebaseAnalytics 인스턴스를 한 번만 만들어서 돌려준다
val Firebase.analytics: FirebaseAnalytics
    get() {
        if (analyticsInstance == null) {
            synchronized(analyticsLock) {
                // Checked again under the lock, so two first callers that both saw null do not
                // both call getInstance.
                if (analyticsInstance == null) {
                    analyticsInstance = FirebaseAnalytics.getInstance(Firebase.firebaseApp.applicationContext)
                }
            }
        }
        return analyticsInstance!!
    }
