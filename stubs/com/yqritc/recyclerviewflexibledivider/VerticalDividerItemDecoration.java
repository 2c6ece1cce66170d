/* Stand-in for RecyclerView-FlexibleDivider 1.4 (com.yqritc.recyclerviewflexibledivider), not served (JCenter only):
 * a divider line to the right of each item of a RecyclerView (horizontal lists, grid columns). Builder short
 * names as in HorizontalDividerItemDecoration: b = colorResId, d = sizeResId, c = build. */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected boolean isHorizontal() {
        return false;
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<VerticalDividerItemDecoration.Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }

        /** build (obfuscated name). */
        public VerticalDividerItemDecoration c() {
            return build();
        }
    }
}
