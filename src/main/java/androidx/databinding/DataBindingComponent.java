package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler generates it for an app with no
 * instance @BindingAdapter methods: an empty interface the bindings pass through.
 */
public interface DataBindingComponent {
}
