/*
 * Page shown for automatic login. It inflates its layout, keeps the AutoLoginView found in it, and
 * sets that view's redirected flag when the page is destroyed.
 */
package com.autonavi.user.page;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.R;

public class AutoLoginFragment extends NodeFragment implements View.OnClickListener {
   private AutoLoginView loginView;
   private final String logTag = "devtag.AutoUserLo";

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      Log.i("devtag.AutoUserLo", "onCreateView()");
      // The layout is inflated with a null parent, so it is not attached to the container here.
      return inflater.inflate(R.layout.test_user_layout2, null);
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Log.i("devtag.AutoUserLo", "onViewCreated()");
      // A clickable root consumes touches that would otherwise reach views beneath this page.
      view.setClickable(true);
      this.loginView = (AutoLoginView)view.findViewById(R.id.auto_login_view);
   }

   public void onClick(View v) {
   }

   public void onDestroy() {
      super.onDestroy();
      this.loginView.redirected = true;
   }
}
