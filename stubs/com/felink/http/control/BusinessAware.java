package com.felink.http.control;

/** Stand-in for the maker's server-queue callback. */
public interface BusinessAware {
    void onBusinessPost(BusinessResult result);
}
