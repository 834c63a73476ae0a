/*
 * Turns an already loaded ItemContainer into one final Paging page. Its items become the page
 * data, and both keys are null, so no earlier or later page is requested. Integer.MIN_VALUE marks
 * the counts before and after as unknown.
 */
package com.lanrevan.superdelivery.presentation.ui.common.paging;

import androidx.paging.PagingSource;

import com.lanrevan.superdelivery.core.entity.ItemContainer;
import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseItemContainerPagingSource<Model extends NetworkReceivedModel> extends BasePagingSource<ItemContainer<Model>, Model> {
    @Override
    public Object nextPage(ItemContainer<Model> itemContainer, Continuation<? super PagingSource.LoadResult.Page<String, Model>> continuation) {
        List<Model> items = itemContainer.getItems();
        Intrinsics.checkNotNullParameter(items, "data");
        return new PagingSource.LoadResult.Page<>(items, null, null, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
