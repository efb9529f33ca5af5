package app.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the feedback SDK's screens.
 */
open class BaseActivity : AppCompatActivity()
