// Stand-in for the androidx data-binding runtime (not served): the component type handed to bindings.
package androidx.databinding;

/**
 * Carries binding adapters that need an instance. This app's bindings only pass it along.
 */
public interface DataBindingComponent {
}
