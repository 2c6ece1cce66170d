/*
 * Static pass-throughs returning a Guava ValueGraph's predecessor or successor nodes, ignoring
 * edge values; unknown nodes are rejected.
 */
package app.graph;

import com.google.common.graph.ValueGraph;

public final class ValueGraphNeighbors {
  public static Iterable predecessors(ValueGraph valueGraph, Object node) {
    return valueGraph.predecessors(node);
  }

  public static Iterable successors(ValueGraph valueGraph, Object node) {
    return valueGraph.successors(node);
  }
}
