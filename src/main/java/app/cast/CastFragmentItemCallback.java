/*
 * Function1 adapter that stores an owner and a position and, on invoke, forwards the position with
 * the String value to onItemResult.
 */
package app.cast;

import com.welvotia.cast.CastFragment$2$4;

import kotlin.jvm.functions.Function1;

public final class CastFragmentItemCallback implements Function1 {
    public final CastFragment$2$4 owner;
    public final int position;

    public CastFragmentItemCallback(CastFragment$2$4 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final Object invoke(Object value) {
        // The returned null is the only result and carries no data.
        this.owner.onItemResult(this.position, (String) value);
        return null;
    }
}
