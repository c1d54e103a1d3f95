/*
 * Declares an abstract base that implements BaseInterface and adds no members of its own.
 */
package unnamed;

public abstract class AbstractSpeechBase implements BaseInterface {}
