/*
 * Enumerates two URL set choices, CCAURLS and CGKURLS, without attached data.
 */
package app.threeds;

public enum UrlSet {
    CCAURLS,
    CGKURLS
}
