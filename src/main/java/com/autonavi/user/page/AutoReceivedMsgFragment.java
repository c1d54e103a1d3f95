/*
 * Lists the places that were sent to the car and lets the user pick one. Messages come from
 * CarMsgPusher, and refreshMessages reloads them into the fragment's list and MsgAdapter,
 * switching between the list and the empty-state layout. It runs when the view is created, when a
 * logged-in user's message query finishes, and on each "send2car" broadcast. Tapping an item
 * builds a POI from the message and, depending on the "param_name_action" argument, either returns
 * it to the caller or opens AutoSend2carToMapFragment. The message is then marked read.
 */
package com.autonavi.user.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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

import com.autonavi.auto.CarMsgManager;
import com.autonavi.auto.view.GeneralHeadView;
import com.autonavi.auto.view.GeneralScrollBtnBar;
import com.autonavi.auto.view.GenerallHeadRightBtn;
import com.autonavi.common.CC;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;
import com.autonavi.common.utils.ClickUtil;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.minimap.BuildConfig;
import com.autonavi.minimap.R;
import com.autonavi.sdk.log.LogManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarMessage;
import unnamed.CarMsgPusher;
import unnamed.Logger2;

public class AutoReceivedMsgFragment extends NodeFragment {
   MsgAdapter adapter;
   ListView listView;
   /**
    * Shared by refreshMessages and the item click listener. A tapped list position indexes this
    * list, which the adapter also holds.
    */
   List<CarMessage> messages;
   RelativeLayout noMsgLayout;
   GeneralScrollBtnBar scrollBar;
   /**
    * Read from "param_name_action" in onCreateView. A value of 2 returns the picked POI as a
    * result; any other value, including 0 when there are no arguments, opens the map page.
    */
   private int action;
   private GeneralHeadView headView;
   private GenerallHeadRightBtn headRightBtn;
   /**
    * Registered in onCreate and unregistered in onDestroy, so broadcasts refresh the list for as
    * long as the fragment exists.
    */
   private BroadcastReceiver receiver = new BroadcastReceiver() {
      public void onReceive(Context context, Intent intent) {
         if("com.autonvi.minimap.action.send2car".equals(intent.getAction())) {
            Logger2.log("zfc_agoo AutoReceivedMsgFragment onReceive.", new Object[0]);
            AutoReceivedMsgFragment.this.refreshMessages();
         }

      }
   };

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Only a logged-in account queries messages. The listener is one-shot: it is cleared after
      // the first successful load so later loads do not refresh this page, and a failed load
      // changes nothing.
      if(CC.getAccount().isLogin()) {
         CarMsgManager.getInstance(CC.getApplication()).queryMessages();
         CarMsgManager.getInstance(CC.getApplication()).listener = new CarMsgManager.CarMsgListener() {
            public final void onMessagesLoaded() {
               AutoReceivedMsgFragment.this.refreshMessages();
               CarMsgManager.getInstance(CC.getApplication()).listener = null;
            }

            public final void onLoadFailed() {
            }
         };
      }

      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("com.autonvi.minimap.action.send2car");
      this.registerReceiver(this.receiver, intentFilter);
   }

   public void onDestroy() {
      super.onDestroy();
      this.unregisterReceiver(this.receiver);
      // The listener is dropped here too in case the query never finished, so the manager no
      // longer calls back into this fragment.
      CarMsgManager.getInstance(CC.getApplication()).listener = null;
   }

   public void onResume() {
      super.onResume();
   }

   public void onPause() {
      super.onPause();
   }

   public void onDestroyView() {
      super.onDestroyView();
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View v = inflater.inflate(R.layout.receivedmsg_fragment, container, false);
      NodeFragmentBundle arg = this.getNodeFragmentArguments();
      if(arg != null) {
         this.action = arg.getInt("param_name_action");
      }

      return v;
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.headView = (GeneralHeadView)view.findViewById(R.id.header_bar);
      this.headRightBtn = new GenerallHeadRightBtn(this.getContext());
      // Text-size unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel value that
      // getDimension returns.
      this.headRightBtn.setTextSize(0, this.getResources().getDimension(R.dimen.auto_dimen_26));
      this.headRightBtn.setBackgroundColor(0);
      this.headRightBtn.setClickable(false);
      this.headRightBtn.setText("接收点");
      this.headView.setCenterView(this.headRightBtn);
      this.listView = (ListView)view.findViewById(R.id.send2car_listview);
      this.noMsgLayout = (RelativeLayout)view.findViewById(R.id.nomsg_layout);
      this.scrollBar = (GeneralScrollBtnBar)view.findViewById(R.id.send2car_scrollbar);
      TextView listTagTextView = (TextView)view.findViewById(R.id.msglist_text_tag);
      SpannableString spanStr = new SpannableString(this.getResources().getString(R.string.receive_msg_3));
      // Colours characters 2 to 7 of the label. Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, and
      // the string must be at least 8 characters long or setSpan throws.
      spanStr.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.auto_msglist_tag_color)), 2, 8, 33);
      listTagTextView.setText(spanStr);
      this.adapter = new AutoReceivedMsgFragment.MsgAdapter(this.getContext());
      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Fast repeated taps are dropped so that one tap does not open the target twice.
            if(!ClickUtil.isFastDoubleClick()) {
               LogManager.actionLogAuto("P00013", "B001");
               CarMessage carMessage = AutoReceivedMsgFragment.this.messages.get(position);
               // GeoPoint takes longitude first, then latitude. Both lat and lon are unboxed here,
               // so they must be non-null.
               GeoPoint point = new GeoPoint(carMessage.lon.doubleValue(), carMessage.lat.doubleValue());
               POI poi = POIFactory.createPOI(carMessage.name, point);
               if(carMessage.poiId != null) {
                  poi.setId(carMessage.poiId);
               }

               // The entrance becomes a one-item entrance list only when both of its coordinates
               // are present.
               if(carMessage.entranceLon != null && carMessage.entranceLat != null) {
                  point = new GeoPoint(carMessage.entranceLon.doubleValue(), carMessage.entranceLat.doubleValue());
                  ArrayList<GeoPoint> entranceList = new ArrayList<GeoPoint>();
                  entranceList.add(point);
                  poi.setEntranceList(entranceList);
               }

               poi.setAddr(carMessage.address);
               if(AutoReceivedMsgFragment.this.action == 2) {
                  NodeFragmentBundle bundle = new NodeFragmentBundle();
                  bundle.putObject("result_poi", poi);
                  AutoReceivedMsgFragment.this.setResult(ResultType.OK, bundle);
                  AutoReceivedMsgFragment.this.finishFragment();
               } else {
                  NodeFragmentBundle bundle = new NodeFragmentBundle();
                  bundle.putObject("currentSelectedPoi", poi);
                  AutoReceivedMsgFragment.this.startFragment(AutoSend2carToMapFragment.class, bundle);
               }

               // Runs after either branch, so the message is marked read whether it was returned
               // or opened.
               CarMsgPusher.getInstance(AutoReceivedMsgFragment.this.getContext()).markRead(carMessage);
            }
         }
      });
      this.listView.setAdapter(this.adapter);
      this.scrollBar.attachListView(this.listView);
      // Fills the list at once from what CarMsgPusher already holds, before any query or broadcast
      // arrives.
      this.refreshMessages();
   }

   /**
    * Called from view setup, the broadcast receiver and the load listener, and it uses the views
    * bound in onViewCreated. A null or empty list shows the empty-state layout and hides the list
    * and scroll bar. The adapter gets the list either way, so a null list gives it a count of 0.
    */
   public final void refreshMessages() {
      this.messages = CarMsgPusher.getInstance(this.getContext()).getMessages();
      if(this.messages != null && this.messages.size() > 0) {
         this.listView.setVisibility(View.VISIBLE);
         this.noMsgLayout.setVisibility(View.GONE);
         this.scrollBar.setVisibility(View.VISIBLE);
         this.adapter.setMessages(this.messages);
      } else {
         this.listView.setVisibility(View.GONE);
         this.scrollBar.setVisibility(View.GONE);
         this.noMsgLayout.setVisibility(View.VISIBLE);
         this.adapter.setMessages(this.messages);
      }
   }

   /**
    * Adapter over the same message list. Each row is recycled through a ViewHolder kept in the
    * row's tag.
    */
   final class MsgAdapter extends BaseAdapter {
      private LayoutInflater inflater;
      private List<CarMessage> messages = null;
      private Context context;

      public MsgAdapter(Context context) {
         this.context = context;
         this.inflater = LayoutInflater.from(context);
      }

      public final void setMessages(List<CarMessage> messages) {
         this.messages = messages;
         this.notifyDataSetChanged();
      }

      public final int getCount() {
         return this.messages != null?this.messages.size():0;
      }

      public final Object getItem(int position) {
         return this.messages != null?this.messages.get(position):null;
      }

      public final long getItemId(int position) {
         return (long)position;
      }

      public final View getView(final int position, View convertView, ViewGroup parent) {
         MsgAdapter.ViewHolder holder;
         // A new row is inflated only when no recycled view is given. Otherwise its cached holder
         // is reused, which saves the findViewById lookups.
         if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.auto_send2car_message_item, null);
            holder = new MsgAdapter.ViewHolder();
            holder.content = (TextView)convertView.findViewById(R.id.msg_item_content);
            holder.date = (TextView)convertView.findViewById(R.id.msg_item_date);
            holder.address = (TextView)convertView.findViewById(R.id.msg_item_address);
            holder.arrow = (ImageView)convertView.findViewById(R.id.msg_item_arrow);
            holder.msgId = (TextView)convertView.findViewById(R.id.item_msgid);
            holder.lastMileBtn = (Button)convertView.findViewById(R.id.lastmile_btn);
            convertView.setTag(holder);
         } else {
            holder = (MsgAdapter.ViewHolder)convertView.getTag();
         }

         holder.content.setText(this.messages.get(position).name);
         // Shows characters 5 to 15 of the date string, dropping its first five. The date must be
         // at least 16 characters long.
         holder.date.setText(this.messages.get(position).date.substring(5, 16));
         String address = this.messages.get(position).address;
         if(TextUtils.isEmpty(address)) {
            // The value 8 is View.GONE, so an empty address takes no space in the row.
            holder.address.setVisibility(8);
         } else {
            holder.address.setText(address);
            holder.address.setVisibility(View.VISIBLE);
         }

         holder.msgId.setText("" + this.messages.get(position).id);
         // The last-mile button is made visible only in debug builds. In other builds its
         // visibility is whatever the item layout declares.
         if(BuildConfig.DEBUG) {
            holder.lastMileBtn.setVisibility(View.VISIBLE);
         }

         // The listener is set again on every bind, so a recycled row sends the message at its
         // current position, not the one it first showed.
         holder.lastMileBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
               JSONObject jsonObject = new JSONObject();

               try {
                  jsonObject.put("lat", ((CarMessage)MsgAdapter.this.messages.get(position)).lat.doubleValue());
                  jsonObject.put("lon", ((CarMessage)MsgAdapter.this.messages.get(position)).lon.doubleValue());
                  jsonObject.put("name", ((CarMessage)MsgAdapter.this.messages.get(position)).name);
                  jsonObject.put("address", ((CarMessage)MsgAdapter.this.messages.get(position)).address);
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               // The JSON carries lat, lon, name and address. A JSONException is only logged, and
               // whatever was put before it is still sent.
               CarMsgManager.getInstance(CC.getApplication()).sendToPhone(jsonObject.toString());
            }
         });
         return convertView;
      }

      final class ViewHolder {
         Button lastMileBtn;
         ImageView arrow;
         TextView content;
         TextView address;
         TextView date;
         TextView msgId;
      }
   }
}
