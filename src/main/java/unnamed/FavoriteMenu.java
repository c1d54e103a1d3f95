package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.autonavi.amapauto.R;

/**
 * The menu of one favourite on the favourites page: pin it to the top (or unpin it) and edit it.
 * It shows beside the view it is opened from and closes when an entry is picked, on dismiss, or
 * when tapped outside.
 */
public class FavoriteMenu {

    /** Told which entry of the menu was picked. */
    public interface OnMenuClickListener {
        void onTopClick();

        void onEditClick();
    }

    private final PopupWindow popup;
    private final OnMenuClickListener listener;

    public FavoriteMenu(Context context, OnMenuClickListener listener) {
        this.listener = listener;
        View content = LayoutInflater.from(context).inflate(R.layout.auto_save_favorite_menu, null);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        content.findViewById(R.id.auto_save_menu_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (FavoriteMenu.this.listener != null) {
                    FavoriteMenu.this.listener.onTopClick();
                }
            }
        });
        content.findViewById(R.id.auto_save_menu_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (FavoriteMenu.this.listener != null) {
                    FavoriteMenu.this.listener.onEditClick();
                }
            }
        });
    }

    /** Shows the menu below the anchor view. */
    public void show(View anchor) {
        if (anchor != null && anchor.getWindowToken() != null) {
            popup.showAsDropDown(anchor);
        }
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
