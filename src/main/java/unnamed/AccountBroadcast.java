package unnamed;

import android.content.Intent;

/**
 * The account broadcast: the logged-in user (id, nickname, avatar) and whether the car's account
 * is bound to it. The intent carries them as extras.
 */
public abstract class AccountBroadcast extends BaseBroadcast {
    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    public static final String EXTRA_NICKNAME = "EXTRA_NICKNAME";
    public static final String EXTRA_AVATAR = "EXTRA_AVATAR";
    public static final String EXTRA_BOUND = "EXTRA_BOUND";

    public String userId;
    public String avatar;
    public String nickname;
    /** Whether the car's account is bound to the user; null when unknown. */
    public Boolean bound;

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_NICKNAME, nickname);
        intent.putExtra(EXTRA_AVATAR, avatar);
        if (bound != null) {
            intent.putExtra(EXTRA_BOUND, bound.booleanValue());
        }
        return intent;
    }
}
