package unnamed;

/**
 * The traffic restriction a route meets: the policy, where the route meets it (type 3 start,
 * 4 end, 5 via point, 6 on the way) and the rule's id.
 */
public class RestrictionInfo {
    public String policyName;
    public int restrictionType;
    public long ruleId;
    public String tipText;

    /** The tip shown for the restriction. */
    public String getTipText() {
        return tipText != null ? tipText : "";
    }
}
