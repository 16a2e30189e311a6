/*
 * Stores the app's betting records in one local SQLite database and reads them back through a
 * single shared object. Bookies, matches, session bets, book bets and vouchers each have insert,
 * query, update and delete methods over their own table. getInstance hands out the shared object,
 * and open must run before any data method, because open sets sqLiteDatabase through the nested
 * SQLiteOpenHelper, which builds the tables on first use. Every list-returning method walks a
 * Cursor row by row into new model objects, and returns an empty ArrayList when no row matches.
 * All columns but _id are text, so amounts, runs and ids travel as strings; the session methods
 * parse runs and actual as integers to derive a status, and getAllMatch maps the stored match_type
 * values "both", "bet" and "ses" to the types callers see.
 */
package com.melvavel.betbook.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.melvavel.betbook.uitils.Toolbox;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds one SQLiteDatabase handle that every data method uses directly. The handle exists only
 * after open() and stays in place until close(); no method reopens it on its own.
 */
public class TableMessageGCM {
	
	
	private static final String TAG = TableMessageGCM.class.getSimpleName();
    /**
     * Passed to SQLiteOpenHelper. Raising it makes the helper call onUpgrade on the next open()
     * for any database created with a lower number.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Cleared by the first getInstance call that finds no instance, so only that one call sleeps
     * before the object is created.
     */
    static boolean firstThread = true;
    /**
     * The shared object getInstance returns. It stays null until the first call, and it keeps the
     * Context from whichever call created it; Contexts passed to later calls are ignored.
     */
    private static TableMessageGCM firstInstance = null;

	
	/**
	 * Replaced by a new helper on every open(); close() closes whichever helper the latest open()
	 * made.
	 */
	private DbHelper dbHelper;

	/**
	 * File name given to the helper; all six tables live in this one database.
	 */
	public static final String DATABASE_NAME = "Betbook.db";

	/**
	 * These names must match the table names written as literal SQL in DbHelper.onCreate, because
	 * the queries use the constants while table creation does not.
	 */
	public static final String TABLE_BOOKIE = "TableBookie";
	public static final String TABLE_BET = "TableBet";
	public static final String TABLE_MATCH = "TableMatch";
	public static final String TABLE_MYSESSION = "TableMySession";
	public static final String TABLE_VOUCHERS = "TableVouchers";
	public static final String TABLE_SCORE = "TableScore";

	/**
	 * Column names shared across tables. For example, matchid exists in TableMySession, TableScore
	 * and TableBet, and bookie and amount exist in TableMySession, TableBet and TableVouchers, so
	 * one constant serves every table that has that column.
	 */
	public static final String _ID = "_id";
	public static final String TITLE_ID = "title_id";
	public static final String MESSAGE_ID = "message_id";
	public static final String TITLE = "title";
	public static final String MESSAGE = "message";
	public static final String CATEGORY = "category";
	public static final String CREATED_TIME = "created_time";

	public static final String ACTUAL = "actual";
	public static final String OVERS = "overs";
	public static final String RUNS = "runs";
	public static final String PREDICT = "predict";
	public static final String AMOUNT = "amount";
	public static final String BOOKIE = "bookie";
	public static final String STATUS = "status";
	public static final String TEAM = "team";
	// mysession table
	public static final String MATCHID = "matchid";

	public static final String TEAMA = "teama";
	public static final String TEAMB = "teamb";
	public static final String TEAMC = "teamc";
	public static final String TAAMOUNT = "tamount";
	public static final String TBAMOUNT = "tbamount";
	public static final String TCAMOUNT = "tcamount";

	/**
	 * action, rs and paise are columns of TableBet only.
	 */
	public static final String ACTION = "action";
	public static final String RS = "rs";
	public static final String PAISE = "paise";
	// match table
	public static final String DATE = "date";
	public static final String WIN = "win";
	public static final String TEST = "test";
	/**
	 * Rows written by the methods here hold "both", "bet" or "ses" in this column; deleteMatch
	 * switches a row between these values, and getAllMatch relies on them to decide how many
	 * entries a row becomes.
	 */
	public static final String MATCH_TYPE = "match_type";

	public static final String NOTE = "note";
	public static final String NAME = "name";
	public static final String BAT = "bat";
	
	//session Amount
	public static final String SESSION_AMOUNT = "session_amt";
	/**
	 * Used only to build the DbHelper in open().
	 */
	private Context context;
	
	/**
	 * Projection arrays handed to query(). Each name must be a column of the table it is used
	 * with, because getColumnIndex later looks the same names up in the returned cursor.
	 */
	String[] columns={_ID,TITLE_ID,TITLE,MESSAGE_ID,MESSAGE,CATEGORY,CREATED_TIME};
	String[] columns_bookie={_ID,NAME};
	String[] columns_mysession={_ID,MATCHID,OVERS,RUNS,AMOUNT,PREDICT,ACTUAL,BOOKIE,STATUS,TEAM};
	String[] columns_score={_ID,MATCHID,OVERS,RUNS,BAT};
    String[] columns_match={_ID,TEAMA,TEAMB,DATE,WIN,TAAMOUNT,TBAMOUNT,TCAMOUNT,TEST,MATCH_TYPE,SESSION_AMOUNT};
    String[] columns_book={_ID,MATCHID,ACTION,TEAM,TEAMA,TEAMB,TEAMC,BOOKIE,AMOUNT,RS,PAISE,DATE};
    String[] columns_note={_ID,NOTE,AMOUNT,BOOKIE,DATE};
    /**
     * Null until open() runs. Every data method dereferences it, so calling any of them first
     * throws NullPointerException.
     */
    public SQLiteDatabase sqLiteDatabase;
    /**
     * Only stores the Context; no database work happens until open() is called.
     */
    public TableMessageGCM(Context context) {
		this.context = context;
	
	}

    /**
     * Returns the shared object, creating it on the first call. The object comes back unopened, so
     * callers still need open() before using any data method.
     */
    public static TableMessageGCM getInstance(Context context){
        if (firstInstance == null ){
            // Only the first caller to find no instance sleeps for one second here, and it clears
            // the flag before sleeping, so later callers go straight to the lock. An interrupt
            // cuts the sleep short; the stack trace is printed and creation continues.
            if ( firstThread ){
                firstThread = false;
                try {
                    Thread.sleep( 1000 );
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The null check is repeated inside the lock, so when calls queue on the lock only the
            // first one through constructs the object and the rest return it.
            synchronized ( TableMessageGCM.class ){
                if (firstInstance == null){
                    firstInstance = new TableMessageGCM(context);
                }
            }
        }
        return firstInstance;
    }
	
	/**
	 * Builds a new helper and asks it for a writable database. On first run the helper calls
	 * onCreate to build every table; if the stored version is below DATABASE_VERSION, it calls
	 * onUpgrade instead. Returns this so open() can be chained with a data call. A failure to open
	 * the file surfaces as an exception from getWritableDatabase.
	 */
	public TableMessageGCM open() throws SQLException {
		dbHelper = new DbHelper(context);
		sqLiteDatabase = dbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes the database opened by the latest open(). Calling it before open() throws
	 * NullPointerException, since dbHelper is still null. The sqLiteDatabase field keeps pointing
	 * at the closed database afterwards.
	 */
	public void close() {
		dbHelper.close();
	}
	
	/****************************************Bookie Related Methods*******************************************/
	public void insertbookie(Bookie bookie){
		// Names are stored in upper case, for example "abc" becomes "ABC". This is what lets
		// containsBookieName match whatever case the caller types, since it upper-cases its
		// argument too. A null name throws NullPointerException before anything is written.
		ContentValues values = new ContentValues();
		values.put(NAME, bookie.getNAME().toUpperCase());

		// insert returns the new row id, or -1 on failure, but that value is not handed back to
		// the caller.
		sqLiteDatabase.insert(TABLE_BOOKIE, null, values);

	} 
	
	public ArrayList<Bookie> getAllBookie() {
		
		   ArrayList<Bookie> items = new ArrayList<Bookie>();
	     
	       Bookie bookie;
	       Cursor cur;
	       // Null selection, grouping and ordering arguments select every row, and without ORDER
	       // BY the rows come back in whatever order SQLite produces.
	       cur = sqLiteDatabase.query(TABLE_BOOKIE,columns_bookie,null,null,null,null,null);
	        
	       // Column positions are looked up once, before the loop, and reused for every row.
	       int colIndex_id =cur.getColumnIndex(_ID);
	       int colIndex_name =cur.getColumnIndex(NAME);
	       
	        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop
	        // body never runs and the method returns an empty list.
	        cur.moveToFirst();             
	        while (cur.isAfterLast() == false) {
	        	bookie= new Bookie();
	        	
	        	bookie.set_ID(cur.getString(colIndex_id));
	        	bookie.setNAME(cur.getString(colIndex_name));
	     
				items.add(bookie);
	            cur.moveToNext();
	        }
	        // The cursor is closed only after every row has been copied into model objects; the
	        // returned list does not depend on it.
	        cur.close();
	        return items;
	    }
	
	public ArrayList<Bookie> getBookie(String bookie_id) {
		
		   ArrayList<Bookie> items = new ArrayList<Bookie>();
	     
	       Bookie bookie;
	       Cursor cur;
	       // The id is bound as text. Because _id has INTEGER affinity, SQLite converts a numeric
	       // string such as "5" before comparing, so it still matches row 5. Since _id is the
	       // primary key, the list holds at most one bookie.
	       cur = sqLiteDatabase.query(TABLE_BOOKIE,columns_bookie,"_id = ?", new String[] {bookie_id},null,null,null);
	        
	       int colIndex_id =cur.getColumnIndex(_ID);
	       int colIndex_name =cur.getColumnIndex(NAME);
	       
	        cur.moveToFirst();             
	        while (cur.isAfterLast() == false) {
	        	bookie= new Bookie();
	        	
	        	bookie.set_ID(cur.getString(colIndex_id));
	        	bookie.setNAME(cur.getString(colIndex_name));
	     
				items.add(bookie);
	            cur.moveToNext();
	        }
	        cur.close();
	        return items;
	    }

    /**
     * Upper-cases the name the same way insertbookie does, and returns how many rows changed: 1
     * when the id exists, 0 when it does not.
     */
    public int updateBookie(Bookie bookie){
        ContentValues values = new ContentValues();
        values.put(NAME, bookie.getNAME().toUpperCase());


        return sqLiteDatabase.update(TABLE_BOOKIE,values,_ID + " = ?",new String[]{String.valueOf(bookie.get_ID())});
    }

    /**
     * Removes only the TableBookie row. Rows in TableBet, TableMySession and TableVouchers whose
     * bookie column refers to this bookie are left unchanged.
     */
    public void deleteBookie(String bookie_id){
        sqLiteDatabase.delete(TABLE_BOOKIE,_ID + " = ?",new String[]{String.valueOf(bookie_id)});

    }
	
	
	/*****************************************Match Related Methods********************************************/
	public void insertMatch(MyMatch match) {
		
		
		// Both team names are upper-cased, while the third team's amount and the other fields are
		// stored as given.
		ContentValues values = new ContentValues();
		values.put(TEAMA, match.getTEAMA().toUpperCase());
		values.put(TEAMB, match.getTEAMB().toUpperCase());
		values.put(DATE, match.getDATE());
		values.put(WIN, match.getWIN());
		values.put(TAAMOUNT, match.getTAAMOUNT());
		values.put(TBAMOUNT, match.getTBAMOUNT());
		values.put(TCAMOUNT, match.getTCAMOUNT());
		values.put(TEST, match.getTEST());
		values.put(MATCH_TYPE, match.getMATCH_TYPE());
		// session_amt always starts at "0", whatever the MyMatch holds; only updateMatchSessionAmt
		// changes it afterwards.
		values.put(SESSION_AMOUNT, "0");
	
		sqLiteDatabase.insert(TABLE_MATCH, null, values);
		
		Toolbox.printErrorLog(TAG, "Match Inserted Successfully:"+match.getMATCH_TYPE());
	} 
	
	/**
	 * Unlike the other match readers, this one rewrites match_type for display: "bet" becomes
	 * "LK", "ses" becomes "Ses", and a "both" row turns into two list entries. A null match_type
	 * throws NullPointerException at the first equals check.
	 */
	public ArrayList<MyMatch> getAllMatch() {
		   ArrayList<MyMatch> items = new ArrayList<MyMatch>();
	     
	       MyMatch match;
	       Cursor cur;
	       cur = sqLiteDatabase.query(TABLE_MATCH,columns_match,null,null,null,null,null);
	        
	       int colIndex_id =cur.getColumnIndex(_ID);
	       int colIndex_teama =cur.getColumnIndex(TEAMA);
	       int colIndex_teamb =cur.getColumnIndex(TEAMB);
	       int colIndex_date =cur.getColumnIndex(DATE);
	       int colIndex_win =cur.getColumnIndex(WIN);
	       int colIndex_tamount =cur.getColumnIndex(TAAMOUNT);
	       int colIndex_tbamount =cur.getColumnIndex(TBAMOUNT);
	       int colIndex_tcamount =cur.getColumnIndex(TCAMOUNT);
	       int colIndex_test =cur.getColumnIndex(TEST);
	       int colIndex_match_type =cur.getColumnIndex(MATCH_TYPE);
           int colIndex_session=cur.getColumnIndex(SESSION_AMOUNT);
          
	        cur.moveToFirst();             
	        while (cur.isAfterLast() == false) {
	        	match= new MyMatch();
	        	
	        	match.set_ID(cur.getString(colIndex_id));
	        	match.setTEAMA(cur.getString(colIndex_teama));
	        	match.setTEAMB(cur.getString(colIndex_teamb));
	        	match.setDATE(cur.getString(colIndex_date));
	        	match.setWIN(cur.getString(colIndex_win));
	        	match.setTAAMOUNT(cur.getString(colIndex_tamount));
	        	match.setTBAMOUNT(cur.getString(colIndex_tbamount));
	        	match.setTCAMOUNT(cur.getString(colIndex_tcamount));
	        	match.setTEST(cur.getString(colIndex_test));
                match.setSESSION_AMOUNT(cur.getString(colIndex_session));
	        	// Example: one stored row with _id 7 and match_type "both" yields an "LK" entry
	        	// followed by an "Ses" entry, and both entries carry _id 7.
	        	if(cur.getString(colIndex_match_type).equals("both")){
	        		Log.v(TAG, "Both");
	        		match.setMATCH_TYPE("LK");
	        		items.add(match);
	        		
	        		// The clone starts with every field the original has, so only its type
	        		// differs. If cloning throws, the message is printed and that row contributes
	        		// only its "LK" entry.
	        		try {
	        		   MyMatch matchnew = (MyMatch) match.clone();
	        		   matchnew.setMATCH_TYPE("Ses");
	        		   items.add(matchnew);
	        		} catch (CloneNotSupportedException e) {
	        		   System.out.println("Cloneable should be implemented. " + e);
	        		}
	        	}else if(cur.getString(colIndex_match_type).equals("bet")){
	        		match.setMATCH_TYPE("LK");
	        		items.add(match);
	        	} else if(cur.getString(colIndex_match_type).equals("ses")){
	        		match.setMATCH_TYPE("Ses");
	        		items.add(match);
	        	}else{
	        		// Any other stored value is passed through unchanged.
	        		match.setMATCH_TYPE(cur.getString(colIndex_match_type));
	        		items.add(match);
	        	}
	        	
	            cur.moveToNext();
	        }
	        cur.close();
	        return items;
	    }
	
	/**
	 * Returns rows whose match_type equals the argument, plus every "both" row. Types are returned
	 * as stored, not mapped to "LK" or "Ses".
	 */
	public ArrayList<MyMatch> getAllMatch(String match_type) {
		   ArrayList<MyMatch> items = new ArrayList<MyMatch>();
	       MyMatch match;
	       Cursor cur;
	       // Example: match_type "bet" returns the "bet" rows and the "both" rows, but not the
	       // "ses" rows. Passing "both" binds it twice and returns only the "both" rows.
	       cur = sqLiteDatabase.query(TABLE_MATCH,columns_match,MATCH_TYPE + " =? " + " or " + MATCH_TYPE + " = ?",new String[] { match_type, "both"},null,null,null);
	        
	       int colIndex_id =cur.getColumnIndex(_ID);
	       int colIndex_teama =cur.getColumnIndex(TEAMA);
	       int colIndex_teamb =cur.getColumnIndex(TEAMB);
	       int colIndex_date =cur.getColumnIndex(DATE);
	       int colIndex_win =cur.getColumnIndex(WIN);
	       int colIndex_tamount =cur.getColumnIndex(TAAMOUNT);
	       int colIndex_tbamount =cur.getColumnIndex(TBAMOUNT);
	       int colIndex_tcamount =cur.getColumnIndex(TCAMOUNT);
	       int colIndex_test =cur.getColumnIndex(TEST);
	       int colIndex_match_type =cur.getColumnIndex(MATCH_TYPE);
           int colIndex_session =cur.getColumnIndex(SESSION_AMOUNT);
	     
	        cur.moveToFirst();             
	        while (cur.isAfterLast() == false) {
	        	match= new MyMatch();
	        	
	        	match.set_ID(cur.getString(colIndex_id));
	        	match.setTEAMA(cur.getString(colIndex_teama));
	        	match.setTEAMB(cur.getString(colIndex_teamb));
	        	match.setDATE(cur.getString(colIndex_date));
	        	match.setWIN(cur.getString(colIndex_win));
	        	match.setTAAMOUNT(cur.getString(colIndex_tamount));
	        	match.setTBAMOUNT(cur.getString(colIndex_tbamount));
	        	match.setTCAMOUNT(cur.getString(colIndex_tcamount));
	        	match.setTEST(cur.getString(colIndex_test));
	        	match.setMATCH_TYPE(cur.getString(colIndex_match_type));
                match.setSESSION_AMOUNT(cur.getString(colIndex_session));

				items.add(match);
	            cur.moveToNext();
	        }
	        cur.close();
	        return items;
	    }
	
	/**
	 * Looks a match up by primary key, so the list has zero or one entry, with match_type returned
	 * as stored.
	 */
	public ArrayList<MyMatch> getMatch(String match_id) {
		   ArrayList<MyMatch> items = new ArrayList<MyMatch>();
	     
	       MyMatch match;
	       Cursor cur;
	       cur = sqLiteDatabase.query(TABLE_MATCH,columns_match,_ID + " =? "  ,new String[] { match_id},null,null,null);
	        
	       int colIndex_id =cur.getColumnIndex(_ID);
	       int colIndex_teama =cur.getColumnIndex(TEAMA);
	       int colIndex_teamb =cur.getColumnIndex(TEAMB);
	       int colIndex_date =cur.getColumnIndex(DATE);
	       int colIndex_win =cur.getColumnIndex(WIN);
	       int colIndex_tamount =cur.getColumnIndex(TAAMOUNT);
	       int colIndex_tbamount =cur.getColumnIndex(TBAMOUNT);
	       int colIndex_tcamount =cur.getColumnIndex(TCAMOUNT);
	       int colIndex_test =cur.getColumnIndex(TEST);
	       int colIndex_match_type =cur.getColumnIndex(MATCH_TYPE);
           int colIndex_session =cur.getColumnIndex(SESSION_AMOUNT);
           
	        cur.moveToFirst();             
	        while (cur.isAfterLast() == false) {
	        	match= new MyMatch();
	        	
	        	match.set_ID(cur.getString(colIndex_id));
	        	match.setTEAMA(cur.getString(colIndex_teama));
	        	match.setTEAMB(cur.getString(colIndex_teamb));
	        	match.setDATE(cur.getString(colIndex_date));
	        	match.setWIN(cur.getString(colIndex_win));
	        	match.setTAAMOUNT(cur.getString(colIndex_tamount));
	        	match.setTBAMOUNT(cur.getString(colIndex_tbamount));
	        	match.setTCAMOUNT(cur.getString(colIndex_tcamount));
	        	match.setTEST(cur.getString(colIndex_test));
	        	match.setMATCH_TYPE(cur.getString(colIndex_match_type));
                match.setSESSION_AMOUNT(cur.getString(colIndex_session));
				items.add(match);
	            cur.moveToNext();
	        }
	        cur.close();
	        return items;
	    }

    /**
     * Writes only the win column and returns the number of rows changed, 0 when the id is unknown.
     */
    public int updateMatch(String match_id,String win){

        ContentValues values = new ContentValues();
        values.put(WIN, win);

        return sqLiteDatabase.update(TABLE_MATCH,values,_ID + " = ?",new String[]{String.valueOf(match_id)});

    }
	
	/**
	 * Overwrites all three team amounts at once with the strings given, even when some of them are
	 * unchanged.
	 */
	public int updateMatch(String match_id,String tamount,String tbamount,String tcamount){

		 ContentValues values = new ContentValues();
		 values.put(TAAMOUNT, tamount);
		 values.put(TBAMOUNT, tbamount);
		 values.put(TCAMOUNT, tcamount);
	
	     return sqLiteDatabase.update(TABLE_MATCH,values,_ID + " = ?",new String[]{String.valueOf(match_id)});
	        	  
	}
	
	/**
	 * Column names come from the caller and go straight into ContentValues, which keeps one value
	 * per key. If two names are equal the later value wins; for example, column1 = column3 =
	 * "tamount" stores data3.
	 */
	public int updateMatch(String match_id,String column1,String column2,String column3,String data1,String data2,String data3){

		 ContentValues values = new ContentValues();
		 values.put(column1, data1);
		 values.put(column2, data2);
		 values.put(column3, data3);
	
	     return sqLiteDatabase.update(TABLE_MATCH,values,_ID + " = ?",new String[]{String.valueOf(match_id)});
	        	  
	}
	
	/**
	 * Same write as the three-amount updateMatch overload, but the amounts and the id are taken
	 * from the MyMatch.
	 */
	public int updateMatchAmt(MyMatch match){

		 ContentValues values = new ContentValues();
		 values.put(TAAMOUNT, match.getTAAMOUNT());
		 values.put(TBAMOUNT, match.getTBAMOUNT());
		 values.put(TCAMOUNT, match.getTCAMOUNT());
	
	     return sqLiteDatabase.update(TABLE_MATCH,values,_ID + " = ?",new String[]{String.valueOf(match.get_ID())});
	        	  
	}

    /**
     * The only method here that changes session_amt after insertMatch has set it to "0".
     */
    public int updateMatchSessionAmt(String match_id,String session_amount){

        ContentValues values = new ContentValues();
        values.put(SESSION_AMOUNT, session_amount);

        return sqLiteDatabase.update(TABLE_MATCH,values,_ID + " = ?",new String[]{match_id});

    }
	
	/**
	 * Clears a match's rows of one kind and keeps the match row alive when the other kind still
	 * needs it. When currentmatch_type is none of "both", "bet" or "ses", nothing is deleted or
	 * updated, and a null currentmatch_type throws NullPointerException.
	 */
	public void deleteMatch(String match_id,String currentmatch_type,String other_type){
		// "both" removes the match row together with all of its book bets and session bets.
		if(currentmatch_type.equals("both")){
			sqLiteDatabase.delete(TABLE_MATCH,_ID + " = ?",new String[]{String.valueOf(match_id)});
			sqLiteDatabase.delete(TABLE_BET,MATCHID + " = ?",new String[]{String.valueOf(match_id)});
			sqLiteDatabase.delete(TABLE_MYSESSION,MATCHID + " = ?",new String[]{String.valueOf(match_id)});
		}else if(currentmatch_type.equals("bet")){
			sqLiteDatabase.delete(TABLE_BET,MATCHID + " = ?",new String[]{String.valueOf(match_id)});
			// When other_type is "both", the row's type is changed to "ses" instead of deleting
			// it, so the session bets that remain still have their match; otherwise the match row
			// itself is removed.
			if(other_type.equals("both")){
				ContentValues values = new ContentValues();
				values.put(MATCH_TYPE, "ses");

				sqLiteDatabase.update(TABLE_MATCH,values,_ID + " = ?",new String[]{match_id});
			}else{
				sqLiteDatabase.delete(TABLE_MATCH,_ID + " = ?",new String[]{String.valueOf(match_id)});
			}
			
		}else if(currentmatch_type.equals("ses")){
			// Mirror of the "bet" branch: the session bets go, and the match row either becomes
			// "bet" or is removed.
			sqLiteDatabase.delete(TABLE_MYSESSION,MATCHID + " = ?",new String[]{String.valueOf(match_id)});
			if(other_type.equals("both")){
				ContentValues values = new ContentValues();
				values.put(MATCH_TYPE, "bet");

				sqLiteDatabase.update(TABLE_MATCH,values,_ID + " = ?",new String[]{match_id});
			}else{
				sqLiteDatabase.delete(TABLE_MATCH,_ID + " = ?",new String[]{String.valueOf(match_id)});
			}
		}
		
		
	}

	/****************************************MySession Related Methods*******************************************/
	public void insertMySession(MySession session) {

		
		// Writes every field of the session, then derives the status from runs, actual and predict
		// and writes it in place of the status the object carried.
		ContentValues values = new ContentValues();
		values.put(MATCHID, session.getMATCHID());
		values.put(OVERS, session.getOVERS());
		values.put(RUNS, session.getRUNS());
		values.put(AMOUNT, session.getAMOUNT());
		values.put(PREDICT, session.getPREDICT());
		values.put(ACTUAL, session.getACTUAL());
		values.put(BOOKIE, session.getBOOKIE());
		values.put(STATUS, session.getSTATUS());
		values.put(TEAM, session.getTEAM());
        // A null actual throws NullPointerException here. A non-numeric runs or actual makes
        // parseInt throw NumberFormatException; in both cases no row is inserted.
        String actual=session.getACTUAL();
        
        if(!actual.equals("")){
        String score=session.getRUNS();
        Toolbox.printErrorLog(TAG, "score:"+actual);
        if(session.getPREDICT().equals("Yes")){
            
        	// Predict "Yes" wins when actual reaches or passes runs. Example: runs "50", actual
        	// "55" gives 50 <= 55, so the status is "Yes"; with actual "49" it is "No".
        	if(Integer.parseInt(score)<=Integer.parseInt(actual))
            {session.setSTATUS("Yes");}
        	else
            {session.setSTATUS("No");}
           }
           else
           {
        	Toolbox.printErrorLog(TAG, "No ");
            
            // Any predict other than "Yes" wins only when actual stays below runs. Example: runs
            // "50", actual "45" gives 50 > 45, so "Yes"; with actual "50" it is "No".
            if(Integer.parseInt(score)>Integer.parseInt(actual))
            {session.setSTATUS("Yes");}
            else
            {session.setSTATUS("No");}
           }
        }else{
        	// An empty actual means there is no result yet, so no comparison is made and the
        	// status is "Other".
        	session.setSTATUS("Other");
        }
        // Putting STATUS again replaces the value put before the derivation, because ContentValues
        // keeps one value per key. The passed MySession is also left holding the derived status.
        values.put(STATUS, session.getSTATUS());
        sqLiteDatabase.insert(TABLE_MYSESSION, null, values);

	} 

	/**
	 * Returns the session bets of one match placed on one team; both values must match exactly.
	 */
	public ArrayList<MySession> getAllMySession(String match_id,String team) {
		   ArrayList<MySession> items = new ArrayList<MySession>();

		   MySession mysession;

		   Cursor cur;

 // The eighth argument is the row limit, and null means no limit.
 cur = sqLiteDatabase.query(TABLE_MYSESSION,columns_mysession,MATCHID + " =? "+" and "+TEAM+" = ?",new String[] { match_id,team},null,null,null,null);

	       int colIndex_id =cur.getColumnIndex(_ID);
	       int colIndex_matchid =cur.getColumnIndex(MATCHID);
	       int colIndex_overs =cur.getColumnIndex(OVERS);
	       int colIndex_runs =cur.getColumnIndex(RUNS);
	       int colIndex_amount =cur.getColumnIndex(AMOUNT);
	       int colIndex_predict =cur.getColumnIndex(PREDICT);
	       int colIndex_actual =cur.getColumnIndex(ACTUAL);
	       int colIndex_bookie =cur.getColumnIndex(BOOKIE);
	       int colIndex_status =cur.getColumnIndex(STATUS);
	       int colIndex_team =cur.getColumnIndex(TEAM);
	   
	       cur.moveToFirst();             
	        while (cur.isAfterLast() == false) {
	        	mysession= new MySession();
	        	
	        	mysession.set_ID(cur.getString(colIndex_id));
	        	mysession.setMATCHID(cur.getString(colIndex_matchid));
	        	mysession.setOVERS(cur.getString(colIndex_overs));
	        	mysession.setRUNS(cur.getString(colIndex_runs));
	        	mysession.setAMOUNT(cur.getString(colIndex_amount));
	        	mysession.setPREDICT(cur.getString(colIndex_predict));
	        	mysession.setACTUAL(cur.getString(colIndex_actual));
	        	mysession.setBOOKIE(cur.getString(colIndex_bookie));
	        	mysession.setSTATUS(cur.getString(colIndex_status));
	        	mysession.setTEAM(cur.getString(colIndex_team));
	        	
				items.add(mysession);
				
	            cur.moveToNext();
	        }
	        cur.close();
	        return items;
	    }
	
	/**
	 * An empty string leaves that filter out. An empty match filters by bookie alone, an empty
	 * bookie filters by match alone, and two non-empty values must both match. When both are
	 * empty, the first branch runs and returns rows whose bookie is the empty string.
	 */
	public ArrayList<MySession> getAllMySessionBookie(String bookie,String match) {
		   ArrayList<MySession> items = new ArrayList<MySession>();
	     
	       MySession mysession;
	       Cursor cur;
	       if( match.equals("")){
	    	   cur = sqLiteDatabase.query(TABLE_MYSESSION,columns_mysession,BOOKIE + " =? " ,new String[] {bookie},null,null,null);
	       }else if(bookie.equals("")){
	    	   cur = sqLiteDatabase.query(TABLE_MYSESSION,columns_mysession,MATCHID + " =? " ,new String[] {match},null,null,null);
	       }else {
	    	   cur = sqLiteDatabase.query(TABLE_MYSESSION,columns_mysession,BOOKIE + " =? "+" and "+MATCHID + " =? " ,new String[] {bookie,match},null,null,null);
	       }
	        
	       int colIndex_id =cur.getColumnIndex(_ID);
	       int colIndex_matchid =cur.getColumnIndex(MATCHID);
	       int colIndex_overs =cur.getColumnIndex(OVERS);
	       int colIndex_runs =cur.getColumnIndex(RUNS);
	       int colIndex_amount =cur.getColumnIndex(AMOUNT);
	       int colIndex_predict =cur.getColumnIndex(PREDICT);
	       int colIndex_actual =cur.getColumnIndex(ACTUAL);
	       int colIndex_bookie =cur.getColumnIndex(BOOKIE);
	       int colIndex_status =cur.getColumnIndex(STATUS);
	       int colIndex_team =cur.getColumnIndex(TEAM);
	     
	       cur.moveToFirst();             
	        while (cur.isAfterLast() == false) {
	        	mysession= new MySession();
	        	
	        	mysession.set_ID(cur.getString(colIndex_id));
	        	mysession.setMATCHID(cur.getString(colIndex_matchid));
	        	mysession.setOVERS(cur.getString(colIndex_overs));
	        	mysession.setRUNS(cur.getString(colIndex_runs));
	        	mysession.setAMOUNT(cur.getString(colIndex_amount));
	        	mysession.setPREDICT(cur.getString(colIndex_predict));
	        	mysession.setACTUAL(cur.getString(colIndex_actual));
	        	mysession.setBOOKIE(cur.getString(colIndex_bookie));
	        	mysession.setSTATUS(cur.getString(colIndex_status));
	        	mysession.setTEAM(cur.getString(colIndex_team));

				items.add(mysession);
	            cur.moveToNext();
	        }
	        cur.close();
	        return items;
	    }
	
	/**
	 * Returns every session bet of one match, across all teams.
	 */
	public ArrayList<MySession> getAllMySession(String match_id) {
		   ArrayList<MySession> items = new ArrayList<MySession>();
	     
	       MySession mysession;
	       Cursor cur;
	      
	    	   cur = sqLiteDatabase.query(TABLE_MYSESSION,columns_mysession,MATCHID + " =? " ,new String[] {match_id},null,null,null,null);
	      
	       int colIndex_id =cur.getColumnIndex(_ID);
	       int colIndex_matchid =cur.getColumnIndex(MATCHID);
	       int colIndex_overs =cur.getColumnIndex(OVERS);
	       int colIndex_runs =cur.getColumnIndex(RUNS);
	       int colIndex_amount =cur.getColumnIndex(AMOUNT);
	       int colIndex_predict =cur.getColumnIndex(PREDICT);
	       int colIndex_actual =cur.getColumnIndex(ACTUAL);
	       int colIndex_bookie =cur.getColumnIndex(BOOKIE);
	       int colIndex_status =cur.getColumnIndex(STATUS);
	       int colIndex_team =cur.getColumnIndex(TEAM);
	     
	       cur.moveToFirst();             
	        while (cur.isAfterLast() == false) {
	        	mysession= new MySession();
	        	
	        	mysession.set_ID(cur.getString(colIndex_id));
	        	mysession.setMATCHID(cur.getString(colIndex_matchid));
	        	mysession.setOVERS(cur.getString(colIndex_overs));
	        	mysession.setRUNS(cur.getString(colIndex_runs));
	        	mysession.setAMOUNT(cur.getString(colIndex_amount));
	        	mysession.setPREDICT(cur.getString(colIndex_predict));
	        	mysession.setACTUAL(cur.getString(colIndex_actual));
	        	mysession.setBOOKIE(cur.getString(colIndex_bookie));
	        	mysession.setSTATUS(cur.getString(colIndex_status));
	        	mysession.setTEAM(cur.getString(colIndex_team));

				items.add(mysession);
	            cur.moveToNext();
	        }
	        cur.close();
	        return items;
	    }
	
	/**
	 * Recomputes the status exactly as insertMySession does before writing, so the same runs,
	 * actual and predict always give the same status on insert and update. The two copies of the
	 * rule have to be changed together.
	 */
	public int updateMySession(MySession session){

		 ContentValues values = new ContentValues();
		 values.put(MATCHID, session.getMATCHID());
		 values.put(OVERS, session.getOVERS());
		 values.put(RUNS, session.getRUNS());
		 values.put(AMOUNT, session.getAMOUNT());
		 values.put(PREDICT, session.getPREDICT());
		 values.put(ACTUAL, session.getACTUAL());
		 values.put(BOOKIE, session.getBOOKIE());
		 values.put(STATUS, session.getSTATUS());
		 values.put(TEAM, session.getTEAM());
	       
	     // As in insertMySession, a null actual or non-numeric numbers throw before the update, so
	     // the row is left unchanged.
	     String actual=session.getACTUAL();
	        
	        
	        if(!actual.equals("")){
	        String score=session.getRUNS();
	        if(session.getPREDICT().equals("Yes")){
	            
	        	if(Integer.parseInt(score)<=Integer.parseInt(actual))
	            {session.setSTATUS("Yes");}
	        	else
	            {session.setSTATUS("No");}
	           }
	           else
	           {
	            
	            if(Integer.parseInt(score)>Integer.parseInt(actual))
	            {session.setSTATUS("Yes");}
	            else
	            {session.setSTATUS("No");}
	           
	           }
	        }else{
	        	session.setSTATUS("Other");
	    		Log.v(TAG, session.getSTATUS());
	        }
		 // This second put replaces the STATUS put earlier in the method, so the derived value is
		 // the one written.
		 values.put(STATUS, session.getSTATUS());
	     return sqLiteDatabase.update(TABLE_MYSESSION,values,_ID + " = ?",new String[]{String.valueOf(session.get_ID())});
	        	  
	}
	
	/**
	 * Reports whether any session bet names this bookie. The value is matched exactly as given,
	 * without upper-casing.
	 */
	public boolean containsBookie(String bookie) {

	    Cursor cur=sqLiteDatabase.query(TABLE_MYSESSION,columns_mysession,BOOKIE + "=? ",new String[]{bookie},null,null,null,null);
	    boolean exists = (cur.getCount()>0);
	    
	    cur.close();
	    return exists;
	}
	
	/**
	 * The argument is upper-cased before comparing, so any case matches, because insertbookie
	 * stores names in upper case.
	 */
	public boolean containsBookieName(String bookie) {

	    Cursor cur=sqLiteDatabase.query(TABLE_BOOKIE,columns_bookie,NAME + "=? ",new String[]{bookie.toUpperCase()},null,null,null,null);
	    boolean exists = (cur.getCount()>0);
	    
	    cur.close();
	    return exists;
	}
	
	/**
	 * Removes one session bet by its own _id; the match row is untouched.
	 */
	public void deleteMySession(String session_id){
		sqLiteDatabase.delete(TABLE_MYSESSION,_ID + " = ?",new String[]{session_id});
	}
	
	
	/****************************************Bet Book Related Methods*******************************************/
	public void insertMyBet(MyBet book) {
		
		
		// Writes every bet field, including date. updateBet(MyBet) later leaves date out, so the
		// date written here stays as it is.
		ContentValues values = new ContentValues();
		values.put(MATCHID, book.getMATCHID());
		values.put(ACTION, book.getACTION());
		values.put(TEAM, book.getTEAM());
		values.put(TEAMA, book.getTEAMA());
		values.put(TEAMB, book.getTEAMB());
		values.put(TEAMC, book.getTEAMC());
		values.put(BOOKIE, book.getBOOKIE());
		values.put(AMOUNT, book.getAMOUNT());
		values.put(RS, book.getRS());
		values.put(PAISE, book.getPAISE());
		values.put(DATE, book.getDATE());
		
		
		sqLiteDatabase.insert(TABLE_BET, null, values);

	} 
	
	/**
	 * Looks a bet up by primary key, so the list has zero or one entry.
	 */
	public ArrayList<MyBet> getMyBet(String bet_id) {
		   ArrayList<MyBet> items = new ArrayList<MyBet>();
	     
	       MyBet bet;
	       Cursor cur;
	       cur = sqLiteDatabase.query(TABLE_BET,columns_book,_ID + " = ?",new String[]{String.valueOf(bet_id)},null,null,null);
	        
	       int colIndex_id =cur.getColumnIndex(_ID);
	       int colIndex_matchid =cur.getColumnIndex(MATCHID);
	       int colIndex_action =cur.getColumnIndex(ACTION);
	       int colIndex_team =cur.getColumnIndex(TEAM);
	       int colIndex_teama =cur.getColumnIndex(TEAMA);
	       int colIndex_teamb =cur.getColumnIndex(TEAMB);
	       int colIndex_teamc =cur.getColumnIndex(TEAMC);
	       int colIndex_bookie =cur.getColumnIndex(BOOKIE);
	       int colIndex_amount =cur.getColumnIndex(AMOUNT);
	       int colIndex_rs =cur.getColumnIndex(RS);
	       int colIndex_paise =cur.getColumnIndex(PAISE);
	       int colIndex_date =cur.getColumnIndex(DATE);
	       
	        cur.moveToFirst();             
	        while (cur.isAfterLast() == false) {
	        	bet= new MyBet();
	        	
	        	bet.set_ID(cur.getString(colIndex_id));
	        	bet.setMATCHID(cur.getString(colIndex_matchid));
	        	bet.setACTION(cur.getString(colIndex_action));
	        	bet.setTEAM(cur.getString(colIndex_team));
	        	bet.setTEAMA(cur.getString(colIndex_teama));
	        	bet.setTEAMB(cur.getString(colIndex_teamb));
	        	bet.setTEAMC(cur.getString(colIndex_teamc));
	        	bet.setBOOKIE(cur.getString(colIndex_bookie));
	        	bet.setAMOUNT(cur.getString(colIndex_amount));
	        	bet.setRS(cur.getString(colIndex_rs));
	        	bet.setPAISE(cur.getString(colIndex_paise));
	        	bet.setDATE(cur.getString(colIndex_date));
	        	
				items.add(bet);
	            cur.moveToNext();
	        }
	        cur.close();
	        return items;
	    }
	
	/**
	 * Returns every bet of one match from TableBet alone, whatever the bookie column holds;
	 * getMyBets, by contrast, drops bets without a matching bookie row.
	 */
	public ArrayList<MyBet> getAllMyBet(String match_id) {
		   ArrayList<MyBet> items = new ArrayList<MyBet>();
	     
	       MyBet bet;
	       Cursor cur;
	      cur = sqLiteDatabase.query(TABLE_BET,columns_book,MATCHID + " = ?",new String[]{String.valueOf(match_id)},null,null,null);
	        
	       int colIndex_id =cur.getColumnIndex(_ID);
	       int colIndex_matchid =cur.getColumnIndex(MATCHID);
	       int colIndex_action =cur.getColumnIndex(ACTION);
	       int colIndex_team =cur.getColumnIndex(TEAM);
	       int colIndex_teama =cur.getColumnIndex(TEAMA);
	       int colIndex_teamb =cur.getColumnIndex(TEAMB);
	       int colIndex_teamc =cur.getColumnIndex(TEAMC);
	       int colIndex_bookie =cur.getColumnIndex(BOOKIE);
	       int colIndex_amount =cur.getColumnIndex(AMOUNT);
	       int colIndex_rs =cur.getColumnIndex(RS);
	       int colIndex_paise =cur.getColumnIndex(PAISE);
	       int colIndex_date =cur.getColumnIndex(DATE);

	        cur.moveToFirst();             
	        while (cur.isAfterLast() == false) {
	        	bet= new MyBet();
	        	
	        	bet.set_ID(cur.getString(colIndex_id));
	        	bet.setMATCHID(cur.getString(colIndex_matchid));
	        	bet.setACTION(cur.getString(colIndex_action));
	        	bet.setTEAM(cur.getString(colIndex_team));
	        	bet.setTEAMA(cur.getString(colIndex_teama));
	        	bet.setTEAMB(cur.getString(colIndex_teamb));
	        	bet.setTEAMC(cur.getString(colIndex_teamc));
	        	bet.setBOOKIE(cur.getString(colIndex_bookie));
	        	bet.setAMOUNT(cur.getString(colIndex_amount));
	        	bet.setRS(cur.getString(colIndex_rs));
	        	bet.setPAISE(cur.getString(colIndex_paise));
	        	bet.setDATE(cur.getString(colIndex_date));


				items.add(bet);
	            cur.moveToNext();
	        }
	        cur.close();
	        return items;
	    }
	
	public ArrayList<MyBet> getMyBets(String match_id) {
		   ArrayList<MyBet> items = new ArrayList<MyBet>();
	       // This is an inner join. Bets whose bookie value equals no TABLE_BOOKIE _id are left
	       // out, so only bets that store a bookie _id come back. SELECT * returns the columns of
	       // both tables, including two _id columns and the bookie's name. The bet's _id is the
	       // first of the two, since TABLE_BET is named first.
	       String query="SELECT * FROM "+TABLE_BET+" tbe,"+TABLE_BOOKIE+" tbo WHERE tbe.matchid = ? AND tbe."+BOOKIE+"== tbo._id";
	     
	       MyBet bet;
	       Cursor cur;
	      cur = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(match_id)});
	        
	       // Arrays.asList(...).indexOf returns the lowest position holding "_id", or -1 if none
	       // does, so the choice between the two _id columns follows column order rather than
	       // getColumnIndex.
	       int colIndex_id =Arrays.asList(cur.getColumnNames()).indexOf(_ID);
	       // The remaining names occur only in TableBet's half of the result, since TableBookie
	       // adds just _id and name. The bookie's name column is not copied into the MyBet.
	       int colIndex_matchid =cur.getColumnIndex(MATCHID);
	       int colIndex_action =cur.getColumnIndex(ACTION);
	       int colIndex_team =cur.getColumnIndex(TEAM);
	       int colIndex_teama =cur.getColumnIndex(TEAMA);
	       int colIndex_teamb =cur.getColumnIndex(TEAMB);
	       int colIndex_teamc =cur.getColumnIndex(TEAMC);
	       int colIndex_bookie =cur.getColumnIndex(BOOKIE);
	       int colIndex_amount =cur.getColumnIndex(AMOUNT);
	       int colIndex_rs =cur.getColumnIndex(RS);
	       int colIndex_paise =cur.getColumnIndex(PAISE);
	       int colIndex_date =cur.getColumnIndex(DATE);

	        cur.moveToFirst();             
	        while (cur.isAfterLast() == false) {
	        	bet= new MyBet();
	        	
	        	bet.set_ID(cur.getString(colIndex_id));
	        	bet.setMATCHID(cur.getString(colIndex_matchid));
	        	bet.setACTION(cur.getString(colIndex_action));
	        	bet.setTEAM(cur.getString(colIndex_team));
	        	bet.setTEAMA(cur.getString(colIndex_teama));
	        	bet.setTEAMB(cur.getString(colIndex_teamb));
	        	bet.setTEAMC(cur.getString(colIndex_teamc));
	        	bet.setBOOKIE(cur.getString(colIndex_bookie));
	        	bet.setAMOUNT(cur.getString(colIndex_amount));
	        	bet.setRS(cur.getString(colIndex_rs));
	        	bet.setPAISE(cur.getString(colIndex_paise));
	        	bet.setDATE(cur.getString(colIndex_date));


				items.add(bet);
	            cur.moveToNext();
	        }
	        cur.close();
	        return items;
	    }
	
	/**
	 * Returns every bet in the table, with no filter and no ordering.
	 */
	public ArrayList<MyBet> getAllMyBet() {
		   ArrayList<MyBet> items = new ArrayList<MyBet>();
	    
	     
	       MyBet bet;
	       Cursor cur;
	      cur = sqLiteDatabase.query(TABLE_BET,columns_book,null,null,null,null,null);
	        
	       int colIndex_id =cur.getColumnIndex(_ID);
	       int colIndex_matchid =cur.getColumnIndex(MATCHID);
	       int colIndex_action =cur.getColumnIndex(ACTION);
	       int colIndex_team =cur.getColumnIndex(TEAM);
	       int colIndex_teama =cur.getColumnIndex(TEAMA);
	       int colIndex_teamb =cur.getColumnIndex(TEAMB);
	       int colIndex_teamc =cur.getColumnIndex(TEAMC);
	       int colIndex_bookie =cur.getColumnIndex(BOOKIE);
	       int colIndex_amount =cur.getColumnIndex(AMOUNT);
	       int colIndex_rs =cur.getColumnIndex(RS);
	       int colIndex_paise =cur.getColumnIndex(PAISE);
	       int colIndex_date =cur.getColumnIndex(DATE);

	        cur.moveToFirst();             
	        while (cur.isAfterLast() == false) {
	        	bet= new MyBet();
	        	
	        	bet.set_ID(cur.getString(colIndex_id));
	        	bet.setMATCHID(cur.getString(colIndex_matchid));
	        	bet.setACTION(cur.getString(colIndex_action));
	        	bet.setTEAM(cur.getString(colIndex_team));
	        	bet.setTEAMA(cur.getString(colIndex_teama));
	        	bet.setTEAMB(cur.getString(colIndex_teamb));
	        	bet.setTEAMC(cur.getString(colIndex_teamc));
	        	bet.setBOOKIE(cur.getString(colIndex_bookie));
	        	bet.setAMOUNT(cur.getString(colIndex_amount));
	        	bet.setRS(cur.getString(colIndex_rs));
	        	bet.setPAISE(cur.getString(colIndex_paise));
	        	bet.setDATE(cur.getString(colIndex_date));

				items.add(bet);
	            cur.moveToNext();
	        }
	        cur.close();
	        return items;
	    }
	
	/**
	 * Uses the same empty-string rules as getAllMySessionBookie, applied to TableBet: an empty
	 * match drops the match filter, and an empty bookie drops the bookie filter.
	 */
	public ArrayList<MyBet> getAllMyBetBookie(String bookie,String match) {
		   ArrayList<MyBet> items = new ArrayList<MyBet>();
	     
	       MyBet bet;
	       Cursor cur;
	       if(match.equals("")){
	    	   cur = sqLiteDatabase.query(TABLE_BET,columns_book,BOOKIE + " =? " ,new String[] {bookie},null,null,null);
	       }else if(bookie.equals("")){
	    	   cur = sqLiteDatabase.query(TABLE_BET,columns_book,MATCHID + " =? " ,new String[] {match},null,null,null);
	       }else {
	    	   cur = sqLiteDatabase.query(TABLE_BET,columns_book,BOOKIE + " =? "+" and "+MATCHID + " =? " ,new String[] {bookie,match},null,null,null);
	       }
	       
	        
	       int colIndex_id =cur.getColumnIndex(_ID);
	       int colIndex_matchid =cur.getColumnIndex(MATCHID);
	       int colIndex_action =cur.getColumnIndex(ACTION);
	       int colIndex_team =cur.getColumnIndex(TEAM);
	       int colIndex_teama =cur.getColumnIndex(TEAMA);
	       int colIndex_teamb =cur.getColumnIndex(TEAMB);
	       int colIndex_teamc =cur.getColumnIndex(TEAMC);
	       int colIndex_bookie =cur.getColumnIndex(BOOKIE);
	       int colIndex_amount =cur.getColumnIndex(AMOUNT);
	       int colIndex_rs =cur.getColumnIndex(RS);
	       int colIndex_paise =cur.getColumnIndex(PAISE);
	       int colIndex_date =cur.getColumnIndex(DATE);
	     
	       cur.moveToFirst();             
	        while (cur.isAfterLast() == false) {
	        	bet= new MyBet();
	        	
	        	bet.set_ID(cur.getString(colIndex_id));
	        	bet.setMATCHID(cur.getString(colIndex_matchid));
	        	bet.setACTION(cur.getString(colIndex_action));
	        	bet.setTEAM(cur.getString(colIndex_team));
	        	bet.setTEAMA(cur.getString(colIndex_teama));
	        	bet.setTEAMB(cur.getString(colIndex_teamb));
	        	bet.setTEAMC(cur.getString(colIndex_teamc));
	        	bet.setBOOKIE(cur.getString(colIndex_bookie));
	        	bet.setAMOUNT(cur.getString(colIndex_amount));
	        	bet.setRS(cur.getString(colIndex_rs));
	        	bet.setPAISE(cur.getString(colIndex_paise));
	        	bet.setDATE(cur.getString(colIndex_date));


				items.add(bet);
	            cur.moveToNext();
	        }
	        cur.close();
	        return items;
	    }
	
	/**
	 * Rewrites every bet column except date, so the date set by insertMyBet is kept. Returns the
	 * number of rows changed.
	 */
	public int updateBet(MyBet bet){
		
		ContentValues values = new ContentValues();
		values.put(MATCHID, bet.getMATCHID());
		values.put(ACTION, bet.getACTION());
		values.put(TEAM, bet.getTEAM());
		values.put(TEAMA, bet.getTEAMA());
		values.put(TEAMB, bet.getTEAMB());
		values.put(TEAMC, bet.getTEAMC());
		values.put(BOOKIE, bet.getBOOKIE());
		values.put(AMOUNT, bet.getAMOUNT());
		values.put(RS, bet.getRS());
		values.put(PAISE, bet.getPAISE());
		
		return sqLiteDatabase.update(TABLE_BET,values,_ID + " = ?",new String[]{String.valueOf(bet.get_ID())});
		
	}
	
	/**
	 * The three caller-named columns are put first and the fixed columns after them. If a
	 * caller-named column is bookie, amount, paise, rs or action, the fixed value put later
	 * replaces the caller's value.
	 */
	public int updateBet(String bet_id,String column1,String column2,String column3,
		    String data1,String data2,String data3,String bookie,String amount,
		    String rs,String paise,String action){
			
			ContentValues values = new ContentValues();
			values.put(column1, data1);
			values.put(column2, data2);
			values.put(column3, data3);
			values.put(BOOKIE, bookie);
			values.put(AMOUNT, amount);
			values.put(PAISE, paise);
			values.put(RS, rs);
			values.put(ACTION, action);

			return sqLiteDatabase.update(TABLE_BET,values,_ID + " = ?",new String[]{String.valueOf(bet_id)});
			
		}
	
	/**
	 * Removes one bet by its _id.
	 */
	public void deleteBet(String book_id){
		sqLiteDatabase.delete(TABLE_BET,_ID + " = ?",new String[]{book_id});
	}
	
  
	/**
	 * Reports whether any bet names this bookie. The value is matched exactly as given, without
	 * upper-casing.
	 */
	public boolean containsBookieBet(String bookie) {

	    Cursor cur=sqLiteDatabase.query(TABLE_BET,columns_book,BOOKIE + "=? ",new String[]{bookie},null,null,null,null);
	    boolean exists = (cur.getCount()>0);
	    cur.close();
	    return exists;
	}
	
	/****************************************Vouchers Related Methods*******************************************/
	
	public void insertVouchers(MyVouchers note) {
		
		
		// Writes the voucher with its date; updateVouchers does not touch date afterwards.
		ContentValues values = new ContentValues();
		values.put(NOTE, note.getNOTE());
		values.put(AMOUNT, note.getAMOUNT());
		values.put(BOOKIE, note.getBOOKIE());
		values.put(DATE, note.getDATE());
		
		
		sqLiteDatabase.insert(TABLE_VOUCHERS, null, values);

	} 
	
     /**
      * Rewrites note, amount and bookie for the voucher's _id and leaves date as it was.
      */
     public int updateVouchers(MyVouchers note){
		
		ContentValues values = new ContentValues();
		values.put(NOTE, note.getNOTE());
		values.put(AMOUNT, note.getAMOUNT());
		values.put(BOOKIE, note.getBOOKIE());
		
		return sqLiteDatabase.update(TABLE_VOUCHERS,values,_ID + " = ?",new String[]{String.valueOf(note.get_ID())});
		
	}
	
	
	/**
	 * Returns the vouchers whose bookie column equals the argument exactly.
	 */
	public ArrayList<MyVouchers> getAllVouchers(String bookie) {
		   ArrayList<MyVouchers> items = new ArrayList<MyVouchers>();
	     
	       MyVouchers note;
	       Cursor cur;
	       cur = sqLiteDatabase.query(TABLE_VOUCHERS,columns_note,BOOKIE + " =? " ,new String[] {bookie},null,null,null);
	        
	       int colIndex_id =cur.getColumnIndex(_ID);
	       int colIndex_note =cur.getColumnIndex(NOTE);
	       int colIndex_amount =cur.getColumnIndex(AMOUNT);
	       int colIndex_bookie =cur.getColumnIndex(BOOKIE);
	       int colIndex_date =cur.getColumnIndex(DATE);
	     
	       cur.moveToFirst();             
	        while (cur.isAfterLast() == false) {
	        	note= new MyVouchers();
	        	
	        	note.set_ID(cur.getString(colIndex_id));
	        	note.setNOTE(cur.getString(colIndex_note));
	        	note.setAMOUNT(cur.getString(colIndex_amount));
	        	note.setBOOKIE(cur.getString(colIndex_bookie));
	        	note.setDATE(cur.getString(colIndex_date));
	        	
				items.add(note);
	            cur.moveToNext();
	        }
	        cur.close();
	        return items;
	    }
	
	/**
	 * Returns every voucher, unfiltered and unordered.
	 */
	public ArrayList<MyVouchers> getAllVouchers() {
		   ArrayList<MyVouchers> items = new ArrayList<MyVouchers>();
	     
	       MyVouchers note;
	       Cursor cur;
	      cur = sqLiteDatabase.query(TABLE_VOUCHERS,columns_note,null,null ,null,null,null);
	       
	        
	       int colIndex_id =cur.getColumnIndex(_ID);
	       int colIndex_note =cur.getColumnIndex(NOTE);
	       int colIndex_amount =cur.getColumnIndex(AMOUNT);
	       int colIndex_bookie =cur.getColumnIndex(BOOKIE);
	       int colIndex_date =cur.getColumnIndex(DATE);
	     
	       cur.moveToFirst();             
	        while (cur.isAfterLast() == false) {
	        	note= new MyVouchers();
	        	
	        	note.set_ID(cur.getString(colIndex_id));
	        	note.setNOTE(cur.getString(colIndex_note));
	        	note.setAMOUNT(cur.getString(colIndex_amount));
	        	note.setBOOKIE(cur.getString(colIndex_bookie));
	        	note.setDATE(cur.getString(colIndex_date));
				items.add(note);
	            cur.moveToNext();
	        }
	        cur.close();
	        return items;
	    }
	
	/**
	 * Removes one voucher by its _id.
	 */
	public void deleteVouchers(String note_id){
		sqLiteDatabase.delete(TABLE_VOUCHERS,_ID + " = ?",new String[]{note_id});
	}
	
	/**
	 * The argument is upper-cased before matching, unlike containsBookie and containsBookieBet,
	 * which pass it as given; so it finds only vouchers whose bookie value is stored in upper
	 * case.
	 */
	public boolean containsBookieVouchers(String bookie) {

	    Cursor cur=sqLiteDatabase.query(TABLE_VOUCHERS,columns_note,BOOKIE + "=? ",new String[]{bookie.toUpperCase()},null,null,null,null);
	    boolean exists = (cur.getCount()>0);
	    cur.close();
	    return exists;
	}
	
	/**
	 * Creates the schema and hands out the database. getWritableDatabase on it runs onCreate the
	 * first time the file is made, and onUpgrade when the stored version is lower.
	 */
	private static class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            // The null argument selects the default cursor factory.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            
            
        }
        private static final String DATABASE_ALTER = "ALTER TABLE "
                + TABLE_BET + " ADD COLUMN " + DATE + " text;";

        // Method is called during creation of the database
        @Override
        public void onCreate(SQLiteDatabase database) {
            // Creates six tables in one pass. Every _id is AUTOINCREMENT, so ids of deleted rows
            // are never reused, and every other column is text, which is why amounts and ids are
            // read back with getString.
            database.execSQL("create table TableBookie(_id INTEGER PRIMARY KEY AUTOINCREMENT ,name text);");
            database.execSQL("create table TableMySession(_id INTEGER PRIMARY KEY AUTOINCREMENT ,"+
                                "matchid text ,"+
            		            "overs text ,"+
                                "runs text ,"+
                                "amount text ,"+
            		            "predict text," +
                                "actual text,"+
                		        "bookie text,"+
                                "status text,"+
                                "team text);");
            database.execSQL("create table TableScore(_id INTEGER PRIMARY KEY AUTOINCREMENT ,"+
                    "matchid text ,"+
                    "overs text ,"+
                    "runs text ,"+
                    "bat text);");
            database.execSQL("create table TableMatch(_id INTEGER PRIMARY KEY AUTOINCREMENT ,"+
                    "teama text ,"+
                    "teamb text ,"+
                    "date text ,"+
                    "win text ,"+
                    "tamount text ,"+
        		    "tbamount text ,"+
                    "tcamount text ,"+
                    "test text ,"+
                    "match_type text ,"+
                    "session_amt text);");
            database.execSQL("create table TableBet(_id INTEGER PRIMARY KEY AUTOINCREMENT ,"+
                    "matchid text ,"+
                    "action text ,"+
                    "team text ,"+
                    "teama text ,"+
        		    "teamb text ,"+
                    "teamc text ,"+
        		    "bookie text,"+
                    "amount text ,"+
				    "rs text,"+
                    "paise text ,"+
				    "date text);");
            database.execSQL("create table TableVouchers(_id INTEGER PRIMARY KEY AUTOINCREMENT ,"+
                    "note text ,"+
				    "amount text,"+
                    "bookie text,"+
                    "date text);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion,
                int newVersion) {
        	// Runs the same create statements as onCreate against the existing database. With
        	// DATABASE_VERSION at 1, this runs only once the version is raised.
        	onCreate(database);
        }
        }
	
	
}
