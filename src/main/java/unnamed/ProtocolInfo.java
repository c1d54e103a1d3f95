/*
 * Read-only contract for a named entry with an integer code and an integer type.
 */
package unnamed;

public interface ProtocolInfo {

	String getName();

	int getCode();

	int getType();
}
