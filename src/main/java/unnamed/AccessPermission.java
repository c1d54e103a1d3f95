/*
 * Defines read and write access permissions, each carrying a one-byte code; allPermissions returns
 * a newly built array holding both constants.
 */
package unnamed;

/**
 * 访问权限。
 */
public enum AccessPermission {
    /**
     * 读权限。
     */
    CAN_READ((byte) 0x00),
    /**
     * 写权限。
     */
    CAN_WRITE((byte) 0x01);

    /**
     * 获取所有权限。
     *
     * @return 所有权限。
     */
    public static AccessPermission[] allPermissions() {
        return new AccessPermission[]{CAN_READ, CAN_WRITE};
    }

    public byte value;

    private AccessPermission(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
