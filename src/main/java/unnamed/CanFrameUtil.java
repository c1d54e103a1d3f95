/*
 * Checks or sets the access flag in the first byte of a CAN frame buffer that holds at least 20
 * bytes.
 */
package unnamed;

public abstract class CanFrameUtil {
    public static boolean hasReadFlag(byte[] datas) {
        return datas != null && datas.length >= 20 && datas[0] == AccessPermission.CAN_READ.getValue();
    }

    public static boolean setWriteFlag(byte[] datas) {
        if (datas == null || datas.length < 20) {
            return false;
        }
        // Changes the caller's array in place; null or short arrays are left untouched.
        datas[0] = AccessPermission.CAN_WRITE.getValue();
        return true;
    }
}
