/*
 * Part of the backend stand-in for the app's HTTP server (written from what the app sends and
 * expects). Content read from the data folder at start: the published app version and its
 * download (app-version.json), the home banners and their images (banners.json), and the
 * tutorial videos (videos.json).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Content {
    /** The published versionCode; the app offers the download when it is above its own. */
    volatile int version;
    private final String url;
    private final JsonArray banners;
    private final JsonArray videos;

    Content(Store db, Path dir) throws IOException {
        JsonObject app = read(dir, "app-version.json").getAsJsonObject();
        version = app.get("version").getAsInt();
        url = app.get("url").getAsString();
        String file = url.substring(url.lastIndexOf('/') + 1);
        db.downloads.put(file, Files.readAllBytes(dir.resolve(file)));
        banners = read(dir, "banners.json").getAsJsonArray();
        for (JsonElement b : banners) {
            String img = b.getAsJsonObject().get("bannerImgs").getAsString();
            db.images.put(img, Files.readAllBytes(dir.resolve(img)));
        }
        videos = read(dir, "videos.json").getAsJsonArray();
    }

    private static JsonElement read(Path dir, String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
    }

    void register(Map<String, StubServer.Handler> h) {
        h.put("getAppUpdate", f -> {
            JsonObject o = new JsonObject();
            o.addProperty("version", version);
            o.addProperty("url", url);
            return o;
        });
        h.put("getBanner", f -> banners);
        h.put("getVideo", f -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement v : videos) {
                if (!f.has("videoType") || v.getAsJsonObject().get("videoType").getAsString().equals(f.str("videoType"))) {
                    out.add(v);
                }
            }
            return f.page(out);
        });
    }
}
