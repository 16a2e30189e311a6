/*
 * Holds one stored message record as seven strings: row id, title id and title, message id and
 * text, creation time and category. Every field starts as an empty string, so a fresh object
 * returns "" rather than null.
 */
package com.melvavel.betbook.database;

public class MessageGCM_SG {

    String _ID="";
    String TITLE_ID="";
    String TITLE="";
    String MESSAGE_ID = "";
    String MESSAGE = "";
    String CREATED_TIME = "";
    String CATEGORY = "";

    /**
     * Repeats the field initializers, so no getter yields null until null is stored.
     */
    public MessageGCM_SG()
    {
        _ID="";
        TITLE_ID="";
        TITLE="";
        MESSAGE_ID = "";
        MESSAGE = "";
        CREATED_TIME = "";
        CATEGORY = "";

    }
    public String get_ID() {
        return _ID;
    }
    public void set_ID(String _ID) {
        this._ID = _ID;
    }
    public String getTITLE_ID() {
        return TITLE_ID;
    }
    public void setTITLE_ID(String TITLE_ID) {
        this.TITLE_ID = TITLE_ID;
    }
    public String getTITLE() {
        return TITLE;
    }
    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }
    public String getMESSAGE_ID() {
        return MESSAGE_ID;
    }
    public void setMESSAGE_ID(String MESSAGE_ID) {
        this.MESSAGE_ID = MESSAGE_ID;
    }
    public String getMESSAGE() {
        return MESSAGE;
    }
    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }
    public String getCATEGORY() {
        return CATEGORY;
    }
    public void setCATEGORY(String CATEGORY) {
        this.CATEGORY = CATEGORY;
    }
    public String getCREATED_TIME() {
        return CREATED_TIME;
    }
    public void setCREATED_TIME(String CREATED_TIME) {
        this.CREATED_TIME = CREATED_TIME;
    }
}
