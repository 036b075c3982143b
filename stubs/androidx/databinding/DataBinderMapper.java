/*
 * Stand-in for the androidx data binding runtime (androidx.databinding:databinding-runtime),
 * which no registry serves. Written from the generated DataBinderMapperImpl classes that extend it.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Makes the binding of a layout id from its inflated root view(s); each package has one. */
public abstract class DataBinderMapper {
    /** The binding of root inflated from layoutId, or null if this mapper does not know layoutId. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id that a root tag "layout/NAME_0" names, or 0. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR field id, or null. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the packages whose layouts this package uses. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
