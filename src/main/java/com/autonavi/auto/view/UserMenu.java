/*
 * A user menu panel that inflates its layout into itself, binds a back item to the GeneralLeftBar,
 * and sends clicks on three text actions and a blank background area through a single onClick.
 * Each text action branch acts only when a listener is set, and the go-login branch writes a debug
 * log and sends an action log with a JSON payload. A tap on the blank background runs the same
 * onSelected handler as the left bar item.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.common.impl.RoundDrawableFactory;
import com.autonavi.minimap.R;
import com.autonavi.sdk.log.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;

public class UserMenu extends LinearLayout implements View.OnClickListener {
    private final String tag = "jdoe.UserMenu";
    private final RoundDrawableFactory drawableFactory = new RoundDrawableFactory(true);
    private Context context;
    private View blankView;
    private UserMenuListener listener;
    private GeneralLeftBar leftBar;
    public GeneralLeftBar.LeftBarItem leftBarListener;
    ImageView userPhoto;
    private TextView nicknameText;
    private View tipView;
    TextView lookMsgText;
    TextView goLoginText;
    TextView logoutText;

    public UserMenu(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public UserMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public UserMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {
        View mView = LayoutInflater.from(context).inflate(R.layout.main_user_menu, this);
        leftBar = (GeneralLeftBar) mView.findViewById(R.id.auto_menu_left_bar);
        // The anonymous item is kept in a field, which lets onClick reuse the same handler for the
        // blank area.
        leftBarListener = new GeneralLeftBar.LeftBarItem(0, R.drawable.auto_leftbar_back_selector) {

            @Override
            public void onSelected() {
                if (listener != null) {
                    UserMenuListener menuListener = listener;
                }
            }
        };
        // The bar is bound to the item built above, so the bar and the blank view share one
        // handler object.
        leftBar.bindTopItem(leftBarListener);

        userPhoto = (ImageView) mView.findViewById(R.id.main_user_photo);
        nicknameText = (TextView) mView.findViewById(R.id.main_menu_nickname);
        tipView = mView.findViewById(R.id.main_user_tip);
        lookMsgText = (TextView) mView.findViewById(R.id.main_user_menu_lookmsg);
        lookMsgText.setOnClickListener(this);
        goLoginText = (TextView) mView.findViewById(R.id.main_user_menu_gologin);
        goLoginText.setOnClickListener(this);
        logoutText = (TextView) mView.findViewById(R.id.main_user_menu_logout);
        logoutText.setOnClickListener(this);
        
        // 背景空白
        blankView = mView.findViewById(R.id.user_menu_blank);
        // Clicks on the empty part of the menu reach onClick just like clicks on the three text
        // actions.
        blankView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the fields set in initViews.
        if (lookMsgText == v) {
            if (listener != null) {
            }
        } else if (goLoginText == v) {
            if (listener != null) {
            	Logger2.log("去登录，触发了埋点统计事件",new Object[0]);
            	// If a put fails, the exception is printed and the object is sent with whatever
            	// keys were added before the failure.
            	JSONObject obj = new JSONObject();
            	try{
            		obj.put("auto1","王总，建国，赵明喊我们吃大餐了");
            		obj.put("auto2","auto_map LogRecord test!!!");
            	}catch(JSONException e){
            		e.printStackTrace();
            	}
            	LogManager.actionLogAuto("P00002","B001", obj);
            }
        } else if (logoutText == v) {
            if (listener != null) {
            }
        } else if (blankView == v) {
            // This branch has no listener check; leftBarListener is non-null once initViews has
            // run, which every constructor guarantees.
            leftBarListener.onSelected();
        }

    }

    /**
     * 用户菜单事件监听器
     */
    public interface UserMenuListener {
    }

}
