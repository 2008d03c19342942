// Stand-in for the com.kwad content SDK (not served by any registry): a content page. Its fragment pages through
// content videos (placeholders, each "playing" a few seconds) loaded in batches; each batch first asks the load
// listeners for sub pages (getSubCountInPage of them), which are placed among its contents.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class KsContentPage {

    static final int CONTENTS_PER_LOAD = 4;
    static final int SUBS_PER_LOAD = 1;
    static final long VIDEO_MS = 5000;
    /** Material type of a content video. */
    public static final int MATERIAL_CONTENT = 1;

    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int pageIndex);

        void onLoadFinish(KsContentPage page, int count);

        void onLoadError(KsContentPage page, String message);
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public static class ContentItem {
        public String id;
        public int position;
        public int materialType;
    }

    /** A page the app puts among the contents. */
    public abstract static class SubShowItem {
        public abstract View instantiateItem();

        public abstract void onPageVisibleChange(boolean isVisibleToUser);

        public abstract int getItemViewType();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final KsScene scene;
    private final ContentFragment fragment = new ContentFragment();
    private final List<OnPageLoadListener> loadListeners = new ArrayList<>();
    private PageListener pageListener;
    private VideoListener videoListener;
    private final List<Object> items = new ArrayList<>();
    private final List<SubShowItem> pendingSubs = new ArrayList<>();
    private int loads;
    private boolean loading;
    private int current = -1;
    private boolean playing;
    private boolean paused;
    private final Runnable videoEnd = new Runnable() {
        @Override
        public void run() {
            playing = false;
            if (videoListener != null) {
                videoListener.onVideoPlayCompleted((ContentItem) items.get(current));
            }
        }
    };
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = items.get(position);
            View view;
            if (item instanceof SubShowItem) {
                view = ((SubShowItem) item).instantiateItem();
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } else {
                TextView text = new TextView(container.getContext());
                text.setText("内容 " + (position + 1));
                text.setTextColor(Color.BLACK);
                text.setBackgroundColor(0xFF43A047);
                text.setGravity(Gravity.CENTER);
                view = text;
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    KsContentPage(KsScene scene) {
        this.scene = scene;
        fragment.page = this;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        loadListeners.add(listener);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public int getSubCountInPage() {
        return SUBS_PER_LOAD;
    }

    public void addSubItem(List<SubShowItem> subItems) {
        pendingSubs.addAll(subItems);
    }

    void load() {
        if (loading) {
            return;
        }
        loading = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                // A non-positive posId is the only load failure this stub reports; it makes no
                // request, so network errors never reach onLoadError, unlike the SDK, whose loads
                // can fail that way.
                if (scene.posId <= 0) {
                    for (OnPageLoadListener listener : loadListeners) {
                        listener.onLoadError(KsContentPage.this, "posId is invalid");
                    }
                    return;
                }
                int pageIndex = loads++;
                for (OnPageLoadListener listener : loadListeners) {
                    listener.onLoadStart(KsContentPage.this, pageIndex);
                }
                for (int i = 0; i < CONTENTS_PER_LOAD; i++) {
                    ContentItem item = new ContentItem();
                    item.position = items.size();
                    item.id = scene.posId + "-" + item.position;
                    item.materialType = MATERIAL_CONTENT;
                    items.add(item);
                    if (i == CONTENTS_PER_LOAD / 2 - 1) {
                        items.addAll(pendingSubs);
                        pendingSubs.clear();
                    }
                }
                adapter.notifyDataSetChanged();
                for (OnPageLoadListener listener : loadListeners) {
                    listener.onLoadFinish(KsContentPage.this, CONTENTS_PER_LOAD);
                }
                if (current < 0) {
                    select(0);
                }
            }
        });
    }

    void select(int position) {
        if (position == current) {
            return;
        }
        setVisible(false);
        current = position;
        paused = false;
        Object item = items.get(position);
        if (item instanceof ContentItem && pageListener != null) {
            pageListener.onPageEnter((ContentItem) item);
        }
        setVisible(true);
        if (position == items.size() - 1) {
            load();
        }
    }

    /** The current page comes into view (its video starts or resumes) or leaves it (pauses). */
    void setVisible(boolean visible) {
        if (current < 0) {
            return;
        }
        Object item = items.get(current);
        if (item instanceof SubShowItem) {
            ((SubShowItem) item).onPageVisibleChange(visible);
            return;
        }
        ContentItem content = (ContentItem) item;
        if (visible && !playing) {
            playing = true;
            if (videoListener != null && paused) {
                videoListener.onVideoPlayResume(content);
            } else if (videoListener != null) {
                videoListener.onVideoPlayStart(content);
            }
            // Playback is only a timer. A resume posts the full VIDEO_MS again rather than the
            // time left, so a page paused after 3000 ms still needs another 5000 ms to complete.
            // onVideoPlayError is never called, because no real player runs.
            MAIN.postDelayed(videoEnd, VIDEO_MS);
        } else if (!visible && playing) {
            playing = false;
            paused = true;
            MAIN.removeCallbacks(videoEnd);
            if (videoListener != null) {
                videoListener.onVideoPlayPaused(content);
            }
        }
    }

    public static class ContentFragment extends Fragment {
        KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ViewPager pager = new ViewPager(inflater.getContext());
            if (page == null) {
                return pager;
            }
            pager.setId(View.generateViewId());
            pager.setAdapter(page.adapter);
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    page.select(position);
                }
            });
            if (page.loads == 0) {
                page.load();
            }
            return pager;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page != null) {
                page.setVisible(true);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page != null) {
                page.setVisible(false);
            }
        }
    }
}
