/*
 * Holds two constant arrays of resource ids, exposed as public static fields for other code to
 * read.
 */
package app.styles;

public final class AttrIds {
    public static final int[] themeAttrs = { 2130903595, 2130903981 };

    public static final int[] supportAttrs = {
            16842931,
            2130903607,
            2130903608,
            2130903609,
            2130903658,
            2130903668,
            2130903669
    };
}
