/*
 * Holds one fixed integer id constant, view_tree_lifecycle_owner, for use elsewhere.
 */
package app.ids;

public final class ViewIds {
    public static final int view_tree_lifecycle_owner = 2131365483;
}
