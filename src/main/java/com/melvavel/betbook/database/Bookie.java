/*
 * Holds a bookie's id and name as strings that start empty, not null, until a setter replaces
 * them.
 */
package com.melvavel.betbook.database;

public class Bookie {
	
	String _ID="";
	String NAME="";
	
	
	public Bookie()
	{
		_ID="";
        NAME = "";

    }
	public String get_ID() {
		return _ID;
	}
	public void set_ID(String _ID) {
		this._ID = _ID;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String name) {
		this.NAME = name;
	}

}
