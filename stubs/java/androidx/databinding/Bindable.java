// Stand-in for androidx.databinding (not served): what the generated bindings call.
package androidx.databinding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Bindable {
}
