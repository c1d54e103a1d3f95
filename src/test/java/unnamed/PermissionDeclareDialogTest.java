package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Consent / permissions (job 2): the declaration dialog shows its text and hands each button to its listener. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDeclareDialogTest {

    @Test
    public void dialogShowsTextAndWiresButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionDeclareDialog dialog = new PermissionDeclareDialog(activity, 0, false);
        final int[] clicks = new int[2];
        dialog.setText("We need your location");
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[1]++;
            }
        });
        dialog.show();

        assertEquals("We need your location",
                ((TextView) dialog.findViewById(R.id.stv_subtitletext)).getText().toString());
        dialog.findViewById(R.id.stv_right).performClick();
        assertEquals(0, clicks[0]);
        assertEquals(1, clicks[1]);
        dialog.findViewById(R.id.stv_left).performClick();
        assertEquals(1, clicks[0]);

        // A text resource replaces the text on the next update.
        dialog.setTextResId(R.string.app_name);
        dialog.updateViews();
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) dialog.findViewById(R.id.stv_subtitletext)).getText().toString());
    }
}
