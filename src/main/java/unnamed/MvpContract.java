package unnamed;

/** The roles of an MVP page. */
public final class MvpContract {
    private MvpContract() {
    }

    /** A page (fragment) made of a view and a presenter. */
    public interface Page {
    }
}
