/*
 * Shows the candidate strip in a non-focusable popup placed at the bottom of a bound view.
 * onCreate inflates the strip, takes its candidate list through CandidateListInterface so either
 * list implementation works, and wires the page buttons. Callers must call bindView before show,
 * which sizes and positions the popup.
 */
package com.autonavi.minimap.ime.widget.candidate;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.autonavi.amapauto.R;
import com.autonavi.minimap.ime.listener.CandidateListInterface;
import com.autonavi.minimap.ime.manager.InputMethodManager;
import com.autonavi.minimap.ime.utils.ImeLog;
import com.autonavi.minimap.ime.utils.PositionUtil;
import com.autonavi.skin.view.SkinLinearLayout;

/**
 * 输入法候选词显示PopupWindow
 */
public class CandidateWindow extends PopupWindow implements OnDismissListener {
    private static final String TAG = "[InputMethod].CandidateWindow";

    /** 上下文环境对象 */
    private Context mContext;
    /** 输入法候选词列表View */
    private CandidateListInterface mCandidateList;
    /** 需要获取TextView参照目标View */
    private View parentView;

    private SkinLinearLayout candidateBarContainer;

    public CandidateWindow(Context context) {
        super(context);
        this.mContext = context;
        onCreate();
    }

    /**
     * 初始化相关的成员变量
     */
    private void onCreate() {
        setFocusable(false); // 无焦点，点击其他区域不消失
        setOutsideTouchable(false); // 外部点击不响应
        if (!InputMethodManager.getInstance().isDynamicShowIMEPosition()) {
            // Without dynamic positioning the popup spans the full width, and a height of 0 here
            // leaves the height to the setHeight call in show.
            setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        super.setBackgroundDrawable(null);

        final View view = View.inflate(mContext, R.layout.input_method_candidate, null);
        // The list is reached only through the interface, so the layout may supply any view that
        // implements it.
        mCandidateList = (CandidateListInterface) view.findViewById(R.id.candidates);
        mCandidateList.setPageTurningView(view.findViewById(R.id.previousPage), view.findViewById(R.id.nextPage));

        candidateBarContainer = (SkinLinearLayout) view.findViewById(R.id.candidate_bar_container);

        // 加载view
        setContentView(view);
    }

    /**
     * 绑定View
     *
     * @param parentView
     */
    public void bindView(View parentView) {
        // The reference is stored even when it is null, so a later show does nothing.
        this.parentView = parentView;
        if (parentView == null) {
            ImeLog.e(TAG, new Throwable(), "bindView parentView is null !!!!");
            return;
        }
        // 候选词和键盘宽度一致
        if (InputMethodManager.getInstance().isDynamicShowIMEPosition()) {
            setWidth(parentView.getWidth());
        }
    }

    /**
     * 显示候选词列表
     *
     * @param yOff
     */
    public void show(int yOff) {
        // Nothing happens until bindView has supplied an anchor, or while the popup is already
        // showing, so a repeated call neither moves nor resizes it.
        if (parentView == null) {
            return;
        }
        if (isShowing()) {
            return;
        }
        int candidateWindowHeight = 0;
        // Height is yOff scaled by 60/310 with integer division; for example, yOff 310 gives 60
        // and yOff 100 gives 19.
        candidateWindowHeight = yOff*60/310;
        setHeight(candidateWindowHeight);

        int xOffSet = 0;
        int yOffSet = 0;
        if (InputMethodManager.getInstance().isDynamicShowIMEPosition()) {
            int[] positions = PositionUtil.calIMEPositionOffset(parentView);
            // Offsets apply only when the helper returns exactly two values; otherwise the popup
            // sits at the bottom with no extra shift.
            if (positions != null && positions.length == 2) {
                xOffSet = positions[0];
                yOffSet = positions[1];
            }
        }

        ImeLog.d(TAG, "show  gravity = BOTTOM , xOffSet = {?}, yOffSet = {?}, yOff = {?}", xOffSet, yOffSet, yOff);
        showAtLocation(parentView, Gravity.BOTTOM, xOffSet, yOff + yOffSet);
    }

    @Override
    public void onDismiss() {
    }

    public CandidateListInterface getCandidateList() {
        return mCandidateList;
    }

    public SkinLinearLayout getCandidateBarContainer() {
        return candidateBarContainer;
    }
}
