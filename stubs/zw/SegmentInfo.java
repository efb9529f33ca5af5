// Stand-in for the renamed flight segment model (zw.SegmentInfo) of the app's core library, as the
// core/exception classes read it: the segment's id and its flight number.
package zw;

public class SegmentInfo {

    private final String segmentId;
    private final String flightNo;

    public SegmentInfo(String segmentId, String flightNo) {
        this.segmentId = segmentId;
        this.flightNo = flightNo;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public String getFlightNo() {
        return flightNo;
    }
}
