/* Stand-in for Fragmentation(X) 1.x (me.yokeyword.fragmentation), not served: lookups over an
 * androidx FragmentManager's added fragments (newest last). */
package me.yokeyword.fragmentation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportHelper {

    /** The most recently added fragment of exactly this class in fm, or null. */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        return (T) Transactions.findLast(fm, fragmentClass);
    }

    /** The top fragment of fm (getTopFragment): the most recently added ISupportFragment, or null. */
    @Nullable
    public static ISupportFragment i(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }
}
