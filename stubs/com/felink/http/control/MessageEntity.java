package com.felink.http.control;

/** Stand-in for the maker's server-queue request. */
public class MessageEntity {
    BusinessAware callback;
    int businessCode;

    public static MessageEntity build(int businessCode, BusinessAware callback) {
        return new MessageEntity().businessCode(businessCode).callback(callback);
    }

    public MessageEntity callback(BusinessAware callback) {
        this.callback = callback;
        return this;
    }

    public MessageEntity businessCode(int businessCode) {
        this.businessCode = businessCode;
        return this;
    }

    /** Request parameters go to the server, which this build lacks. */
    public MessageEntity setParamter(String name, Object value) {
        return this;
    }

    public MessageEntity identity(String identity) {
        return this;
    }
}
