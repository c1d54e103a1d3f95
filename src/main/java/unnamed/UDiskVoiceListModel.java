package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.List;

/**
 * View of the U-disk voice packages list: one row per file found, or a note when there is none.
 */
public class UDiskVoiceListModel implements BaseView<UDiskVoiceListPresenter> {
    private final AutoNodeFragment fragment;
    private UDiskVoiceListPresenter presenter;
    private View rootView;
    private TextView emptyText;
    private ListView listView;
    private ArrayAdapter<String> adapter;

    public UDiskVoiceListModel(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setPresenter(UDiskVoiceListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View inflateView() {
        Context context = fragment.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        emptyText = new TextView(context);
        emptyText.setText("U盘中没有语音包");
        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        layout.addView(emptyText);
        layout.addView(listView);
        rootView = layout;
        if (presenter != null) {
            showItems(presenter.getItems());
        }
        return rootView;
    }

    /** Shows the file names; the note stands alone while the list is empty. */
    public void showItems(List<String> items) {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public View restoreView() {
        return rootView != null ? rootView : inflateView();
    }

    @Override
    public void saveState(Bundle outState) {
    }

    @Override
    public void release() {
        rootView = null;
    }

    @Override
    public void trackTouch(MotionEvent event) {
    }

    @Override
    public boolean isBackBlocked() {
        return false;
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }
}
