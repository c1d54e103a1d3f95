/*
 * Callbacks for three navigation status notifications, carrying flags, modes and status codes.
 */
package unnamed;

public interface NaviStatusListener {
    void onFirstStatus(boolean isNavi, int naviMode);

    void onSecondStatus(boolean isGuiding, int naviMode);

    void onCodeChanged(int followStatus, int naviStatus);
}
