package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
    /**
     * The int argument is ignored, so this always starts from the empty extras.
     */
    public MutableCreationExtras(int i) {
        this(Empty.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras creationExtras) {
        super();
        Intrinsics.checkNotNullParameter(creationExtras, "initialExtras");
        // Entries are copied, so later puts here leave the source extras unchanged.
        this.map.putAll(creationExtras.map);
    }
}
