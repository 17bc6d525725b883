package androidx.databinding;

/**
 * Stand-in for the interface that the data-binding compiler generates into each app (no registry
 * serves it): the binding adapters' component, handed to each DataBinderMapper. This app binds no
 * adapters, so it is empty.
 */
public interface DataBindingComponent {
}
