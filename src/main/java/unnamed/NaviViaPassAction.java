/*
 * Holds via-point information text and a control value for navigation, and packs both into an
 * Intent tagged with KEY_TYPE 13035 under two named extras.
 */
package unnamed;

import android.content.Intent;

/**
 * 导航途经点信息及控制
 */
public class NaviViaPassAction extends BaseDispatchAction implements ActionHandler {

	public String viaPassInfo;
	public int viaPassControl;

	public NaviViaPassAction(String viaPassInfo, int viaPassControl) {
		this.viaPassInfo = viaPassInfo;
		this.viaPassControl = viaPassControl;
	}

	@Override
	public Intent createIntent() {
		Intent intent = new Intent();
		intent.putExtra("KEY_TYPE", 13035);
		intent.putExtra("EXTRA_NAVI_VIA_PASS_INFO", viaPassInfo);
		intent.putExtra("EXTRA_NAVI_VIA_PASS_CONTROL", viaPassControl);
		return intent;
	}
}
