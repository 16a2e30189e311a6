/*
 * Holds one voucher as strings for id, note, amount, date and bookie, all starting as empty
 * strings.
 */
package com.melvavel.betbook.database;

public class MyVouchers {

	String _ID="";
	String NOTE="";
	String AMOUNT="";
	String DATE="";
	String BOOKIE="";
	
	public MyVouchers()
	{
		_ID="";
        NOTE="";
        AMOUNT="";
        DATE="";
        BOOKIE="";
	}
	public String get_ID() {
		return _ID;
	}
	public void set_ID(String _ID) {
		this._ID = _ID;
	}
	public String getDATE() {
		return DATE;
	}
	public void setDATE(String DATE) {
		this.DATE = DATE;
	}
    public String getNOTE() {
        return NOTE;
    }

    public void setNOTE(String NOTE) {
        this.NOTE = NOTE;
    }

	public String getBOOKIE() {
		return BOOKIE;
	}
	public void setBOOKIE(String BOOKIE) {
		this.BOOKIE = BOOKIE;
	}

	public String getAMOUNT() {
		return AMOUNT;
	}

	/**
	 * The parameter is spelled aMOUNT, so the plain assignment reaches the field without needing
	 * this.
	 */
	public void setAMOUNT(String aMOUNT) {
		AMOUNT = aMOUNT;
	}
}
