/*
 * Static pass-throughs returning a Guava Graph's predecessor or successor nodes; Guava rejects
 * nodes not in it.
 */
package app.graph;

import com.google.common.graph.Graph;

public final class GraphNeighbors {
  public static Iterable predecessors(Graph graph, Object node) {
    return graph.predecessors(node);
  }

  public static Iterable successors(Graph graph, Object node) {
    return graph.successors(node);
  }
}
