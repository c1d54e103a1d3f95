package unnamed;

import com.autonavi.amapauto.protocol.model.client.drive_module.RegisterActiveDialogueModel;

/**
 * The car voice assistant registers for the navigation app's active dialogue prompts (model 30009).
 */
public class RegisterActiveDialogueTask extends BaseAction3 {
    public RegisterActiveDialogueModel request;

    public RegisterActiveDialogueTask(RegisterActiveDialogueModel request) {
        setNeedResponse(true);
        this.request = request;
    }

    @Override
    public void execute() {
        sendModel(request);
    }
}
