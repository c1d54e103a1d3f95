/*
 * Holds a team together with its member list and the two stamps sent alongside them, all parsed
 * from one JSON text by parseAGroupTeamInfo. Later position reports arrive as a map from user id
 * to member. updateMembers merges them into the existing members, and isOnlineStatusChange tells
 * whether any of them flips a member's online flag. The member list accessors and both map methods
 * lock the instance, so swapping the list cannot interleave with a merge or a scan.
 */
package com.autonavi.amapauto.agroup.module;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AGroupMember;

public class AGroupTeamInfo implements Serializable {
    private static final String KEY_MEMBERS = "members";
    private static final String KEY_MEMBERSTAMP = "memberStamp";
    private static final String KEY_TEAM = "team";
    private static final String KEY_TEAMSTAMP = "teamStamp";
    private List<AGroupMember> agroupMember;
    private String memberStamp;
    private AGroupTeam team;
    private String teamStamp;

    public AGroupTeam getTeam() {
        return this.team;
    }

    public void setTeam(AGroupTeam team) {
        this.team = team;
    }

    public synchronized List<AGroupMember> getAgroupMember() {
        return this.agroupMember;
    }

    public synchronized void setAgroupMember(List<AGroupMember> agroupMember) {
        this.agroupMember = agroupMember;
    }

    public String getTeamStamp() {
        return this.teamStamp;
    }

    public void setTeamStamp(String teamStamp) {
        this.teamStamp = teamStamp;
    }

    public String getMemberStamp() {
        return this.memberStamp;
    }

    public void setMemberStamp(String memberStamp) {
        this.memberStamp = memberStamp;
    }

    /**
     * Only members already in the list are updated; map entries for other user ids are ignored. An
     * entry whose location is null, or whose latitude or longitude is exactly 0, is skipped whole,
     * so its online flag and time are not taken over either.
     */
    public synchronized void updateMembers(Map<String, AGroupMember> map) {
        if (map != null && this.agroupMember != null) {
            for (AGroupMember member : this.agroupMember) {
                if (member != null) {
                    AGroupMember updated = map.get(member.userId);
                    // only take over positions that carry real coordinates
                    if (updated != null && updated.location != null && updated.location.getLatitude() != 0.0d && updated.location.getLongitude() != 0.0d) {
                        member.location = updated.location;
                        member.online = updated.online;
                        member.locationTime = updated.locationTime;
                    }
                }
            }
        }
    }

    /**
     * Returns true at the first listed member whose online flag differs from its map entry;
     * members without an entry never count.
     */
    public synchronized boolean isOnlineStatusChange(Map<String, AGroupMember> map) {
        if (map != null && this.agroupMember != null) {
            for (AGroupMember member : this.agroupMember) {
                if (member != null) {
                    AGroupMember updated = map.get(member.userId);
                    if (updated != null && member.online != updated.online) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns null for empty text or for text that is not a JSON object. A missing team or an
     * empty members array leaves that field null, while missing stamps become empty strings.
     */
    public static AGroupTeamInfo parseAGroupTeamInfo(String jsonText) {
        if (TextUtils.isEmpty(jsonText)) {
            return null;
        }
        AGroupTeamInfo info = null;
        try {
            JSONObject json = new JSONObject(jsonText);
            info = new AGroupTeamInfo();
            JSONObject teamJson = json.optJSONObject("team");
            if (teamJson != null) {
                info.setTeam(AGroupTeam.parseAGroupTeam(teamJson));
            }
            JSONArray membersArray = json.optJSONArray("members");
            if (membersArray != null && membersArray.length() > 0) {
                info.setAgroupMember(AGroupMember.parseMembers(membersArray));
            }
            info.setTeamStamp(json.optString("teamStamp"));
            info.setMemberStamp(json.optString("memberStamp"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}
