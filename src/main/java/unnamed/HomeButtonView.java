package unnamed;

import android.view.View;

/**
 * The home button of the status bar (leaves the app for the car's home screen).
 */
public class HomeButtonView implements View.OnClickListener {
    private final View button;

    /** Wraps the button view; hidden true hides it from the start. */
    public HomeButtonView(View button, boolean hidden) {
        this.button = button;
        if (button != null) {
            button.setOnClickListener(this);
            if (hidden) {
                button.setVisibility(View.GONE);
            }
        }
    }

    public View getView() {
        return button;
    }

    public void setVisibility(int visibility) {
        if (button != null) {
            button.setVisibility(visibility);
        }
    }

    public boolean isVisible() {
        return button != null && button.getVisibility() == View.VISIBLE;
    }

    /** Goes to the home screen: the app moves to the background. */
    @Override
    public void onClick(View view) {
        android.content.Intent home = new android.content.Intent(android.content.Intent.ACTION_MAIN);
        home.addCategory(android.content.Intent.CATEGORY_HOME);
        home.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(home);
    }
}
