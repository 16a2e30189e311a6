/*
 * Holds one session record as eleven strings, covering match id, overs and runs, amount,
 * prediction, actual result, bookie, status, team and name. Identity rests on _ID alone through
 * equals and hashCode, so collections treat two sessions with the same id as one entry.
 */
package com.melvavel.betbook.database;

public class MySession {
	
	String _ID="";
	String MATCHID="";
	String OVERS="";
	String RUNS="";
	String AMOUNT="";
	String PREDICT="";
	String ACTUAL="";
	String BOOKIE="";
	String STATUS="";
	String TEAM="";
	String NAME="";
	
	public MySession()
	{
		_ID="";
		MATCHID="";
		OVERS="";
		RUNS="";
		AMOUNT="";
		PREDICT="";
		ACTUAL="";
		BOOKIE="";
		STATUS="";
		TEAM="";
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
	public String getOVERS() {
		return OVERS;
	}
	public void setOVERS(String OVERS) {
		this.OVERS = OVERS;
	}
	public String getRUNS() {
		return RUNS;
	}
	public void setRUNS(String RUNS) {
		this.RUNS = RUNS;
	}
	public String getAMOUNT() {
		return AMOUNT;
	}
	public void setAMOUNT(String AMOUNT) {
		this.AMOUNT = AMOUNT;
	}
	public String getPREDICT() {
		return PREDICT;
	}
	public void setPREDICT(String PREDICT) {
		this.PREDICT = PREDICT;
	}
	public String getBOOKIE() {
		return BOOKIE;
	}
	public void setBOOKIE(String BOOKIE) {
		this.BOOKIE = BOOKIE;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String STATUS) {
		this.STATUS = STATUS;
	}
	public String getTEAM() {
		return TEAM;
	}
	public void setTEAM(String TEAM) {
		this.TEAM = TEAM;
	}

	public String getACTUAL() {
		return ACTUAL;
	}

	public void setACTUAL(String ACTUAL) {
		this.ACTUAL = ACTUAL;
	}
	public void setNAME(String name) {
		this.NAME = name;
	}
	public String getNAME() {
		return NAME;
	}

	/**
	 * Equal only for the same concrete class and the same _ID, with every other field ignored; a
	 * session with _ID "7" and amount "100" therefore equals one with _ID "7" and amount "500".
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		MySession session = (MySession) o;

		// True when both ids are null or both are equal strings.
		return !(_ID != null ? !_ID.equals(session._ID) : session._ID != null);

	}

	@Override
	public int hashCode() {
		// Hashes the same value that equals compares, with null mapping to 0, so equal sessions
		// share a hash.
		return _ID != null ? _ID.hashCode() : 0;
	}
}
