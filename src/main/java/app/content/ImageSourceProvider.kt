/*
 * Gives ImageRepository, through EntryPointAccessors.fromApplication, access to the ImageSource
 * held in the application's Hilt graph.
 */
package app.content

interface ImageSourceProvider {
    fun getSource(): ImageSource
}
