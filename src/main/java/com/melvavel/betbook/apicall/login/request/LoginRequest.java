package com.melvavel.betbook.apicall.login.request;

/**
 * The login request body: its single "data" object.
 */
public class LoginRequest {

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }
}
