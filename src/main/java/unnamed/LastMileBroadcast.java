package unnamed;

import android.content.Intent;

/**
 * Broadcast of the destination for the last mile: when the car nears the end of a guidance, the
 * destination's position, name and address go to the head unit (for a phone to take over). Its
 * id is that of the same message in the app's service protocol (RspSendDesInfoLastMileModel).
 */
public class LastMileBroadcast extends BaseBroadcast {
    public static final int ID = 80068;

    public double latitude;
    public double longitude;
    public String address;
    public String name;

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("LAT", latitude);
        intent.putExtra("LON", longitude);
        intent.putExtra("POINAME", name);
        intent.putExtra("ADDRESS", address);
        return intent;
    }

    @Override
    public int getId() {
        return ID;
    }
}
