package pelriren.masterpass.util;

/**
 * Which user value an update user call changes; the name is sent to the service.
 */
public enum ValueType {
    MSISDN, EMAIL
}
