/*
 * Matches list entries whose item id equals targetId.
 */
package app.ui2;

import app.clickshare.devices.Identifiable;
import app.clickshare.devices.ListEntry;

import java.util.function.Predicate;

public final class IdPredicate implements Predicate {
    public final int targetId;


    public IdPredicate(int targetId) {
        this.targetId = targetId;
    }


    @Override
    public final boolean test(Object value) {
        // A value that is not a ListEntry throws ClassCastException; an entry with a null item
        // never matches.
        ListEntry entry = (ListEntry) value;
        Identifiable item = entry.item;
        return item != null && item.getId() == this.targetId;
    }
}
