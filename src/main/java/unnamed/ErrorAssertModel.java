package unnamed;

/**
 * Holds the details of one assertion error. errorCode is the only field with a getter.
 */
public class ErrorAssertModel {
    /**
     * protocol id.
     */
    public String protocolId;

    /**
     * 字段名称
     */
    public String fieldName;

    /**
     * 错误提示信息.
     */
    public String errorTip;

    /**
     * 错误码.
     */
    public int errorCode;

    /**
     * Getter method
     *
     * @return the errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Setter method
     *
     * @param errorCode the errorCode to set
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Setter method
     *
     * @param errorTip the errorTip to set
     */
    public void setErrorTip(String errorTip) {
        this.errorTip = errorTip;
    }

    /**
     * Setter method
     *
     * @param fieldName the fieldName to set
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Setter method
     *
     * @param protocolId the protocolId to set
     */
    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
    }

    @Override
    public String toString() {
        // String fields are quoted, and null fields print as 'null' inside the quotes.
        return "ErrorAssertModel{" + "protocolId='" + protocolId + '\'' + ", fieldName='" + fieldName + '\''
                + ", errorTip='" + errorTip + '\'' + ", errorCode=" + errorCode + '}';
    }
}
