package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.autonavi.auto.udisk.citylist.UDiskCityListFragment;
import com.autonavi.auto.udisk.voicelist.UDiskVoiceListFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.io.File;

/**
 * Presenter of the U-disk entry page: finds the mounted removable disk and opens the city-data
 * or voice-package list of that disk.
 */
public class UDiskMainPresenter extends BasePresenter2<UDiskMainModel> {
    /** Bundle key of the disk root that the list pages read. */
    public static final String KEY_DISK_PATH = "udisk_path";

    private final AutoNodeFragment fragment;
    private String diskPath;

    public UDiskMainPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void init() {
        refreshDisk();
    }

    /** Looks for the disk again and tells the view whether one is there. */
    public void refreshDisk() {
        diskPath = findDiskPath(fragment.getContext());
        if (view != null) {
            view.showDisk(diskPath);
        }
    }

    public String getDiskPath() {
        return diskPath;
    }

    public void openCityList() {
        open(UDiskCityListFragment.class);
    }

    public void openVoiceList() {
        open(UDiskVoiceListFragment.class);
    }

    private void open(Class<? extends com.autonavi.framework.NodeFragment> page) {
        if (diskPath == null) {
            return;
        }
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putString(KEY_DISK_PATH, diskPath);
        AutoNodeFragment.openFragmentFrom(fragment, page, bundle);
    }

    /** Root directory of the first mounted removable volume, or null when none is mounted. */
    static String findDiskPath(Context context) {
        if (context == null || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            return null;
        }
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (sm == null) {
            return null;
        }
        for (StorageVolume volume : sm.getStorageVolumes()) {
            if (volume.isRemovable() && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                File dir = volume.getDirectory();
                if (dir != null) {
                    return dir.getAbsolutePath();
                }
            }
        }
        return null;
    }
}
