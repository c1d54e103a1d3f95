/*
 * Unchecked exception that keeps the rejected key and value and names both in its message.
 */
package unnamed;

public class InvalidValueException extends RuntimeException {
    public String key;
    public Object value;

    public InvalidValueException(String key, Object value) {
        super("Invalid value set for '" + key + "', value is '" + value + "'.");
        this.key = key;
        this.value = value;
    }
}
