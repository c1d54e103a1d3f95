package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.auto.offline.fragment.OfflineDialog;
import com.autonavi.auto.offline.voice.AutoVoiceManager;
import com.autonavi.auto.remote.view.RemoteSyncFragment;
import com.autonavi.auto.remote.view.UsbGuideFragment;
import com.autonavi.minimap.R;
import com.autonavi.minimap.offline.roadenlarge.F840_DM;
import com.autonavi.sdk.log.LogManager;
import com.autonavi.auto.offline.fragment.AutoOfflineDataFragment;
import com.autonavi.auto.offline.voice.AutoVoiceFragment;
import com.autonavi.auto.storage_switch.AutoOfflineSwitchStorageFragment;
import com.autonavi.auto.offline.downloadmgr.OfflineDownloadManagerFragment;
import com.autonavi.auto.offline.nearby.OfflineNearbyCityListFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the offline data main page: opens its sub-pages (offline maps by city, voices, nearby
 * cities, the download manager, the storage switch) and the "零流量更新" choice.
 */
public class OfflineDataMainPresenter extends BasePresenter<OfflineDataMainDelegate> {

    public OfflineDataMainPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    public void openCityList() {
        fragment.startFragment(AutoOfflineDataFragment.class);
    }

    public void openVoices() {
        fragment.startFragment(AutoVoiceFragment.class);
    }

    public void openStorageSwitch() {
        fragment.startFragment(AutoOfflineSwitchStorageFragment.class);
    }

    public void openNearbyCities() {
        fragment.startFragment(OfflineNearbyCityListFragment.class);
    }

    public void openDownloadManager() {
        fragment.startFragment(OfflineDownloadManagerFragment.class);
    }

    /**
     * "零流量更新", as the offline manager page offers it: the choice between the USB disk and the phone. Both stop the
     * map and road-enlarge downloads first; the USB choice also the voice downloads.
     */
    public void openRemoteEntrance() {
        LogManager.actionLogAuto("P00016", "B004");
        final OfflineDialog.OfflineDialogController controller = new OfflineDialog.OfflineDialogController();
        View contentView = View.inflate(fragment.getContext(), R.layout.auto_remote_entrance_dialog, null);
        Resources resources = fragment.getActivity().getResources();
        contentView.setLayoutParams(new LinearLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.auto_dimen_510),
                resources.getDimensionPixelSize(R.dimen.auto_dimen_190)));
        contentView.findViewById(R.id.ll_auto_remote_dialog_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfflineTaskManager.getInstance().setDownloadDisabled(true);
                F840_DM.getInstance().pauseAll();
                AutoVoiceManager.getInstance().pauseAllDownloads(VoiceDataHolder.downloadingList);
                controller.dismiss();
                fragment.startFragment(UsbGuideFragment.class);
                LogManager.actionLogAuto("P00042", "B001");
            }
        });
        contentView.findViewById(R.id.ll_auto_remote_dialog_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfflineTaskManager.getInstance().setDownloadDisabled(true);
                F840_DM.getInstance().pauseAll();
                controller.dismiss();
                fragment.startFragment(RemoteSyncFragment.class);
                LogManager.actionLogAuto("P00042", "B002");
            }
        });
        controller.view = contentView;
        controller.allowBack = true;
        controller.touchDismiss = true;
        controller.show();
    }
}
