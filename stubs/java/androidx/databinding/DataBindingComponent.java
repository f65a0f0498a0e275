// Stand-in for androidx.databinding (not served): what the generated bindings call.
package androidx.databinding;

public interface DataBindingComponent {
}
