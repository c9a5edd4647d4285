/*
 * Holds a shared array of eleven fixed prefixes, each made of three colon-separated two-digit hex
 * groups.
 */
package app.meeting;

public final class MacPrefixes {
    public static final String[] prefixes = new String[] {
            "28:24:FF",
            "48:A9:D2",
            "BC:30:7E",
            "BC:30:7D",
            "D8:61:62",
            "50:5B:C2",
            "09:22:EF",
            "3C:91:80",
            "E8:D0:FC",
            "F8:A2:D6",
            "10:63:C8"
    };
}
