/*
 * Enumerates five challenge kinds, with no attached data or behavior.
 */
package app.threeds;

public enum ChallengeType {
    OTP,
    SINGLE_SELECT,
    MULTI_SELECT,
    OOB,
    HTML
}
