package app.coroutines;

import java.io.File;
import java.io.FilenameFilter;

public final class PdfFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String str) {
        // Null names are rejected. Otherwise the result of m1 with ".pdf" decides.
        return str != null ? g6.h_2.m1(str, ".pdf", true) : false;
    }
}
