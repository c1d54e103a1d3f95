/*
 * Turns a JSON user profile into a UserInfo, saves it through the account manager and returns it;
 * parse2 is the only way in, delegating to parsePerson. Absent keys come back as empty strings
 * from optString, so most fields end up empty rather than null. Each "bind" entry fills the fields
 * of the linked account whose source code it carries. The token of a source "1" entry is stored
 * DES-encrypted under a key built from serverkey.getSsoKey(), not as received.
 */
package com.autonavi.map.login.network;

import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.core.utils.Logger;
import com.autonavi.server.aos.serverkey;

import java.security.InvalidKeyException;
import java.security.SecureRandom;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AgeUtils;
import unnamed.AppContextHolder;
import unnamed.DesHelper;
import unnamed.UserInfo;

public class PersonParser implements URLBuilder.ResultParser {
    /**
     * Synchronized, so parses on one parser instance never interleave their saveUser calls.
     */
    private synchronized UserInfo parsePerson(JSONObject rootJSON) {
        UserInfo person = new UserInfo();
        person.setUid(rootJSON.optString("id"));
        person.username = rootJSON.optString("username");
        person.nickname = rootJSON.optString("nickname");
        String birthday = rootJSON.optString("birthday");
        String ageUnit = AppContextHolder.getContext().getString(R.string.age_unit);
        person.setBirthday(birthday);
        // With no birthday the age is set to "" instead of calling AgeUtils with an empty date.
        person.setAge(TextUtils.isEmpty(birthday) ? "" : AgeUtils.formatAge(birthday, ageUnit));
        String avatar = rootJSON.optString("avatar");
        // One avatar URL yields three sizes by appending a type parameter, e.g. "u?id=7" becomes
        // "u?id=7&type=m"; with no avatar these fields keep UserInfo's defaults.
        if (!TextUtils.isEmpty(avatar)) {
            person.avatarMiddle = avatar + "&type=m";
            person.avatarLarge = avatar + "&type=l";
            person.avatarSmall = avatar + "&type=s";
        }
        person.setEmail(rootJSON.optString("email"));
        person.setMobile(rootJSON.optString("mobile1"));
        try {
            // A missing gender gives "", parseInt throws, the error is logged and gender stays at
            // its default.
            person.gender = Integer.parseInt(rootJSON.optString("gender"));
        } catch (Exception e) {
            Logger.logTagError("Exception", e);
        }
        person.source = rootJSON.optString("source");
        // "-1" means keep the repwd flag the account manager already holds; any other value is
        // true only when it is "1".
        if ("-1".equals(rootJSON.optString("repwd"))) {
            person.repwd = AccountManager.Holder.getInstance().isRepwd();
        } else {
            person.repwd = "1".equals(rootJSON.optString("repwd"));
        }
        JSONArray bindsRoot = rootJSON.optJSONArray("bind");
        if (null != bindsRoot) {
            int bindCount = bindsRoot.length();
            if (bindCount > 0) {
                for (int i = 0; i < bindCount; i++) {
                    // Elements that are not JSON objects are skipped; sources other than 1, 2, 6
                    // and 8 are ignored.
                    JSONObject bindRoot = bindsRoot.optJSONObject(i);
                    if (null == bindRoot) {
                        continue;
                    }
                    String bindSource = bindRoot.optString("source");
                    if ("1".equals(bindSource)) {
                        try {
                            String tokenUTF8 = bindRoot.optString("token");
                            DesHelper des3Helper = DesHelper.create(serverkey.getSsoKey());
                            byte[] dataUTF8 = tokenUTF8.getBytes("UTF-8");
                            SecureRandom randomGenerator = new SecureRandom();
                            SecretKeyFactory tokenFactory3 = SecretKeyFactory.getInstance("DES");
                            SecretKey key = tokenFactory3.generateSecret(des3Helper.keySpec);

                            Cipher tokenCipher = Cipher.getInstance("DES");
                            // The key comes from the helper's keySpec and the cipher is seeded
                            // with a fresh SecureRandom before doFinal.
                            tokenCipher.init(Cipher.ENCRYPT_MODE, key, randomGenerator);

                            byte[] tokenSerialized = tokenCipher.doFinal(dataUTF8);

                            String tokenEncrypted = DesHelper.encode(tokenSerialized);
                            if (tokenEncrypted != null) {
                                tokenEncrypted = tokenEncrypted.trim();
                            }
                            // The nickname is set only after encryption succeeds, so any failure
                            // leaves both token and nickname unset.
                            person.source1Token = tokenEncrypted;
                            person.source1Nickname = bindRoot.optString("nickname");
                        } catch (InvalidKeyException e) {
                            Logger.logTagError("Exception", e);
                        } catch (Exception e) {
                            Logger.logTagError("Exception", e);
                        }

                    } else if ("2".equals(bindSource)) {
                        person.source2Nickname = bindRoot.optString("nickname");
                        String weiboId = bindRoot.optString("id");
                        Pattern pattern = Pattern.compile("\\d+");
                        Long weiboUid = 0L;
                        // Only an all-digit id is parsed; "12ab" or "" leaves the uid at 0, stored
                        // as "0".
                        if (pattern.matcher(weiboId).matches()) {
                            weiboUid = Long.valueOf(Long.parseLong(weiboId));
                        }
                        person.setSource2Uid(String.valueOf(weiboUid));
                        person.source2TopToken = bindRoot.optString("top_token");
                    } else if ("6".equals(bindSource)) {
                        person.setSource6Uid(bindRoot.optString("id"));
                        person.source6Nickname = bindRoot.optString("nickname");
                        person.source6Token = bindRoot.optString("token");
                    } else if ("8".equals(bindSource)) {
                        person.setSource8Uid(bindRoot.optString("id"));
                        person.source8Nickname = bindRoot.optString("nickname");
                        person.source8Token = bindRoot.optString("token");
                    }
                }
            }
        }
        // Saved before returning, so each successful parse replaces the stored user.
        AccountManager.Holder.getInstance().saveUser(person);
        return person;
    }

    @Override
    public final Object parse2(JSONObject json) {
        return parsePerson(json);
    }
}
