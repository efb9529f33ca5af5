package app.resources;

/**
 * Resource ids of arrays.
 */
public final class ArrayIds {
    /**
     * This is a resource id, not the array; callers inline the constant, so changing it needs
     * recompiling them.
     */
    public static final int screen_recorder_percentages_array = 2130903047;
}
