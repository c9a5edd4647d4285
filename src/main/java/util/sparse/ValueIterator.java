/*
 * Read-only iterator over a SparseObjectArray's values in ascending key order; each step goes
 * through size() and valueAt, so pending compaction runs before any read.
 */
package util.sparse;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class ValueIterator implements Iterator<Object>, KMappedMarker {

    public final SparseObjectArray<Object> sparseArray;
    public int position = 0;

    public ValueIterator(SparseObjectArray<Object> sparseArray) {
        super();
        this.sparseArray = sparseArray;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.sparseArray.size();
    }

    @Override
    public final Object next() {
        return this.sparseArray.valueAt(this.position++);
    }

    @Override
    public final void remove() {
        // Removal is always rejected, in keeping with the read-only marker.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
