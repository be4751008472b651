/*
 * A stand-in for the portal's server, for the example and the tests. It keeps a few seed users and
 * the posts, replies and resumes it is sent, in memory, and answers each request by its mode: JSON
 * for the circle modes (qz...), XML under one root element for the portal modes (portal...).
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class PortalServer {

    /** id, name, icon, isVip, email, location, tel, remark, the ids this user follows. */
    private static final String[][] USERS = {
        {"1", "Zhang Wei", "icon/1.png", "no", "zhangwei@example.com", "Beijing", "13800000001", "Hiking at weekends", "2 3"},
        {"2", "Lin Bo", "icon/2.png", "yes", "linbo@example.com", "Hangzhou", "13800000002", "Hiring Java developers", "1"},
        {"3", "Li Na", "icon/3.png", "no", "lina@example.com", "Shanghai", "13800000003", "", ""},
        {"4", "Linda Wu", "icon/4.png", "no", "lindawu@example.com", "Shenzhen", "13800000004", "Designer", "2"},
    };

    /** The list's tag names, each with the field that an upload stores it under. */
    private static final String[][] LIST_TAGS = {
        {"id", "resume_id"}, {"name", "name"}, {"userId", "user_id"}, {"intention", "intention"},
        {"workLife", "work_life"}, {"intentCategory", "intent_category"}, {"tel", "tel"},
        {"email", "email"}, {"introduce", "intro"}, {"age", "age"}, {"is_publish", "is_publish"},
        {"createTime", "create_time"},
    };

    private static final String[] RESUME_TAGS = {
        "name", "age", "intention", "work_life", "intent_category", "tel", "email", "intro",
    };

    private final HttpServer server;
    private final List<Map<String, String>> posts = new ArrayList<>();
    private final List<Map<String, String>> replies = new ArrayList<>();
    private final List<Map<String, String>> resumes = new ArrayList<>();

    /** Starts listening on 127.0.0.1 at this port; 0 takes any free one. */
    public PortalServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            reply = answer(readForm(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)));
        } catch (Exception e) {
            status = 400;
            reply = "Bad request: " + e;
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The form's fields, with those of its json field among them. */
    private static Map<String, String> readForm(String form) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        if (params.containsKey("json")) {
            JSONObject json = new JSONObject(params.remove("json"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.getString(key));
            }
        }
        return params;
    }

    private String answer(Map<String, String> p) throws Exception {
        String mode = String.valueOf(p.get("mode"));
        switch (mode) {
            case "qz1.6": {
                String[] user = user(p.get("userId"));
                if (user == null) {
                    return error("No user with id " + p.get("userId"));
                }
                return new JSONObject().put("result", 1).put("name", user[1]).put("icon", user[2])
                        .put("email", user[4]).put("location", user[5]).put("tel", user[6])
                        .put("remark", user[7]).toString();
            }
            case "qz1.5": {
                String term = p.getOrDefault("search", "").toLowerCase(Locale.ROOT);
                if (term.isEmpty()) {
                    return error("Enter a name to search for");
                }
                String[] asker = user(p.get("userId"));
                List<String> followed = Arrays.asList(asker == null ? new String[0] : asker[8].split(" "));
                JSONArray list = new JSONArray();
                for (String[] user : USERS) {
                    if (!user[0].equals(p.get("userId"))
                            && user[1].toLowerCase(Locale.ROOT).contains(term)) {
                        list.put(new JSONObject().put("id", user[0]).put("name", user[1])
                                .put("icon", user[2]).put("isVip", user[3])
                                .put("isFollow", followed.contains(user[0]) ? "yes" : "no"));
                    }
                }
                return new JSONObject().put("result", 1).put("list", list).toString();
            }
            case "qz1.8": {
                if (p.getOrDefault("content", "").isEmpty()) {
                    return error("Write something to publish");
                }
                p.put("id", String.valueOf(posts.size() + 1));
                posts.add(p);
                return new JSONObject().put("result", 1)
                        .put("msg", "Published post " + p.get("id")).toString();
            }
            case "qz1.2": {
                if (find(posts, "id", p.get("id")) == null) {
                    return error("No post with id " + p.get("id"));
                }
                replies.add(p);
                return new JSONObject().put("result", 1).put("msg", "Kept reply " + replies.size()
                        + " of type " + p.get("type") + " on post " + p.get("id")).toString();
            }
            case "portal3.2": {
                if (p.getOrDefault("name", "").isEmpty()) {
                    return xml("no", "Fill in your name", "");
                }
                Map<String, String> old = null;
                for (Map<String, String> resume : resumes) {
                    if (resume.get("portal_id").equals(p.get("portal_id"))
                            && Objects.equals(resume.get("user_id"), p.get("user_id"))) {
                        old = resume;
                    }
                }
                p.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                if (old == null) {
                    p.put("resume_id", String.valueOf(resumes.size() + 1));
                    resumes.add(p);
                } else {
                    p.put("resume_id", old.get("resume_id"));
                    resumes.set(resumes.indexOf(old), p);
                }
                return xml("yes", "Saved resume " + p.get("resume_id"), "");
            }
            case "portal3.3": {
                Map<String, String> resume = find(resumes, "resume_id", p.get("resume_id"));
                if (resume == null) {
                    return xml("no", "No resume with id " + p.get("resume_id"), "");
                }
                StringBuilder body = new StringBuilder();
                for (String tag : RESUME_TAGS) {
                    tag(body, tag, resume.get(tag));
                }
                return xml("yes", "", body);
            }
            case "portal3.19": {
                List<Map<String, String>> portal = new ArrayList<>();
                for (Map<String, String> resume : resumes) {
                    if (resume.get("portal_id").equals(p.get("portal_id"))) {
                        portal.add(resume);
                    }
                }
                int count = Integer.parseInt(p.get("count"));
                String pageNum = p.getOrDefault("page_num", "");
                int page = pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum);
                StringBuilder body = new StringBuilder("<resume_list>");
                for (int i = (page - 1) * count; i < Math.min(portal.size(), page * count); i++) {
                    body.append("<resume>");
                    for (String[] tag : LIST_TAGS) {
                        tag(body, tag[0], portal.get(i).get(tag[1]));
                    }
                    body.append("</resume>");
                }
                body.append("</resume_list>");
                boolean up = page > 1;
                boolean down = page * count < portal.size();
                tag(body, "page_num", String.valueOf(page));
                tag(body, "page_flag", up && down ? "up/down" : down ? "down" : up ? "up" : "none");
                return "<root>" + body + "</root>";
            }
            default:
                throw new IllegalArgumentException("unknown mode " + mode);
        }
    }

    private static String[] user(String id) {
        for (String[] user : USERS) {
            if (user[0].equals(id)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, String> find(List<Map<String, String>> items, String key, String value) {
        for (Map<String, String> item : items) {
            if (item.get(key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static String error(String msg) throws Exception {
        return new JSONObject().put("result", 0).put("msg", msg).toString();
    }

    private static String xml(String result, String msg, CharSequence body) {
        StringBuilder xml = new StringBuilder("<root>");
        tag(xml, "result", result);
        tag(xml, "msg", msg);
        return xml.append(body).append("</root>").toString();
    }

    /** Adds the element with its text escaped; a missing value adds nothing. */
    private static void tag(StringBuilder xml, String name, String text) {
        if (text != null) {
            xml.append('<').append(name).append('>')
                    .append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                    .append("</").append(name).append('>');
        }
    }
}
