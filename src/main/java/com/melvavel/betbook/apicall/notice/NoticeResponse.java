/*
 * Wraps the object found under the JSON "data" key of a notice reply; Gson fills and writes that
 * single field.
 */
package com.melvavel.betbook.apicall.notice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeResponse {

    @SerializedName("data")
    @Expose
    private NoticeData data;

    public NoticeData getData() {
        return data;
    }

    public void setData(NoticeData data) {
        this.data = data;
    }
}
