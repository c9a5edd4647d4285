/*
 * Gives list items an integer id, implemented by ListEntry's section and date-group items.
 */
package app.clickshare.devices;

public interface Identifiable {
    public int getId();
}
