/*
 * Shows the messages received for the car as a list, and switches to an empty-state layout when
 * there are none. A reload starts at the end of onViewCreated, on a broadcast with the send-to-car
 * action, and, for a logged-in account, from a one-shot CarMsgManager listener after the query
 * started in onCreate. Each reload fetches from CarMsgPusher on a background executor. On the UI
 * thread it stores the list in messages and hands that same list to MessageAdapter, so a tapped
 * row's index addresses messages directly. Tapping a row turns the message into a POI, then either
 * returns it to the caller or opens AutoSendCarToMapFragment, depending on actionType.
 */
package com.autonavi.map.message.fragment;

import unnamed.AppContextHolder2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.core.utils.task.TaskExector;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.widget.GeneralScrollBtnBar;
import com.autonavi.service.api.Account;
import com.autonavi.auto.CarMsgManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SearchTaskExecutor;
import unnamed.AppContext;
import unnamed.PoiFactory;
import unnamed.CarMsgPusher;
import unnamed.CarMessage;
import unnamed.ClickUtil;
import unnamed.Logger;

/**
 * 消息中心
 */
public class AutoReceivedMsgFragment extends com.autonavi.map.fragmentcontainer.NodeFragment {

    ListView listView;
    RelativeLayout emptyLayout;
    GeneralScrollBtnBar scrollBar;

    MessageAdapter adapter;
    /**
     * Latest result of loadMessages, shared with the adapter; it is null until the first load
     * finishes, and a load that returns null sets it back to null.
     */
    List<CarMessage> messages;

    private int actionType;// 不同的事件类型，引起不同的界面打开处理

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The query and its listener are set up only for a logged-in account; otherwise the list
        // depends on the load in onViewCreated and on broadcasts.
        if (((Account) getService("account_service")).isLoggedIn())// 若已登录
        {
            // 获取车端地址点
            CarMsgManager.getInstance(AppContextHolder2.context).queryMessages();
            // The listener is installed right after the query. On success it reloads the list and
            // then clears itself, so later results do not reach this fragment. A failure is
            // ignored and leaves whatever loadMessages already showed.
            CarMsgManager.getInstance(AppContextHolder2.context).listener = new CarMsgManager.CarMsgListener() {
                @Override
                public final void onMessagesLoaded() {
                    loadMessages();
                    CarMsgManager.getInstance(AppContextHolder2.context).listener = null;
                }

                @Override
                public final void onLoadFailed() {
                }
            };
        }
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.autonvi.minimap.action.send2car");
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment rather than only its view.
        registerReceiver(this.receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.receivedmsg_fragment, container,
                false);
        NodeFragmentBundle arguments = this.pendingBundle;
        if (arguments != null) {
            // A missing bundle leaves actionType at 0; only the value 2 makes a row click return
            // the POI as a result instead of opening a new fragment.
            this.actionType = arguments.getInt("param_name_action");
        }
        return view;
    }

    /**
     * 广播接收者
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action triggers a reload; it is the one action the filter registers, so
            // this check only guards the intent.
            if ("com.autonvi.minimap.action.send2car".equals(intent.getAction())) {
                Logger.log("zfc_agoo AutoReceivedMsgFragment onReceive.");
                // 直接刷新消息界面.
                loadMessages();
            }
        }
    };

    @Override
    public void onDestroy() {
        // 删除广播
        super.onDestroy();
        // Pairs with the registration in onCreate; the listener is also cleared so the manager
        // keeps no callback into this fragment if the query finishes after destruction.
        unregisterReceiver(this.receiver);
        CarMsgManager.getInstance(AppContextHolder2.context).listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.send2car_listview);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.nomsg_layout);
        scrollBar = (GeneralScrollBtnBar) view
                .findViewById(R.id.send2car_scrollbar);

        TextView textView = (TextView) view
                .findViewById(R.id.msglist_text_tag);
        String tagText = getNodeResources().getString(R.string.receive_msg_3);
        SpannableString sp = new SpannableString(tagText);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getNodeResources()
                .getColor(R.color.auto_msglist_tag_color));
        // Colors the characters at indices 2 through 7 of the tag string, since the end index 8 is
        // exclusive; the string must be at least 8 characters long or setSpan throws.
        sp.setSpan(colorSpan, 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(sp);
        adapter = new MessageAdapter(getNodeContext());
        // listview点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public final void onItemClick(AdapterView<?> parent, View itemView, int index,
                                    long id) {
                // Taps within 500 ms of the previous one are dropped, so a double tap cannot open
                // two fragments or mark a message twice.
                if (!ClickUtil.isFastDoubleClick(500L)) {
                    // The row index is used directly on messages, which works because the adapter
                    // was given this same list.
                    final CarMessage item = messages.get(index);
                    // GeoPoint takes longitude first here; lon and lat must be non-null or
                    // unboxing throws.
                    final GeoPoint point = new GeoPoint(item.lon.doubleValue(),
                            item.lat.doubleValue());
                    POI poi = PoiFactory.createPoi(item.name, point);
                    if (item.poiId != null) {
                        poi.setId(item.poiId);
                    }
                    // An entrance is attached only when both entrance coordinates exist; if either
                    // is missing, the POI gets no entrance list.
                    if (null != item.entranceLon && null != item.entranceLat) {
                        GeoPoint gp = new GeoPoint(item.entranceLon.doubleValue(), item.entranceLat.doubleValue());
                        ArrayList<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
                        geoPoints.add(gp);
                        poi.setEntranceList(geoPoints);
                    }
                    poi.setAddr(item.address);
                    // With actionType 2 the POI goes back to the caller under result_poi and this
                    // fragment closes; any other value, including the default 0, opens
                    // AutoSendCarToMapFragment with the POI as currentSelectedPoi.
                    if (actionType == 2) {
                        NodeFragmentBundle bundle = new NodeFragmentBundle();
                        bundle.putObject("result_poi", poi);
                        setResult(NodeFragment.ResultType.OK, bundle);
                        finishFragment();
                    } else {
                        NodeFragmentBundle arguments = new NodeFragmentBundle();
                        arguments.putObject("currentSelectedPoi", poi);
                        startFragment(AutoSendCarToMapFragment.class,arguments);
                    }

                    // Marking as read runs off the UI thread after navigation has begun; item is
                    // captured as final, so a reload that replaces messages does not change which
                    // message gets marked.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected final Void doInBackground(Void... params) {
                            CarMsgPusher.getInstance(getNodeContext()).markRead(item);
                            return null;
                        }
                    }.executeOnExecutor(SearchTaskExecutor.getExecutor(TaskExector.DEFALUT), new Void[0]);
                }
            }
        });
        // The scroll bar links to the list after the adapter is set, and the first load runs last
        // so its callback finds every view field assigned.
        listView.setAdapter(adapter);
        scrollBar.attachListView(listView);
        loadMessages();
    }

    /**
     * 加载展示数据
     */
    public final void loadMessages() {
        // 查询消息，更新界面.
        new AsyncTask<Void, Void, List<CarMessage>>() {
            @Override
            protected final List<CarMessage> doInBackground(Void... params) {
                // Runs on the executor thread; the result may be null, and onPostExecute treats
                // that like an empty list.
                return CarMsgPusher.getInstance(getNodeContext()).getMessages();
            }

            @Override
            protected final void onPostExecute(List<CarMessage> result) {
                super.onPostExecute(result);
                // The shared list is replaced before the adapter is updated, which keeps row
                // indexes and messages in step.
                messages = result;
                if (messages != null && messages.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    scrollBar.setVisibility(View.VISIBLE);
                    adapter.setMessages(messages);
                } else {
                    listView.setVisibility(View.GONE);
                    // 底部滚动条隐藏
                    scrollBar.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    // The adapter also receives the empty or null list, so getCount returns 0 and
                    // stale rows disappear.
                    adapter.setMessages(messages);
                }
            }
        }.executeOnExecutor(SearchTaskExecutor.getExecutor(TaskExector.DEFALUT), new Void[0]);
    }

    /**
     * Binds each CarMessage to a reused row view and wires the row's button to forward that
     * message to the phone.
     */
    final class MessageAdapter extends BaseAdapter {

        private List<CarMessage> items = null;

        private Context context;

        private LayoutInflater inflater = null;

        public MessageAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public final void setMessages(List<CarMessage> messages) {
            this.items = messages;
            this.notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public final Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            if (view == null) {
                // Rows are inflated once and their subviews cached in a ViewHolder stored as the
                // view tag, so recycled rows skip findViewById.
                view = inflater.inflate(R.layout.auto_send2car_message_item, null);
                holder = new ViewHolder();
                holder.contentText = (TextView) view.findViewById(R.id.msg_item_content);
                holder.dateText = (TextView) view.findViewById(R.id.msg_item_date);
                holder.addressText = (TextView) view.findViewById(R.id.msg_item_address);
                holder.arrowView = (ImageView) view.findViewById(R.id.msg_item_arrow);
                holder.msgIdText= (TextView) view.findViewById(R.id.item_msgid);
                holder.lastMileButton = (Button) view.findViewById(R.id.lastmile_btn);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.contentText.setText(items.get(position).name);
            // Shows characters 5 through 15 of the date; the date must be at least 16 characters
            // long or substring throws. For a date laid out as yyyy-MM-dd HH:mm:ss this keeps
            // MM-dd HH:mm.
            holder.dateText.setText(items.get(position).date.substring(5, 16));
            String address = items.get(position).address;
            // A null or empty address hides the line, so a recycled row does not keep a previous
            // message's address.
            if (TextUtils.isEmpty(address)) {
                holder.addressText.setVisibility(View.GONE);
            } else {
                holder.addressText.setVisibility(View.VISIBLE);
                holder.addressText.setText(address);
            }

            holder.msgIdText.setText(""+items.get(position).id);
            // A new listener is set on every bind, so a recycled button always refers to its
            // current position; it reads items at click time, which reflects any later
            // setMessages.
            holder.lastMileButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public final void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("lat",items.get(position).lat.doubleValue());
                        jsonObject.put("lon",items.get(position).lon.doubleValue());
                        jsonObject.put("name",items.get(position).name);
                        jsonObject.put("address",items.get(position).address);
                    } catch (JSONException e) {
                        Logger.logError("Exception",e);
                    }
                    CarMsgManager.getInstance(AppContextHolder2.context).sendToPhone(jsonObject.toString());
                }});
            return view;
        }

        /**
         * 列表ViewHolder.
         */
        final class ViewHolder {

            TextView contentText;
            TextView dateText;
            TextView addressText;
            ImageView arrowView;
            TextView msgIdText;
            Button lastMileButton;
        }
    }
}
