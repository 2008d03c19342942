// Stand-in for the content SDK's recycler frame (not served by any registry): each row is a view with a
// presenter tree, created once per view holder and bound to the row's caller context on every bind.
// A list set later is applied through the adapter's diff callback.
package com.kwad.sdk.lib.widget.kwai;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.lib.widget.kwai.item.context.CallerContext;
import com.kwad.sdk.mvp.Presenter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<MODEL, CALLER extends CallerContext> extends RecyclerView.Adapter<BaseRecyclerAdapter.ItemHolder> {

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final Presenter presenter;
        public final CallerContext callerContext;

        ItemHolder(View view, Presenter presenter, CallerContext callerContext) {
            super(view);
            this.presenter = presenter;
            this.callerContext = callerContext;
        }
    }

    protected final KsFragment mFragment;
    protected final RecyclerView mRecyclerView;
    private final DiffUtil.ItemCallback<MODEL> mDiffCallback;
    private List<MODEL> mList;

    public BaseRecyclerAdapter(KsFragment fragment, RecyclerView recyclerView, DiffUtil.ItemCallback<MODEL> diffCallback) {
        mFragment = fragment;
        mRecyclerView = recyclerView;
        mDiffCallback = diffCallback;
        mList = new ArrayList<>();
    }

    public BaseRecyclerAdapter(RecyclerView recyclerView, List<MODEL> list) {
        this(null, recyclerView, null);
        mList = list;
    }

    public abstract CALLER onCreateCallerContext();

    public abstract View onCreateItemView(ViewGroup parent, int viewType);

    public abstract Presenter onCreatePresenter(int viewType);

    public void onBindCallerContext(CALLER callerContext, int position) {
        callerContext.mCurrentPosition = position;
        callerContext.setItem(getItem(position));
    }

    public void setList(final List<MODEL> list) {
        final List<MODEL> old = mList;
        mList = new ArrayList<>(list);
        if (mDiffCallback == null) {
            notifyDataSetChanged();
            return;
        }
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return list.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return mDiffCallback.areItemsTheSame(old.get(oldPosition), list.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return mDiffCallback.areContentsTheSame(old.get(oldPosition), list.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    public MODEL getItem(int position) {
        return mList.get(position);
    }

    public boolean isEmpty() {
        return mList.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = onCreateItemView(parent, viewType);
        Presenter presenter = onCreatePresenter(viewType);
        presenter.create(view);
        return new ItemHolder(view, presenter, onCreateCallerContext());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        onBindCallerContext((CALLER) holder.callerContext, position);
        holder.presenter.bind(holder.callerContext);
    }

    @Override
    public void onViewRecycled(ItemHolder holder) {
        holder.presenter.unbind();
    }
}
