/*
 * Callback interface with a single method for reacting to an action click.
 */
package app.mvp2

public interface ActionListener {
    public fun onActionClicked()
}
