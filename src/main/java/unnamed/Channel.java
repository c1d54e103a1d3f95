package unnamed;

/**
 * A plugin that supplies a stream of values (the speed source is one) to the surface manager; it
 * is declared and attached like every other BaseInterface plugin.
 */
public interface Channel extends BaseInterface {
}
