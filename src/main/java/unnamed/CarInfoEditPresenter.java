package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.amapauto.R;
import com.autonavi.map.route.RouteUtil;
import com.autonavi.service.api.IModuleUserService;

/**
 * Presenter of the car information page: edits the plate number ("bundle_key_car_plate_number",
 * hint "input_hint"), stores it and hands it back to the page that opened this one.
 */
public class CarInfoEditPresenter extends BasePresenter2<CarInfoEditView> {

    public static final String KEY_PLATE = "bundle_key_car_plate_number";

    private final AutoNodeFragment fragment;
    private String plateNumber;
    private String hint;

    public CarInfoEditPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
        NodeFragmentBundle bundle = fragment.pendingBundle;
        if (bundle != null) {
            plateNumber = bundle.getString(KEY_PLATE);
            hint = bundle.getString("input_hint");
        }
        if (TextUtils.isEmpty(plateNumber)) {
            plateNumber = RouteUtil.getCarPlateNumber();
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        view.setHint(hint);
        view.setPlateNumber(plateNumber);
    }

    /** A plate number chosen on another page. */
    public void updateCarPlateNumber(String plate) {
        plateNumber = plate;
        if (view != null) {
            view.setPlateNumber(plate);
        }
    }

    /** Stores a valid plate and hands it back; an invalid one is refused with a message and the page stays. */
    public void save(String plate) {
        plateNumber = plate != null ? plate.trim().toUpperCase() : "";
        if (!isPlateNumberLegal(plateNumber)) {
            ToastUtil.showToast(fragment.getString(R.string.navi_invalid_carnumber));
            return;
        }
        Object service = fragment.getServiceByName("module_service_user");
        if (service instanceof IModuleUserService) {
            CarInfoModel carInfo = CarInfoModel.create((ServiceRegistry) fragment.getHostContext());
            carInfo.plateNumber = plateNumber;
            ((IModuleUserService) service).setCarInfo(carInfo);
        } else {
            RouteUtil.putCarPlateNumber(plateNumber);
        }
        NodeFragmentBundle result = new NodeFragmentBundle();
        result.putString(KEY_PLATE, plateNumber);
        fragment.setResult(NodeFragment.ResultType.OK, result);
        fragment.finishFragment();
    }

    /** A province's one-character prefix, then a capital letter and 5 or 6 letters or digits. */
    private static boolean isPlateNumberLegal(String plate) {
        return plate.length() > 1 && "京津冀晋蒙辽吉黑沪苏浙皖闽赣鲁豫鄂湘粤桂琼渝川贵云藏陕甘青宁新".contains(plate.substring(0, 1))
                && plate.substring(1).matches("[A-Z]\\w{5,6}");
    }
}
