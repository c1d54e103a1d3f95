/*
 * Wraps the enter flag given to the constructor into an Intent with KEY_TYPE 10113 and
 * EXTRA_LINKTYPE 2, passing the flag unchanged as EXTRA_ISENTER.
 */
package unnamed;

import android.content.Intent;

public class EnterFlagRequestAction extends TaskBase implements IntentProvider{

    public int enterFlag;

    public EnterFlagRequestAction(int enterFlag){
        this.enterFlag=enterFlag;
    }

    @Override
    public Intent createIntent() {
        Intent intent=new Intent();
        intent.putExtra("KEY_TYPE",10113);
        intent.putExtra("EXTRA_LINKTYPE",2);
        intent.putExtra("EXTRA_ISENTER",enterFlag);

        return intent;
    }
}
