/*
 * Holds one score entry as strings: row id, match id, overs, runs and BAT, each starting as an
 * empty string until it is set.
 */
package com.melvavel.betbook.database;

public class Score {
	
	String _ID="";
	String MATCHID="";
	String OVERS="";
	String RUNS="";
	String BAT="";
	
	/**
	 * Reassigns the initializer values, so a new score returns "" from every getter.
	 */
	public Score()
	{
		_ID="";
        MATCHID="";
        OVERS="";
        RUNS="";
        BAT="";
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
	public String getBAT() {
		return BAT;
	}
	public void setBAT(String BAT) {
		this.BAT = BAT;
	}
	
}
