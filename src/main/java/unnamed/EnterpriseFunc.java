package unnamed;

import android.content.Intent;

/**
 * User module group (group 4): car-maker enterprise login. Position 0 shows the car maker's login
 * page.
 */
public class EnterpriseFunc extends AdapterFuncTable {
    public static final String TAG = "UserModuleFuncRepository";

    public interface EnterpriseLoginFunc extends ScreenEventCallbacks {
        /**
         * Shows the car maker's login page; true when it was asked for.
         */
        boolean showCarEnterpriseLogin();
    }

    /**
     * Opens the QR-code login page of the car maker's user center. A failed start is logged and
     * reported, and still returns true.
     */
    public static final ScreenEventCallbacks[] loginFuncs = new ScreenEventCallbacks[]{
            new EnterpriseLoginFunc() {
                @Override
                public boolean isHandled() {
                    return true;
                }

                @Override
                public boolean showCarEnterpriseLogin() {
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("sourceName", "Gaode");
                        intent.setClassName("com.szlanyou.usercenter", "com.szlanyou.usercenter.view.user.QRCodeActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        JNIContext.getInstance().getContext().startActivity(intent);
                    } catch (Exception e) {
                        Logger2.error(TAG, "showCarEnterpriseLogin exception", e);
                        AdaptResultCollector.recordTrigger(6, 0, 2, 0, DeviceAdapterManager.getInstance().getUpdateTime(), "showCarEnterpriseLogin");
                    }
                    return true;
                }
            }
    };

    public static final ScreenEventCallbacks[][] funcTable = new ScreenEventCallbacks[][]{
            loginFuncs
    };

    @Override
    public String createTag() {
        return "UserModuleFuncGroup";
    }

    /**
     * The group key of the user module.
     */
    @Override
    public int getPositionCount() {
        return 4;
    }

    @Override
    public ScreenEventCallbacks[][] getFuncRepository() {
        return funcTable;
    }
}
