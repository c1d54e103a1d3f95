/*
 * Inflates a panel with three selectable scene rows and a cancel button, and routes their clicks
 * to two caller-set listeners. One click listener serves all four views: it first hides the whole
 * panel. For a row, it then passes the CarSceneData.SceneInfo that the caller stored as that row's
 * tag to sceneListener; for cancel, it calls cancelListener. The public row and text fields let
 * the caller fill in texts and tags before showing the panel.
 */
package com.autonavi.map.route.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.function.carsenesearch.CarSceneData;

/**
 * 车景云 对话框
 */
public class CarSceneTip extends LinearLayout {

    private View inflatedView;

    public View firstLayout;
    public TextView firstText;
    public View secondLayout;
    public TextView secondText;
    public View thirdLayout;
    public TextView thirdText;
    private View cancelView;

    /**
     * Both listeners are optional; when one is null, the matching click only hides the panel.
     */
    public SceneSelectListener sceneListener;
    public CancelListener cancelListener;

    public CarSceneTip(Context context) {
        this(context, null);
    }

    public CarSceneTip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarSceneTip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This view is passed as the parent, so the returned view is this layout and the lookups
        // below search its inflated children.
        inflatedView = inflate(context, R.layout.car_scene_tip, this);

        firstText = (TextView) inflatedView.findViewById(R.id.car_scene_first);
        secondText = (TextView) inflatedView.findViewById(R.id.car_scene_second);
        thirdText = (TextView) inflatedView.findViewById(R.id.car_scene_third);

        firstLayout = inflatedView.findViewById(R.id.ll_car_scene_first);
        secondLayout = inflatedView.findViewById(R.id.ll_car_scene_second);
        thirdLayout = inflatedView.findViewById(R.id.ll_car_scene_third);
        cancelView = inflatedView.findViewById(R.id.btn_cancel_id);

        firstLayout.setOnClickListener(clickListener);
        secondLayout.setOnClickListener(clickListener);
        thirdLayout.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public final void onClick(View v) {
            int id = v.getId();
            // Hiding comes before the switch, so the panel closes on every click, even when no
            // listener is set or a row has no scene tag.
            setVisibility(View.GONE);
            switch (id) {
                case R.id.ll_car_scene_first:
                case R.id.ll_car_scene_second:
                case R.id.ll_car_scene_third:
                    Object tag = v.getTag();
                    // A row whose tag is missing or is not a SceneInfo closes the panel without
                    // notifying anyone.
                    if(tag != null && tag instanceof CarSceneData.SceneInfo){
                        if(sceneListener != null){
                            CarSceneData.SceneInfo sceneTip = (CarSceneData.SceneInfo) tag;
                            sceneListener.onSceneSelected(sceneTip);
                        }
                    }
                    break;
                case R.id.btn_cancel_id:
                    if(cancelListener != null){
                        cancelListener.onCancel();
                    }
                    break;
            }
        }
    };

    public interface SceneSelectListener{
        public void onSceneSelected(CarSceneData.SceneInfo scene);
    }

    public interface CancelListener{
        public void onCancel();
    }
}
