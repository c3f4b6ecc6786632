/*
 * Part of the backend stand-in for the app's HTTP server (written from what the app sends and
 * expects). The fields of one request, with the parsing and paging rules every endpoint shares.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Form {
    /** Lists are paged by the 0-based field "page"; the app sends no size, so it is fixed here. */
    static final int PAGE_SIZE = 20;

    /** One uploaded file of a multipart body. */
    static final class Upload {
        final String filename;
        final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    final Map<String, String> fields = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();

    boolean has(String key) {
        return fields.containsKey(key);
    }

    /** The trimmed value, "" when absent. */
    String str(String key) {
        String v = fields.get(key);
        return v == null ? "" : v.trim();
    }

    String required(String key, String message) {
        String v = str(key);
        if (v.isEmpty()) throw new Fail(message);
        return v;
    }

    /** An integer field (ids, quantities, flags); "" or absent is 0. */
    int integer(String key) {
        String v = str(key);
        if (v.isEmpty()) return 0;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            try {
                double d = Double.parseDouble(v);
                if (d == Math.rint(d)) return (int) d;
            } catch (NumberFormatException ignored) {
            }
            throw new Fail("参数格式错误：" + key);
        }
    }

    /** A decimal field as typed; "" or absent is 0. */
    double decimal(String key, String message) {
        String v = str(key);
        if (v.isEmpty()) return 0;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(message);
        }
    }

    int flag(String key) {
        return "1".equals(str(key)) ? 1 : 0;
    }

    /** A field holding a JSON array of objects (bill lines, import rows). */
    List<JsonObject> jsonList(String key, String emptyMessage) {
        JsonElement e;
        try {
            e = JsonParser.parseString(str(key));
        } catch (RuntimeException ex) {
            throw new Fail("数据格式错误：" + key);
        }
        if (!e.isJsonArray()) throw new Fail("数据格式错误：" + key);
        if (e.getAsJsonArray().size() == 0) throw new Fail(emptyMessage);
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = e.getAsJsonArray();
        for (JsonElement item : a) {
            if (!item.isJsonObject()) throw new Fail("数据格式错误：" + key);
            out.add(item.getAsJsonObject());
        }
        return out;
    }

    /**
     * The fields as a row of the given class (Gson maps them by name; numbers from their text).
     * Fields the request lacks stay unset.
     */
    <T> T to(Class<T> type) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : fields.entrySet()) o.addProperty(e.getKey(), e.getValue().trim());
        try {
            return StubServer.GSON.fromJson(o, type);
        } catch (RuntimeException e) {
            throw new Fail("参数格式错误");
        }
    }

    /** The requested page of a list; without a "page" field the whole list. */
    <T> List<T> page(List<T> list) {
        if (!has("page")) return list;
        int page = Math.max(0, integer("page"));
        int from = page * PAGE_SIZE;
        if (from >= list.size()) return Collections.emptyList();
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    /** True when the search text "data" is empty or is found (case-insensitive) in one of the values. */
    boolean matches(String... values) {
        String q = str("data").toLowerCase();
        if (q.isEmpty()) return true;
        for (String v : values) {
            if (v != null && v.toLowerCase().contains(q)) return true;
        }
        return false;
    }

    // ---- small shared helpers ----

    static double round2(double v) {
        if (Double.isNaN(v) || Double.isInfinite(v)) return 0;
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    static double number(JsonObject o, String key, String message) {
        String v = text(o, key);
        if (v.isEmpty()) return 0;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(message);
        }
    }

    /**
     * A date or date-time as "yyyy-MM-dd HH:mm:ss" with zero-padded parts, read leniently
     * ("2019-3-5" gives "2019-03-05"); a year or a month alone stays that short ("2019", "2019-03").
     */
    static String normDate(String s) {
        String[] dt = s.trim().split("\\s+", 2);
        String[] d = dt[0].split("-");
        StringBuilder b = new StringBuilder(d[0]);
        for (int i = 1; i < d.length && i < 3; i++) b.append('-').append(pad(d[i]));
        if (dt.length > 1) {
            String[] t = dt[1].split(":");
            b.append(' ').append(pad(t[0]));
            for (int i = 1; i < t.length; i++) b.append(':').append(pad(t[i]));
        }
        return b.toString();
    }

    /** True when the date's day lies in start..end ("yyyy-MM-dd", inclusive; "" = open). */
    static boolean between(String date, String start, String end) {
        String d = day(date);
        return (start.isEmpty() || d.compareTo(start) >= 0) && (end.isEmpty() || d.compareTo(end) <= 0);
    }

    private static String pad(String s) {
        return s.length() == 1 ? "0" + s : s;
    }

    /** The "yyyy-MM-dd" part of a document date, for range tests. */
    static String day(String date) {
        String n = normDate(date);
        return n.length() >= 10 ? n.substring(0, 10) : n;
    }
}
