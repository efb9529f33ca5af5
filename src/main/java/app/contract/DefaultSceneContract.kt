/*
 * Declares an empty class that implements ComposeFragmentConfig and adds no members.
 */
package app.contract

class DefaultSceneContract: ComposeFragmentConfig {
}
