package app.coroutines;

import com.ralletor.clickshare2.ClickShareMainActivity;

import java.io.File;

@s5.e_2(c = "com.ralletor.clickshare2.ClickShareMainActivity$cleanTempFilesAsync$1", f = "ClickShareMainActivity.kt", l = {}, m = "invokeSuspend")
public final class CleanTempFilesTask extends s5.h_2 implements y5.p_2 {
    public final ClickShareMainActivity activity;

    public CleanTempFilesTask(ClickShareMainActivity clickShareMainActivity, q5.d_2<? super CleanTempFilesTask> continuation) {
        super(continuation);
        this.activity = clickShareMainActivity;
    }

    @Override
    public final q5.d_2<n5.i_2> e(Object obj, q5.d_2<?> continuation) {
        // Each call builds a fresh task. obj is not used.
        return (q5.d_2) new CleanTempFilesTask(this.activity, (q5.d_2) continuation);
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        return ((CleanTempFilesTask) e(obj, (q5.d_2) obj2)).r(n5.i_2.a);
    }

    @Override
    public final Object r(Object obj) {
        y4.c_2.S0(obj);
        try {
            PdfFileFilter pdfFileFilter = new PdfFileFilter();
            File file = new File(this.activity.getApplicationContext().getFilesDir(), "Downloads");
            // list gives null when the folder is missing or cannot be read, and then nothing is
            // deleted.
            String[] list = file.list(pdfFileFilter);
            if (list != null) {
                for (String str : list) {
                    // The result of delete is ignored, so a file that fails to delete stays.
                    new File(file, str).delete();
                }
            }
        } catch (Exception e) {
            // Removing temporary downloads is best-effort
        }
        return n5.i_2.a;
    }
}
