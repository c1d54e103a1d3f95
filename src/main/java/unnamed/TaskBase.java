/*
 * Abstract base holding a label. Setting the label, even to null, marks the task ready, and
 * isSupported stays false unless overridden.
 */
package unnamed;

public abstract class TaskBase {
    public String label;
    public boolean ready = false;
    public int count = 0;

    public boolean isSupported() {
        return false;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.ready = true;
        this.label = label;
    }

    public boolean isReady() {
        return this.ready;
    }
}
