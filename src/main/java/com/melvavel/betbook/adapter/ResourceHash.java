/*
 * Static lookup tables from short codes to strings; each call builds and returns a new mutable
 * HashMap, so callers may change their copy without affecting later calls.
 */
package com.melvavel.betbook.adapter;

import java.util.HashMap;

public class ResourceHash {

    /**
     * Most keys map to their lowercase form, e.g. "KXIP" to "kxip"; TM_A and TM_B drop the
     * underscore, becoming "teama" and "teamb".
     */
    public static HashMap<String, String> team() {
        // Keys are case-sensitive, so a lowercase code such as "ind" finds nothing.
        HashMap<String, String> teamHash = new HashMap<>();
        teamHash.put("DD", "dd");
        teamHash.put("DUR", "dur");
        teamHash.put("DYS", "dys");
        teamHash.put("ENG", "eng");
        teamHash.put("ESS", "ess");
        teamHash.put("GL", "gl");
        teamHash.put("GLA", "gla");
        teamHash.put("GLO", "glo");
        teamHash.put("HAM", "ham");
        teamHash.put("KEN", "ken");
        teamHash.put("KKR", "kkr");
        teamHash.put("KXIP", "kxip");
        teamHash.put("LAN", "lan");
        teamHash.put("LEI", "lei");
        teamHash.put("MDS", "mds");
        teamHash.put("MI", "mi");
        teamHash.put("NAS", "nas");
        teamHash.put("NHS", "nhs");
        teamHash.put("RCB", "rcb");
        teamHash.put("RPS", "rps");
        teamHash.put("SL", "sl");
        teamHash.put("SRH", "srh");
        teamHash.put("SS", "ss");
        teamHash.put("SU", "su");
        teamHash.put("SUX", "sux");
        teamHash.put("WSS", "wss");
        teamHash.put("WWS", "wws");
        teamHash.put("YS", "ys");
        teamHash.put("AUS", "aus");
        teamHash.put("SA", "sa");
        teamHash.put("PAK", "pak");
        teamHash.put("ZIM", "zim");
        teamHash.put("BAN", "ban");
        teamHash.put("IND", "ind");
        teamHash.put("IRE", "ire");
        teamHash.put("NZ", "nz");
        teamHash.put("WI", "wi");
        teamHash.put("TM_A", "teama");
        teamHash.put("TM_B", "teamb");

        return teamHash;
    }

    /**
     * Maps a tournament code to its display text; keys are case-sensitive, so "T20i" matches but
     * "T20I" returns null from get.
     */
    public static HashMap<String, String> tour() {
        HashMap<String, String> tourHash = new HashMap<>();
        tourHash.put("IPL", "Indian Premier League");
        // Three formats share the same tour text and differ only in the format prefix.
        tourHash.put("Test", "Test - Sri Lanka tour of England");
        tourHash.put("ODI", "ODI - Sri Lanka tour of England");
        tourHash.put("T20i", "T20i - Sri Lanka tour of England");
        tourHash.put("NBT", "NatWest T20 Blast");
        tourHash.put("TRI", "Tri-Series");
        tourHash.put("MAT", "MATCH");

        return tourHash;
    }


}
