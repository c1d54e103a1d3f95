/*
 * Abstract Runnable base that adds no members; subclasses supply run.
 */
package unnamed;

public abstract class RunnableTask implements Runnable {
}
