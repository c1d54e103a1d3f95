/*
 * Reports five on/off setting results (road, dog, background dog, cross area and warn). The values
 * come either from a received protocol model or from a bitmask state. They are returned as the
 * protocol model, or as an Intent tagged with KEY_TYPE 10019 and EXTRA_STATE 201.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspPlaySettingStatusDispatchModel;

public class PlaySettingStatusDispatchAction extends BaseDispatchAction implements ActionHandler, IntentProvider {
    public RspPlaySettingStatusDispatchModel model;

    public int state;

    /**
     * Keeps state as a bitmask for createIntent. The model starts out empty here.
     */
    public PlaySettingStatusDispatchAction(int state) {
        this.model = new RspPlaySettingStatusDispatchModel();
        this.state = state;
    }

    /**
     * The given model replaces the one just created, and state stays 0.
     */
    public PlaySettingStatusDispatchAction(RspPlaySettingStatusDispatchModel model) {
        this.model = new RspPlaySettingStatusDispatchModel();
        this.model = model;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("PlaySettingStatusDisAction", "parseToAidlModel");
        return model;
    }

    @Override
    public Intent createIntent() {
        Logger2.log("PlaySettingStatusDisAction", "pareseToIntent");
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10019);
        intent.putExtra("EXTRA_STATE", 201);
        // isReady, from the base action, picks the source. True copies the five flags from model,
        // and false decodes them from state.
        if (isReady()) {
            intent.putExtra("EXTRA_SETTING_RESULT_DOG", model.getSettingResultDog());
            intent.putExtra("EXTRA_SETTING_RESULT_CROSS_AREA", model.getSettingResultCrossArea());
            intent.putExtra("EXTRA_SETTING_RESULT_BACKGROUND_DOG", model.getSettingResultBackgroundDog());
            intent.putExtra("EXTRA_SETTING_RESULT_ROAD", model.getSettingResultRoad());
            intent.putExtra("EXTRA_SETTING_RESULT_WARN", model.getSettingResultWarn());
        } else {
            Logger2.log("PlaySettingStatusDisAction", "state = {?}", new Object[]{Integer.valueOf(this.state)});
            // Bit 0x1 is road, 0x2 dog, 0x4 warn, 0x8 background dog and 0x10 cross area, and
            // higher bits are ignored. For example, state 19 (0x13) sets road, dog and cross area
            // true and leaves warn and background dog false.
            boolean isOpenRoadSpeedPlay = ((this.state & 0x1) == 1);
            boolean isOpenDogSpeedPlay = ((this.state & 0x2) == 2);
            boolean isOpenHighSpeedPlay = ((this.state & 0x4) == 4);
            boolean isOpenBgSpeedPlay = ((this.state & 0x8) == 8);
            boolean isOpenCrossAreaPlay = ((this.state & 0x10) == 16);
            intent.putExtra("EXTRA_SETTING_RESULT_ROAD", isOpenRoadSpeedPlay);
            intent.putExtra("EXTRA_SETTING_RESULT_DOG", isOpenDogSpeedPlay);
            intent.putExtra("EXTRA_SETTING_RESULT_WARN", isOpenHighSpeedPlay);
            intent.putExtra("EXTRA_SETTING_RESULT_BACKGROUND_DOG", isOpenBgSpeedPlay);
            intent.putExtra("EXTRA_SETTING_RESULT_CROSS_AREA", isOpenCrossAreaPlay);
            Logger2.log("PlaySettingStatusDisAction", "isOpenCrossAreaPlay = {?}", new Object[]{Boolean.valueOf(isOpenCrossAreaPlay)});
        }
        return intent;
    }
}
