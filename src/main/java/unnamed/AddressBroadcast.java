package unnamed;

import android.content.Intent;

/**
 * Broadcast 10030: the province and city of the current map position (PROVINCE_NAME, CITY_NAME).
 */
public class AddressBroadcast extends BaseBroadcast {
    public static final int ID = 10030;

    private String province;
    private String city;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("PROVINCE_NAME", province);
        intent.putExtra("CITY_NAME", city);
        return intent;
    }

    @Override
    public int getId() {
        return ID;
    }
}
