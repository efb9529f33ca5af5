/*
 * Enumerates two deployment environments, STAGING and PRODUCTION, without attached data.
 */
package app.threeds;

public enum Environment2 {
    STAGING,
    PRODUCTION
}
