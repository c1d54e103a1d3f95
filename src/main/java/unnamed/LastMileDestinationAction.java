/*
 * Carries a last-mile destination from a protocol model into an Intent. The constructor copies the
 * entry coordinates, name and address out of the model, and the setters may overwrite those
 * copies. createIntent sends the copies plus the poi id read from the model. getProtocolModel
 * returns the model itself, which the setters never change.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspSendDesInfoLastMileModel;

/**
 * 最后一公里目的地信息action,接受协议中{@link RspSendDesInfoLastMileModel}
 */
public class LastMileDestinationAction extends BaseDispatchAction implements ActionHandler, IntentProvider {
    /**
     * Starts as an empty model, so the no-argument constructor still has a model to return; the
     * model constructor replaces it.
     */
    public RspSendDesInfoLastMileModel model = new RspSendDesInfoLastMileModel();
    public double entryLat;
    public double entryLon;
    public String name;
    public String address;

    public LastMileDestinationAction() {
    }

    public LastMileDestinationAction(RspSendDesInfoLastMileModel model) {
        this.model = model;
        if (model != null) {
            this.entryLat = model.getEntryLat();
            this.entryLon = model.getEntryLon();
            this.name = model.getName();
            this.address = model.getAddress();
        }
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return model;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10110);
        intent.putExtra("ENTRY_LAT", entryLat);
        intent.putExtra("ENTRY_LON", entryLon);
        intent.putExtra("EXTRA_NAME", name);
        intent.putExtra("EXTRA_ADDRESS", address);
        // The poi id is read from model rather than from a field, so no setter changes it and it
        // always reflects the model passed in.
        intent.putExtra("poiid",model.getPoiid());
        return intent;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEntryLat(double entryLat) {
        this.entryLat = entryLat;
    }

    public void setEntryLon(double entryLon) {
        this.entryLon = entryLon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
