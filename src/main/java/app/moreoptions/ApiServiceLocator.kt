package app.moreoptions

/**
 * One link row of the information lists (general information, travel announcements): its title and
 * the page it opens.
 */
data class ApiServiceLocator(
    val title: String,
    val action: () -> Unit,
)
