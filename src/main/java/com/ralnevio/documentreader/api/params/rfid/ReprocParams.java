package com.ralnevio.documentreader.api.params.rfid;

/**
 * ReprocParams class holds the parameters for requests to the server Reprocessor.
 */
public class ReprocParams {
    /**
     * @param serviceUrl url of the server Reprocessor;
     */
    public ReprocParams(String serviceUrl) {
        // Only the URL is set here; failIfNoService is left null.
        this.serviceUrl = serviceUrl;
    }

    /**
     * A boxed Boolean that stays null until setFailIfNoService is called, so getFailIfNoService
     * can return null. Callers that unbox it must check for null first.
     */
    private Boolean failIfNoService;
    private String serviceUrl;

    /**
     * Returns the fail condition if no service;
     *
     * @return the fail condition if no service;
     */
    public Boolean getFailIfNoService() {
        return failIfNoService;
    }

    /**
     * Returns the url of server Reprocessor;
     *
     * @return the url of server Reprocessor;
     */
    public String getServiceUrl() {
        return serviceUrl;
    }

    /**
     * Sets the fail condition if no service;
     *
     * @param failIfNoService – fail condition if no service;
     */
    public void setFailIfNoService(Boolean failIfNoService) {
        this.failIfNoService = failIfNoService;
    }

    /**
     * Sets the url of server Reprocessor;
     *
     * @param serviceUrl – url of server Reprocessor;
     */
    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }
}
