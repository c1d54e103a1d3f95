package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the signed-in user's profile (PersonInfo) and keeps it in the preferences file "user_info",
 * so the login survives a restart. No profile, or one without uid, means nobody is signed in.
 */
public final class UserInfoManager {
    private static final String TAG = "UserInfoManager";
    private static final String PREFS = "user_info";
    private static final String KEY_PERSON = "person";

    private static volatile UserInfoManager instance;

    private PersonInfo personInfo;

    private UserInfoManager() {
        personInfo = load();
    }

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /** The profile a server answer gave; kept in memory until save(). */
    public synchronized void setUserInfo(PersonInfo person) {
        personInfo = person;
    }

    public synchronized void setPersonInfo(PersonInfo person) {
        personInfo = person;
    }

    /** Writes the current profile to the preferences (removes it when there is none). */
    public synchronized void save() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        if (personInfo == null) {
            prefs.edit().remove(KEY_PERSON).apply();
        } else {
            prefs.edit().putString(KEY_PERSON, toJson(personInfo).toString()).apply();
        }
    }

    /** The signed-in user's profile, or null when nobody is signed in. */
    public synchronized PersonInfo getPersonInfo() {
        return personInfo;
    }

    public synchronized String getUid() {
        return personInfo == null ? null : personInfo.getUid();
    }

    public String getUserId() {
        return getUid();
    }

    public synchronized String getBindingMobile() {
        return personInfo == null ? null : personInfo.getBindingmobile();
    }

    /** The name to show: the nick name, else the user name. */
    public synchronized String getUserName() {
        if (personInfo == null) {
            return null;
        }
        return TextUtils.isEmpty(personInfo.getNick()) ? personInfo.getUsername() : personInfo.getNick();
    }

    public synchronized String getAvatarUrl() {
        return personInfo == null ? null : personInfo.getMidiconurl();
    }

    public synchronized boolean isRepwd() {
        return personInfo != null && personInfo.isRepwd();
    }

    /** A new avatar url from the server: the three sizes are derived from it as the parser does. */
    public synchronized void updateAvatar(String url) {
        if (personInfo == null) {
            return;
        }
        personInfo.setMidiconurl(url + "&type=m");
        personInfo.setLargeiconurl(url + "&type=l");
        personInfo.setSmalliconurl(url + "&type=s");
    }

    /** The profile changed on the server side: the changed profile is kept. */
    public void notifyUserInfoChanged() {
        Log.i(TAG, "user info changed, uid=" + getUid());
        save();
    }

    /** The session is no longer valid (e.g. server code 14): the user is signed out. */
    public synchronized void clearLoginState() {
        personInfo = null;
        save();
    }

    /** Sign-out by the user: the profile is dropped. */
    public void clearUserInfo() {
        clearLoginState();
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static PersonInfo load() {
        SharedPreferences prefs = prefs();
        String text = prefs == null ? null : prefs.getString(KEY_PERSON, null);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return fromJson(new JSONObject(text));
        } catch (JSONException e) {
            Log.w(TAG, "stored user info unreadable", e);
            return null;
        }
    }

    private static JSONObject toJson(PersonInfo p) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", p.getUid());
            json.put("username", p.getUsername());
            json.put("nick", p.getNick());
            json.put("birthday", p.getBirthday());
            json.put("age", p.getAge());
            json.put("midiconurl", p.getMidiconurl());
            json.put("largeiconurl", p.getLargeiconurl());
            json.put("smalliconurl", p.getSmalliconurl());
            json.put("email", p.getEmail());
            json.put("bindingmobile", p.getBindingmobile());
            json.put("sex", p.getSex());
            json.put("source", p.getSource());
            json.put("repwd", p.isRepwd());
            json.put("sinatoken", p.getSinatoken());
            json.put("sinaname", p.getSinaname());
            json.put("taobaoname", p.getTaobaoname());
            json.put("taobaoid", p.getTaobaoid());
            json.put("toptoken", p.getToptoken());
            json.put("qqid", p.getQqid());
            json.put("qqname", p.getQqname());
            json.put("qqtoken", p.getQqtoken());
            json.put("wxid", p.getWxid());
            json.put("wxname", p.getWxname());
            json.put("wxtoken", p.getWxtoken());
        } catch (JSONException e) {
            Log.w(TAG, "user info not storable", e);
        }
        return json;
    }

    private static PersonInfo fromJson(JSONObject json) {
        PersonInfo p = new PersonInfo();
        p.setUid(json.optString("uid", null));
        p.setUsername(json.optString("username", null));
        p.setNick(json.optString("nick", null));
        p.setBirthday(json.optString("birthday", null));
        p.setAge(json.optString("age", null));
        p.setMidiconurl(json.optString("midiconurl", null));
        p.setLargeiconurl(json.optString("largeiconurl", null));
        p.setSmalliconurl(json.optString("smalliconurl", null));
        p.setEmail(json.optString("email", null));
        p.setBindingmobile(json.optString("bindingmobile", null));
        p.setSex(json.optInt("sex"));
        p.setSource(json.optString("source", null));
        p.setRepwd(json.optBoolean("repwd"));
        p.setSinatoken(json.optString("sinatoken", null));
        p.setSinaname(json.optString("sinaname", null));
        p.setTaobaoname(json.optString("taobaoname", null));
        p.setTaobaoid(json.optString("taobaoid", null));
        p.setToptoken(json.optString("toptoken", null));
        p.setQqid(json.optString("qqid", null));
        p.setQqname(json.optString("qqname", null));
        p.setQqtoken(json.optString("qqtoken", null));
        p.setWxid(json.optString("wxid", null));
        p.setWxname(json.optString("wxname", null));
        p.setWxtoken(json.optString("wxtoken", null));
        return p;
    }
}
