/*
 * Stand-in for the androidx data binding runtime (androidx.databinding:databinding-runtime),
 * which no registry serves. Written from the generated bindings that use it.
 */
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks a binding variable whose setter notifies under its BR id. */
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Bindable {
}
