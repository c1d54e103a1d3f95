/*
 * Holds one other vehicle of the car team as public strings for position, direction, image paths
 * and identity. toString prints every field on one line.
 */
package unnamed;

/**
 * 微车队：车队其它车辆bean
 */
public class CarTeamBean {
    /**
     * Coordinates and direction are kept as strings, so no parsing or range check happens in this
     * class.
     */
    public String longitude;
    public String latitude;
    public String headPortraitPath;
    public String carLogoPath;
    public String direction;
    public String account;
    //名字
    public String name;
    //车牌号
    public String number;
    //电话
    public String telephone;

    @Override
    public String toString() {
        return "[CarTeamBean]longitude=" + longitude + " latitude=" + latitude + " headPortraitPath=" + headPortraitPath
                + " carLogoPath=" + carLogoPath + " direction=" + direction
                + " account=" + account
                + " name=" + name
                + " number=" + number
                + " telephone=" + telephone;
    }
}
