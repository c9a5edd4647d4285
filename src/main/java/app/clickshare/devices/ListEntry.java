/*
 * Wraps an Identifiable with a view type so one list can mix header rows and regular rows.
 * SectionItem carries a label and detail with its id and position. DateGroupItem groups entries
 * under a name and date, keeping separate lists for all items, selected items and pending items.
 * expanded starts false and is the only mutable field of an entry.
 */
package app.clickshare.devices;

import android.text.format.DateUtils;

import app.ui.DateUtils2;

import java.util.ArrayList;
import java.util.Date;

/**
 * item to either be displayed as section view or as a regular view
 */
public final class ListEntry {

    public boolean expanded;

    public final Identifiable item;
    public final int viewType;

    public ListEntry(Identifiable item, int viewType) {
        this.item = item;
        this.viewType = viewType;
        this.expanded = false;
    }

    public final static class SectionItem implements Identifiable {
        public final String label;
        public final String detail;
        public final int itemId;
        public final int position;

        public SectionItem(String label,
                           int itemId,
                           int position,
                           String detail) {
            this.itemId = itemId;
            this.position = position;
            this.label = label;
            this.detail = detail;
        }

        @Override
        public final int getId() {
            return itemId;
        }
    }

    public final static class DateGroupItem implements Identifiable {
        public final int entryId;
        public final String name;
        public final Date date;
        /**
         * count is boxed, so it may be null, and it is kept apart from the size of items.
         */
        public final Integer count;
        public final ArrayList items;
        public final ArrayList selectedItems;
        public final ArrayList pendingItems;

        public DateGroupItem(int entryId,
                             String name,
                             Date date,
                             Integer count) {
            this.entryId = entryId;
            this.name = name;
            this.date = date;
            this.count = count;
            // Each group gets its own empty lists, so selections in one group never appear in
            // another.
            this.items = new ArrayList<>();
            this.selectedItems = new ArrayList<>();
            this.pendingItems = new ArrayList<>();
        }

        @Override
        public final int getId() {
            return entryId;
        }

        public final String formatDate() {
            // DateUtils.isToday checks against the device's current time zone. A date on today
            // formats with DateUtils2.timeFormat, and any other date with
            // DateUtils2.dateLocaleFormat. A null date throws at getTime.
            return (DateUtils.isToday(this.date.getTime())) ? DateUtils2.timeFormat.format(this.date) :
                    DateUtils2.dateLocaleFormat.format(this.date);
        }
    }
}
