/*
 * Two compile-time int constants; as static final primitives they are inlined into callers, so
 * changing them means recompiling every user.
 */
package browser;

public final class BrowserActionsDimens {
    public static final int browser_actions_context_menu_max_width = 2131165295;
    public static final int browser_actions_context_menu_min_padding = 2131165296;
}
