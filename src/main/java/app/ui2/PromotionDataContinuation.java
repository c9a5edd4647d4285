/*
 * Continuation object for NewsViewModel's suspending preparePromotionData. It holds the view
 * model, a list, an iterator, a promotion item and a date across suspension, together with the
 * resumed result and a flags word.
 */
package app.ui2;

import com.ralletor.clickshare2.viewmodel.NewsViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.promotion.PromotionItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

@DebugMetadata(c = "com.ralletor.clickshare2.viewmodel.NewsViewModel", f = "NewsViewModel.kt", l = 103, m = "preparePromotionData")
public final class PromotionDataContinuation extends ContinuationImpl {

    public NewsViewModel model;
    public ArrayList dataList;
    public Iterator iterator;
    public PromotionItem preloadData;
    public Date date;
    public Object result;
    public int flags;

    public final NewsViewModel viewModel;

    public PromotionDataContinuation(NewsViewModel viewModel, Continuation<? super PromotionDataContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = viewModel;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        flags |= 0x80000000;
        result = viewModel.preparePromotionData(null, this);
        return result;
    }


}
