/*
 * Stand-in for the app's two API servers, which can't be had here: the remote backend (the
 * passport URL) and the box on the bus (the LAN host). One small in-memory server on the JDK's
 * HttpServer answers every method the app calls, checks each request's sign with the app's own
 * SignatureBuilder/MD5 rule, keeps accounts, SMS codes, experience, messages, likes, the robot and
 * uploads in memory, and seeds its content from data.json beside it (the files it names from files/).
 * The robot it commands is a plain stand-in: an action only makes it busy for its duration.
 *
 * Start: ApiServer.start(port) (0 = any free port), which also points the app's settings
 * busman.remoteUrl, busman.localUrl and busman.lanHtmlUrl at it; or run main (port: system property
 * busman.port).
 */
package server;

import cn.jaltevia.busman.api.SignatureBuilder;

import com.fasterxml.jackson.jr.ob.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.xutils.common.util.KeyValue;
import org.xutils.common.util.MD5;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer implements HttpHandler {
    static final String DIR = "stubs/server/";
    /** the key the app signs with, whatever signKey a request names */
    static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /** seeded content (data.json); tests may change it */
    public final Map<String, Object> data;
    /** feedback posted, in order */
    public final List<Map<String, String>> feedback = new ArrayList<>();
    private final HttpServer http;
    private final String base;
    private final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    private final Map<String, String> thirdAccounts = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Map<String, String>> boxUsers = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Set<String> done = new HashSet<>();
    private final Random random = new Random();
    private long robotBusyUntil;

    @SuppressWarnings("unchecked")
    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        String text = new String(Files.readAllBytes(new File(DIR + "data.json").toPath()), StandardCharsets.UTF_8);
        data = JSON.std.mapFrom(text.replace("$BASE", base));
        http.createContext("/", this);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        System.setProperty("busman.remoteUrl", server.base + "/index.php?r=api/passport/index");
        System.setProperty("busman.localUrl", server.base + "/appbe/public/index.php");
        System.setProperty("busman.lanHtmlUrl", server.base + "/appbe/public/h5/html/");
        return server;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(Integer.getInteger("busman.port", 8080));
        System.out.println("busman API stand-in on " + server.base);
    }

    public String url() {
        return base;
    }

    /** the last SMS code sent to a phone for a type (register, findPwd, thirdAccountBind) */
    public synchronized String smsCode(String phone, String type) {
        return smsCodes.get(phone + "/" + type);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("/files/") || path.startsWith("/upload/")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            File file = new File(DIR + "files/" + name);
            byte[] out;
            synchronized (this) {
                out = path.startsWith("/upload/") ? uploads.get(name) : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            }
            String type = URLConnection.guessContentTypeFromName(name);
            send(ex, out == null ? 404 : 200, type == null ? "image/png" : type, out == null ? new byte[0] : out);
            return;
        }
        Map<String, String> p = new TreeMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] file = null;
        if (type != null && type.startsWith("application/json") && body.length > 0) {
            for (Map.Entry<String, Object> e : JSON.std.mapFrom(new String(body, StandardCharsets.UTF_8)).entrySet()) {
                p.put(e.getKey(), String.valueOf(e.getValue()));
            }
        } else if (type != null && type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            file = m.find() ? parseMultipart(body, m.group(1), p) : null;
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        Map<String, Object> reply;
        synchronized (this) {
            try {
                reply = signed(p) ? answer(p.get("method"), p, file) : error(1002, "sign error");
            } catch (RuntimeException e) {
                reply = error(1003, "bad request: " + e);
            }
        }
        send(ex, 200, "application/json;charset=utf-8", JSON.std.asString(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** the sign is MD5 of SignatureBuilder's string over every parameter but sign (and the URL's route r) */
    private static boolean signed(Map<String, String> p) {
        List<KeyValue> list = new ArrayList<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("sign") && !e.getKey().equals("r")) {
                list.add(new KeyValue(e.getKey(), e.getKey().equals("signKey") ? SIGN_KEY : e.getValue()));
            }
        }
        return MD5.md5(SignatureBuilder.buildSignature(list)).equals(p.get("sign"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> answer(String method, Map<String, String> p, byte[] file) {
        Map<String, Object> r = error(0, "ok");
        String openid = p.containsKey("openid") ? p.get("openid") : p.get("openId");
        Map<String, Object> user = openid == null ? null : accounts.get(openid);
        String phone = p.get("phone");
        switch (method == null ? "" : method) {
            case "sendSmsMsg":
                if ("register".equals(p.get("type")) && byPhone(phone) != null) {
                    return error(1010, "phone already registered");
                }
                if ("findPwd".equals(p.get("type")) && byPhone(phone) == null) {
                    return error(1011, "phone not registered");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone + "/" + p.get("type"), code);
                // No SMS is sent here: the six-digit code is only printed to standard output and
                // kept under "phone/type", where smsCode and verifySmsCode read it back.
                System.out.println("SMS code for " + phone + " (" + p.get("type") + "): " + code);
                return r;
            case "verifySmsCode":
                String sent = smsCodes.get(phone + "/" + p.get("type"));
                return sent != null && sent.equals(p.get("code")) ? r : error(1021, "wrong SMS code");
            case "register":
                if (byPhone(phone) != null) {
                    return error(1010, "phone already registered");
                }
                user = newAccount(phone, p.get("password"), phone, 1, "");
                r.put("openid", user.get("openid"));
                return r;
            case "login":
                user = byPhone(phone);
                if (user == null) {
                    return error(1011, "phone not registered");
                }
                if (!user.get("password").equals(p.get("password"))) {
                    return error(1012, "wrong password");
                }
                r.put("openid", user.get("openid"));
                return r;
            case "thirdAccountLogin":
                String link = p.get("platform") + "/" + p.get("token");
                user = accounts.get(thirdAccounts.get(link));
                if (user == null) {
                    user = newAccount("", "", p.get("nickname"), "m".equals(p.get("sex")) ? 1 : 2,
                            URLDecoder.decode(String.valueOf(p.get("avatar")), StandardCharsets.UTF_8));
                    thirdAccounts.put(link, (String) user.get("openid"));
                }
                r.put("phone", user.get("phone"));
                r.put("openid", user.get("openid"));
                return r;
            case "bindPhone":
                String password = p.get("password");
                if (user == null) {
                    return error(1049, "account not found");
                } else if (password == null || password.isEmpty()) {
                    return error(1047, "password empty");
                } else if (password.length() < 6 || password.length() > 16) {
                    return error(1048, "password format");
                }
                Map<String, Object> owner = byPhone(phone);
                if (owner == null) {
                    user.put("phone", phone);
                    user.put("password", password);
                    owner = user;
                } else if (!owner.get("password").equals(password)) {
                    return error(1046, "phone already registered, login password needed");
                }
                for (Map.Entry<String, String> e : thirdAccounts.entrySet()) {
                    if (e.getValue().equals(openid)) {
                        e.setValue((String) owner.get("openid"));
                    }
                }
                r.put("openid", owner.get("openid"));
                return r;
            case "resetPassword":
                user = byPhone(phone);
                if (user == null) {
                    return error(1011, "phone not registered");
                }
                user.put("password", p.get("newPassword"));
                return r;
            case "updatePassword":
                if (user == null) {
                    return error(1011, "account not found");
                }
                if (!user.get("password").equals(p.get("password"))) {
                    return error(1012, "wrong password");
                }
                user.put("password", p.get("newPassword"));
                return r;
            case "modifyProfile":
                if (user == null) {
                    return error(1011, "account not found");
                }
                for (String key : new String[] {"nickName", "birthday", "road", "avatar"}) {
                    if (p.get(key) != null && !p.get(key).isEmpty()) {
                        user.put(key, p.get(key));
                    }
                }
                if (p.get("sex") != null) {
                    user.put("sex", Integer.parseInt(p.get("sex")));
                }
                r.put("userInfo", profile(user));
                return r;
            case "getUserProfile":
                if (user == null) {
                    return error(1011, "account not found");
                }
                r.put("userInfo", profile(user));
                return r;
            case "saveUser":
                boxUsers.put(openid, new HashMap<>(p));
                return r;
            case "getUserInfo":
                Map<String, String> boxUser = boxUsers.get(openid);
                if (boxUser == null) {
                    return error(1011, "user not on this bus");
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("nickName", boxUser.get("nickName"));
                d.put("sex", Integer.parseInt(boxUser.get("sex")));
                d.put("birthday", boxUser.get("birthday"));
                d.put("avatar", boxUser.get("avatar"));
                d.put("road", "");
                r.put("data", d);
                return r;
            case "uploadImg":
                if (file == null) {
                    return error(1601, "no file");
                }
                String name = String.valueOf(uploads.size() + 1);
                uploads.put(name, file);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("original", base + "/upload/" + name);
                r.put("fileInfo", info);
                r.put("bigFile", base + "/upload/" + name);
                return r;
            case "getExperienceByAction":
                if (user == null) {
                    return error(1011, "account not found");
                }
                Object points = ((Map<String, Object>) data.get("experience")).get(p.get("action"));
                user.put("experience", (Integer) user.get("experience") + (points == null ? 0 : (Integer) points));
                r.put("experience", user.get("experience"));
                return r;
            case "getUserGrade":
                if (user == null) {
                    return error(1011, "account not found");
                }
                int exp = (Integer) user.get("experience");
                List<Map<String, Object>> grades = (List<Map<String, Object>>) data.get("grades");
                int level = 0;
                while (level + 1 < grades.size() && exp >= (Integer) grades.get(level + 1).get("min")) {
                    level++;
                }
                int min = (Integer) grades.get(level).get("min");
                int percent = level + 1 < grades.size() ? (exp - min) * 100 / ((Integer) grades.get(level + 1).get("min") - min) : 100;
                r.put("gradeName", grades.get(level).get("gradeName"));
                r.put("level", level + 1);
                r.put("percent", percent + "%");
                return r;
            case "getSystemMsgList":
                List<Map<String, Object>> msgs = new ArrayList<>();
                for (Map<String, Object> m : messages(openid)) {
                    if ((p.get("type") == null || p.get("type").equals(String.valueOf(m.get("type"))))
                            && (p.get("readStatus") == null || p.get("readStatus").equals(String.valueOf(m.get("readStatus"))))) {
                        msgs.add(m);
                    }
                }
                r.put("systemMsgList", page(msgs, p));
                return r;
            case "getSystemMsgInfo":
                for (Map<String, Object> m : messages(openid)) {
                    if (String.valueOf(m.get("msgId")).equals(p.get("msgId"))) {
                        done.add("read/" + openid + "/" + m.get("msgId"));
                        m.put("readStatus", 1);
                        r.put("systemMsgInfo", m);
                        return r;
                    }
                }
                return error(1501, "message not found");
            case "delSystemMsg":
                done.add("del/" + openid + "/" + p.get("msgId"));
                return r;
            case "getUserUnreadSystemMsgAmount":
                List<Map<String, Object>> types = new ArrayList<>();
                for (Map<String, Object> t : (List<Map<String, Object>>) data.get("messageTypes")) {
                    Map<String, Object> row = new LinkedHashMap<>(t);
                    int unread = 0;
                    for (Map<String, Object> m : messages(openid)) {
                        if (m.get("type").equals(t.get("typeId"))) {
                            unread += 1 - (Integer) m.get("readStatus");
                            row.putIfAbsent("description", m.get("description"));
                            row.putIfAbsent("image", m.get("image"));
                            row.putIfAbsent("pushTime", m.get("pushTime"));
                        }
                    }
                    row.put("unReadAmount", unread);
                    types.add(row);
                }
                r.put("unReadSystemMsgList", types);
                return r;
            case "getArticleList":
                r.put("articleList", page((List<Map<String, Object>>) data.get("articles"), p));
                return r;
            case "getGameList":
                r.put("gameList", page((List<Map<String, Object>>) data.get("games"), p));
                return r;
            case "getGameAdvertising":
                r.put("gameAdvertising", new ArrayList<>());
                for (Map<String, Object> g : (List<Map<String, Object>>) data.get("games")) {
                    if (String.valueOf(g.get("gameId")).equals(p.get("gameId"))) {
                        r.put("gameAdvertising", g.get("adverts"));
                    }
                }
                return r;
            case "getVideoList":
                r.put("data", page((List<Map<String, Object>>) data.get("videos"), p));
                return r;
            case "getAlbumList":
                r.put("picList", page((List<Map<String, Object>>) data.get("albums"), p));
                return r;
            case "getRelatedPicList":
                r.put("picList", page((List<Map<String, Object>>) data.get("relatedPics"), p));
                return r;
            case "addLove":
                if (!done.add("love/" + openid + "/" + p.get("itemType") + "/" + p.get("itemId"))) {
                    return error(1704, "already liked");
                }
                for (String list : new String[] {"albums", "relatedPics"}) {
                    for (Map<String, Object> pic : (List<Map<String, Object>>) data.get(list)) {
                        if (String.valueOf(pic.get("uploadId")).equals(p.get("itemId"))) {
                            pic.put("loves", String.valueOf(Integer.parseInt((String) pic.get("loves")) + 1));
                        }
                    }
                }
                return r;
            case "getActionCommandList":
                r.put("actionCommandList", data.get("actions"));
                return r;
            case "actActionCommand":
                for (Map<String, Object> a : (List<Map<String, Object>>) data.get("actions")) {
                    if (String.valueOf(a.get("actionId")).equals(p.get("actionId"))) {
                        if (System.currentTimeMillis() < robotBusyUntil) {
                            return error(1801, "robot busy");
                        }
                        robotBusyUntil = System.currentTimeMillis() + (Integer) a.get("duration") * 1000L;
                        return r;
                    }
                }
                return error(1802, "no such action");
            case "getLastGpsData":
                Map<String, Object> buses = (Map<String, Object>) data.get("buses");
                if (buses == null || buses.isEmpty()) {
                    return error(1901, "no vehicle");
                }
                r.put("result", buses);
                return r;
            case "getFilterKeywords":
                r.put("keywords", data.get("filterKeywords"));
                return r;
            case "getMachineInfo":
                r.put("data", data.get("machine"));
                return r;
            case "getLastVersion":
                r.put("lastVersionInfo", data.get("lastVersion"));
                return r;
            case "setUserInternet":
                return r;
            case "postFeedBack":
                feedback.add(new HashMap<>(p));
                return r;
            default:
                return error(1001, "unknown method");
        }
    }

    private Map<String, Object> newAccount(String phone, String password, String nickName, int sex, String avatar) {
        Map<String, Object> user = new HashMap<>();
        user.put("openid", UUID.randomUUID().toString().replace("-", ""));
        user.put("phone", phone);
        user.put("password", password);
        user.put("nickName", nickName);
        user.put("sex", sex);
        user.put("birthday", "");
        user.put("road", "");
        user.put("avatar", avatar);
        user.put("experience", 0);
        accounts.put((String) user.get("openid"), user);
        return user;
    }

    private Map<String, Object> byPhone(String phone) {
        for (Map<String, Object> user : accounts.values()) {
            if (phone != null && !phone.isEmpty() && phone.equals(user.get("phone"))) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[] {"nickName", "sex", "birthday", "avatar", "road"}) {
            info.put(key, user.get(key));
        }
        return info;
    }

    /** the seeded system messages this user has not deleted, newest first, with readStatus */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> messages(String openid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : (List<Map<String, Object>>) data.get("systemMsgs")) {
            if (!done.contains("del/" + openid + "/" + m.get("msgId"))) {
                Map<String, Object> copy = new LinkedHashMap<>(m);
                copy.put("readStatus", done.contains("read/" + openid + "/" + m.get("msgId")) ? 1 : 0);
                out.add(0, copy);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Map<String, String> p) {
        int size = p.containsKey("pageSize") ? Integer.parseInt(p.get("pageSize")) : 20;
        int from = Math.max(0, (p.containsKey("pageNo") ? Integer.parseInt(p.get("pageNo")) - 1 : 0) * size);
        return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("errCode", code);
        r.put("errMsg", msg);
        return r;
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** text parts go to p; the (last) file part's bytes are returned */
    private static byte[] parseMultipart(byte[] body, String boundary, Map<String, String> p) {
        byte[] file = null;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (name.find() && part.endsWith("\r\n")) {
                byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, end).contains("filename=")) {
                    file = value;
                } else {
                    p.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
        }
        return file;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }
}
