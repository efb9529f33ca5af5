/*
 * Runs one web page load at a time and turns the final redirect address into listener callbacks. A
 * loadUrl overload checks its input, stores the callback and the ServiceResponse in shared fields,
 * raises startedJobs and starts the load. Later, the WebViewClient built in initialize compares
 * each finished page address with the response's 3D error and success prefixes, reads query
 * parameters, reports through the Transaction3DListener and lowers startedJobs. For the signed
 * loan overload, returnUrl makes the client call the LoanUrlListener's onPost once, when a page or
 * resource under the merchant address starts. Listeners are plain fields, so each new load
 * replaces the earlier ones.
 */
package pelriren.masterpass.attributes;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import pelriren.masterpass.interfaces.LoanUrlListener;
import pelriren.masterpass.interfaces.Transaction3DListener;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.ValidateTransaction3DResult;
import pelriren.masterpass.util.InternalErrorCodes;
import pelriren.masterpass.util.MasterPassInfo;

public final class MasterPassWebView extends WebView {
    public ServiceResponse response;
    public PageLoadListener pageLoadListener;
    /**
     * Receives the 3D outcomes from onPageFinished; only the 3D loadUrl overload sets it.
     */
    public Transaction3DListener callback;
    /**
     * Receives onPost when returnUrl is reached; both loan overloads set it.
     */
    public LoanUrlListener loanCallback;
    /**
     * Loads started by the loadUrl overloads and not yet resolved; onPageFinished skips prefix
     * matching while this is zero and lowers it after reporting an error or success outcome.
     */
    public int startedJobs = 0;
    /**
     * Merchant prefix, set only by the signed loan overload; it is cleared to an empty string
     * after the first match, so onPost fires once per load.
     */
    public String returnUrl;

    public MasterPassWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MasterPassWebView(final Context context) {
        super(context);
        initialize();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MasterPassWebView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * Every constructor calls this, so every instance gets the same client, settings and chrome
     * client.
     */
    private void initialize() {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                // Returning false lets the WebView follow each navigation itself, so redirects to
                // the result addresses still pass through onPageStarted and onPageFinished here.
                return false;
            }

            public void onLoadResource(WebView view, String url) {
                // Checked for each resource as well as at each page start; whichever hook first
                // sees an address under returnUrl calls onPost and clears it, and the other hook
                // then finds it empty.
                if (returnUrl != null && !returnUrl.isEmpty() && url.startsWith(returnUrl)) {
                    loanCallback.onPost();
                    returnUrl = "";
                } else {
                    super.onLoadResource(view, url);
                }

            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);

                // The page listener hears about every finished page, including pages that belong
                // to no job.
                if (pageLoadListener != null) {
                    pageLoadListener.onPageFinishLoad();
                }

                // Without an active job the response may never have been set, so no prefix
                // matching is attempted.
                if (startedJobs == 0) {
                    return;
                }

                // The error prefix is tested before the success prefix.
                if (response.getUrl3DError() != null && !response.getUrl3DError().isEmpty() && url.startsWith(response.getUrl3DError())) {
                    Uri uri = Uri.parse(url);
                    String responseCode = uri.getQueryParameter("responseCode");

                    ServiceError error = new ServiceError();

                    // A missing or empty responseCode is reported under E010's name; otherwise the
                    // page's responseCode, mdStatus and mdErrorMsg pass through as given.
                    if (responseCode == null || responseCode.isEmpty()) {
                        error.setResponseCode(InternalErrorCodes.E010.getName());

                    } else {
                        error.setResponseCode(responseCode);
                        error.setMdStatus(uri.getQueryParameter("mdStatus"));
                        error.setMdErrorMsg(uri.getQueryParameter("mdErrorMsg"));

                    }

                    // The description is always E010's text, even when the page supplied its own
                    // code.
                    error.setResponseDesc(InternalErrorCodes.E010.getValue());

                    callback.onServiceError(error);
                    // Returning here skips the decrement at the end, so the job count drops
                    // exactly once.
                    startedJobs--;
                    return;

                } else if (response.getUrl3DSuccess() != null && !response.getUrl3DSuccess().isEmpty() && url.startsWith(response.getUrl3DSuccess())) {
                    Uri uri = Uri.parse(url);
                    String responseCode = uri.getQueryParameter("responseCode");
                    String token = uri.getQueryParameter("token");
                    String responseDesc = uri.getQueryParameter("message");
                    // The literal is the receiver, so a missing responseCode compares unequal to
                    // all four codes and counts as success. Example: responseCode 0000 gives
                    // onSuccess with only the token, while 5002 gives onServiceResponse.
                    if (!"5001".equalsIgnoreCase(responseCode)
                            && !"5002".equalsIgnoreCase(responseCode)
                            && !"5007".equalsIgnoreCase(responseCode)
                            && !"5008".equalsIgnoreCase(responseCode)) {

                        ValidateTransaction3DResult validateTransaction3DResult = new ValidateTransaction3DResult();
                        validateTransaction3DResult.setToken(token);

                        callback.onSuccess(validateTransaction3DResult);
                        startedJobs--;
                        return;
                    }

                    // For the four listed codes, the token, code and message go out as a
                    // ServiceResponse, and the job is closed by the decrement after the branches.
                    ServiceResponse serviceResponse = new ServiceResponse();
                    serviceResponse.setToken(token);
                    serviceResponse.setResponseCode(responseCode);
                    serviceResponse.setResponseDesc(responseDesc);

                    callback.onServiceResponse(serviceResponse);
                } else if (response.getUrl3DSuccess() != null && !response.getUrl3DSuccess().isEmpty() && url.startsWith(response.getUrl3DSuccess())) {
                    Uri uri = Uri.parse(url);
                    String responseCode = uri.getQueryParameter("responseCode");
                    String token = uri.getQueryParameter("token");
                    String responseDesc = uri.getQueryParameter("message");
                    if (!responseCode.equalsIgnoreCase("5001")
                            && !responseCode.equalsIgnoreCase("5002")
                            && !responseCode.equalsIgnoreCase("5007")
                            && !responseCode.equalsIgnoreCase("5008")) {

                        ValidateTransaction3DResult validateTransaction3DResult = new ValidateTransaction3DResult();
                        validateTransaction3DResult.setToken(token);

                        callback.onSuccess(validateTransaction3DResult);
                        startedJobs--;
                        return;
                    }

                    ServiceResponse serviceResponse = new ServiceResponse();
                    serviceResponse.setToken(token);
                    serviceResponse.setResponseCode(responseCode);
                    serviceResponse.setResponseDesc(responseDesc);

                    callback.onServiceResponse(serviceResponse);

                } else {
                    // Intermediate pages do not finish the job
                    return;
                }

                // Closes the job for the onServiceResponse path.
                startedJobs--;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // When returnUrl matches at page start, the start listener and the super call are
                // both skipped for that page.
                if (returnUrl != null && !returnUrl.isEmpty() && url.startsWith(returnUrl)) {
                    loanCallback.onPost();
                    returnUrl = "";
                } else {
                    if (pageLoadListener != null) {
                        pageLoadListener.onPageStartLoad();
                    }
                    super.onPageStarted(view, url, favicon);
                }
            }
        });

        WebSettings webSettings = getSettings();
        // JavaScript is on, geolocation is allowed, and scripts may open windows without a user
        // gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // An anonymous subclass with no overrides, so the default chrome client behavior applies.
        setWebChromeClient(new WebChromeClient() {
        });
    }

    /**
     * Replaces any earlier listener; null turns the notifications off, since both call sites check
     * for it.
     */
    public void setPageLoadCallback(final PageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    public void loadUrl(ServiceResponse validate3DResult, Transaction3DListener callback) {

        // url3D must not be null. An empty one reports E009 to the given callback and leaves all
        // fields and the job count unchanged.
        if (validate3DResult.getUrl3D().isEmpty()) {
            pelriren.masterpass.response.InternalError error = new pelriren.masterpass.response.InternalError();
            error.setErrorCode(InternalErrorCodes.E009.getName());
            error.setErrorDesc(InternalErrorCodes.E009.getValue());
            callback.onInternalError(error);
            return;
        }

        // Stored before loading so that onPageFinished matches against this response's prefixes.
        this.callback = callback;
        this.response = validate3DResult;
        ++startedJobs;
        // mobileReturnUrl is joined with a leading '&', so url3D is expected to carry a query
        // already. For example, url3D ending '?id=7' with result address R loads
        // '...?id=7&mobileReturnUrl=R'. Values are concatenated without encoding.
        loadUrl((MasterPassInfo.getResultUrl3D() != null && !MasterPassInfo.getResultUrl3D().isEmpty()) ? validate3DResult.getUrl3D() + "&mobileReturnUrl=" + MasterPassInfo.getResultUrl3D() : validate3DResult.getUrl3D());
    }

    /**
     * Mirrors the 3D overload but uses the loan address and the loan result address; it sets
     * loanCallback and leaves returnUrl as it was.
     */
    public void loadUrl(final ServiceResponse urlLoan, LoanUrlListener callback) {
        if (urlLoan.getUrlLoan().isEmpty()) {
            pelriren.masterpass.response.InternalError error = new pelriren.masterpass.response.InternalError();
            error.setErrorCode(InternalErrorCodes.E009.getName());
            error.setErrorDesc(InternalErrorCodes.E009.getValue());
            callback.onInternalError(error);
            return;
        }

        this.loanCallback = callback;
        this.response = urlLoan;
        ++startedJobs;
        loadUrl((MasterPassInfo.getResultUrlLoan() != null && !MasterPassInfo.getResultUrlLoan().isEmpty()) ? urlLoan.getUrlLoan() + "&mobileReturnUrl=" + MasterPassInfo.getResultUrlLoan() : urlLoan.getUrlLoan());
    }

    public void loadUrl(final ServiceResponse urlLoan, final String iframeSignature, final String merchantUrl, final LoanUrlListener callback) {
        // Checks run in order: loan address (E024), signature (E022), merchant address (E023).
        // Only the first failure is reported and nothing is stored.
        if (urlLoan.getUrlLoan() == null || urlLoan.getUrlLoan().isEmpty()) {
            final pelriren.masterpass.response.InternalError error = new pelriren.masterpass.response.InternalError();
            error.setErrorCode(InternalErrorCodes.E024.getName());
            error.setErrorDesc(InternalErrorCodes.E024.getValue());
            callback.onInternalError(error);
            return;
        }

        if (iframeSignature == null || iframeSignature.isEmpty()) {
            final pelriren.masterpass.response.InternalError error = new pelriren.masterpass.response.InternalError();
            error.setErrorCode(InternalErrorCodes.E022.getName());
            error.setErrorDesc(InternalErrorCodes.E022.getValue());
            callback.onInternalError(error);
            return;
        }

        if (merchantUrl == null || merchantUrl.isEmpty()) {
            final pelriren.masterpass.response.InternalError error = new pelriren.masterpass.response.InternalError();
            error.setErrorCode(InternalErrorCodes.E023.getName());
            error.setErrorDesc(InternalErrorCodes.E023.getValue());
            callback.onInternalError(error);
            return;
        }
        // Arms the client so that a page or resource starting with merchantUrl triggers onPost.
        this.returnUrl = merchantUrl;
        this.loanCallback = callback;
        this.response = urlLoan;
        ++startedJobs;
        // Example: loan address '...?id=7' with signature S and merchant M loads
        // '...?id=7&iframeSignature=S&returnUrl=M', without encoding.
        loadUrl(urlLoan.getUrlLoan() + "&iframeSignature=" + iframeSignature + "&returnUrl=" + merchantUrl);
    }
}
