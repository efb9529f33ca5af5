package pelriren.masterpass.attributes;

/**
 * Told when the MasterPass web view starts and finishes loading a page.
 */
public interface PageLoadListener {
    void onPageStartLoad();

    void onPageFinishLoad();
}
