/*
 * Turns a map operation request, given as a protocol model, an intent or a URI, into one or more
 * map operations. The model and intent constructors set a single action, opera and value triple.
 * The URI constructor fills per-feature fields and sets bits in combinationMode. doAction sends
 * either that single triple or one operation per set bit, and sendMapOpera picks the protocol
 * model path or the native path.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.MapOperaModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public class MapOperaAction extends BaseAction implements ProtocolModelProvider {

    public int actionType;
   public int operaType;
    public int operaValue;
    public boolean previewEnabled;

    public  int trafficValue;
    public  int zoomValue;
    public  int zoomLevel;
    public  int viewMode;

    /**
     * The flags are distinct bits, so features can be combined; for example, a URI with zoom and
     * switchView gives 0x2 | 0x4 = 6.
     */
    public final int FLAG_TRAFFIC = 0x10;
    public final int FLAG_ZOOM = 0x2;
    public final int FLAG_VIEW = 0x4;
    public final int FLAG_PREVIEW = 0x8;
    public int combinationMode = 0;

    public MapOperaAction( MapOperaModel protocol) {
        this.actionType = protocol.getActionType();
        this.operaType = protocol.getOperaType();
        this.operaValue = protocol.getOperaValue();
        setModelRequest(true);
    }

    public MapOperaAction() {
        setModelRequest(true);
    }

    /**
     * Unlike the other constructors this one does not mark a model request, and operaValue stays
     * 0.
     */
    public MapOperaAction(final Intent intent) {
        this.actionType = intent.getIntExtra("EXTRA_TYPE", 0);
        this.operaType = intent.getIntExtra("EXTRA_OPERA", 0);
        StatisticsLog.logBroadcastParam(10027, this.actionType, this.operaType);
    }

    /**
     * Each query parameter that is present adds an opera type and sets its flag; absent ones leave
     * their fields at 0.
     */
    public MapOperaAction(final Uri uri) {
        String traffic = uri.getQueryParameter("traffic");
        String zoom = uri.getQueryParameter("zoom");
        String zoomValue = uri.getQueryParameter("zoomValue");
        Logger2.log( "MapOperaAction", "zoomStr ={?}", zoom);
        String view = uri.getQueryParameter("switchView");
        String preview = uri.getQueryParameter("preview");
        setUriRequest(true);

        if (traffic != null) {
            int trafficValue = DataConvertUtil.parseIntOrDefault(traffic, 0);
            addOperaType(5017);
            combinationMode |= FLAG_TRAFFIC;
            this.trafficValue = trafficValue;
        }
        if (zoom != null) {
            int valueLevel = DataConvertUtil.parseIntOrDefault(zoom, 0);
            this.zoomLevel = valueLevel;
            int value = DataConvertUtil.parseIntOrDefault(zoomValue, 0);
            this.zoomValue = value;
            // A zoomValue above 0 selects 5024; anything else, including a parse result of 0,
            // selects 5023.
            if(this.zoomValue > 0){
                int type = 5024;
                addOperaType(type);
            }else{
                int type = 5023;
                addOperaType(type);
            }
            combinationMode |= FLAG_ZOOM;
        }
        if (view != null) {
            int viewMode = DataConvertUtil.parseIntOrDefault(view, 0);
            // switchView values 3 and 4 have their own opera types; every other value maps to
            // 5020.
            if (viewMode == 3) {
                addOperaType(5021);
            } else if (viewMode == 4) {
                addOperaType(5022);
            } else {
                addOperaType(5020);
            }
            combinationMode |= FLAG_VIEW;
            this.viewMode = viewMode;
        }
        if (preview != null) {
            int previewValue = DataConvertUtil.parseIntOrDefault(preview, 0);
            addOperaType(5016);
            combinationMode |= FLAG_PREVIEW;
            // Preview is on only when the parameter parses to exactly 1.
            this.previewEnabled = (previewValue == 1);
        }
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        // Builds the model from the single-triple fields, which the URI constructor leaves at 0.
        return success ? new MapOperaModel(actionType, operaType, operaValue) : new ProtocolErrorModel(errorCode);
    }

    @Override
    public void doAction() {
        Logger2.log( "MapOperaAction", "[onReceive] receiveClientRequest startAction doAction");

        // The order is fixed as traffic, zoom, view, then preview. For example,
        // ?zoom=2&zoomValue=1&switchView=3 sends (1, 2, 1) and then (2, 3, 0).
        if (combinationMode == 0) {// 不使用组合模式
            sendMapOpera(actionType, operaType, operaValue);
        } else {// 使用组合模式
            Logger2.log( "MapOperaAction", "combinationMode ={?}", combinationMode);
            if ((combinationMode & FLAG_TRAFFIC) == FLAG_TRAFFIC) {
                Logger2.log( "MapOperaAction", "trafficOpera ={?}", trafficValue);
                sendMapOpera(0, trafficValue, 0);
            }
            if ((combinationMode & FLAG_ZOOM) == FLAG_ZOOM) {
                Logger2.log( "MapOperaAction", "zoomOpera ={?}", zoomLevel);
                Logger2.log( "MapOperaAction", "zoomValue ={?}", zoomValue);
                sendMapOpera(1, zoomLevel, zoomValue);
            }
            if ((combinationMode & FLAG_VIEW) == FLAG_VIEW) {
                Logger2.log( "MapOperaAction", "viewOpera ={?}", viewMode);
                sendMapOpera(2, viewMode, 0);
            }
            // Preview goes straight to the native call rather than through sendMapOpera.
            if ((combinationMode & FLAG_PREVIEW) == FLAG_PREVIEW) {
                Logger2.log( "MapOperaAction", "viewOpera ={?}", viewMode);
                AndroidProtocolExe.nativeNaviPreview(getProtocolId(), previewEnabled);
            }
        }

    }

    /**
     * When AutoVersion.isAtLeast460 holds, a MapOperaModel is sent; otherwise the native map
     * operation is called with this action's protocol id.
     */
    public final void sendMapOpera(int actionType, int operaType, int operaValue) {
        if (AutoVersion.isAtLeast460()) {
            sendProtocolModel(new MapOperaModel(actionType, operaType, operaValue));
        } else {
            AndroidProtocolExe.doOperaMap(getProtocolId(), actionType, operaType, operaValue);
        }
    }
}
