/*
 * Stand-in for androidx.databinding.MergedDataBinderMapper of the data-binding runtime, which no
 * registry serves: the base of androidx.databinding.DataBinderMapperImpl, which adds the app's
 * mapper to it. A layout's binding comes from the first added mapper (or mapper it relies on)
 * that knows the layout.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MergedDataBinderMapper extends DataBinderMapper {
    private final List<DataBinderMapper> mappers = new ArrayList<>();

    public void addMapper(DataBinderMapper mapper) {
        // Duplicates here are equal instances. The runtime skips any mapper whose class it has
        // already added, so two instances of one class both count here but not there.
        if (mappers.contains(mapper)) {
            return;
        }
        mappers.add(mapper);
        for (DataBinderMapper reliedOn : mapper.collectDependencies()) {
            addMapper(reliedOn);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding found = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding found = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
