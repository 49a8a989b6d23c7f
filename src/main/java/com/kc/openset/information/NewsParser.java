/*
 * Converts the feed JSON into a BaseBean. code, message and newBatch are read with opt methods, so
 * absent keys give 0 or "". Each element of the "data" array becomes a NewsBean with the same
 * optional string fields. A JSONException is thrown when the text is not a JSON object or an array
 * element is not an object. data stays unset when "data" is missing or not an array.
 */
package com.kc.openset.information;

import com.kc.openset.news.bean.BaseBean;
import com.kc.openset.news.bean.NewsBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsParser {

    public static BaseBean parse(String json) throws JSONException {
        BaseBean baseBean = new BaseBean();

        JSONObject object = new JSONObject(json);
        baseBean.setCode(object.optInt("code"));
        baseBean.setMessage(object.optString("message"));
        baseBean.setNewBatch(object.optInt("newBatch"));
        JSONArray data = object.optJSONArray("data");
        // Leaving data null is the signal InformationFragment uses to show message as an error.
        if (data != null) {
            List<NewsBean> list = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                NewsBean newsBean = new NewsBean();
                newsBean.setAuthor_name(data.getJSONObject(i).optString("author_name"));
                newsBean.setDate(data.getJSONObject(i).optString("date"));
                newsBean.setThumbnail_pic_s(data.getJSONObject(i).optString("thumbnail_pic_s"));
                newsBean.setThumbnail_pic_s02(data.getJSONObject(i).optString("thumbnail_pic_s02"));
                newsBean.setThumbnail_pic_s03(data.getJSONObject(i).optString("thumbnail_pic_s03"));
                newsBean.setTitle(data.getJSONObject(i).optString("title"));
                newsBean.setUrl(data.getJSONObject(i).optString("url"));

                list.add(newsBean);
            }
            baseBean.setData(list);
        }
        return baseBean;
    }


}
