// Stand-in for the interface the data-binding compiler generates: empty, as it is when no binding adapter needs an instance.
package androidx.databinding;

public interface DataBindingComponent {
}
