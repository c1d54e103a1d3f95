/*
 * Reports a photo result. Built from an intent, it copies the picture path and the code into its
 * fields and into a protocol model. execute sends the model on newer versions and otherwise passes
 * the code and the path to the native call.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.RspPhotoModel;

public class PhotoResultRequest extends BaseAction {
    public int code;
    public String picturePath;
    public RspPhotoModel response = new RspPhotoModel();

    public PhotoResultRequest() {
    }

    public PhotoResultRequest(RspPhotoModel rspPhotoModel) {
        // With a ready-made model no response is expected. code and picturePath keep their
        // defaults (0 and null), so only the protocol path carries the data.
        setNeedResponse(false);
        this.response = rspPhotoModel;
    }

    public PhotoResultRequest(Intent intent) {
        this.picturePath = intent.getStringExtra("KEY_PICTURE_PATH");
        // -1 when the intent has no KEY_CODE extra.
        this.code = intent.getIntExtra("KEY_CODE", -1);
        this.response.setKeyPicturePath(this.picturePath);
        this.response.setKeyCode(this.code);
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast490()) {
            sendProtocolModel(this.response);
            return;
        }
        AndroidProtocolExe.nativeSetPhotoResult(this.code, this.picturePath);
    }
}
