package com.ralnevio.documentreader.api.results;

/**
 * The overall status of a processing run; the optical part tells how many pages were processed.
 */
public class DocumentReaderResultsStatus {
    private final OpticalStatus detailsOptical = new OpticalStatus();

    public OpticalStatus getDetailsOptical() {
        return detailsOptical;
    }

    public static class OpticalStatus {
        private int pagesCount;

        public int getPagesCount() {
            return pagesCount;
        }

        public void setPagesCount(int pagesCount) {
            this.pagesCount = pagesCount;
        }
    }
}
