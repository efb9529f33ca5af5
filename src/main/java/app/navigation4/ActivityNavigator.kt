/*
 * Turns navigation events into activity starts on the Android context it was built with. Activity
 * events start an intent and may finish the current activity. When they carry a request code, they
 * go through an activity-result launcher instead. The other event kind goes to
 * onPgsNavigationEvent. Results from the launcher are re-emitted on results from a coroutine on
 * the given dispatcher. The launcher is registered in the constructor, so the navigator must be
 * created before its AppCompatActivity is started, as registerForActivityResult requires.
 */
package app.navigation4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.navigation5.ActivityNavigationEvent
import app.navigation5.FragmentNavigationEvent
import app.navigation5.MvpFragmentNavigationEvent
import app.navigation5.NavigationEvent2
import app.navigation5.NavigationEventListener
import app.navigation5.PgsNavigationEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ActivityNavigator(
    context: Context,
    private val dispatcher: CoroutineDispatcher
) : NavigationEventListener {

    /**
     * Null when the context is not an AppCompatActivity; request-code navigation then launches
     * nothing.
     */
    private val resultLauncher: ActivityResultLauncher<Intent>?

    private val context: Context

    /**
     * No replay or buffer, so a result emitted while nobody collects results is lost.
     */
    private val mutableResults: MutableSharedFlow<ActivityResult> = MutableSharedFlow()

    val results: SharedFlow<ActivityResult> = mutableResults.asSharedFlow()

    init {
        this.context = context
        resultLauncher =
            (context as? AppCompatActivity)
                ?.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { result -> onActivityResult(result) }
    }

    private fun onActivityResult(result: ActivityResult) {
        // emit suspends, so it runs in a fresh scope that no lifecycle cancels.
        CoroutineScope(dispatcher).launch { mutableResults.emit(result) }
    }

    override fun onNavigationEvent(navigationEvent: NavigationEvent2) =
        when (navigationEvent) {
            is FragmentNavigationEvent -> navigateActivity(navigationEvent)
            is PgsNavigationEvent -> onPgsNavigationEvent(navigationEvent)
        }

    fun navigateActivity(navigationEvent: FragmentNavigationEvent) {
        // Throws ClassCastException unless the context is an Activity, and smart-casts it for the
        // finish call below.
        context as Activity
        if (navigationEvent is ActivityNavigationEvent) {
            val finishCurrentActivity = navigationEvent.finishCurrentActivity ||
                navigationEvent.restartCurrentActivity
            var putExtra = navigationEvent.createIntent(context)
            val extras = putExtra.extras
            putExtra = putExtra.putExtras(extras ?: Bundle())
            if (navigationEvent.hasRequestCode()) {
                resultLauncher?.launch(
                    navigationEvent.createIntent(
                        context
                    )
                )
            } else {
                context.startActivity(putExtra)
            }
            // Both finishCurrentActivity and restartCurrentActivity finish only after the new
            // intent has been started.
            if (finishCurrentActivity) context.finish()
        } else if (navigationEvent is MvpFragmentNavigationEvent) {
            // Other FragmentNavigationEvent kinds fall through and do nothing.
            throw IllegalStateException("Mvvm Activity does not support MVP Fragments")
        }
    }

    override fun onPgsNavigationEvent(navigationEvent: PgsNavigationEvent) {
        val activity: AppCompatActivity = context as AppCompatActivity
        // Here the current activity is finished before the start, the reverse of the order in
        // navigateActivity.
        if (navigationEvent.isFinishCurrentActivity()) activity.finish()
        if (navigationEvent.requestCode == null) {
            activity.startActivity(
                navigationEvent.createIntent(
                    activity
                )
            )
        } else {
            resultLauncher?.launch(
                navigationEvent.createIntent(
                    activity
                )
            )
        }
    }
}
