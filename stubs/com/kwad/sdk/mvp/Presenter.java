// Stand-in for the content SDK's presenter frame (not served by any registry): a presenter and its
// children are created on one root view, bound to one context, then unbound and destroyed.
package com.kwad.sdk.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Presenter {

    private final List<Presenter> mChildren = new ArrayList<>();
    public View mRootView;
    private Object mCallerContext;
    private boolean mBound;

    public void addPresenter(Presenter presenter) {
        mChildren.add(presenter);
    }

    /** Runs onCreate on this presenter, then on its children, all on the same root view. */
    public final void create(View rootView) {
        mRootView = rootView;
        onCreate();
        for (Presenter child : mChildren) {
            child.create(rootView);
        }
    }

    /** Binds to a context; a bound presenter is first unbound, as when a recycled row is rebound. */
    public final void bind(Object callerContext) {
        if (mBound) {
            unbind();
        }
        mCallerContext = callerContext;
        mBound = true;
        onBind();
        for (Presenter child : mChildren) {
            child.bind(callerContext);
        }
    }

    public final void unbind() {
        if (!mBound) {
            return;
        }
        mBound = false;
        onUnbind();
        for (Presenter child : mChildren) {
            child.unbind();
        }
    }

    public final void destroy() {
        unbind();
        onDestroy();
        for (Presenter child : mChildren) {
            child.destroy();
        }
    }

    public void onCreate() {
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public void onDestroy() {
    }

    public Object getCallerContext() {
        return mCallerContext;
    }

    public View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public Context getContext() {
        return mRootView == null ? null : mRootView.getContext();
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
