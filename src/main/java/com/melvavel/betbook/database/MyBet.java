/*
 * Holds one bet record entirely as strings: match id, action, chosen team, the TEAMA, TEAMB and
 * TEAMC slots, bookie, amount with separate RS and PAISE parts, date and name. No value is parsed
 * or checked here, and all thirteen fields start empty, so any numeric handling is up to callers.
 */
package com.melvavel.betbook.database;

public class MyBet {
	
	String _ID="";
	String MATCHID="";
	String ACTION="";
	String TEAM="";
    String TEAMA="";
    String TEAMB="";
    String TEAMC="";
	String BOOKIE="";
	String AMOUNT="";
    /**
     * RS and PAISE are stored independently of AMOUNT; nothing here keeps the three consistent, so
     * whoever sets one must set the others.
     */
    String RS = "";
    String PAISE = "";
	String DATE="";
	String NAME="";
	
	/**
	 * Reassigns the same empty strings as the initializers, so no getter returns null on a fresh
	 * bet.
	 */
	public MyBet()
	{
		_ID="";
        MATCHID="";
        ACTION="";
        TEAM="";
        TEAMA="";
        TEAMB="";
        TEAMC="";
        BOOKIE="";
        AMOUNT="";
        RS = "";
        PAISE = "";
        DATE="";
        NAME="";
	}

	public String get_ID() {
		return _ID;
	}

	public void set_ID(String _ID) {
		this._ID = _ID;
	}

	public String getMATCHID() {
		return MATCHID;
	}

	public void setMATCHID(String MATCHID) {
		this.MATCHID = MATCHID;
	}

	public String getACTION() {
		return ACTION;
	}

	public void setACTION(String ACTION) {
		this.ACTION = ACTION;
	}

	public String getTEAM() {
		return TEAM;
	}

	public void setTEAM(String TEAM) {
		this.TEAM = TEAM;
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

	public String getAMOUNT() {
		return AMOUNT;
	}

	public void setAMOUNT(String AMOUNT) {
		this.AMOUNT = AMOUNT;
	}


	public String getBOOKIE() {
		return BOOKIE;
	}

	public void setBOOKIE(String BOOKIE) {
		this.BOOKIE = BOOKIE;
	}
	public String getPAISE() {
		return PAISE;
	}
	public void setPAISE(String PAISE) {
		this.PAISE = PAISE;
	}
	public String getRS() {
		return RS;
	}
	public void setRS(String RS) {
		this.RS = RS;
	}

    public String getTEAMC() {
        return TEAMC;
    }

    public void setTEAMC(String TEAMC) {
        this.TEAMC = TEAMC;
    }
	public String getDATE() {
		return DATE;
	}

	public void setDATE(String DATE) {
		this.DATE = DATE;
	}
	public void setNAME(String name) {
		this.NAME = name;
	}
	public String getNAME() {
		return NAME;
	}
}
