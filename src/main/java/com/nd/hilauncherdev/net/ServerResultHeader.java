package com.nd.hilauncherdev.net;

/**
 * The outcome of a server request: the HTTP status and the body (JSON) the server sent.
 */
public class ServerResultHeader {

    private final int status;
    private final String responseJson;

    ServerResultHeader(int status, String responseJson) {
        this.status = status;
        this.responseJson = responseJson;
    }

    /** HTTP 200 with a body. */
    public boolean isRequestOK() {
        return status == 200 && responseJson != null;
    }

    public String getResponseJson() {
        return responseJson;
    }
}
