/*
 * Standalone activity form of the same ten-channel news screen as NewsFragment, using the support
 * fragment manager instead of a child fragment manager. onCreate sets the layout, reads posId and
 * adInterval from the launching Intent, and only then builds the channel list, so every
 * InformationFragment receives those values. Unlike NewsFragment, it sends no open event.
 */
package com.kc.openset.news;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.R;
import com.kc.openset.information.InformationFragment;
import com.kc.openset.information.TypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class OsetNewsActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public TypeAdapter adapter;
    public String posId;

    public List<String> titles;
    public List<String> channelIds;
    /**
     * Created with the activity and appended to by initChannels; switchFragment reads it by
     * adapter position.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public int adInterval;

    public OsetNewsActivity() {
    }

    public int getLayoutId() {
        return R.layout.oset_activity_news;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because findViewById in initViews would
        // otherwise return null.
        this.setContentView(this.getLayoutId());
        // posId is null when the extra is missing, and adInterval defaults to 6 when its extra is
        // absent.
        this.posId = this.getIntent().getStringExtra("posId");
        this.adInterval = this.getIntent().getIntExtra("adInterval", 6);
        this.initViews();
    }

    public void initViews() {
        recyclerView = findViewById(R.id.rv);
        initChannels();
        // Clicking a title first moves the adapter's selection and then switches to the matching
        // channel, so the strip and the content agree.
        adapter = new TypeAdapter(this, titles, new RecycleItemListener() {
            @Override
            public void onItemClick(int position) {
                adapter.setSelectedIndex(position);
                switchFragment(position);
            }
        });
        recyclerView.setAdapter(adapter);
        setupLayoutManager();
        // Shows channel 0 as soon as the screen is built.
        switchFragment(0);
    }

    /**
     * Fills the three lists in lockstep, one entry per channel across ten channels, so index i
     * means the same channel in titles, channelIds and fragments.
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
     * Uses a horizontal, non-reversed layout so the titles form a sideways-scrolling strip.
     */
    public final void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * One transaction hides all fragments held by the support manager. A second either adds the
     * chosen channel into fl_news with its position as the tag, for example "0" for the first
     * channel, or shows the already-added fragment found by that tag. position outside 0 to 9
     * makes fragments.get throw IndexOutOfBoundsException.
     */
    public void switchFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commit();

        // A fragment is added only the first time its channel is chosen; later selections re-show
        // the same instance, so its view survives while hidden.
        if (!fragments.get(position).isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_news, fragments.get(position), "" + position)
                    .commit();
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + position);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(fragment);
            fragmentTransaction.commit();
        }
    }
}
