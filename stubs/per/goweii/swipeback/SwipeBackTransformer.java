/* Stand-in for goweii SwipeBack (per.goweii.swipeback), not served: the transformer type that
 * SwipeBackAbility.Transformer returns (the project returns none). */
package per.goweii.swipeback;

public interface SwipeBackTransformer {
}
