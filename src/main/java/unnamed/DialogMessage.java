package unnamed;

import android.content.Intent;

/**
 * Carries the id, title, message text and up to three button labels of a prompt dialog, and turns
 * them into an Intent through createIntent.
 */
public class DialogMessage extends TaskBase implements IntentProvider {
    public int dialogId;
    public String title;
    public String message;
    public String leftButton;
    public String middleButton;
    public String rightButton;

    /**
     * 提示框消息
     *
     * @param dialogId      dialogId
     * @param title         title
     * @param message       message
     * @param leftButton    leftButton
     * @param middleButton  middleButton
     * @param rightButton   rightButton
     */
    public DialogMessage(int dialogId, String title, String message, String leftButton, String middleButton, String rightButton) {
        this.dialogId = dialogId;
        this.title = title;
        this.message = message;
        this.leftButton = leftButton;
        this.middleButton = middleButton;
        this.rightButton = rightButton;
    }

    /**
     * 构造提示框的Intent
     *
     * @return Intent
     */
    @Override
    public Intent createIntent() {
        // The Intent has no action or target; a receiver reads the type code 13028 under KEY_TYPE
        // and the DIALOG_ extras under these exact key spellings. Null labels are stored as null
        // extras.
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 13028);
        intent.putExtra("DIALOG_ID", dialogId);
        intent.putExtra("DIALOG_TITILE", title);
        intent.putExtra("DIALOG_MSG", message);
        intent.putExtra("DIALOG_LEFT", leftButton);
        intent.putExtra("DIALOG_RIGHT", rightButton);
        intent.putExtra("DIALOG_MIDDLE", middleButton);
        return intent;
    }
}
