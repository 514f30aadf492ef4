package androidx.databinding;

/**
 * The data-binding component interface the annotation processor would generate. Every binding
 * adapter of this app is static, so it declares no getters.
 */
public interface DataBindingComponent {
}
