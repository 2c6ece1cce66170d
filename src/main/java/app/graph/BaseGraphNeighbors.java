/*
 * Static pass-throughs returning a Guava BaseGraph's predecessor or successor nodes; Guava throws
 * if the node isn't in the graph.
 */
package app.graph;

import com.google.common.graph.BaseGraph;

public final class BaseGraphNeighbors {
  public static Iterable predecessors(BaseGraph baseGraph, Object node) {
    return baseGraph.predecessors(node);
  }

  public static Iterable successors(BaseGraph baseGraph, Object node) {
    return baseGraph.successors(node);
  }
}
