/*
 * Shows a map tip inside this FrameLayout, built from one inflated layout that holds a content
 * text, a see-detail text, a limit row and a cancel button. The constructor binds these child
 * views once and installs click handlers on the cancel button and the limit text row. Each handler
 * first checks that its matching listener field is set.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.amapauto.R;

import com.autonavi.common.utils.AvoidDoubleClickListener;

public class AutoMapTipMention extends FrameLayout {
    private CancelClickListener cancelListener;
    private Context context;
    private ImageView cancelButton;
    private TextView contentText;
    private LayoutInflater inflater;
    private int limitType;
    private View limitLayout;
    private View limitTextLayout;
    private TextClickListener textClickListener;
    private TextView seeDetailText;

    public interface CancelClickListener {
    }

    public interface TextClickListener {
    }

    /**
     * Passes defStyle 0. The class has no Context-only constructor, so code that creates it
     * directly must pass an AttributeSet, which may be null.
     */
    public AutoMapTipMention(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AutoMapTipMention(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // Inflated without a parent and attached by the final addView with FrameLayout's default
        // layout params, so the layout root's own size attributes are not applied.
        View contentView = this.inflater.inflate(R.layout.auto_map_tip_mention, null);
        this.limitLayout = contentView.findViewById(R.id.tips_limit_layout);
        this.contentText = (TextView) contentView.findViewById(R.id.tx_content_id);
        this.seeDetailText = (TextView) contentView.findViewById(R.id.restricted_see_detail);
        this.cancelButton = (ImageView) contentView.findViewById(R.id.btn_cancel_id);
        // The cancel handler extends AvoidDoubleClickListener and overrides onViewClick rather
        // than onClick, so clicks reach it through that class.
        this.cancelButton.setOnClickListener(new AvoidDoubleClickListener() {
            @Override
            public final void onViewClick(View v) {
                if (AutoMapTipMention.this.cancelListener != null) {
                    CancelClickListener listener = AutoMapTipMention.this.cancelListener;
                    int type = AutoMapTipMention.this.limitType;
                }
            }
        });
        this.limitTextLayout = contentView.findViewById(R.id.tips_limit_text_layout);
        // The limit text row gets a plain OnClickListener, without the double-click wrapper used
        // on the cancel button.
        this.limitTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (AutoMapTipMention.this.textClickListener != null) {
                    TextClickListener listener = AutoMapTipMention.this.textClickListener;
                }
            }
        });
        addView(contentView);
    }
}
