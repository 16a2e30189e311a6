/*
 * Calls TableMessageGCM's bet, voucher and match methods directly, keeping the table open for the
 * whole of each test. The bet test checks that the query by match joins bets with existing
 * parties, that the full list keeps every bet, and that one bet can be deleted. The other two read
 * back and delete vouchers, and update one match's amounts while the other match and the names
 * stay as they were.
 */
package com.melvavel.betbook;

import com.melvavel.betbook.database.*;

import org.junit.Test;

import java.util.*;

import static org.junit.Assert.*;

/** P5: the book's table calls that no screen makes. */
public class BookDbTest extends AppTestBase {

    /**
     * Unlike the helpers in BookTestBase, this one neither opens nor closes the table; the caller
     * has it open.
     */
    private void bet(String match, String bookie, String amount) {
        MyBet b = new MyBet();
        b.setMATCHID(match);
        b.setBOOKIE(bookie);
        b.setAMOUNT(amount);
        b.setTEAM("IND");
        b.setDATE("05/03/2017");
        db.insertMyBet(b);
    }

    private static List<String> amounts(List<MyBet> bets) {
        List<String> out = new ArrayList<>();
        for (MyBet b : bets) out.add(b.getAMOUNT());
        return out;
    }

    @Test
    public void betsJoinWithPartiesListAllAndDeleteOne() {
        db.open();
        Bookie p = new Bookie();
        p.setNAME("ravi");
        db.insertbookie(p);
        String party = db.getAllBookie().get(0).get_ID();
        bet("1", party, "100");
        // No party has _id "99", so getMyBets leaves this bet out while getAllMyBet keeps it.
        bet("1", "99", "200");  // names no party
        bet("2", party, "300");

        List<MyBet> joined = db.getMyBets("1");
        assertEquals(List.of("100"), amounts(joined));
        assertEquals("1", joined.get(0).getMATCHID());
        assertEquals(party, joined.get(0).getBOOKIE());
        assertEquals("IND", joined.get(0).getTEAM());
        assertEquals("05/03/2017", joined.get(0).getDATE());

        List<MyBet> all = db.getAllMyBet();
        assertEquals(List.of("100", "200", "300"), amounts(all));
        // The _id the joined query returns is the bet's own, so it can be passed to deleteBet.
        assertEquals(all.get(2).get_ID(), db.getMyBets("2").get(0).get_ID());   // the bet's _id, not the party's
        // Deleting the middle bet leaves the other two in order.
        db.deleteBet(all.get(1).get_ID());
        assertEquals(List.of("100", "300"), amounts(db.getAllMyBet()));
        db.close();
    }

    @Test
    public void vouchersListAllAndDeleteOne() {
        db.open();
        for (String[] v : new String[][]{{"cash", "250", "1"}, {"bank", "-40", "2"}}) {
            MyVouchers m = new MyVouchers();
            m.setNOTE(v[0]);
            m.setAMOUNT(v[1]);
            m.setBOOKIE(v[2]);
            m.setDATE("05/03/2017");
            db.insertVouchers(m);
        }
        List<MyVouchers> all = db.getAllVouchers();
        assertEquals(2, all.size());
        assertEquals("bank", all.get(1).getNOTE());
        assertEquals("-40", all.get(1).getAMOUNT());
        assertEquals("2", all.get(1).getBOOKIE());
        assertEquals("05/03/2017", all.get(1).getDATE());
        // After deleting the first voucher, only "bank" is left.
        db.deleteVouchers(all.get(0).get_ID());
        List<MyVouchers> left = db.getAllVouchers();
        assertEquals(1, left.size());
        assertEquals("bank", left.get(0).getNOTE());
        db.close();
    }

    @Test
    public void matchAmountsUpdateOnlyThatMatch() {
        db.open();
        for (String t : new String[]{"ind", "sa"}) {
            MyMatch m = new MyMatch();
            m.setTEAMA(t);
            m.setTEAMB("aus");
            m.setTAAMOUNT("0");
            m.setTBAMOUNT("0");
            m.setTCAMOUNT("0");
            m.setMATCH_TYPE("bet");
            db.insertMatch(m);
        }
        MyMatch first = db.getAllMatch("bet").get(0);
        first.setTAAMOUNT("500");
        first.setTBAMOUNT("-300");
        first.setTCAMOUNT("20");
        // updateMatchAmt writes only the three amounts: the team name stays IND, and 1 row is
        // reported changed.
        first.setTEAMA("changed");
        assertEquals(1, db.updateMatchAmt(first));
        List<MyMatch> after = db.getAllMatch("bet");
        assertEquals("IND", after.get(0).getTEAMA());
        assertEquals("500", after.get(0).getTAAMOUNT());
        assertEquals("-300", after.get(0).getTBAMOUNT());
        assertEquals("20", after.get(0).getTCAMOUNT());
        // The second match keeps its 0.
        assertEquals("0", after.get(1).getTAAMOUNT());
        MyMatch gone = new MyMatch();
        gone.set_ID("999");
        // An _id that matches no row changes 0 rows.
        assertEquals(0, db.updateMatchAmt(gone));
        db.close();
    }
}
