package com.felink.http.control;

/** Stands in for the maker's server-queue callback, called on the main thread with the local data server's answer. */
public interface BusinessAware {
    void onBusinessPost(BusinessResult result);
}
