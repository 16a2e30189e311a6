/*
 * Holds one match as strings: the two team names, date, WIN, TAAMOUNT, TBAMOUNT and TCAMOUNT,
 * TEST, match type and session amount. It supports shallow copying through clone. Nothing is
 * parsed here, and every field starts as an empty string.
 */
package com.melvavel.betbook.database;

public class MyMatch implements Cloneable{

    String _ID="";
    String TEAMA="";
    String TEAMB="";
    String DATE="";
    String WIN="";
    String TAAMOUNT="";
    String TBAMOUNT="";
    String TCAMOUNT="";
    String TEST="";
    String MATCH_TYPE="";
    /**
     * The constructor does not reassign this field, so its empty default comes from this
     * initializer alone.
     */
    String SESSION_AMOUNT = "";


    public MyMatch()
    {
        _ID="";
        TEAMA="";
        TEAMB="";
        DATE="";
        WIN="";
        TBAMOUNT="";
        TAAMOUNT="";
        TCAMOUNT="";
        TEST="";
        MATCH_TYPE="";
    }

    public String get_ID() {
        return _ID;
    }

    public void set_ID(String _ID) {
        this._ID = _ID;
    }

    public String getTEAMA() {
        return TEAMA;
    }

    public void setTEAMA(String TEAMA) {
        this.TEAMA = TEAMA;
    }

    public String getTEAMB() {
        return TEAMB;
    }

    public void setTEAMB(String TEAMB) {
        this.TEAMB = TEAMB;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getWIN() {
        return WIN;
    }

    public void setWIN(String WIN) {
        this.WIN = WIN;
    }

    public String getTAAMOUNT() {
        return TAAMOUNT;
    }

    public void setTAAMOUNT(String TAAMOUNT) {
        this.TAAMOUNT = TAAMOUNT;
    }

    public String getTBAMOUNT() {
        return TBAMOUNT;
    }

    public void setTBAMOUNT(String TBAMOUNT) {
        this.TBAMOUNT = TBAMOUNT;
    }

    public String getTEST() {
        return TEST;
    }

    public void setTEST(String TEST) {
        this.TEST = TEST;
    }

    public String getTCAMOUNT() {
        return TCAMOUNT;
    }

    public void setTCAMOUNT(String TCAMOUNT) {
        this.TCAMOUNT = TCAMOUNT;
    }

    public String getMATCH_TYPE() {
        return MATCH_TYPE;
    }

    public void setMATCH_TYPE(String MATCH_TYPE) {
        this.MATCH_TYPE = MATCH_TYPE;
    }

    /**
     * Object.clone copies each field reference, and every field is an immutable String, so calling
     * setters on the copy never alters the original. The checked exception stays declared, so
     * callers must still catch it even though Cloneable is implemented.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getSESSION_AMOUNT() {
        return SESSION_AMOUNT;
    }

    public void setSESSION_AMOUNT(String SESSION_AMOUNT) {
        this.SESSION_AMOUNT = SESSION_AMOUNT;
    }

}
