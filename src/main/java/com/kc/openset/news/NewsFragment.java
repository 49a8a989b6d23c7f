/*
 * Shows a channel news screen inside a host: a horizontal strip of ten channel titles above a
 * container that shows one InformationFragment per channel. setData must be called before initView
 * runs, because initChannels copies posId and adInterval into every channel fragment at creation.
 * initView also sends an open event with the ad spot and the stored device id. Tapping a title
 * marks it selected in TypeAdapter and swaps the visible child fragment; channel 0 is shown first.
 */
package com.kc.openset.news;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.R;
import com.kc.openset.device.PrefsHelper;
import com.kc.openset.information.InformationFragment;
import com.kc.openset.information.TypeAdapter;
import com.kc.openset.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public TypeAdapter adapter;
    public String posId;

    /**
     * titles, channelIds and fragments are index-aligned: entry i of each belongs to the same
     * channel, and the adapter position equals that index.
     */
    public List<String> titles;
    public List<String> channelIds;
    /**
     * Created with the fragment and appended to by initChannels; changeFragment indexes it by
     * adapter position.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Passed unchanged to each channel's InformationFragment; it stays 0 if setData is never
     * called.
     */
    public int adInterval;

    public NewsFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.oset_activity_news;
    }

    @Override
    public void initView(View root) {
        // The open event is sent before the views are built; deviceId is an empty string if no
        // device id was ever saved.
        Map<String, String> params = new HashMap<>();
        params.put("adSpotId", posId);
        params.put("deviceId", PrefsHelper.getDeviceId(getContext()));
        HttpUtil.sendGet(getContext(), "http://stats.adreport.example/track/content/tt/open", params);
        recyclerView = root.findViewById(R.id.rv);
        initChannels();
        adapter = new TypeAdapter(getContext(), titles, new RecycleItemListener() {
            @Override
            public void onItemClick(int position) {
                adapter.setSelectedIndex(position);
                changeFragment(position);
            }
        });
        recyclerView.setAdapter(adapter);
        setupLayoutManager();
        // Shows the first channel immediately instead of waiting for a tap.
        changeFragment(0);
    }

    /**
     * Returns this so the call can be chained on construction, for example new
     * NewsFragment().setData(id, 6).
     */
    public NewsFragment setData(String posId, int adInterval) {
        this.adInterval = adInterval;
        this.posId = posId;
        return this;
    }

    /**
     * Builds ten channels in fixed order. Each title is a display string, and each channel id is
     * the key passed to that channel's setParams together with posId and adInterval.
     */
    public final void initChannels() {
        titles = new ArrayList<>();
        channelIds = new ArrayList<>();
        titles.add("\u63a8\u8350");
        channelIds.add("top");
        fragments.add(new InformationFragment().setParams("top", posId, adInterval));
        titles.add("\u793e\u4f1a");
        channelIds.add("shehui");
        fragments.add(new InformationFragment().setParams("shehui", posId, adInterval));
        titles.add("\u56fd\u5185");
        channelIds.add("guonei");
        fragments.add(new InformationFragment().setParams("guonei", posId, adInterval));
        titles.add("\u56fd\u9645");
        channelIds.add("guoji");
        fragments.add(new InformationFragment().setParams("guoji", posId, adInterval));
        titles.add("\u5a31\u4e50");
        channelIds.add("yule");
        fragments.add(new InformationFragment().setParams("yule", posId, adInterval));
        titles.add("\u4f53\u80b2");
        channelIds.add("tiyu");
        fragments.add(new InformationFragment().setParams("tiyu", posId, adInterval));
        titles.add("\u519b\u4e8b");
        channelIds.add("junshi");
        fragments.add(new InformationFragment().setParams("junshi", posId, adInterval));
        titles.add("\u79d1\u6280");
        channelIds.add("keji");
        fragments.add(new InformationFragment().setParams("keji", posId, adInterval));
        titles.add("\u8d22\u7ecf");
        channelIds.add("caijing");
        fragments.add(new InformationFragment().setParams("caijing", posId, adInterval));
        titles.add("\u65f6\u5c1a");
        channelIds.add("shishang");
        fragments.add(new InformationFragment().setParams("shishang", posId, adInterval));
    }

    /**
     * Horizontal and not reversed, so the channel titles scroll sideways in list order.
     */
    public final void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Switches in two steps. The first transaction hides every current child fragment. A second
     * transaction then either adds the chosen channel under a tag equal to its position, for
     * example position 3 gives tag "3", or shows the copy already added by looking up that tag.
     * position must be 0 to 9, or fragments.get throws IndexOutOfBoundsException.
     */
    public void changeFragment(int position) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Hiding all children first leaves only the chosen channel visible once both transactions
        // are applied.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment != null) {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commit();

        // isAdded decides between a first-time add into fl_news and re-showing an existing copy.
        // This way each channel fragment is added once and keeps its view while hidden.
        if (!fragments.get(position).isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_news, fragments.get(position), "" + position)
                    .commit();
        } else {
            Fragment fragment = getChildFragmentManager().findFragmentByTag("" + position);
            fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.show(fragment);
            fragmentTransaction.commit();
        }
    }
}
