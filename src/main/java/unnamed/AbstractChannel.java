package unnamed;

/**
 * Declares no members; subclasses take on only the BaseInterface contract.
 */
public abstract class AbstractChannel implements BaseInterface {

}
