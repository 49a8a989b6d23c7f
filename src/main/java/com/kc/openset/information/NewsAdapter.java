/*
 * Renders the shared news list in a ListView. An item that carries a View, as ads do, is returned
 * as that view. Every other item gets a new row inflated with title, author, date and up to three
 * thumbnails loaded through Glide. The constructor stores the caller's list reference, not a copy,
 * so the caller's changes show after a notify. Tapping a news row opens ODWebViewActivity with its
 * url, but only for http or https links.
 */
package com.kc.openset.information;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kc.openset.R;
import com.od.banner.ODWebViewActivity;
import com.kc.openset.news.bean.NewsBean;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
    public List<NewsBean> newsList;
    public Context context;

    public NewsAdapter(Context context, List<NewsBean> list) {
        this.context = context;
        this.newsList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Ad items carry their own view
        if (newsList.get(position).getView() != null) {
            return newsList.get(position).getView();
        }
        // convertView is not reused, so every call inflates a fresh row. The null parent means
        // layout parameters on the XML root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.oset_item_information, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView ivOne = view.findViewById(R.id.iv_one);
        ImageView ivTwo = view.findViewById(R.id.iv_two);
        ImageView ivThree = view.findViewById(R.id.iv_three);
        TextView tvAuther = view.findViewById(R.id.tv_auther);
        TextView tvDate = view.findViewById(R.id.tv_date);

        tvAuther.setText(newsList.get(position).getAuthor_name());
        tvDate.setText(newsList.get(position).getDate());
        tvContent.setText(newsList.get(position).getTitle());
        Glide.with(context).load(newsList.get(position).getThumbnail_pic_s()).into(ivOne);
        // The extra images stay hidden unless their URL is non-empty. NewsParser stores "" for
        // missing fields, so the empty check covers absent images.
        ivTwo.setVisibility(View.GONE);
        ivThree.setVisibility(View.GONE);
        if (newsList.get(position).getThumbnail_pic_s02() != null && !newsList.get(position).getThumbnail_pic_s02().equals("")) {
            ivTwo.setVisibility(View.VISIBLE);
            Glide.with(context).load(newsList.get(position).getThumbnail_pic_s02()).into(ivTwo);
        }
        if (newsList.get(position).getThumbnail_pic_s03() != null && !newsList.get(position).getThumbnail_pic_s03().equals("")) {
            ivThree.setVisibility(View.VISIBLE);
            Glide.with(context).load(newsList.get(position).getThumbnail_pic_s03()).into(ivThree);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is read at tap time using the index captured when the row was built.
                String url = newsList.get(position).getUrl();
                if (!isWebUrl(url)) {
                    return;
                }
                Intent intent = new Intent(context, ODWebViewActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        });


        return view;
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }


    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }
    };

    /**
     * Posts to handler instead of notifying directly, so the redraw runs on the handler's thread
     * after the caller returns.
     */
    public void refresh() {
        handler.sendEmptyMessage(1);
    }
}
