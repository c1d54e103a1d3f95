/*
 * Moves the app's task behind other tasks when run, using the activity held by JNIContext, and
 * does nothing if no activity is held; the model-based constructor alone turns off asynchronous
 * running.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.ReqMinimizeAutoModel;

public class BackgroundAction extends BaseAction3{
    @Override
    public void doAction() {

        if (JNIContext.getInstance().getActivity() != null) {
            Logger2.log("GoBackgroundAction", "moveTaskToBack");
            JNIContext.getInstance().getActivity().moveTaskToBack(true);
        }
    }

    public BackgroundAction(){
    }

    public BackgroundAction(Intent intent) {
    }


    public BackgroundAction(ReqMinimizeAutoModel model) {
            setAsync(false);

    }
}
