/*
 * Robolectric tests of the news feed: NewsFragment's channel tabs, OsetNewsActivity, and
 * InformationFragment's list, which inserts an ad after every interval news items. Content comes
 * from StubServer's /content/toutiao route, and ads come through DspAdManager, initialised in
 * setUp along with the app id and device id the requests must carry. The helpers read the request
 * log and build list item views through the adapter. An item counts as an ad when its view has no
 * tv_content. The failure test swaps the proxy port and a route, then puts both back so later
 * tests see the normal server.
 */
package com.kc.openset.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.R;
import com.kc.openset.TestSupport;
import com.kc.openset.ads.DspAdManager;
import com.kc.openset.device.PrefsHelper;
import com.kc.openset.information.InformationFragment;
import com.kc.openset.net.ClientId;
import com.od.banner.ODWebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.ContentApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {
    private static final String SPOT = "od-native";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.clear();
        ClientId.appId = "app-news";
        PrefsHelper.saveDeviceId(context, "dev-news");
        DspAdManager.getInstance().init(context, "od-app");
    }

    @Test
    public void newsFragmentShowsTenTabsSendsItsOpenEventAndSwitchesChannels() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFragment news = new NewsFragment().setData(SPOT, 6);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();

        // Opening the fragment sends an open event carrying the spot id, device id and app id;
        // waitFor polls because the request is asynchronous.
        TestSupport.waitFor(() -> requested("/track/content/tt/open", "adSpotId=" + SPOT, "deviceId=dev-news", "appId=app-news"));
        RecyclerView tabs = host.findViewById(R.id.rv);
        assertEquals(10, tabs.getAdapter().getItemCount());
        assertEquals("推荐", tab(tabs, 0).getText().toString());
        FragmentManager channels = news.getChildFragmentManager();
        TestSupport.waitFor(() -> categories().contains("top"));
        // The first channel's fragment is tagged "0" and is visible once the "top" category has
        // been requested.
        assertTrue(channels.findFragmentByTag("0").isVisible());

        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.waitFor(() -> categories().contains("guonei"));
        TextView chosen = tab(tabs, 2);
        assertEquals(context.getResources().getColor(R.color.oset_text_type_select), chosen.getCurrentTextColor());
        assertEquals(context.getResources().getColor(R.color.oset_text_type_unselect), tab(tabs, 0).getCurrentTextColor());
        Fragment first = channels.findFragmentByTag("0");
        // Switching tabs hides the earlier channel's fragment but keeps it added, and shows the
        // new one under tag "2".
        assertTrue(first.isAdded() && first.isHidden());
        assertTrue(channels.findFragmentByTag("2").isVisible());
        // Only two content requests in all: the hidden first channel does not fetch again.
        assertEquals(2, categories().size());
    }

    @Test
    public void newsActivityLoadsTheFirstChannelWithAnAdAfterEverySixItems() throws Exception {
        Intent intent = new Intent(context, OsetNewsActivity.class).putExtra("posId", SPOT);
        OsetNewsActivity activity = Robolectric.buildActivity(OsetNewsActivity.class, intent).setup().get();
        InformationFragment top = (InformationFragment) activity.getSupportFragmentManager().findFragmentByTag("0");
        // Seven news items plus one ad give a count of 8. The ad sits at index 6, after six items,
        // and the seventh item moves to index 7.
        TestSupport.waitFor(() -> top.listView.getAdapter().getCount() == 8);

        JSONObject body = new JSONObject(StubServer.requests("/content/toutiao").get(0).body);
        assertEquals("top", body.getString("category"));
        assertEquals(0, body.getInt("batch"));
        assertEquals("app-news", body.getString("appKey"));
        assertEquals(SPOT, body.getString("ModuleId"));
        assertEquals("dev-news", body.getString("deviceId"));
        // The ad is asked for under the app id, with posId on both sides.
        assertTrue(requested("/track/event/request", "appId=app-news", "adSpotId=" + SPOT, "adType=5"));
        assertTrue(requested("/adplan/search_plan", "\"adSpotId\":\"" + SPOT + "\""));
        assertEquals("推荐新闻 第1批 第1条 本地日报 2024-05-01 08:00", texts(top.listView, 0));
        assertEquals("推荐新闻 第1批 第6条 城市周刊 2024-05-01 13:35", texts(top.listView, 5));
        assertTrue(isAd(top.listView, 6));
        assertEquals("推荐新闻 第1批 第7条 本地日报 2024-05-01 14:42", texts(top.listView, 7));

        // The first item has one thumbnail, the second three; each shown one is loaded.
        View one = top.listView.getChildAt(0);
        View three = top.listView.getChildAt(1);
        assertEquals(View.GONE, one.findViewById(R.id.iv_two).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.iv_three).getVisibility());
        TestSupport.waitFor(() -> thumbnail(one, R.id.iv_one) && thumbnail(three, R.id.iv_one)
                && thumbnail(three, R.id.iv_two) && thumbnail(three, R.id.iv_three));
    }

    @Test
    public void tappingANewsItemOpensItsPageOnlyForAWebUrl() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InformationFragment top = show(host, "top", SPOT, 6);
        TestSupport.waitFor(() -> top.listView.getAdapter().getCount() == 8);

        // Item 0 has an https URL and item 1 an http URL, so each opens ODWebViewActivity; item 2
        // starts nothing.
        top.listView.getChildAt(0).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ODWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://news.example/top/1-1.html", opened.getStringExtra("url"));
        top.listView.getChildAt(1).performClick();
        assertEquals("http://news.example/top/1-2.html", shadowOf(host).getNextStartedActivity().getStringExtra("url"));
        top.listView.getChildAt(2).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void loadMoreAppendsTheNextBatchAndRefreshReplacesTheList() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InformationFragment top = show(host, "top", SPOT, 6);
        TestSupport.waitFor(() -> top.listView.getAdapter().getCount() == 8);
        SmartRefreshLayout refresh = host.findViewById(R.id.srl);

        // Load more requests batch 1 and appends its four items plus one ad. 8 + 4 + 1 gives 13,
        // with the ad last at index 12.
        assertTrue(refresh.autoLoadMore());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The second page has four items, fewer than the interval: its one ad goes at the end.
        TestSupport.waitFor(() -> top.listView.getAdapter().getCount() == 13);
        assertEquals(1, new JSONObject(StubServer.requests("/content/toutiao").get(1).body).getInt("batch"));
        assertEquals("推荐新闻 第1批 第7条 本地日报 2024-05-01 14:42", texts(top.listView, 7));
        assertEquals("推荐新闻 第2批 第1条 本地日报 2024-05-02 08:00", texts(top.listView, 8));
        assertTrue(isAd(top.listView, 12));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Refresh requests batch 2 and replaces the list. Five items then the ad give 6, with the
        // ad at index 5.
        assertTrue(refresh.autoRefresh());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestSupport.waitFor(() -> top.listView.getAdapter().getCount() == 6);
        assertEquals(2, new JSONObject(StubServer.requests("/content/toutiao").get(2).body).getInt("batch"));
        assertEquals("推荐新闻 第3批 第1条 本地日报 2024-05-03 08:00", texts(top.listView, 0));
        assertTrue(isAd(top.listView, 5));
    }

    @Test
    public void adsGoInAfterEveryIntervalItems() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InformationFragment top = show(host, "top", SPOT, 3);
        // With an interval of 3 and seven items, ads land at 3 and 7. News 1-3 fill 0-2, news 4-6
        // fill 4-6, and news 7 is at 8, giving 9 rows.
        TestSupport.waitFor(() -> top.listView.getAdapter().getCount() == 9);
        for (int i = 0; i < 9; i++) {
            assertEquals("position " + i, i == 3 || i == 7, isAd(top.listView, i));
        }
        assertEquals("推荐新闻 第1批 第4条 本地日报 2024-05-01 11:21", texts(top.listView, 4));
    }

    @Test
    public void anAdErrorStillShowsTheNews() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The plan search for this spot is made, yet the list holds only the seven news items and
        // no ad.
        InformationFragment top = show(host, "top", "od-none", 6);
        TestSupport.waitFor(() -> top.listView.getAdapter().getCount() == 7);
        assertTrue(requested("/adplan/search_plan", "\"adSpotId\":\"od-none\""));
        for (int i = 0; i < 7; i++) {
            assertFalse(isAd(top.listView, i));
        }
    }

    @Test
    public void failuresToastAndLeaveTheListEmpty() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int closed;
        // Closing the socket frees its port, so using it as the proxy port makes every request
        // fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        try {
            InformationFragment offline = show(host, "top", SPOT, 6);
            TestSupport.waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, offline.listView.getAdapter().getCount());
        } finally {
            // Restores the proxy setting so later requests reach StubServer again.
            StubServer.useProxy();
        }

        // An HTML body where JSON is expected produces the parse-failure toast;
        // ContentApi.register then restores the normal routes.
        StubServer.route("/content/toutiao", request -> StubServer.Response.text(200, "<html>busy</html>"));
        try {
            show(host, "top", SPOT, 6);
            TestSupport.waitFor(() -> "解析数据失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ContentApi.register();
        }

        // An unknown category toasts its name and leaves the list empty.
        InformationFragment unknown = show(host, "nosuch", SPOT, 6);
        TestSupport.waitFor(() -> "没有这个频道: nosuch".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, unknown.listView.getAdapter().getCount());
        // a pull to refresh that fails stops spinning
        SmartRefreshLayout refresh = host.findViewById(R.id.srl);
        // The toast count before the refresh lets the wait tell the refresh's own failure toast
        // apart from earlier ones.
        int toasts = ShadowToast.shownToastCount();
        assertTrue(refresh.autoRefresh());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(refresh.isRefreshing());
    }

    private static InformationFragment show(FragmentActivity host, String category, String posId, int interval) {
        InformationFragment fragment = new InformationFragment().setParams(category, posId, interval);
        // commitNow adds the fragment at once, so its listView can be read as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static boolean requested(String path, String... parts) {
        for (StubServer.Request request : StubServer.requests(path)) {
            boolean all = true;
            for (String part : parts) {
                // Each part may sit in the URL or in the body, which are searched as one string;
                // every part must match in the same request.
                all &= (request.url + request.body).contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static List<String> categories() throws Exception {
        List<String> found = new ArrayList<>();
        for (StubServer.Request request : StubServer.requests("/content/toutiao")) {
            found.add(new JSONObject(request.body).getString("category"));
        }
        return found;
    }

    private static TextView tab(RecyclerView tabs, int position) {
        return (TextView) tabs.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name);
    }

    private static boolean thumbnail(View item, int id) {
        ImageView image = item.findViewById(id);
        return image.getVisibility() == View.VISIBLE && image.getDrawable() != null;
    }

    private static View item(ListView list, int position) {
        // A null convertView makes the adapter build a fresh view, so rows that are not on screen
        // can be checked as well.
        return list.getAdapter().getView(position, null, list);
    }

    private static boolean isAd(ListView list, int position) {
        return item(list, position).findViewById(R.id.tv_content) == null;
    }

    private static String texts(ListView list, int position) {
        View view = item(list, position);
        // Joins content, author and date with single spaces; an ad row would fail here because it
        // has no tv_content.
        return ((TextView) view.findViewById(R.id.tv_content)).getText() + " "
                + ((TextView) view.findViewById(R.id.tv_auther)).getText() + " "
                + ((TextView) view.findViewById(R.id.tv_date)).getText();
    }
}
