/*
 * Stand-in for the own ad server that com.od talks to (https://dsp.adserver.example/... for the
 * plans, http:// for the events): its routes on StubServer. POST /adplan/search_plan answers with
 * the plan in dsp/plans.json whose adSpotId and adType match the request's, under a new impId (put
 * in place of {impId} in its track URLs too); an unknown spot or type gets code 0 and a message.
 * POST /event/show and /event/click get 200. GET /dsp/files/<name> serves the plans' image and
 * video from dsp/.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DspServer {
    static final File DIR = new File("stubs/stubserver/dsp");

    public static void register() {
        StubServer.route("/adplan/search_plan", DspServer::searchPlan);
        StubServer.route("/event/show", request -> StubServer.Response.text(200, "{\"code\":1}"));
        StubServer.route("/event/click", request -> StubServer.Response.text(200, "{\"code\":1}"));
        StubServer.route("/dsp/files/", DspServer::file);
    }

    static StubServer.Response searchPlan(StubServer.Request request) throws IOException {
        try {
            JSONObject query = new JSONObject(request.body);
            String spotId = query.optString("adSpotId");
            int adType = query.optInt("adType", -1);
            JSONArray plans = new JSONObject(new String(read(new File(DIR, "plans.json")), StandardCharsets.UTF_8)).getJSONArray("plans");
            for (int i = 0; i < plans.length(); i++) {
                JSONObject plan = plans.getJSONObject(i);
                if (plan.getString("adSpotId").equals(spotId) && plan.getInt("adType") == adType) {
                    String impId = UUID.randomUUID().toString();
                    JSONObject data = new JSONObject(plan.getJSONObject("data").toString().replace("{impId}", impId));
                    data.put("impId", impId);
                    return StubServer.Response.text(200, new JSONObject().put("code", 1).put("message", "ok").put("data", data).toString());
                }
            }
            return StubServer.Response.text(200, new JSONObject().put("code", 0)
                    .put("message", "no ad for spot " + spotId + " and ad type " + adType).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    static StubServer.Response file(StubServer.Request request) throws IOException {
        File file = new File(DIR, request.path.substring("/dsp/files/".length()));
        if (!file.isFile()) {
            return StubServer.Response.text(404, "{\"code\":404,\"message\":\"no such file\"}");
        }
        String type = file.getName().endsWith(".png") ? "image/png" : "audio/wav";
        return new StubServer.Response(200, type, read(file));
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return StubServer.readAll(in);
        }
    }
}
