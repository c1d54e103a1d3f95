package unnamed;

import android.content.Intent;

/**
 * Broadcast 12011: the next highway exit. EXIT_INFO_RESULT_STATE is 1 with a result, -1 when
 * not supported, -2 when there is none; with a result it carries the number of exit names, the
 * direction text, and the distance (m) and time (s) to the exit.
 */
public class ExitInfoBroadcast extends BaseBroadcast {
    public static final int ID = 12011;

    private int status;
    private int exitNameCount;
    private String directionInfo;
    private long distance;
    private long time;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setExitNameCount(int exitNameCount) {
        this.exitNameCount = exitNameCount;
    }

    public void setDirectionInfo(String directionInfo) {
        this.directionInfo = directionInfo;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("EXIT_INFO_RESULT_STATE", status);
        if (status == 1) {
            intent.putExtra("EXIT_INFO_EXIT_NAME_NUM", exitNameCount);
            intent.putExtra("EXIT_INFO_DIRECTION", directionInfo);
            intent.putExtra("EXIT_INFO_DISTANCE", distance);
            intent.putExtra("EXIT_INFO_TIME", time);
        }
        return intent;
    }

    @Override
    public int getId() {
        return ID;
    }
}
