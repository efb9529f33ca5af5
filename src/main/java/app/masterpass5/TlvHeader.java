/*
 * Holds a tag number plus header and content lengths as plain public ints.
 */
package app.masterpass5;

public class TlvHeader {
    public int tagNumber;
    public int headerLength;
    public int contentLength;
}
