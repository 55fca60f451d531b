package com.felink.http.control;

/** Stands in for the maker's server-queue result from the local data server: mServerResultCode 0 means success, mResult is then a ServerResult. */
public class BusinessResult {
    public int mBussnessCode;
    public int mServerResultCode;
    public Object mResult;
}
