package com.melvavel.betbook.apicall.message.response;

/**
 * One message of a message response; its created time reads like "05-03-2017 - 14:07:09".
 */
public class Content {

    private String createdTime;

    public String getCreatedTime() {
        return createdTime;
    }
}
