/*
 * Asks for a POI to be saved as a favourite, with data taken from intent extras or from a
 * RequestFavoritePoiModel. When AutoVersion.isAtLeast470 holds, execute sends a freshly built
 * model; otherwise it checks the type and calls nativeSetHomeOrCompany with the request id. Once a
 * response arrives, getProtocolModel and createIntent translate it back. Responses flagged
 * isNewJsonResult are parsed by parseFavoriteResponse; others are read from
 * SetHomeOrCompanyResponseData or mapped to a result code through favoriteType.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.SetHomeOrCompanyResponseData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestFavoritePoiModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.user.FavoritePoiResponseModel;

import org.json.JSONObject;

public class RequestFavoritePoiTask extends BaseAction implements IntentProvider, ProtocolModelProvider {

    /**
     * Held as 0 or 1 in int form; only the value 1 becomes true when the model is rebuilt.
     */
    public int dev = 0;
    public double entryLat;
    public double entryLon;
    public int favoriteType;
    public double latitude;
    public double longitude;
    public String poiAddress;
    public String poiId;
    public String poiName;
    public String poiType;

    public RequestFavoritePoiTask() {
    }

    /**
     * Absent extras leave the strings null and the numbers 0, including favoriteType, and 0 passes
     * the 0..2 type check.
     */
    public RequestFavoritePoiTask(Intent intent) {
        this.poiName = intent.getStringExtra("POINAME");
        this.latitude = intent.getDoubleExtra("LAT", 0.0d);
        this.longitude = intent.getDoubleExtra("LON", 0.0d);
        this.entryLat = intent.getDoubleExtra("ENTRY_LAT", 0.0d);
        this.entryLon = intent.getDoubleExtra("ENTRY_LON", 0.0d);
        this.poiAddress = intent.getStringExtra("ADDRESS");
        this.favoriteType = intent.getIntExtra("EXTRA_TYPE", 0);
        this.dev = intent.getIntExtra("DEV", 0);
        this.poiType = intent.getStringExtra("EXTRA_POITYPE");
        this.poiId = intent.getStringExtra("POIID");
    }

    public RequestFavoritePoiTask(RequestFavoritePoiModel model) {
        this.poiName = model.getPoiName();
        this.latitude = model.getLatitude();
        this.longitude = model.getLongitude();
        this.entryLat = model.getEntryLat();
        this.entryLon = model.getEntryLon();
        this.poiAddress = model.getPoiAddress();
        this.favoriteType = model.getFavoriteType();
        this.poiType = model.getPoiType();
        this.poiId = model.getPoiId();
        // The model's boolean dev flag is mapped to 1 or 0 to match the intent form.
        this.dev = model.isDev() ? 1 : 0;
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast470()) {
            // The constructor takes longitude before latitude; the remaining fields are copied by
            // setters.
            RequestFavoritePoiModel model = new RequestFavoritePoiModel(this.favoriteType, this.longitude, this.latitude);
            model.setPoiAddress(this.poiAddress);
            model.setPoiName(this.poiName);
            model.setEntryLat(this.entryLat);
            model.setEntryLon(this.entryLon);
            model.setPoiType(this.poiType);
            model.setPoiId(this.poiId);
            model.setDev(this.dev == 1);
            sendModel(model);
            return;
        }
        // Only favorite types 0..2 are accepted by the native call
        if (shouldCheckParams() && (this.favoriteType < 0 || this.favoriteType > 2)) {
            onError(10001);
        } else {
            AndroidProtocolExe.nativeSetHomeOrCompany(getRequestId(), this.poiName, this.latitude, this.longitude, this.entryLat, this.entryLon, this.poiAddress, this.favoriteType, this.dev, this.poiType, this.poiId);
        }
    }

    /**
     * Always true here, so execute never skips the 0..2 type check on the native path.
     */
    @Override
    public boolean shouldCheckParams() {
        return true;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ProtocolBaseModel errorModel;
        ALResponeData responseData = getResponseData();
        // A null response takes the legacy branches, where the outcome depends only on success and
        // favoriteType.
        if (responseData != null && responseData.isNewJsonResult) {
            if (this.success) {
                errorModel = parseFavoriteResponse();
            } else {
                // Failure codes other than 10001 are collapsed to 10032, so the parameter error
                // raised in execute stays distinguishable.
                if (this.resultCode != 10001) {
                    this.resultCode = 10032;
                }
                errorModel = new ProtocolErrorModel(this.resultCode);
            }
        } else if (this.success) {
            // On a legacy success the code is chosen by favoriteType: type 0 yields 10037, type 1
            // yields 10035, type 2 yields 10036, and any other value yields 10000.
            switch (this.favoriteType) {
                case 0:
                    this.resultCode = 10037;
                    break;
                case 1:
                    this.resultCode = 10035;
                    break;
                case 2:
                    this.resultCode = 10036;
                    break;
                default:
                    this.resultCode = 10000;
                    break;
            }
            errorModel = new FavoritePoiResponseModel(this.resultCode);
        } else {
            if (this.resultCode != 10001) {
                this.resultCode = 10032;
            }
            errorModel = new ProtocolErrorModel(this.resultCode);
        }
        return errorModel;
    }

    @Override
    public Intent createIntent() {
        ALResponeData responseData = getResponseData();
        // No intent is produced until response data exists.
        if (responseData == null) {
            return null;
        }
        if (responseData.isNewJsonResult) {
            setResponseType(10059);
            Intent intent = new Intent();
            FavoritePoiResponseModel model = parseFavoriteResponse();
            // If parsing returns null, no extras are added, getExtras stays null and the log below
            // is skipped.
            if (model != null) {
                intent.putExtra("CATEGORY", model.getType());
                // The response code is 0 for success and 1 for failure, taken from the raw
                // response rather than from the parsed model.
                intent.putExtra("EXTRA_RESPONSE_CODE", responseData.isSuccessed ? 0 : 1);
            }
            if (intent.getExtras() != null) {
                Logger2.log(RequestFavoritePoiTask.class.getSimpleName(), "result=" + intent.getExtras().toString());
            }
            return intent;
        }
        setResponseType(10059);
        Intent intent = new Intent();
        // Non-JSON responses must be SetHomeOrCompanyResponseData for this cast to succeed.
        SetHomeOrCompanyResponseData response = (SetHomeOrCompanyResponseData) getResponseData();
        if (response != null) {
            intent.putExtra("CATEGORY", response.type);
            intent.putExtra("EXTRA_RESPONSE_CODE", response.isSuccessed ? 0 : 1);
        }
        if (intent.getExtras() != null) {
            Logger2.log(RequestFavoritePoiTask.class.getSimpleName(), "result=" + intent.getExtras().toString());
        }
        return intent;
    }

    /**
     * Returns null when there is no response data. If parsing throws, the error is logged and the
     * code-0 model built beforehand is returned.
     */
    public final FavoritePoiResponseModel parseFavoriteResponse() {
        ALResponeData alResponseData = getResponseData();
        if (alResponseData == null) {
            return null;
        }
        FavoritePoiResponseModel model = new FavoritePoiResponseModel(0);
        JSONObject object = JsonHeader.parseJsonToJsonObj(alResponseData.jsonString);
        try {
            return JsonLubeUtil.parseFromJson(object, FavoritePoiResponseModel.class);
        } catch (Exception e) {
            Logger2.logError(RequestFavoritePoiTask.class.getSimpleName(), e.getMessage(), e);
            return model;
        }
    }
}
