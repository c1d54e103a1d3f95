package unnamed;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Presenter of the U-disk city map data list: lists the files in the "data" folder of the disk root
 * that the entry page passed under {@link UDiskMainPresenter#KEY_DISK_PATH}.
 */
public class UDiskCityListPresenter extends BasePresenter2<UDiskCityListModel> {
    /** Folder of the disk root that holds the city map data. */
    public static final String FOLDER = "data";

    private final AutoNodeFragment fragment;
    private final List<String> items = new ArrayList<>();

    public UDiskCityListPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void init() {
        NodeFragmentBundle args = fragment.nodeArguments != null ? fragment.nodeArguments : fragment.pendingBundle;
        load(args != null ? args.getString(UDiskMainPresenter.KEY_DISK_PATH) : null);
    }

    @Override
    public void onReceiveBundle(NodeFragmentBundle bundle) {
        if (bundle != null && bundle.getString(UDiskMainPresenter.KEY_DISK_PATH) != null) {
            load(bundle.getString(UDiskMainPresenter.KEY_DISK_PATH));
        }
    }

    /** Reads the file names of the folder under the disk root, sorted, and shows them. */
    public void load(String diskPath) {
        items.clear();
        if (diskPath != null) {
            String[] names = new File(diskPath, FOLDER).list();
            if (names != null) {
                Arrays.sort(names);
                items.addAll(Arrays.asList(names));
            }
        }
        if (view != null) {
            view.showItems(items);
        }
    }

    public List<String> getItems() {
        return items;
    }

    public void back() {
        fragment.finishFragment();
    }
}
