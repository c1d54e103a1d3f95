package com.autonavi.map.main.util.deepinfo;

import com.autonavi.common.model.GeoPoint;

import java.io.Serializable;

/**
 * The deep info of a POI that the main map's card shows: name and address, the kind of place, and
 * what the server knows of it by kind (opening hours, free parking spaces, oil prices...).
 */
public class DeepInfoAutoParam implements Serializable {

    private String name;
    private String address;
    /** The POI type code (e.g. 1501xx). */
    private String poiType;
    /** The kind of place the detail is for: bank, dining, gas station, hotel, park, scenic, shopping or supermarket. */
    private String type;
    private String bankType;
    private String diningType;
    private String diningBusinessHours;
    private String gasstationType;
    private String hotelType;
    private String parkType;
    private String parkFreeSpace;
    private String parkSumSpace;
    /** The colour that shows how full the car park is. */
    private String parkColor;
    private String scenicType;
    private String scenicBusinessHours;
    private String shoppingBusinessHours;
    private String supermarketBusinessHours;
    private GasstationRtiInfo[] gasstations;
    /** The answer's code: "1" when the server found the deep info. */
    private String code;
    /** Where a car drives to for the place (its entrance), or null. */
    private GeoPoint naviPoint;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public GeoPoint getNaviPoint() {
        return naviPoint;
    }

    public void setNaviPoint(GeoPoint naviPoint) {
        this.naviPoint = naviPoint;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getDiningType() {
        return diningType;
    }

    public void setDiningType(String diningType) {
        this.diningType = diningType;
    }

    public String getDiningBusinessHours() {
        return diningBusinessHours;
    }

    public void setDiningBusinessHours(String diningBusinessHours) {
        this.diningBusinessHours = diningBusinessHours;
    }

    public String getGasstationType() {
        return gasstationType;
    }

    public void setGasstationType(String gasstationType) {
        this.gasstationType = gasstationType;
    }

    public String getHotelType() {
        return hotelType;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType;
    }

    public String getParkType() {
        return parkType;
    }

    public void setParkType(String parkType) {
        this.parkType = parkType;
    }

    public String getParkFreeSpace() {
        return parkFreeSpace;
    }

    public void setParkFreeSpace(String parkFreeSpace) {
        this.parkFreeSpace = parkFreeSpace;
    }

    public String getParkSumSpace() {
        return parkSumSpace;
    }

    public void setParkSumSpace(String parkSumSpace) {
        this.parkSumSpace = parkSumSpace;
    }

    public String getParkColor() {
        return parkColor;
    }

    public void setParkColor(String parkColor) {
        this.parkColor = parkColor;
    }

    public String getScenicType() {
        return scenicType;
    }

    public void setScenicType(String scenicType) {
        this.scenicType = scenicType;
    }

    public String getScenicBusinessHours() {
        return scenicBusinessHours;
    }

    public void setScenicBusinessHours(String scenicBusinessHours) {
        this.scenicBusinessHours = scenicBusinessHours;
    }

    public String getShoppingBusinessHours() {
        return shoppingBusinessHours;
    }

    public void setShoppingBusinessHours(String shoppingBusinessHours) {
        this.shoppingBusinessHours = shoppingBusinessHours;
    }

    public String getSupermarketBusinessHours() {
        return supermarketBusinessHours;
    }

    public void setSupermarketBusinessHours(String supermarketBusinessHours) {
        this.supermarketBusinessHours = supermarketBusinessHours;
    }

    /** The oil prices of a gas station, one per oil type. */
    public GasstationRtiInfo[] getGasstations() {
        return gasstations;
    }

    public void setGasstations(GasstationRtiInfo[] gasstations) {
        this.gasstations = gasstations;
    }

    /** The price of one oil type at a gas station. */
    public static class GasstationRtiInfo implements Serializable {
        private String gasstationOilType;
        private String gasstationOilPrice;

        public GasstationRtiInfo() {
        }

        public GasstationRtiInfo(String oilType, String oilPrice) {
            this.gasstationOilType = oilType;
            this.gasstationOilPrice = oilPrice;
        }

        public String getGasstationOilType() {
            return gasstationOilType;
        }

        public void setGasstationOilType(String gasstationOilType) {
            this.gasstationOilType = gasstationOilType;
        }

        public String getGasstationOilPrice() {
            return gasstationOilPrice;
        }

        public void setGasstationOilPrice(String gasstationOilPrice) {
            this.gasstationOilPrice = gasstationOilPrice;
        }
    }
}
