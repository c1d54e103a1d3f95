package com.autonavi.map.route.ruleid;

/**
 * A restriction rule the server found for a route: the route it belongs to and the name of the
 * restriction policy.
 */
public class RuleIdData {
    /** The route the rule was asked for (set by the callback). */
    public long routeId;
    public String policyName;
    /** The rule's id as the server gave it. */
    public String ruleId;

    @Override
    public String toString() {
        return "RuleIdData{routeId=" + routeId + ", policyName=" + policyName + ", ruleId=" + ruleId + "}";
    }
}
