package unnamed;

/**
 * Posted by a phase of the engine's start when it finished asynchronously: tells the phase's
 * listeners on the thread it is posted to.
 */
public final class BaseLifeCycle$1 implements Runnable {
    private final BaseLifeCycle lifeCycle;

    public BaseLifeCycle$1(BaseLifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    @Override
    public void run() {
        lifeCycle.notifyFinished();
    }
}
