package unnamed;

/**
 * Holds the parallel-road (main road / side road) state of a guidance view.
 */
public interface ParallelRoadStateHost {
}
