package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The view of the message center: the list of the messages the car received, or a line that says
 * there are none.
 */
public class MsgCenterView extends SimplePageView<MsgCenterPresenter> {
    private static final String TAG = "MsgCenterView";

    /** One message as the list shows it. */
    public static class Item {
        public final String title;
        public final String content;
        public final String time;
        public final boolean read;

        public Item(String title, String content, String time, boolean read) {
            this.title = title;
            this.content = content;
            this.time = time;
            this.read = read;
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder(title != null ? title : "");
            if (content != null && !content.isEmpty()) {
                text.append('\n').append(content);
            }
            if (time != null && !time.isEmpty()) {
                text.append('\n').append(time);
            }
            return text.toString();
        }
    }

    private ListView listView;
    private TextView emptyView;
    private ArrayAdapter<Item> adapter;
    private final List<Item> items = new ArrayList<>();

    public MsgCenterView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.msg_center_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        emptyView = new TextView(context);
        emptyView.setText(R.string.msg_center_empty);
        content.addView(emptyView);
        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        updateEmptyState();
    }

    /** The page's view was created: the list shows what it holds until the presenter refreshes it. */
    public void initView(View view, Bundle savedState) {
        if (rootView == null) {
            rootView = view;
        }
        updateEmptyState();
    }

    /** Shows the messages, newest first. */
    public void showMessages(List<Item> messages) {
        items.clear();
        if (messages != null) {
            items.addAll(messages);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyState();
    }

    public List<Item> getMessages() {
        return items;
    }

    /** The page's view goes away (reason as the page gives it): the list lets go of its views. */
    public void destroyView(int reason) {
        Logger2.d(TAG, "destroyView reason = {?}", reason);
        if (listView != null) {
            listView.setAdapter(null);
        }
        listView = null;
        emptyView = null;
        adapter = null;
        release();
    }

    private void updateEmptyState() {
        if (emptyView == null || listView == null) {
            return;
        }
        boolean empty = items.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
