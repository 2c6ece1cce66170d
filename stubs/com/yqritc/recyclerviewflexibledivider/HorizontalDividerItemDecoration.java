/* Stand-in for RecyclerView-FlexibleDivider 1.4 (com.yqritc.recyclerviewflexibledivider), not served (JCenter only):
 * a divider line below each item of a RecyclerView, with colour, thickness, left/right margins and an optional
 * divider after the last item. Builder short names: l/b = colorResId, p/d = sizeResId, u/b(int,int) =
 * marginResId(left, right), m/b() = showLastDivider, r/c = build. */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<HorizontalDividerItemDecoration.Builder> {

        public Builder(Context context) {
            super(context);
        }

        /** Space left free at the left and right end of each divider. */
        public Builder marginResId(int leftMarginId, int rightMarginId) {
            margins(leftMarginId, rightMarginId);
            return this;
        }

        /** marginResId (obfuscated name). */
        public Builder u(int leftMarginId, int rightMarginId) {
            return marginResId(leftMarginId, rightMarginId);
        }

        /** marginResId (obfuscated name, second set). */
        public Builder b(int leftMarginId, int rightMarginId) {
            return marginResId(leftMarginId, rightMarginId);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }

        /** build (obfuscated name). */
        public HorizontalDividerItemDecoration r() {
            return build();
        }

        /** build (obfuscated name, second set). */
        public HorizontalDividerItemDecoration c() {
            return build();
        }
    }
}
