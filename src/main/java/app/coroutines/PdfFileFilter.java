package app.coroutines;

import java.io.File;
import java.io.FilenameFilter;

public final class PdfFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String str) {
        // Null names are rejected. Otherwise a name ending in ".pdf", in any case, is accepted.
        return str != null ? kotlin.text.StringsKt.endsWith(str, ".pdf", true) : false;
    }
}
