package app.clickshare.tasks;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

/**
 * Coroutine body that asks the news view model to show the rating prompt. It runs straight through
 * without suspending.
 */
@s5.e_2(c = "com.ralletor.clickshare2.fragments.ClickShareMainFragment$initShareButtonView$showRatingAction$1$1", f = "ClickShareMainFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowRatingCoroutine extends s5.h_2 implements y5.p_2 {

    public final ClickShareMainFragment fragment;

    public ShowRatingCoroutine(ClickShareMainFragment clickShareMainFragment, q5.d_2<? super ShowRatingCoroutine> continuation) {
        super((q5.d_2) continuation);
        this.fragment = clickShareMainFragment;
    }

    @Override
    public final q5.d_2<n5.i_2> e(Object obj, q5.d_2<?> continuation) {
        return (q5.d_2<n5.i_2>) (q5.d_2) new ShowRatingCoroutine(this.fragment, (q5.d_2) continuation);
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        return ((ShowRatingCoroutine) (Object) e((h6.z_2) obj, (q5.d_2) obj2)).r(n5.i_2.a);
    }

    @Override
    public final Object r(Object obj) {
        y4.c_2.S0(obj);
        int flags = ClickShareMainFragment.defaultFlags;
        this.fragment.getNewsViewModel().showRating();
        return n5.i_2.a;
    }
}
