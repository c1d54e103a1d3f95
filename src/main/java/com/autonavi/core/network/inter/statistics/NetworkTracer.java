/*
 * Routes request statistics to one globally held delegate; commitStat forwards each stat to
 * whichever delegate the setter stored last.
 */
package com.autonavi.core.network.inter.statistics;

public class NetworkTracer {
    private static INetworkTracer sNetworkTracerDelegate;

    public interface INetworkTracer {
        void commitStat(RequestStatistics stat);
    }

    public static void setNetworkTracerDelegate(INetworkTracer networkTracerDelegate) {
        sNetworkTracerDelegate = networkTracerDelegate;
    }

    public static void commitStat(RequestStatistics stat) {
        // Without a registered delegate, stats are silently dropped.
        if (null != sNetworkTracerDelegate) {
            sNetworkTracerDelegate.commitStat(stat);
        }
    }
}
