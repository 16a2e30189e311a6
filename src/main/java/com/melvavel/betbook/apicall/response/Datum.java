/*
 * Carries one match listing as ten string fields, filled by Gson from snake_case JSON keys and
 * passed between Android components as a Parcelable. The protected constructor reads the fields
 * back in the order that writeToParcel writes them. CREATOR exposes that constructor to the
 * framework. Any added field must therefore go into both methods at the same position.
 */
package com.melvavel.betbook.apicall.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum implements Parcelable {

    /**
     * Each SerializedName gives the JSON key, so a reply holding "team_a_sname" fills teamASname;
     * Gson skips keys that have no matching field, and fields whose key is absent stay null.
     */
    @SerializedName("title_id")
    @Expose
    private String titleId;
    @SerializedName("title_name")
    @Expose
    private String titleName;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("venue_name")
    @Expose
    private String venueName;
    @SerializedName("match_time")
    @Expose
    private String matchTime;
    @SerializedName("team_a_name")
    @Expose
    private String teamAName;
    @SerializedName("team_a_sname")
    @Expose
    private String teamASname;
    @SerializedName("team_b_name")
    @Expose
    private String teamBName;
    @SerializedName("team_b_sname")
    @Expose
    private String teamBSname;

    /**
     * Gson uses this no-argument constructor to create instances before it sets the fields.
     */
    public Datum() {
    }

    /**
     * Reads by position, because Parcel strings carry no names: swapping two lines here or in
     * writeToParcel silently puts the venue into the title and so on, and a null that was written
     * is read back as null.
     */
    protected Datum(Parcel in) {
        titleId = in.readString();
        titleName = in.readString();
        category = in.readString();
        displayName = in.readString();
        venueName = in.readString();
        matchTime = in.readString();
        teamAName = in.readString();
        teamASname = in.readString();
        teamBName = in.readString();
        teamBSname = in.readString();
    }

    /**
     * The Parcelable contract looks up this static field by name to rebuild single instances and
     * arrays.
     */
    public static final Creator<Datum> CREATOR = new Creator<Datum>() {
        @Override
        public Datum createFromParcel(Parcel in) {
            return new Datum(in);
        }

        @Override
        public Datum[] newArray(int size) {
            return new Datum[size];
        }
    };

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getTeamAName() {
        return teamAName;
    }

    public void setTeamAName(String teamAName) {
        this.teamAName = teamAName;
    }

    public String getTeamASname() {
        return teamASname;
    }

    public void setTeamASname(String teamASname) {
        this.teamASname = teamASname;
    }

    public String getTeamBName() {
        return teamBName;
    }

    public void setTeamBName(String teamBName) {
        this.teamBName = teamBName;
    }

    public String getTeamBSname() {
        return teamBSname;
    }

    public void setTeamBSname(String teamBSname) {
        this.teamBSname = teamBSname;
    }

    @Override
    public int describeContents() {
        // Zero, since no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor: titleId first
        // and teamBSname last.
        dest.writeString(titleId);
        dest.writeString(titleName);
        dest.writeString(category);
        dest.writeString(displayName);
        dest.writeString(venueName);
        dest.writeString(matchTime);
        dest.writeString(teamAName);
        dest.writeString(teamASname);
        dest.writeString(teamBName);
        dest.writeString(teamBSname);
    }
}
