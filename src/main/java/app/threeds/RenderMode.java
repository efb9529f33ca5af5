/*
 * Enumerates three render modes, NATIVE, HTML and BOTH, without attached data.
 */
package app.threeds;

public enum RenderMode {
    NATIVE,
    HTML,
    BOTH
}
