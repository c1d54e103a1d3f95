package unnamed;

/**
 * The input a task's version check gets; the version tasks read nothing from it (callers may
 * pass null).
 */
public class TaskInput {
}
