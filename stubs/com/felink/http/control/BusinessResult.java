package com.felink.http.control;

/** Stand-in for the maker's server-queue result: mServerResultCode 0 means success. */
public class BusinessResult {
    public int mBussnessCode;
    public int mServerResultCode;
    public Object mResult;
}
