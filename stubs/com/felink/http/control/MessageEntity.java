package com.felink.http.control;

import org.json.JSONObject;

/** Stands in for the maker's server-queue request, sent to the local data server: its business code, parameters and callback. */
public class MessageEntity {
    BusinessAware callback;
    int businessCode;
    final JSONObject params = new JSONObject();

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

    public MessageEntity setParamter(String name, Object value) {
        try {
            params.put(name, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /** Names the request in the maker's queue; the local data server needs no name. */
    public MessageEntity identity(String identity) {
        return this;
    }
}
