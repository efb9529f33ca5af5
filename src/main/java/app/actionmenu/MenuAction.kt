package app.actionmenu

/**
 * @param id value of both [code] and [position].
 * @property labelResId Android string resource id for default label.
 */
enum class MenuAction(id: Int) {
    Copy(0),
    Paste(1),
    Cut(2),
    SelectAll(3);

    /**
     * code and position always share the constructor id, so changing an id changes both.
     */
    val code: Int = id
    val position: Int = id

    val labelResId: Int
        get() = when (this) {
            Copy -> android.R.string.copy
            Paste -> android.R.string.paste
            Cut -> android.R.string.cut
            SelectAll -> android.R.string.selectAll
        }
}
