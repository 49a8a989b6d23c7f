/*
 * Shows a paged news feed with ad views mixed in. initView connects pull-to-refresh and load-more
 * to loadNews and starts the first load. loadNews posts the query through HttpUtil. The OkHttp
 * callback runs off the main thread, so it hands results to handlers created with the fragment:
 * toastHandler for failures, and refreshHandler for success. refreshHandler clears the list on
 * refresh, then calls loadAds. loadAds asks OSETInformation for ad views, merges news and ads into
 * newsList, and lets finishHandler stop the indicators and redraw. loadNews and loadAds read the
 * category, moduleId and pageSize stored by setParams.
 */
package com.kc.openset.information;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.kc.openset.OSETInformation;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.R;
import com.kc.openset.net.ClientId;
import com.kc.openset.net.HttpUtil;
import com.kc.openset.news.BaseFragment;
import com.kc.openset.news.bean.BaseBean;
import com.kc.openset.news.bean.NewsBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

public class InformationFragment extends BaseFragment {
    public ListView listView;
    public RefreshLayout refreshLayout;
    public NewsAdapter adapter;
    /**
     * Backing list of the adapter. The adapter keeps this same reference, so it is cleared and
     * appended in place and never replaced.
     */
    public List<NewsBean> newsList = new ArrayList<>();
    /**
     * Last page parsed from the server. It is written on the network thread and read by
     * refreshHandler on the main thread.
     */
    public List<NewsBean> pageData = new ArrayList<>();

    /**
     * Paging cursor sent with each request. It starts at 0 and is replaced by the newBatch value
     * of every successful response, so load-more continues from the server's position.
     */
    public int batch = 0;
    public String category;
    public String moduleId;
    /**
     * Number of news items that precede each ad. loadAds divides the page size by it.
     */
    public int pageSize;

    @Override
    public int getLayoutId() {
        return R.layout.oset_fragment_item_information_type;
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.lv);
        refreshLayout = view.findViewById(R.id.srl);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // true makes refreshHandler clear the old items before the new page is added.
                loadNews(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNews(false);
            }
        });
        adapter = new NewsAdapter(getContext(), newsList);
        listView.setAdapter(adapter);

        loadNews(true);
    }


    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public InformationFragment setParams(String category, String moduleId, int pageSize) {
        this.moduleId = moduleId;
        this.category = category;
        this.pageSize = pageSize;
        return this;
    }

    private void loadNews(final boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("category", category);
        params.put("batch", batch);
        params.put("appKey", ClientId.appId);
        params.put("ModuleId", moduleId);
        // HttpUtil adds deviceId to params before sending. The callback runs on an OkHttp worker
        // thread, so no view is touched here.
        HttpUtil.postJson(context, "http://content-api.adnetwork.example/content/toutiao", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.obj = "网络请求失败";
                toastHandler.sendMessage(message);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Log.e("res", res);
                BaseBean baseBean = null;
                try {
                    baseBean = NewsParser.parse(res);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.obj = "解析数据失败";
                    toastHandler.sendMessage(message);
                    return;
                }
                // NewsParser only sets data when the response has a "data" array. Without one, the
                // server's message is shown instead.
                if (baseBean.getData() != null) {
                    pageData = baseBean.getData();
                    // the list is cleared on the UI thread, where the adapter reads it
                    refreshHandler.sendEmptyMessage(isRefresh ? 1 : 0);
                    batch = baseBean.getNewBatch();
                } else {
                    Message message = new Message();
                    message.obj = baseBean.getMessage();
                    toastHandler.sendMessage(message);
                }
            }
        });

    }

    /**
     * Each failure path ends here. It stops both the refresh and the load-more animation, since
     * either may be running, then shows msg.obj as text.
     */
    public Handler toastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * what is 1 for a refresh and 0 for load-more. Only a refresh empties the list, and notifying
     * right away removes the stale rows while ads load.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                newsList.clear();
                adapter.notifyDataSetChanged();
            }
            loadAds(pageData);
        }
    };

    /**
     * Final step of a load, whether or not ads arrived. adapter.refresh posts one more message, so
     * the list redraws after this one returns.
     */
    public Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            adapter.refresh();
        }
    };

    /**
     * Requests one ad per full pageSize block of news. With 25 items and pageSize 10, n is 25 / 10
     * = 2. A page shorter than pageSize gives 0, which becomes a request for one ad that is
     * appended at the end.
     */
    private void loadAds(final List<NewsBean> newNews) {
        int n = newNews.size() / pageSize;
        boolean isFirst = false;
        if (n == 0) {
            n = 1;
            isFirst = true;

        }
        final boolean finalIsFirst = isFirst;
        OSETInformation.getInstance().show(getActivity(), ClientId.sequence, 0, moduleId, n, new OSETInformationListener() {
            @Override
            public void onRenderSuess(View view) {

            }

            @Override
            public void onRenderFail(View view) {

            }

            @Override
            public void onShow(View view) {

            }

            @Override
            public void onVideoPlayError(View view, String code, String message) {

            }

            @Override
            public void onClose(View view) {

            }

            @Override
            public void onError(String code, String message) {
                // If the ads fail, the news is still shown on its own and the load still finishes.
                newsList.addAll(newNews);
                finishHandler.sendEmptyMessage(1);
            }

            @Override
            public void loadSuccess(List<View> list) {
                if (finalIsFirst) {
                    // Short page: the single ad goes after the last news item.
                    newNews.add(new NewsBean(list.get(0)));
                    newsList.addAll(newNews);
                } else {
                    // Insert one ad after every pageSize news items
                    for (int i = 0; i < list.size(); i++) {
                        // Each earlier insert shifts later items, so the step is pageSize + 1.
                        // With pageSize 10, ads land at 10 and 21, and each follows exactly 10
                        // news items. Only as many ads as arrived are inserted, which may be fewer
                        // than n.
                        newNews.add(pageSize + (pageSize + 1) * i, new NewsBean(list.get(i)));
                    }
                    newsList.addAll(newNews);
                }
                finishHandler.sendEmptyMessage(1);
            }

            @Override
            public void onClick(View view) {

            }
        });
    }


}
