package unnamed;

/**
 * A member of the car team (group travel) as the head unit sends it: position, heading, avatar and
 * car logo paths, account, name, phone and member number, all as text.
 */
public class CarTeamMember {
    public String latitude;
    public String longitude;
    public String headPortraitPath;
    public String carLogoPath;
    public String direction;
    public String account;
    public String name;
    public String telephone;
    public String number;

    @Override
    public String toString() {
        return "CarTeamMember{latitude=" + latitude + ", longitude=" + longitude + ", direction=" + direction
                + ", account=" + account + ", name=" + name + ", telephone=" + telephone + ", number=" + number + "}";
    }
}
