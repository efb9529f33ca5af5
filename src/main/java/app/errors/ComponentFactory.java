/*
 * create returns a new AppDialogViewModel on every call; nothing is cached.
 */
package app.errors;

import na0.d_2;

public final class ComponentFactory implements d_2 {
    public static AppDialogViewModel create() {
        return new AppDialogViewModel();
    }
}
