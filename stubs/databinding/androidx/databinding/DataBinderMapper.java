// Stand-in for the androidx data-binding runtime (not served by any registry): turns a layout's
// root view into its binding class. jp.beltenor.app.DataBinderMapperImpl is the app's mapper.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding for a layout with one root view, or null when this mapper does not know it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding for a layout with several root views (merge layouts), or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    /** The R.layout id for a root tag such as "layout/fragment_cart_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id, or null. */
    public abstract String convertBrIdToString(int id);

    /** Mappers of the libraries whose layouts this one may include. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
