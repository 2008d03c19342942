/*
 * Opens content-SDK pages under Robolectric with native graphics. Each page is a FragmentActivity,
 * an inflated layout, a root Presenter holding the page's child presenters, and a context object
 * that the helpers fill before bind creates and binds the tree. serve loads content-pages.json
 * once into data and starts a local HTTP server that answers from its "server" object. It also
 * points the ksad.host and ksad.cdn properties at that server, so serve must run before any open
 * helper. The run test walks each page through its states, printing shown texts and writing PNGs.
 * Other tests reuse these static helpers.
 */
package com.kwad.components.ct;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.*;
import android.os.*;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;

import com.google.gson.Gson;
import com.kwad.components.core.widget.kwai.BasePageContext;
import com.kwad.components.ct.kwai.kwai.PosContentInfoConfig;
import com.kwad.components.ct.profile.home.*;
import com.kwad.components.ct.profile.home.base.*;
import com.kwad.components.ct.profile.home.kwai.*;
import com.kwad.components.ct.profile.home.presenter.*;
import com.kwad.components.ct.profile.widget.KSProfileShieldingView;
import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.components.ct.response.model.tube.*;
import com.kwad.components.ct.theme.ConfigCenter;
import com.kwad.components.ct.tube.listener.PannelCloseManager;
import com.kwad.components.ct.tube.pannel.*;
import com.kwad.components.ct.tube.pannel.kwai.*;
import com.kwad.components.ct.tube.pannel.presenter.*;
import com.kwad.components.ct.tube.profile.*;
import com.kwad.components.ct.tube.profile.item.*;
import com.kwad.components.ct.tube.profile.kwai.*;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.core.network.Networking;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.lib.pagelist.*;
import com.kwad.sdk.lib.widget.kwai.*;
import com.kwad.sdk.mvp.Presenter;
import com.mob.adsdk.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;

/**
 * Plays the content SDK's part for its pages: builds each page's presenter tree on its layout, binds it
 * to a context of content-pages.json's data (its "server" part answers the stand-ins' calls), fires the
 * page's callbacks, prints the texts and saves PNGs in target/content-pages. Tests open pages alike.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentPagesExample {
    /**
     * Null until the first serve. After that it is both the fixture source for read(key, type) and
     * the server's answer table.
     */
    public static JSONObject data;
    /**
     * The base URL with the port the system chose. It is kept so later serve calls can restore the
     * properties after a test points them elsewhere.
     */
    static String host;

    public static class Page {
        public FragmentActivity activity;
        public View root;
        public Presenter presenter;
        public Object context;
        public KsFragment fragment;

        public <T extends View> T view(int id) {
            return root.findViewById(id);
        }
    }

    /** Points the stand-ins' hosts at the local server. */
    public static synchronized void serve() throws Exception {
        // The null check inside a synchronized method starts the server only once per JVM. The two
        // setProperty calls still run on every call, which resets the hosts.
        if (data == null) {
            data = new JSONObject(new String(read("/content-pages.json"), "UTF-8"));
            // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                try {
                    String path = exchange.getRequestURI().getPath();
                    // Paths ending in .png get the image bytes. Every other path gets a JSON
                    // answer.
                    byte[] reply = read("/ksad-image.png");
                    if (!path.endsWith(".png")) {
                        JSONObject body = new JSONObject(new String(Networking.readAll(exchange.getRequestBody()), "UTF-8"));
                        JSONObject answers = data.getJSONObject("server");
                        // Looks up path?pcursor first, then path?authorId, then the bare path. For
                        // example, a request to /tube/profile with pcursor "0" first tries
                        // "/tube/profile?0". If no key matches, String.valueOf(null) sends the
                        // text "null".
                        Object answer = answers.opt(path + "?" + body.optString("pcursor", body.optString("authorId")));
                        reply = String.valueOf(answer != null ? answer : answers.opt(path)).getBytes("UTF-8");
                    }
                    exchange.sendResponseHeaders(200, reply.length);
                    exchange.getResponseBody().write(reply);
                } catch (Exception ignored) {
                }
                // Any exception is ignored, and this close still runs, so the client is never left
                // holding an open exchange.
                exchange.close();
            });
            server.start();
            host = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("ksad.host", host);
        System.setProperty("ksad.cdn", host);
    }

    static byte[] read(String resource) throws IOException {
        return Networking.readAll(ContentPagesExample.class.getResourceAsStream(resource));
    }

    static <T> T read(String key, Class<T> type) throws Exception {
        // data.get throws JSONException if the key is missing. Gson then reparses the entry's JSON
        // text into the requested type.
        return new Gson().fromJson(data.get(key).toString(), type);
    }

    /** Runs the main looper until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Runs at most 500 rounds of idle plus a 10ms sleep, about 5 seconds, and returns quietly
        // if the condition never holds. The sleep gives the server and loader threads time to post
        // their results.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs the tasks posted when the condition became true. With a condition
        // that is already true, await is a single idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Inflates with no parent, then makes the view the activity's content. Child presenters are
     * only added here, so the caller can fill the context before bind.
     */
    static Page page(int layout, Object context, Presenter... presenters) {
        Page page = new Page();
        page.activity = Robolectric.setupActivity(FragmentActivity.class);
        page.root = LayoutInflater.from(page.activity).inflate(layout, null);
        page.activity.setContentView(page.root);
        page.context = context;
        page.presenter = new Presenter();
        for (Presenter child : presenters) {
            page.presenter.addPresenter(child);
        }
        return page;
    }

    static Page bind(Page page) {
        // Creates the presenters on the root and then binds the context, so every context field
        // must be set before this call.
        page.presenter.create(page.root);
        page.presenter.bind(page.context);
        return page;
    }

    /** The data's author's profile home, under another id and blacklist state. */
    public static Page openProfileHome(long authorId, boolean blacklisted) throws Exception {
        ProfileHomeContext context = new ProfileHomeContext();
        Page page = page(R.layout.ksad_profile_home, context, new ProfileLoadPresenter(), new ProfileHeaderPresenter(),
                new ProfileTabPresenter(), new ProfileShieldPresenter(), new ProfileAppBarPresenter());
        context.pageHost = new ProfileTabHost();
        context.pageHost.tabStrip = page.view(R.id.ksad_tab_strip);
        context.mSceneImpl = new SceneImpl(90001, 17);
        context.viewPager = page.view(R.id.ksad_profile_view_pager);
        ProfileHomeParam param = context.profileParam = new ProfileHomeParam();
        // The author template comes from data, with its id and blacklist flag overridden. The id
        // travels as authorId in requests, so different ids, such as 1001 and 1003, get different
        // server answers.
        param.mAdTemplate = read("author", CtAdTemplate.class);
        param.mCurrentPhotoId = param.mAdTemplate.photoInfo.photoId;
        param.mAdTemplate.photoInfo.authorInfo.authorId = authorId;
        param.mAdTemplate.photoInfo.authorInfo.isJoinedBlacklist = blacklisted;
        return bind(page);
    }

    /** The page's block action. */
    public static void changeBlacklist(Page page, boolean joined) {
        // Only flips the flag and notifies each listener in the context. Nothing is sent to the
        // server.
        ProfileHomeContext context = (ProfileHomeContext) page.context;
        context.profileParam.mAdTemplate.photoInfo.authorInfo.isJoinedBlacklist = joined;
        for (BlacklistChangeListener listener : context.blacklistListeners) {
            listener.onBlacklistChanged();
        }
    }

    /** A series panel in a feed fragment, listing the data's first episodes. */
    public static Page openPannel(boolean tubeFeed, int episodes) throws Exception {
        PannelContext context = new PannelContext();
        Page page = page(R.layout.ksad_tube_pannel, context,
                new PannelTitlePresenter(), new PannelThemePresenter(), new PannelSlidePresenter(), new PannelClickPresenter());
        // The root is removed from the content view that page() set, because a view can have one
        // parent and the panel fragment's onCreateView must return it. The panel fragment is
        // nested in a feed fragment whose empty FrameLayout, with a generated id, is its
        // container.
        FrameLayout feedView = new FrameLayout(page.activity);
        feedView.setId(View.generateViewId());
        ((ViewGroup) page.root.getParent()).removeView(page.root);
        KsFragment feed = fragment(feedView);
        page.fragment = fragment(page.root);
        // commitNow runs each transaction at once, so both fragments have views before the episode
        // list and bind are set up.
        page.activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed.getBase()).commitNow();
        feed.getBase().getChildFragmentManager().beginTransaction().add(feedView.getId(), page.fragment.getBase()).commitNow();
        context.fragment = page.fragment;
        context.param = read("pannel", PannelParam.class);
        context.param.mIsTubeFeed = tubeFeed;
        // The scene is built from the fixture's entry scene, and one SceneImpl is shared by the
        // param and the context.
        context.param.mSceneImpl = context.mSceneImpl = new SceneImpl(context.param.mEntryScene, 24);
        // subList needs episodes to be no more than the fixture has; otherwise it throws
        // IndexOutOfBoundsException.
        context.episodes = Arrays.asList(read("episodes", CtAdTemplate[].class)).subList(0, episodes);
        context.episodeCountView = page.view(R.id.ksad_tube_pannel_episode_count);
        RecyclerView list = page.view(R.id.ksad_tube_pannel_episode_list);
        PannelEpisodeAdapter adapter = new PannelEpisodeAdapter(page.fragment, list, context.param);
        list.setLayoutManager(new LinearLayoutManager(page.activity));
        list.setAdapter(adapter);
        adapter.setList(context.episodes);
        return bind(page);
    }

    static KsFragment fragment(View view) {
        return new KsFragment() {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
                return view;
            }
        };
    }

    /** The series profile page. */
    public static Page openTubeProfile(int pageScene) throws Exception {
        final ProfileContext context = new ProfileContext();
        Page page = page(R.layout.ksad_tube_profile, context, new TitleBarPresenter(), new BackButtonPresenter(), new TubeListPresenter());
        TubeProfileParam param = context.pageConfig = new TubeProfileParam();
        param.mEntryScene = 90001;
        param.mPageScene = pageScene;
        param.mShowTitleBar = true;
        context.mSceneImpl = new SceneImpl(90001, pageScene);
        context.pageContext = new BasePageContext();
        // A pull (refresh) sends pcursor "0", and a load-more sends the last response's pcursor,
        // which selects the server's per-page answers.
        context.pageModel = new PageList<TubeProfileResultData, TubeChannel>() {
            @Override
            protected Networking<?, TubeProfileResultData> onCreateRequest(boolean isPull) {
                JSONObject body = new JSONObject(Collections.singletonMap("pcursor", isPull ? "0" : getLatestResponse().pcursor));
                return new Networking<>(new Networking.Request("/tube/profile", body),
                        json -> new Gson().fromJson(json.toString(), TubeProfileResultData.class));
            }

            @Override
            protected List<TubeChannel> getItemsFromResponse(TubeProfileResultData response) {
                return response.tubeChannels;
            }

            @Override
            protected boolean getHasMoreFromResponse(TubeProfileResultData response) {
                return response.hasMore();
            }
        };
        RecyclerView list = page.view(R.id.ksad_tube_profile_list);
        list.setLayoutManager(new LinearLayoutManager(page.activity));
        final ProfileAdapter adapter = new ProfileAdapter(new KsFragment(), list, context);
        context.dataList = adapter;
        context.footerManager = new HeaderFooterAdapter(adapter);
        list.setAdapter(context.footerManager);
        // The page updates its adapter before the presenters hear of a load.
        context.pageModel.registerObserver(new SimplePageListObserver() {
            @Override
            public void onFinishLoading(boolean isPull, boolean isHasData) {
                adapter.setList(context.pageModel.getItems());
            }
        });
        // bind comes before refresh, so the presenters are in place before the first request
        // starts.
        bind(page);
        context.pageModel.refresh();
        return page;
    }

    /** The texts of the shown text views. */
    public static String texts(View view) {
        // Recurses only into shown views, and ends each text with " | ". For example, a strip with
        // one tab "作品" gives "作品 | ".
        StringBuilder text = new StringBuilder();
        if (view.isShown() && view instanceof TextView) {
            text.append(((TextView) view).getText()).append(" | ");
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    static void show(Page page, String name) throws Exception {
        // The sleep lets pending background work finish before one main-looper idle.
        Thread.sleep(200);
        await(() -> true);
        View decor = page.activity.getWindow().getDecorView();
        System.out.println(name + ": " + texts(decor));
        // Drawing needs the decor to be laid out: a width or height of 0 makes createBitmap throw.
        // The NATIVE graphics mode is what gives real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        new File("target/content-pages").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/content-pages/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void run() throws Exception {
        serve();
        Page home = openProfileHome(1001, false);
        await(() -> home.view(R.id.ksad_profile_view_pager).isShown());
        show(home, "profile-loaded");
        changeBlacklist(home, true);
        show(home, "profile-blacklisted");
        home.<KSProfileShieldingView>view(R.id.ksad_page_shielding).reliefButton.performClick();
        await(() -> home.view(R.id.ksad_profile_view_pager).isShown());
        show(home, "profile-unblocked");
        // Points the host at a local port where loading is expected to fail, to capture the failed
        // page. The serve() below restores the server host.
        System.setProperty("ksad.host", "http://127.0.0.1:9");
        Page failed = openProfileHome(1001, false);
        await(() -> failed.view(R.id.ksad_page_loading).isShown());
        show(failed, "profile-failed");
        serve();

        Page pannel = openPannel(true, 4);
        show(pannel, "pannel");
        // Switches to theme 1 for a second screenshot, then back to 0 so later pages render in
        // theme 0.
        ConfigCenter.getInstance().changeTheme(1);
        show(pannel, "pannel-night");
        ConfigCenter.getInstance().changeTheme(0);
        PannelCloseManager.Holder.getInstance().notifyPannelClose(pannel.fragment);
        // Gives 400ms of looper time for the close to take effect before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        show(pannel, "pannel-closed");

        Page tube = openTubeProfile(25);
        ProfileContext tubeContext = (ProfileContext) tube.context;
        await(() -> !tubeContext.dataList.isEmpty());
        show(tube, "tube-profile");
        // Requests the next page with the last pcursor and waits until the server's answer reports
        // no more pages.
        tubeContext.pageModel.load();
        await(() -> !tubeContext.pageModel.hasMore());
        show(tube, "tube-profile-page2");

        PosContentInfoConfig config = new PosContentInfoConfig();
        config.parseFromJson(new JSONObject("{\"posContentInfoList\":[{\"posId\":90001,\"contentType\":2}]}"));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(home.activity);
        SharedPreferences.Editor editor = preferences.edit();
        config.writeToEditor(editor);
        // apply writes in the background, but the in-memory preferences already hold the value for
        // the read that follows.
        editor.apply();
        config = new PosContentInfoConfig();
        config.readFromPreferences(preferences);
        System.out.println("posContentInfoList: " + config.getValue().get(0).toJson());
    }
}
