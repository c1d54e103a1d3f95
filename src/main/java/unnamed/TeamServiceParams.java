package unnamed;

/**
 * Options of a {@link TeamService}: whether requests go out by POST (the default) or GET.
 */
public class TeamServiceParams {
    public boolean post = true;
}
