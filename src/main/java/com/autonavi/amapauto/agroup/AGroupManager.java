package com.autonavi.amapauto.agroup;

import android.text.TextUtils;

import com.autonavi.amapauto.agroup.module.AGroupTeamInfo;
import com.autonavi.common.CC;
import com.autonavi.framework.service.PushBroadcastReceiver;
import com.autonavi.service.api.Account;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AGroupMember;
import unnamed.AGroupMemberUtils;
import unnamed.Logger2;
import unnamed.MainThreadPoster;

/**
 * The team trip state of this unit: the current team and its members, the listeners of team
 * changes, and the team events (state bytes) raised by pushes and by the pages' commands.
 */
public final class AGroupManager {
    /** Event: a member went online or offline. */
    public static final byte EVENT_ONLINE_STATUS_CHANGED = 5;
    /** Command: the team was dismissed (or no longer exists); the team is left. */
    public static final byte COMMAND_TEAM_DISMISSED = 8;
    /** Command: this user quit the team; the team is left. */
    public static final byte COMMAND_TEAM_QUIT = 9;

    private static final String TAG = "AGroupManager";

    public static final AGroupManager INSTANCE = new AGroupManager();
    /** The same instance as {@link #INSTANCE}. */
    public static final AGroupManager manager = INSTANCE;
    public static final EventDispatcher eventDispatcher = new EventDispatcher();

    /** The current team; null when not in a team. */
    public volatile AGroupTeamInfo teamInfo;
    public volatile TeamListener teamListener;
    public final PushReceiver pushReceiver = new PushReceiver(this);

    /** Told when the team or its members change. */
    public interface TeamListener {
        void onTeamInfoChanged(AGroupTeamInfo teamInfo, String changeInfo);
    }

    /** Told of every team event or command. */
    public interface TeamEventListener {
        void onTeamEvent(byte event);
    }

    private AGroupManager() {
    }

    /** Id of the logged-in user, as the team service lists it; "" when nobody is logged in. */
    public static String getUserId() {
        Account account = CC.getAccount();
        if (account == null || !account.isLogin()) {
            return "";
        }
        String uid = account.getUid();
        return uid != null ? uid : "";
    }

    /** Id of the current user (the same as {@link #getUserId()}). */
    public static String getCurrentId() {
        return getUserId();
    }

    /** Whether the user with this id leads the current team. */
    public boolean checkLeader(String userId) {
        AGroupTeamInfo info = teamInfo;
        if (info == null || info.getTeam() == null || TextUtils.isEmpty(userId)) {
            return false;
        }
        return userId.equals(info.getTeam().getLeader());
    }

    public void setTeamInfo(AGroupTeamInfo info) {
        this.teamInfo = info;
        TeamListener listener = teamListener;
        if (listener != null) {
            listener.onTeamInfoChanged(info, null);
        }
    }

    /**
     * A page's command to the team module. Dismiss (8) and quit (9) leave the team; every
     * command is passed on to the event listeners.
     */
    public void sendCommand(byte command) {
        Logger2.log(TAG, "sendCommand:{?}", new Object[]{command});
        if (command == COMMAND_TEAM_DISMISSED || command == COMMAND_TEAM_QUIT) {
            setTeamInfo(null);
        }
        eventDispatcher.dispatch(command);
    }

    /** Hands team events to the listeners on the main thread. */
    public static final class EventDispatcher {
        private final CopyOnWriteArrayList<TeamEventListener> listeners = new CopyOnWriteArrayList<TeamEventListener>();

        public void addListener(TeamEventListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(TeamEventListener listener) {
            listeners.remove(listener);
        }

        public void dispatch(final byte event) {
            MainThreadPoster.getInstance().post(new EventTask(listeners, event));
        }
    }

    static final class EventTask implements Runnable {
        private final List<TeamEventListener> listeners;
        private final byte event;

        EventTask(List<TeamEventListener> listeners, byte event) {
            this.listeners = listeners;
            this.event = event;
        }

        @Override
        public void run() {
            for (TeamEventListener listener : listeners) {
                listener.onTeamEvent(event);
            }
        }
    }

    /**
     * Takes the team pushes: {"state": n, "changeInfo": "...", "members": [member, ...]}. The
     * members' positions and online flags are merged into the current team on the main thread.
     * The map activity registers it for the pushes the push service hands on (push_rec_action).
     */
    public static final class PushReceiver extends PushBroadcastReceiver {
        public final AGroupManager manager;

        PushReceiver(AGroupManager manager) {
            this.manager = manager;
        }

        @Override
        protected void onMessageReceived(String topic, String message) {
            onPushMessage(message);
        }

        public void onPushMessage(String message) {
            PushData data = PushData.parse(message);
            if (data != null) {
                MainThreadPoster.getInstance().post(new ApplyPushTask(this, data));
            }
        }

        /** One team push. */
        public static final class PushData {
            /** Members by user id. */
            public Map<String, AGroupMember> members;
            public String changeInfo;
            /** Team event to raise; 0 raises none. */
            public int state;

            /** Null for empty or malformed input. */
            public static PushData parse(String message) {
                if (TextUtils.isEmpty(message)) {
                    return null;
                }
                try {
                    JSONObject json = new JSONObject(message);
                    PushData data = new PushData();
                    data.state = json.optInt("state");
                    data.changeInfo = json.optString("changeInfo", null);
                    JSONArray array = json.optJSONArray("members");
                    if (array != null) {
                        data.members = new HashMap<String, AGroupMember>();
                        for (AGroupMember member : AGroupMember.parseMembers(array)) {
                            data.members.put(member.userId, member);
                        }
                    }
                    return data;
                } catch (JSONException e) {
                    Logger2.log(TAG, "bad push:{?}", new Object[]{e.toString()});
                    return null;
                }
            }
        }

        static final class ApplyPushTask
          implements Runnable
        {
          final AGroupManager.PushReceiver receiver;
          final AGroupManager.PushReceiver.PushData pushData;

          ApplyPushTask(AGroupManager.PushReceiver receiver, AGroupManager.PushReceiver.PushData pushData)
          {
            this.receiver = receiver;
            this.pushData = pushData;
          }

          @Override
          public final void run()
          {
            if (this.pushData == null) {
              return;
            }
            if ((this.pushData.members != null) && (this.receiver.manager.teamInfo != null))
            {
              // Online status is compared before updateMembers merges the push, because after the merge
              // the old statuses would no longer be there to compare.
              boolean onlineStatusChange = this.receiver.manager.teamInfo.isOnlineStatusChange(this.pushData.members);
              this.receiver.manager.teamInfo.updateMembers(this.pushData.members);
              // Re-arrange the merged member list before storing it back
              List<AGroupMember> members = AGroupMemberUtils.sortMembers(this.receiver.manager.teamInfo.getAgroupMember());
              this.receiver.manager.teamInfo.setAgroupMember(members);
              if (onlineStatusChange) {
                AGroupManager.eventDispatcher.dispatch((byte)5);
              }
              if (this.receiver.manager.teamListener != null) {
                this.receiver.manager.teamListener.onTeamInfoChanged(this.receiver.manager.teamInfo, this.pushData.changeInfo);
              }
            }
            // A nonzero state is dispatched even when members or teamInfo is null; a state of zero
            // dispatches nothing.
            if (this.pushData.state != 0) {
              AGroupManager.eventDispatcher.dispatch((byte)this.pushData.state);
            }
          }
        }
    }
}
