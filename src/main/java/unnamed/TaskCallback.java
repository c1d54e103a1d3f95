/*
 * verify answers whether a task key, package and signature pass; notifyDone signals completion.
 */
package unnamed;

public interface TaskCallback {
    boolean verify(String taskKey, String packageName, String signature);

    void notifyDone();
}
