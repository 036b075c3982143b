/*
 * Stand-in for the androidx data binding runtime (androidx.databinding:databinding-runtime),
 * which no registry serves. Written from the adapters that use it.
 */
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Names the layout attribute(s) a static method sets; generated bindings call the method directly. */
@Target(ElementType.METHOD)
public @interface BindingAdapter {
    String[] value();
}
