/*
 * Receives an activity result as a request code with optional intent data.
 */
package app.cards

import android.content.Intent

interface ActivityResultListener {
    fun onActivityResult(requestCode : Int, data : Intent?)
}
