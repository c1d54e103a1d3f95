/*
 * Holds the data for an HTTP request: a byte body, a Header and a Params. Each setter on Header
 * and Params writes its typed field and mirrors it into that object's own string paramsMap. The
 * setters return this so calls can be chained. The map stays in step only through setters;
 * assigning the public fields directly leaves paramsMap unchanged. In Header, "et" is a
 * three-character flag string: position 1 tracks request encryption and position 2 tracks response
 * encryption, while position 0 is set whenever either setter turns its flag on.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Model for the http request
 */
public class HttpRequest2 extends ProviderHolder {
  /**
   * The setters replace these whole objects, dropping any entries already in the old maps.
   */
  public Header header = new Header();
  public Params params = new Params();
  public byte[] body;

  public void setHeader(Header header) {
    this.header = header;
  }

  public void setParams(Params params) {
    this.params = params;

  }

  public void setBody(byte[] bytes) {
    this.body = bytes;
  }

  public byte[] getBody() {
    return this.body;
  }

  public static class Params {
    public ModeType version = ModeType.UNKNOWN;
    public SerializeFormat responseType = SerializeFormat.XML;
    public LanguageType language = LanguageType.CHINESE;
    public boolean samsungSkyhookQ = false;
    public Map paramsMap = new HashMap();

    public Params() {

    }

    /**
     * With a null argument, the field becomes null and "rt" is removed; otherwise "rt" holds the
     * enum's string form.
     */
    public Params setResponseType(SerializeFormat param) {
      responseType = param;

      if (param == null) {
        paramsMap.remove("rt");
      } else {
        paramsMap.put("rt", responseType.toString());
      }

      return this;
    }

    /**
     * "ver" is kept only when the version's float value is above that of V30; V30 itself or any
     * lower version removes it.
     */
    public Params setVersion(ModeType param) {
      this.version = param;

      if (param == null) {
        paramsMap.remove("ver");
      } else {

        if (this.version.getFloatValue() > ModeType.V30.getFloatValue()) {
          paramsMap.put("ver", this.version.toString());
        } else {
          paramsMap.remove("ver");
        }
      }

      return this;
    }

    public ModeType getVersion() {
      return version;
    }

    /**
     * Returns null when the key is absent. The cast assumes every value stored is a String, as all
     * the setters store.
     */
    public String getParam(String key) {
      return (String) paramsMap.get(key);
    }

    public String toString() {
      return "Params{" +
          "version=" + version +
          ", responseType=" + responseType +
          ", rgeoLanguage=" + language +
          ", samsungSkyhookQ=" + samsungSkyhookQ +
          ", paramsMap=" + paramsMap +
          '}';
    }
  }

  public static class Header {
    public BitFlags8 responseCtrl = new BitFlags8();
    public boolean responseEncrypted = false;
    public boolean responseXxteaEncrypted = false;
    public boolean requestXxteaEncrypted = false;
    public boolean requestGzipped = false;
    public boolean responseGzipped = false;

    public String appIP = null;
    public int currAppipPriority = 99;
    public boolean isSupporToMac = false;
    public String osInfo = null;
    public String host = null;
    public String extraInfo1 = null;
    public String extraInfo2 = null;
    public String extraInfo3 = null;


    public Map paramsMap = new HashMap();

    /**
     * Static, so one map of four header names to the numbers 0 to 3 is shared by every Header.
     */
    public static HashMap proxyHeaders = new HashMap() {
      {
        put("appip", 0);
        put("x-forwarded-for", 1);
        put("proxy-client-ip", 2);
        put("wl-proxy-client-ip", 3);
      }
    };

    /**
     * Worked example: with no "et" it starts as "100", and true gives "101". A later
     * setRequestXxteaEncrypted(true) then makes "111". Setting false clears only position 2, so
     * position 0 stays at '1'.
     */
    public Header setResponseXxteaEncrypted(boolean param) {
      responseXxteaEncrypted = param;
      if (!paramsMap.containsKey("et")) {
        paramsMap.put("et", "100");
      }

      if (param) {
        // Assumes "et" has at least three characters, as the default "100" has.
        char[] charArray = ((String) paramsMap.get("et")).toCharArray();
        charArray[2] = '1';
        charArray[0] = '1';
        paramsMap.put("et", new String(charArray));
      } else {
        char[] charArray = ((String) paramsMap.get("et")).toCharArray();
        charArray[2] = '0';
        paramsMap.put("et", new String(charArray));
      }

      return this;
    }

    public boolean getRequestGzipped() {
      return this.requestGzipped;
    }

    /**
     * Same scheme as setResponseXxteaEncrypted but on position 1: starting from "100", true gives
     * "110" and false resets just that character.
     */
    public Header setRequestXxteaEncrypted(boolean param) {
      requestXxteaEncrypted = param;
      if (!paramsMap.containsKey("et")) {
        paramsMap.put("et", "100");
      }

      if (param) {
        char[] charArray = ((String) paramsMap.get("et")).toCharArray();
        charArray[1] = '1';
        charArray[0] = '1';
        paramsMap.put("et", new String(charArray));
      } else {
        char[] charArray = ((String) paramsMap.get("et")).toCharArray();
        charArray[1] = '0';
        paramsMap.put("et", new String(charArray));
      }

      return this;
    }

    /**
     * Adds "gzipped" = "1" when true and removes the key when false, so the map never holds a "0"
     * value.
     */
    public Header setRequestGzipped(boolean param) {
      requestGzipped = param;

      if (requestGzipped) {
        paramsMap.put("gzipped", "1");
      } else {
        paramsMap.remove("gzipped");
      }

      return this;
    }

    /**
     * Adds "accept-encoding" = "gzip" when true and removes the key when false.
     */
    public Header setResponseGzipped(boolean param) {
      responseGzipped = param;
      if (responseGzipped) {
        paramsMap.put("accept-encoding", "gzip");
      } else {
        paramsMap.remove("accept-encoding");
      }

      return this;
    }

    public String toString() {
      return "Header{" +
          "responseCtrl=" + responseCtrl +
          ", responseEncrypted=" + responseEncrypted +
          ", responseXxteaEncrypted=" + responseXxteaEncrypted +
          ", requestXxteaEncrypted=" + requestXxteaEncrypted +
          ", requestGzipped=" + requestGzipped +
          ", responseGzipped=" + responseGzipped +
          ", appIP='" + appIP + '\'' +
          ", isSupporToMac=" + isSupporToMac +
          ", osInfo='" + osInfo + '\'' +
          ", host='" + host + '\'' +
          ", paramsMap=" + paramsMap +
          ", currAppipPriority=" + currAppipPriority +
          '}';
    }
  }
}
