/*
 * Stand-in for the androidx data binding runtime (androidx.databinding:databinding-runtime),
 * which no registry serves. Written from the generated bindings that take it.
 */
package androidx.databinding;

/** Holds the instance binding adapters of an app; the bindings here call only static adapters. */
public interface DataBindingComponent {
}
