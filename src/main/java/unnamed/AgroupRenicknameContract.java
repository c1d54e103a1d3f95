package unnamed;

/**
 * The nickname page of a team: what its view answers (the back key) and what its presenter does.
 */
public interface AgroupRenicknameContract {

    interface View {
        /** The view handles the key itself (true), or lets the page handle it (false). */
        boolean onKeyBack(int keyCode);
    }

    interface Presenter {
        /** Saves the nickname the team shows for the user. */
        void saveNickname(String nickname);
    }
}
