package app.host

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity a view or composable is shown in, reached by walking up its context.
 */
typealias Host = AppCompatActivity
