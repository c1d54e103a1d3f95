/*
 * Carries a photo request in two forms, a ReqPhotoModel and an Intent. The key code is held in the
 * inherited count field and the picture time in keyPictureTime. Each setter updates both the field
 * and the model, so getProtocolModel and createIntent report the same values.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ReqPhotoModel;

public class PhotoRequestProtocol extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public long keyPictureTime;
    public ReqPhotoModel photoRequest;

    public PhotoRequestProtocol() {
        this.photoRequest = new ReqPhotoModel();
    }

    /**
     * The model built by the first line is replaced by the argument. The cached fields are then
     * copied from the argument, so a null model throws NullPointerException.
     */
    public PhotoRequestProtocol(ReqPhotoModel model) {
        this.photoRequest = new ReqPhotoModel();
        this.photoRequest = model;
        this.keyPictureTime = this.photoRequest.getKeyPictureTime();
        this.count = this.photoRequest.getKeyCode();
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return this.photoRequest;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12100);
        intent.putExtra("KEY_PICTURE_TIME", this.keyPictureTime);
        intent.putExtra("KEY_CODE", this.count);
        return intent;
    }

    public void setKeyCode(int keyCode) {
        this.count = keyCode;
        this.photoRequest.setKeyCode(keyCode);
    }

    public void setKeyPictureTime(long keyPictureTime) {
        this.keyPictureTime = keyPictureTime;
        this.photoRequest.setKeyPictureTime(keyPictureTime);
    }
}
