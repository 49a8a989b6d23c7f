/*
 * Stand-in for the news content API and its image host. POST /content/toutiao takes the JSON body
 * the SDK sends (category, batch, ...) and answers with that category's page number batch from
 * stubs/stubserver/content/news.json, one page per batch, with newBatch pointing at the next one
 * (past the last page: no items and the same batch). An unknown category gets no data and a
 * message. GET /content/img/NAME serves the PNG of that name from the same folder.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ContentApi {

    private static final File FOLDER = new File("stubs/stubserver/content");

    /** Puts the content API's routes on the server; also puts them back after a test replaced one. */
    public static void register() {
        StubServer.route("/content/toutiao", ContentApi::news);
        StubServer.route("/content/img/", ContentApi::image);
    }

    private static StubServer.Response news(StubServer.Request request) throws IOException {
        try {
            JSONObject body = new JSONObject(request.body);
            String category = body.optString("category");
            int batch = body.optInt("batch");
            JSONObject all = new JSONObject(new String(Files.readAllBytes(new File(FOLDER, "news.json").toPath()),
                    StandardCharsets.UTF_8));
            JSONObject answer = new JSONObject();
            JSONArray pages = all.optJSONArray(category);
            if (pages == null) {
                answer.put("code", 0);
                answer.put("message", "没有这个频道: " + category);
                return StubServer.Response.text(200, answer.toString());
            }
            boolean hasPage = batch >= 0 && batch < pages.length();
            answer.put("code", 1);
            answer.put("message", "ok");
            answer.put("newBatch", hasPage ? batch + 1 : batch);
            answer.put("data", hasPage ? pages.getJSONArray(batch) : new JSONArray());
            return StubServer.Response.text(200, answer.toString());
        } catch (JSONException e) {
            return StubServer.Response.text(400, "{\"code\":400,\"message\":\"body is not JSON\"}");
        }
    }

    private static StubServer.Response image(StubServer.Request request) throws IOException {
        File file = new File(FOLDER, request.path.substring("/content/img/".length()));
        if (!file.getName().endsWith(".png") || !file.isFile()) {
            return StubServer.Response.text(404, "{\"code\":404,\"message\":\"no such image\"}");
        }
        return new StubServer.Response(200, "image/png", Files.readAllBytes(file.toPath()));
    }
}
