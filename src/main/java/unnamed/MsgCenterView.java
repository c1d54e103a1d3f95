package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
        /** The message shown: a place sent to the car (CarMsg) or a push message (PushMessage). */
        public final Object message;

        public Item(String title, String content, String time, boolean read, Object message) {
            this.title = title;
            this.content = content;
            this.time = time;
            this.read = read;
            this.message = message;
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
        emptyView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 20);
        emptyView.setTextColor(0xFF9BA1A8);
        content.addView(emptyView);
        listView = new ListView(context);
        adapter = new ArrayAdapter<Item>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // a read message is shown grey
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 20);
                row.setTextColor(getItem(position).read ? 0xFF9BA1A8 : 0xFF212125);
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                if (presenter != null) {
                    presenter.open(items.get(position));
                }
            }
        });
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
