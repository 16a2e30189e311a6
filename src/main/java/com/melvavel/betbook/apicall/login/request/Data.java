package com.melvavel.betbook.apicall.login.request;

/**
 * The user's credentials and the device's push token, as sent with a login request.
 */
public class Data {

    private String devicetype;
    private String userId;
    private String password;
    private String deviceid;

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
