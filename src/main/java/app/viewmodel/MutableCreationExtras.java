/*
 * CreationExtras whose entries start as a copy of another set of extras, or empty.
 */
package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.CreationExtras.Empty;

import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
    /**
     * The int argument is ignored; this starts from the empty extras.
     */
    public MutableCreationExtras(int i) {
        this(Empty.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras creationExtras) {
        super();
        Intrinsics.checkNotNullParameter(creationExtras, "initialExtras");
        // Entries are copied into this object's own map, so later changes to either map do not
        // reach the other, though the values themselves are shared.
        this.getMap$lifecycle_viewmodel_release().putAll(creationExtras.getMap$lifecycle_viewmodel_release());
    }

    // Reads the entry stored under key, or null when there is none.
    @Override
    public <T> T get(Key<T> key) {
        return (T) this.getMap$lifecycle_viewmodel_release().get(key);
    }
}
