/*
 * Static pass-throughs returning the nodes reached over a Guava Network's incoming or outgoing
 * edges; unknown nodes are rejected.
 */
package app.graph;

import com.google.common.graph.Network;

public final class NetworkNeighbors {
  public static Iterable predecessors(Network network, Object node) {
    return network.predecessors(node);
  }

  public static Iterable successors(Network network, Object node) {
    return network.successors(node);
  }
}
