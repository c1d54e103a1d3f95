/*
 * Shows a route tip offering up to three car-scene choices as text options, with a cancel button.
 * The constructor stores the context and calls initView, which inflates the layout, finds the
 * option views and their dividers, and attaches one shared click listener. setData later fills the
 * options from a CarSceneData and stores the TipListener that clicks report to. A click on an
 * option passes the TagBody held in that view's tag to onAction, so options do nothing until
 * setData has tagged them; cancel and close both call onCancel(null).
 */
package com.autonavi.map.route.routetips.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.function.carsenesearch.CarSceneData;
import com.autonavi.map.route.routetips.RouteTipsManager;

import java.util.List;

public class RouteTipCarScene extends AbstractRouteTipView<CarSceneData.TagBody> {

    /**
     * Kept because initView passes it to inflate; it must be assigned before initView runs.
     */
    private Context context;

    private TextView firstOption;
    private TextView secondOption;
    private TextView thirdOption;
    /**
     * Dividers hidden and shown together with the second and third options so no stray separator
     * remains.
     */
    private View line2;
    private View line3;
    private View cancelButton;

    public RouteTipCarScene(Context context) {
        this(context, null);
    }

    public RouteTipCarScene(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteTipCarScene(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Assigned before initView, which needs it. The listener fields below are initialised as
        // soon as super returns, so they already exist when initView attaches them.
        this.context = context;
        initView();
    }

    @Override
    public final void initView() {
        super.initView();

        // carscene tips
        View containerView = inflate(context, R.layout.layout_car_scene_tip_routecarresult, this);

        firstOption = (TextView)containerView.findViewById(R.id.stv_ll_car_scene_first);
        secondOption = (TextView)containerView.findViewById(R.id.stv_ll_car_scene_second);
        thirdOption = (TextView)containerView.findViewById(R.id.stv_ll_car_scene_third);
        line2 = containerView.findViewById(R.id.siv_line_2);
        line3 = containerView.findViewById(R.id.siv_line_3);
        cancelButton = containerView.findViewById(R.id.cl_btn_cancel_id);
        // Must follow the lookups above, because it dereferences every view found there.
        bindListeners();

        // Closing the tip is reported to the listener the same way as pressing cancel.
        setCloseCallback(closeCallback);
    }

    /**
     * One listener serves all four clickable views and branches on the view id. An option only
     * reaches onAction when its tag holds a TagBody, which setData stores there, so a click before
     * setData, or with no listener yet, is ignored.
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.stv_ll_car_scene_first:
                case R.id.stv_ll_car_scene_second:
                case R.id.stv_ll_car_scene_third:
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof CarSceneData.TagBody && tipListener != null) {
                        tipListener.onAction((CarSceneData.TagBody)tag);
                    }
                    break;

                case R.id.cl_btn_cancel_id:
                    if (tipListener != null) {
                        tipListener.onCancel(null);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Handles a close of the whole tip; it reports a cancel with no payload.
     */
    private CloseCallback closeCallback = new CloseCallback() {
        @Override
        public final void onClose() {
            if (tipListener != null) {
                tipListener.onCancel(null);
            }
        }
    };

    /**
     * Every option shares itemClickListener, so which option was chosen is known only from the
     * view's tag.
     */
    private void bindListeners() {
        firstOption.setOnClickListener(itemClickListener);
        secondOption.setOnClickListener(itemClickListener);
        thirdOption.setOnClickListener(itemClickListener);
        cancelButton.setOnClickListener(itemClickListener);
    }

    @Override
    public final RouteTipsManager.TipId getTipId() {
        // Fixed id; unlike the oil and traffic tips it does not depend on the data.
        return RouteTipsManager.TipId.TIP_SCENE;
    }

    /**
     * 参数1：data
     * 参数2：listener
     */
    @Override
    public final void setData(Object ... objects) {
        super.setData(objects);

        // With fewer than two arguments it returns before touching any view, and the previously
        // stored listener stays in place.
        if (objects == null || objects.length < 2) {
            return;
        }

        // The cast throws ClassCastException if the first argument is of another type.
        CarSceneData data = (CarSceneData) objects[0];
        if (data == null) {
            this.setVisibility(View.GONE);
            return;
        }

        List<CarSceneData.TagBody> options = data.getTagBodyList();
        // The list is used directly, so an empty list hides the tip.
        if (options.isEmpty()) {
            // A scene without options is treated like a null scene.
            this.setVisibility(View.GONE);
            return;
        }

        // All options and divider lines are shown first; the switch then hides the ones that
        // the current scene does not need.
        secondOption.setVisibility(VISIBLE);
        line2.setVisibility(VISIBLE);
        thirdOption.setVisibility(VISIBLE);
        line3.setVisibility(VISIBLE);
        // Example: with four options the default branch fills the three views from indices 0 to 2,
        // and the fourth is not shown. With two options the third view and its divider are hidden.
        // Size 0 cannot reach here because of the check above.
        switch (options.size()) {
            case 1:
                CarSceneData.TagBody onlyOption = options.get(0);
                firstOption.setTag(onlyOption);
                firstOption.setText(onlyOption.name);

                secondOption.setVisibility(GONE);
                line2.setVisibility(GONE);

                thirdOption.setVisibility(GONE);
                line3.setVisibility(GONE);
                break;
            case 2:
                CarSceneData.TagBody firstOfTwo = options.get(0);
                firstOption.setTag(firstOfTwo);
                firstOption.setText(firstOfTwo.name);

                CarSceneData.TagBody secondOfTwo = options.get(1);
                secondOption.setTag(secondOfTwo);
                secondOption.setText(secondOfTwo.name);

                thirdOption.setVisibility(GONE);
                line3.setVisibility(GONE);

                break;
            case 3:
                CarSceneData.TagBody firstOfThree = options.get(0);
                firstOption.setTag(firstOfThree);
                firstOption.setText(firstOfThree.name);

                CarSceneData.TagBody secondOfThree = options.get(1);
                secondOption.setTag(secondOfThree);
                secondOption.setText(secondOfThree.name);

                CarSceneData.TagBody thirdOfThree = options.get(2);
                thirdOption.setTag(thirdOfThree);
                thirdOption.setText(thirdOfThree.name);
                break;
            // Reached only for more than three options, since an empty list returned earlier.
            default:
                CarSceneData.TagBody firstShown = options.get(0);
                firstOption.setTag(firstShown);
                firstOption.setText(firstShown.name);

                CarSceneData.TagBody secondShown = options.get(1);
                secondOption.setTag(secondShown);
                secondOption.setText(secondShown.name);

                CarSceneData.TagBody thirdShown = options.get(2);
                thirdOption.setTag(thirdShown);
                thirdOption.setText(thirdShown.name);
                break;
        }

        // Stored last. The early returns for null data or an empty list leave the previous
        // listener in place.
        tipListener = (TipListener)objects[1];
    }
}
