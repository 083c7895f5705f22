package androidx.databinding;

/**
 * The binding-adapter component the data binding build would generate; the app's layouts bind
 * through no instance adapters, so it declares none.
 */
public interface DataBindingComponent {
}
