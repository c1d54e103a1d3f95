/*
 * Turns a user-profile JSON object into a PersonInfo and also stores it as the current user in
 * UserInfoManager, so every parse has that side effect. Plain fields are copied with optString, so
 * missing keys become empty strings. Birthday, avatar, gender and repwd are derived. Each entry of
 * the "bind" array fills the fields of one linked account, chosen by its "source" code.
 */
package com.autonavi.user.network;

import android.text.TextUtils;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.minimap.R;
import com.autonavi.server.aos.serverkey;

import java.security.InvalidKeyException;
import java.security.SecureRandom;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PersonInfo;
import unnamed.AgeCalculator;
import unnamed.SsoCrypto;
import unnamed.StringResources;
import unnamed.UserInfoManager;

public class PersonParser implements URLBuilder.ResultParser {
   public Object parse(JSONObject jsonObject) {
      return this.parseUserInfo(jsonObject);
   }

   /**
    * Synchronized, so concurrent parses on the same parser run one at a time. Each call builds a
    * fresh PersonInfo.
    */
   private synchronized PersonInfo parseUserInfo(JSONObject jsonObject) {
      PersonInfo person = new PersonInfo();
      person.setUid(jsonObject.optString("uid"));
      person.setUsername(jsonObject.optString("username"));
      person.setNick(jsonObject.optString("nickname"));
      String ageUnit = jsonObject.optString("birthday");
      String unit = StringResources.getString(R.string.age_unit);
      person.setBirthday(ageUnit);
      // An empty birthday yields an empty age instead of calling AgeCalculator.
      String age = "";
      if(!TextUtils.isEmpty(ageUnit)) {
         age = AgeCalculator.getAge(ageUnit, unit);
      }

      person.setAge(age);
      ageUnit = jsonObject.optString("avatar");
      // One avatar base yields three sizes: base "X" gives "X&type=m", "X&type=l" and "X&type=s".
      // Without an avatar the icon URLs stay unset.
      if(!TextUtils.isEmpty(ageUnit)) {
         person.setMidiconurl(ageUnit + "&type=m");
         person.setLargeiconurl(ageUnit + "&type=l");
         person.setSmalliconurl(ageUnit + "&type=s");
      }

      person.setEmail(jsonObject.optString("email"));
      person.setBindingmobile(jsonObject.optString("mobile"));

      // A missing or non-numeric gender makes parseInt throw. The stack trace is printed and sex
      // keeps its default.
      try {
         person.setSex(Integer.parseInt(jsonObject.optString("gender")));
      } catch (Exception e) {
         e.printStackTrace();
      }

      person.setSource(jsonObject.optString("source"));

      SsoCrypto crypto;
      // A value of "-1" keeps the repwd flag the manager already holds. Otherwise only "1" means
      // true.
      if("-1".equals(jsonObject.optString("repwd"))) {
         person.setRepwd(UserInfoManager.getInstance().isRepwd());
      } else {
         person.setRepwd("1".equals(jsonObject.optString("repwd")));
      }

      JSONArray jsonArray = jsonObject.optJSONArray("bind");
      if(jsonArray != null) {
         int count = jsonArray.length();
         if(count > 0) {
            for(int i = 0; i < count; ++i) {
               JSONObject account = jsonArray.optJSONObject(i);
               if(account != null) {
                  String key = account.optString("source");
                  if("1".equals(key)) {
                     // The bound account's token is kept DES-encrypted with the SSO key
                     try {
                        key = account.optString("token");
                        crypto = SsoCrypto.fromKey(serverkey.getSsoKey());
                        // Encrypts the token's default-charset bytes with DES in Cipher mode 1
                        // (ENCRYPT_MODE), using the key spec built from the SSO key, then stores
                        // the trimmed SsoCrypto encoding. Any failure skips both the token and the
                        // nickname.
                        byte[] cipher = key.getBytes();
                        SecureRandom secure = new SecureRandom();
                        Cipher cipher1 = Cipher.getInstance("DES");
                        cipher1.init(1, SecretKeyFactory.getInstance("DES").generateSecret(crypto.keySpec), secure);
                        person.setSinatoken(SsoCrypto.encode(cipher1.doFinal(cipher)).trim());
                        person.setSinaname(account.optString("nickname"));
                     } catch (InvalidKeyException invalidKeyException) {
                        invalidKeyException.printStackTrace();
                     } catch (Exception exception) {
                        exception.printStackTrace();
                     }
                  } else if("2".equals(key)) {
                     person.setTaobaoname(account.optString("nickname"));
                     String id = account.optString("id");
                     Pattern pattern = Pattern.compile("\\d+");
                     Long matchers;
                     // Only an all-digit id is parsed. For example, "12a" or "" gives 0, stored as
                     // "0".
                     if(pattern.matcher(id).matches()) {
                        matchers = Long.parseLong(id);
                     } else {
                        matchers = 0L;
                     }

                     person.setTaobaoid(String.valueOf(matchers));
                     person.setToptoken(account.optString("top_token"));
                  } else if("6".equals(key)) {
                     person.setQqid(account.optString("id"));
                     person.setQqname(account.optString("nickname"));
                     person.setQqtoken(account.optString("token"));
                  } else if("8".equals(key)) {
                     person.setWxid(account.optString("id"));
                     person.setWxname(account.optString("nickname"));
                     person.setWxtoken(account.optString("token"));
                  }
               }
            }
         }
      }

      // The manager receives the same object that is returned.
      UserInfoManager.getInstance().setUserInfo(person);
      return person;
   }
}
