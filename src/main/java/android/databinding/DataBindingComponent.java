package android.databinding;

/**
 * Every @BindingAdapter in the project is static, so the component supplies no instances.
 */
public interface DataBindingComponent {
}
