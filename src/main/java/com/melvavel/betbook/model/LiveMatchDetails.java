/*
 * Holds one live match's feed values as read-only fields. Gson sets the fields by name through
 * reflection, so no setters or constructor are needed.
 */
package com.melvavel.betbook.model;

/**
 * One live match as the score feed sends it, filled by Gson; every value is kept as text.
 */
public class LiveMatchDetails {

    /**
     * Each field name is the JSON key Gson matches, so renaming a field stops it from being
     * filled. Any key the feed leaves out leaves its field null.
     */
    private String flag1;
    private String flag2;
    private String series_name;
    private String comment;
    private String type;
    private String rate;
    private String rate2;
    private String rate_team;
    private String match_number;
    private String status;
    private String team1;
    private String team2;
    private String t1;
    private String t2;
    private String score;
    private String score2;
    private String wicket;
    private String wicket2;
    private String inning;
    private String ballsdone;
    private String ballsdone2;
    private String target;
    private String total_balls;

    /**
     * Every getter returns the raw text or null. Callers must parse numeric values, such as scores
     * or balls done, themselves and handle null.
     */
    public String getFlag1() {
        return flag1;
    }

    public String getFlag2() {
        return flag2;
    }

    public String getSeries_name() {
        return series_name;
    }

    public String getComment() {
        return comment;
    }

    public String getType() {
        return type;
    }

    public String getRate() {
        return rate;
    }

    public String getRate2() {
        return rate2;
    }

    public String getRate_team() {
        return rate_team;
    }

    public String getMatch_number() {
        return match_number;
    }

    public String getStatus() {
        return status;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }

    public String getScore() {
        return score;
    }

    public String getScore2() {
        return score2;
    }

    public String getWicket() {
        return wicket;
    }

    public String getWicket2() {
        return wicket2;
    }

    public String getInning() {
        return inning;
    }

    public String getBallsdone() {
        return ballsdone;
    }

    public String getBallsdone2() {
        return ballsdone2;
    }

    public String getTarget() {
        return target;
    }

    public String getTotal_balls() {
        return total_balls;
    }
}
