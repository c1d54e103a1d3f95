/*
 * Holds one team's data and converts it to and from JSON. parseAGroupTeam reads every team field,
 * and through parseDestination it reads the nested destination object into a POI.
 * generateUpdateJson writes back only a subset: the name, the dismiss time and the destination. It
 * leaves out the leader, id, number and last update time. The JSON key names match the KEY_
 * constants, which the methods spell out as literals.
 */
package com.autonavi.amapauto.agroup.module;

import android.support.annotation.NonNull;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PoiFactory;

public class AGroupTeam implements Serializable {
    private static final String KEY_TEAM_DESTINATION = "destination";
    private static final String KEY_TEAM_DESTINATION_ADDR = "addr";
    private static final String KEY_TEAM_DESTINATION_NAME = "name";
    private static final String KEY_TEAM_DESTINATION_POIID = "poiid";
    private static final String KEY_TEAM_DESTINATION_X = "x";
    private static final String KEY_TEAM_DESTINATION_Y = "y";
    private static final String KEY_TEAM_DISMISS_TIME = "teamDismissTime";
    private static final String KEY_TEAM_ID = "teamId";
    private static final String KEY_TEAM_LAST_UPDATE_TIME = "lastUpdate";
    private static final String KEY_TEAM_LEADER = "leader";
    private static final String KEY_TEAM_NAME = "teamName";
    private static final String KEY_TEAM_NUMBER = "teamNumber";
    private POI destination;
    private long lastUpdate;
    private String leader;
    private long teamDismissTime;
    private String teamId;
    private String teamName;
    private String teamNumber;

    public POI getDestination() {
        return this.destination;
    }

    public void setDestination(POI destination) {
        this.destination = destination;
    }

    public String getTeamName() {
        return this.teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamId() {
        return this.teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamNumber() {
        return this.teamNumber;
    }

    public void setTeamNumber(String teamNumber) {
        this.teamNumber = teamNumber;
    }

    public String getLeader() {
        return this.leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public long getLastUpdate() {
        return this.lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public long getTeamDismissTime() {
        return this.teamDismissTime;
    }

    public void setTeamDismissTime(long teamDismissTime) {
        this.teamDismissTime = teamDismissTime;
    }

    /**
     * Builds the JSON body for a team update, adding each field only when it is set. A null name,
     * a dismiss time of zero or less, or a null destination is left out. Inside the destination
     * each null part is skipped, and x and y are written only as a pair. A null team gives an
     * empty string. A JSONException is printed, and the fields added so far are still returned.
     */
    public static String generateUpdateJson(AGroupTeam team) {
        if (team == null) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            if (team.getTeamName() != null) {
                json.put("teamName", team.getTeamName());
            }
            if (team.getTeamDismissTime() > 0) {
                json.put("teamDismissTime", team.getTeamDismissTime());
            }
            if (team.getDestination() != null) {
                POI destination = team.getDestination();
                JSONObject destinationJson = new JSONObject();
                if (destination.getAddr() != null) {
                    destinationJson.put("addr", destination.getAddr());
                }
                if (destination.getName() != null) {
                    destinationJson.put("name", destination.getName());
                }
                if (destination.getId() != null) {
                    destinationJson.put("poiid", destination.getId());
                }
                if (destination.getPoint() != null) {
                    destinationJson.put("x", destination.getPoint().x);
                    destinationJson.put("y", destination.getPoint().y);
                }
                json.put("destination", destinationJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Expects a non-null object. Under optString and optLong, missing string keys become empty
     * strings and missing numbers become 0, so a parsed team never has null text fields. Its
     * destination stays null when the destination object is absent.
     */
    @NonNull
    public static AGroupTeam parseAGroupTeam(JSONObject json) {
        AGroupTeam team = new AGroupTeam();
        team.setLeader(json.optString("leader"));
        team.setTeamId(json.optString("teamId"));
        team.setTeamName(json.optString("teamName"));
        team.setTeamNumber(json.optString("teamNumber"));
        team.setTeamDismissTime(json.optLong("teamDismissTime"));
        team.setLastUpdate(json.optLong("lastUpdate"));
        JSONObject destinationJson = json.optJSONObject("destination");
        if (destinationJson != null) {
            team.setDestination(parseDestination(destinationJson));
        }
        return team;
    }

    /**
     * Reads x and y with optInt, so a destination without coordinates is placed at 0, 0; a missing
     * name, poiid or addr becomes an empty string.
     */
    @NonNull
    public static POI parseDestination(JSONObject json) {
        GeoPoint geoPoint = new GeoPoint(json.optInt("x"), json.optInt("y"));
        POI poi = PoiFactory.createPoi(json.optString("name"), geoPoint);
        poi.setId(json.optString("poiid"));
        poi.setAddr(json.optString("addr"));
        return poi;
    }
}
