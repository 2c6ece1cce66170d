/*
 * Function1 adapter that captures an owner and a list position, then passes the position and the
 * invoked String value to the owner's onItemResult.
 */
package app.cast;

import com.welvotia.cast.CastFragment2$2$4;

import kotlin.jvm.functions.Function1;

public final class CastFragment2ItemCallback implements Function1 {
    public final CastFragment2$2$4 owner;
    public final int position;

    public CastFragment2ItemCallback(CastFragment2$2$4 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-String argument throws ClassCastException, while null passes through.
        this.owner.onItemResult(this.position, (String) value);
        return null;
    }
}
