/*
 * Declares the account service: callers open login with a request code, log out, check login
 * state, and read the user id, token, nickname, phone, avatar and account info. Listeners are
 * added and removed here, and EventListener.onEvent takes the same event int that sendEvent takes.
 */
package com.autonavi.service.inter;

import android.content.Context;
import android.support.annotation.NonNull;

import unnamed.AccountInfo;

public interface Account {

    /**
     * Has no members, so it only tags int parameters as account event codes and lists no allowed
     * values.
     */
    @interface Event {
    }

    enum AccountType {
        Sina,
        Taobao,
        QQ,
        Wx,
        Wolehuo,
        MOBILE,
        EMAIL,
        GaoDe,
    }

    enum Gender {
        Female,
        Male
    }

    /**
     * 事件监听
     */
    interface EventListener {
        /**
         * 账号事件回调
         *
         * @param event {@link Event}事件
         */
        void onEvent(@Event int event);
    }

    /**
     * 唤起登录
     */
    void login(@NonNull Context context, int requestCode);

    /**
     * 登出
     */
    void logout();

    /**
     * 是否已登录
     */
    boolean isLoggedIn();

    /**
     * 获取userId
     */
    String getUserId();

    /**
     * 获取token
     */
    String getToken();

    /**
     * @return 获取昵称
     */
    String getNickName();

    /**
     * @return 获取手机号
     */
    String getPhone();

    /**
     * 获取头像url
     */
    String getAvatarUrl();

    void refresh();

    /**
     * 事件分发
     */
    void sendEvent(@Event int event);


    /**
     * 添加事件监听器
     */
    void addEventListener(EventListener listener);

    /**
     * 移除事件监听器
     */
    void removeEventListener(EventListener listener);

    AccountInfo getAccountInfo();
}
