package unnamed;

/**
 * The signed-in user's profile as the account server gives it (PersonParser fills it): ids, names,
 * avatar urls in three sizes, contact data and the third-party accounts bound to it.
 */
public class PersonInfo {
    private String uid;
    private String username;
    private String nick;
    private String birthday;
    private String age;
    private String midiconurl;
    private String largeiconurl;
    private String smalliconurl;
    private String email;
    private String bindingmobile;
    private int sex;
    private String source;
    private boolean repwd;
    private String sinatoken;
    private String sinaname;
    private String taobaoname;
    private String taobaoid;
    private String toptoken;
    private String qqid;
    private String qqname;
    private String qqtoken;
    private String wxid;
    private String wxname;
    private String wxtoken;

    public PersonInfo() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMidiconurl() {
        return midiconurl;
    }

    public void setMidiconurl(String midiconurl) {
        this.midiconurl = midiconurl;
    }

    public String getLargeiconurl() {
        return largeiconurl;
    }

    public void setLargeiconurl(String largeiconurl) {
        this.largeiconurl = largeiconurl;
    }

    public String getSmalliconurl() {
        return smalliconurl;
    }

    public void setSmalliconurl(String smalliconurl) {
        this.smalliconurl = smalliconurl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBindingmobile() {
        return bindingmobile;
    }

    public void setBindingmobile(String bindingmobile) {
        this.bindingmobile = bindingmobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isRepwd() {
        return repwd;
    }

    public void setRepwd(boolean repwd) {
        this.repwd = repwd;
    }

    public String getSinatoken() {
        return sinatoken;
    }

    public void setSinatoken(String sinatoken) {
        this.sinatoken = sinatoken;
    }

    public String getSinaname() {
        return sinaname;
    }

    public void setSinaname(String sinaname) {
        this.sinaname = sinaname;
    }

    public String getTaobaoname() {
        return taobaoname;
    }

    public void setTaobaoname(String taobaoname) {
        this.taobaoname = taobaoname;
    }

    public String getTaobaoid() {
        return taobaoid;
    }

    public void setTaobaoid(String taobaoid) {
        this.taobaoid = taobaoid;
    }

    public String getToptoken() {
        return toptoken;
    }

    public void setToptoken(String toptoken) {
        this.toptoken = toptoken;
    }

    public String getQqid() {
        return qqid;
    }

    public void setQqid(String qqid) {
        this.qqid = qqid;
    }

    public String getQqname() {
        return qqname;
    }

    public void setQqname(String qqname) {
        this.qqname = qqname;
    }

    public String getQqtoken() {
        return qqtoken;
    }

    public void setQqtoken(String qqtoken) {
        this.qqtoken = qqtoken;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getWxname() {
        return wxname;
    }

    public void setWxname(String wxname) {
        this.wxname = wxname;
    }

    public String getWxtoken() {
        return wxtoken;
    }

    public void setWxtoken(String wxtoken) {
        this.wxtoken = wxtoken;
    }
}
