// Stand-in for the app's own HTTP API server, which cannot be had here (see the class comment).
package com.user.quhua.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's own HTTP API (the Retrofit interface model/net/QuhuaApiService), which
 * cannot be had here. It serves every path of that interface on 127.0.0.1, port from the system
 * property quhua.port (default 8089), with real behaviour on in-memory state seeded from
 * seed.json beside this file. Replies are {"code":200,"msg":"...","data":...}; a refused request
 * gets code 201 (203 for a second sign-in on one day) with a message, and a missing or unknown
 * token where one is needed gets 401. Parameters are read from the query string, a form body or a
 * multipart body; the reader's token also from a "token" header. Verification codes are only
 * logged to stdout as "code for MOBILE: CODE"; nothing is sent. Pay orders are created and stay
 * unpaid: only credit() adds coins. Every image named in a reply is /img/NAME.png on this server:
 * an uploaded file's bytes, else placeholder.png. Start it alone with: java ... com.user.quhua.stub.StubServer
 *
 * Seed: test account 13800000000 / 123456 (uid 1, author of work 4, follows work 1, user 2 and
 * topic 1); second account 13700000000 / 654321 (uid 2). Every account has 0 coins. Categories
 * 1 热血, 2 恋爱, 3 搞笑. Works: 1 星海少年 (chapters 101-103 free), 2 恋爱物语 (201 free,
 * 202 and 203 cost 10), 3 爆笑日常 (301, 302 free), 4 龙城 (401 free, 402 costs 20). Three
 * banners, four home sections, ads in slots 1 (main popup), 3, 7 and 9 (other slots answer status 0). Topics
 * 1-3; posts 1 (uid 2, free, topics 1 and 2, one comment with one reply), 2 (uid 2, costs 5),
 * 3 (uid 1). One system message; top-up items of 6, 30, 68 (coins) and 25 (VIP). Version code 1.
 *
 * Values: dt/verify type 1 (the register check) answers 402 for a registered number and sends
 * no code; ht/indexList type 1 newest, 2 most read, 3 free works, 4 the reader's followed works;
 * dt/search type 2 answers circle posts, any other type works; v2/Article/circleList type 2 posts
 * with pictures, 3 posts of followed users, 4 most liked, else all newest first; like endpoints
 * take type 1 to like and any other type to take the like back; ht/chapterDetail answers a
 * priceBean while the chapter is locked for the reader (no token: always), and a boughtEntity
 * only for a known reader. Lists are paged by 10.
 *
 * Test hooks (they go through the paths _stub/..., so they work on an instance in this JVM or in
 * another process on the port): ensureStarted(), lastCode(mobile), credit(mobile, coins),
 * setVersionCode(code).
 */
public final class StubServer {
    static final int PORT = Integer.getInteger("quhua.port", 8089);
    static final String BASE = "http://127.0.0.1:" + PORT + "/";
    static final int PAGE = 10;
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).disableHtmlEscaping().create();
    private static boolean started;

    // ---------- state ----------
    static class User {
        long uid;
        int sex, isAuthor, coins, integral, signDays, readMsg;
        String mobile, password, nickname, thumb, cover, sign, token, signDate, qq, weibo, weixin, deviceTokens;
        Set<Integer> works = new LinkedHashSet<>(), topics = new LinkedHashSet<>(), bought = new LinkedHashSet<>(), boughtPosts = new LinkedHashSet<>();
        Set<Long> follows = new LinkedHashSet<>();
    }

    static class Chapter {
        int id, price, pages;
        String title;
    }

    static class Work {
        int id, category, status, sum;
        long uid;
        String title, author, desc;
        List<Chapter> chapters = new ArrayList<>();
    }

    static class Topic {
        int id;
        String title, thumb, desc;
        List<Integer> roof = new ArrayList<>();
    }

    static class Post {
        int id, price, plays;
        long uid;
        String text, time;
        List<String> img = new ArrayList<>();
        List<Integer> topics = new ArrayList<>();
        Set<Long> likes = new LinkedHashSet<>();
    }

    /** A post comment (article), a reply (comment, from, to) or a comic comment (work, chapter). */
    static class Comment {
        int id, article, comment, work, chapter;
        long uid, from, to;
        String content, time;
        Set<Long> likes = new LinkedHashSet<>();
    }

    static class Message {
        int id, type;
        long uid;
        String title, content, time;
    }

    static class Seed {
        int versionCode, articlePrice;
        List<User> users;
        List<Work> works;
        List<Topic> topics;
        List<Post> posts;
        List<Comment> comments, replies, comicComments;
        List<Message> messages;
        List<Map<String, Object>> categories, banners, home, circleCategories, topicBanners, reportTypes, reportContents, xcoins;
        Map<String, Map<String, Object>> ads;
    }

    static Seed seed;
    static final Map<String, String> codes = new HashMap<>();
    static final List<Map<String, Object>> reports = new ArrayList<>(), feedback = new ArrayList<>(), orders = new ArrayList<>();
    static int nextId = 1000;
    static byte[] png;
    static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    interface Handler {
        Object handle(Req r);
    }

    static final Map<String, Handler> routes = new HashMap<>();

    /** A refused request: its code and message become the reply. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Req {
        final Map<String, String> p = new HashMap<>();
        String header;
        byte[] file;

        String s(String k) {
            return p.get(k);
        }

        int i(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? 0 : Integer.parseInt(v.trim());
        }

        long l(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? 0 : Long.parseLong(v.trim());
        }

        /** The reader, or null without a known token. */
        User opt() {
            String t = p.get("token");
            if (t == null || t.isEmpty()) t = header;
            if (t == null || t.isEmpty()) return null;
            for (User u : seed.users) if (t.equals(u.token)) return u;
            return null;
        }

        User need() {
            User u = opt();
            if (u == null) throw new Refused(401, "请先登录");
            return u;
        }
    }

    // ---------- start and hooks ----------
    public static synchronized void ensureStarted() {
        if (started) return;
        try {
            start();
        } catch (BindException e) {
            if (!call("Version").contains("\"code\":200")) throw new IllegalStateException("port " + PORT + " is taken", e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    /** The last verification code issued to this number (null if none is pending). */
    public static String lastCode(String mobile) {
        ensureStarted();
        String c = call("_stub/lastCode?mobile=" + mobile);
        return c.isEmpty() ? null : c;
    }

    /** Adds coins to an account, as a paid top-up would. */
    public static void credit(String mobile, int coins) {
        ensureStarted();
        call("_stub/credit?mobile=" + mobile + "&coins=" + coins);
    }

    /** Sets the version code that the Version endpoint answers; below 0 it answers an error. */
    public static void setVersionCode(int code) {
        ensureStarted();
        call("_stub/version?code=" + code);
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("StubServer serving on " + BASE);
    }

    static String call(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(read(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return "";
        }
    }

    static void start() throws IOException {
        load();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", StubServer::serve);
        // Requests are taken in parallel (a slow client holds up no other); the state is changed
        // under the class lock.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    static InputStream open(String name) throws IOException {
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("com/user/quhua/stub/" + name);
        return in != null ? in : new FileInputStream("stubs/com/user/quhua/stub/" + name);
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    static synchronized void load() throws IOException {
        if (seed != null) return;
        try (InputStream in = open("seed.json")) {
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        try (InputStream in = open("placeholder.png")) {
            png = read(in);
        }
        for (User u : seed.users) login(u);
    }

    static void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = read(x.getRequestBody());
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        if (path.startsWith("img/")) {
            type = "image/png";
            out = uploads.getOrDefault(path.replaceFirst("^img/(.*)\\.png$", "$1"), png);
        } else if (path.startsWith("page/") || path.startsWith("share") || path.startsWith("apk/")) {
            type = "text/html; charset=utf-8";
            out = ("<html><body><h1>漫画社区</h1><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        } else {
            Req r = new Req();
            r.header = x.getRequestHeaders().getFirst("token");
            params(r, x.getRequestURI().getRawQuery());
            String ct = x.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) multipart(r, ct, body);
            else if (ct == null || ct.contains("form-urlencoded")) params(r, new String(body, StandardCharsets.UTF_8));
            Handler h = routes.get(path);
            Object reply;
            if (h == null) {
                status = 404;
                reply = reply(404, "no such path: " + path, null);
            } else {
                synchronized (StubServer.class) {
                    try {
                        reply = h.handle(r);
                    } catch (Refused e) {
                        reply = reply(e.code, e.getMessage(), null);
                    } catch (RuntimeException e) {
                        reply = reply(400, "bad request: " + e, null);
                    }
                    reply = reply instanceof String ? reply : GSON.toJson(reply);
                }
            }
            out = (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(out);
        }
    }

    static void params(Req r, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) r.p.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts become parameters; a file part's bytes become the request's file. */
    static void multipart(Req r, String ct, byte[] body) {
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher m = name.matcher(head);
            if (!m.find()) continue;
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            if (head.contains("filename=")) r.file = value.getBytes(StandardCharsets.ISO_8859_1);
            else r.p.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    // ---------- reply helpers ----------
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> reply(int code, String msg, Object data) {
        return m("code", code, "msg", msg, "data", data);
    }

    static Map<String, Object> ok(Object data) {
        return reply(200, "", data);
    }

    static Map<String, Object> done(String msg) {
        return reply(200, msg, null);
    }

    static Refused refuse(String msg) {
        return new Refused(201, msg);
    }

    /** Keeps an uploaded file's bytes under a new name, whose image URL serves them back. */
    static String upload(Req r) {
        String name = "upload" + nextId++;
        if (r.file != null) uploads.put(name, r.file);
        return name;
    }

    static String img(String name) {
        if (name == null || name.isEmpty()) return "";
        return name.startsWith("http") ? name : BASE + "img/" + name + ".png";
    }

    static String url(String path) {
        return path == null || path.startsWith("http") ? path : BASE + path;
    }

    /** A copy of a seed record with its picture names turned into URLs. */
    static Map<String, Object> pics(Map<String, Object> record) {
        Map<String, Object> map = new LinkedHashMap<>(record);
        for (String k : Arrays.asList("thumb", "image", "userPic")) if (map.containsKey(k)) map.put(k, img((String) map.get(k)));
        for (String k : Arrays.asList("url", "web_url")) if (map.containsKey(k)) map.put(k, url((String) map.get(k)));
        return map;
    }

    static List<Map<String, Object>> pics(List<Map<String, Object>> records) {
        return records.stream().map(StubServer::pics).collect(Collectors.toList());
    }

    static int pageOf(Req r) {
        return Math.max(1, r.i("page"));
    }

    static int pages(List<?> all) {
        return (all.size() + PAGE - 1) / PAGE;
    }

    static <T> List<T> slice(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    /** data is a ResultListBean: the page's items, the page and the page count. */
    static Map<String, Object> listBean(List<?> all, int page) {
        return m("list", slice(all, page), "page", page, "pagecount", pages(all));
    }

    static Map<String, Object> okPage(List<?> all, int page) {
        Map<String, Object> reply = ok(listBean(all, page));
        reply.put("page", page);
        return reply;
    }

    /** data is the page's items; isEnd is 1 on the last page. */
    static Map<String, Object> okEnd(List<?> all, int page) {
        Map<String, Object> reply = ok(slice(all, page));
        reply.put("isEnd", page >= pages(all) ? 1 : 0);
        reply.put("page", page);
        return reply;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static <T> List<T> where(List<T> all, Predicate<T> p) {
        return all.stream().filter(p).collect(Collectors.toList());
    }

    // ---------- lookups ----------
    static User user(long uid) {
        for (User u : seed.users) if (u.uid == uid) return u;
        return null;
    }

    static User byMobile(String mobile) {
        for (User u : seed.users) if (mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    static Work work(int id) {
        for (Work w : seed.works) if (w.id == id) return w;
        throw refuse("作品不存在");
    }

    static Post post(int id) {
        for (Post p : seed.posts) if (p.id == id) return p;
        throw refuse("帖子不存在或已删除");
    }

    static Topic topic(int id) {
        for (Topic t : seed.topics) if (t.id == id) return t;
        throw refuse("话题不存在");
    }

    static Comment find(List<Comment> list, int id) {
        for (Comment c : list) if (c.id == id) return c;
        throw refuse("评论不存在或已删除");
    }

    static String login(User u) {
        if (u.token == null) u.token = "tk" + u.uid + "x" + Long.toHexString(new Random().nextLong());
        return u.token;
    }

    static void checkCode(String mobile, String code) {
        if (empty(code) || !code.equals(codes.get(mobile))) throw refuse("验证码错误");
        codes.remove(mobile);
    }

    static void checkPassword(String password) {
        if (password == null || password.length() < 6) throw refuse("密码至少6位");
    }

    static User newUser(String mobile, String password) {
        User u = new User();
        u.uid = nextId++;
        u.mobile = mobile;
        u.password = password;
        u.nickname = "用户" + mobile.substring(mobile.length() - 4);
        u.thumb = "avatar";
        u.sign = "";
        seed.users.add(u);
        return u;
    }

    static void message(long uid, int type, String title, String content) {
        Message msg = new Message();
        msg.id = nextId++;
        msg.uid = uid;
        msg.type = type;
        msg.title = title;
        msg.content = content;
        msg.time = now();
        seed.messages.add(msg);
    }

    static List<Message> messages(User u) {
        List<Message> list = where(seed.messages, msg -> msg.uid == 0 || msg.uid == u.uid);
        Collections.reverse(list);
        return list;
    }

    // ---------- entity shapes ----------
    static Map<String, Object> userEntity(User u) {
        return m("uid", u.uid, "idnumber", String.valueOf(100000 + u.uid), "token", login(u), "mobile", u.mobile,
                "ispassword", empty(u.password) ? 1 : 0, "nickname", u.nickname, "sex", u.sex, "thumb", img(u.thumb));
    }

    static Map<String, Object> work(Work w, User u) {
        return m("id", w.id, "title", w.title, "thumb", img("cover" + w.id), "author", w.author, "desc", w.desc,
                "isFollow", u != null && u.works.contains(w.id) ? 1 : 0);
    }

    static List<Map<String, Object>> works(List<Work> list, User u) {
        return list.stream().map(w -> work(w, u)).collect(Collectors.toList());
    }

    static boolean free(Work w) {
        return w.chapters.stream().allMatch(c -> c.price == 0);
    }

    static int followers(Work w) {
        return where(seed.users, u -> u.works.contains(w.id)).size();
    }

    static Map<String, Object> post(Post p, User u) {
        User a = user(p.uid);
        int status = p.price == 0 ? 0 : u != null && (u.uid == p.uid || u.boughtPosts.contains(p.id)) ? 2 : 1;
        return m("articleId", p.id, "userId", p.uid, "nickname", a.nickname, "userface", img(a.thumb), "text", p.text,
                "time", p.time, "price", p.price, "commentNum", where(seed.comments, c -> c.article == p.id).size(),
                "likenum", p.likes.size(), "likeStatus", u != null && p.likes.contains(u.uid) ? 1 : 0, "status", status,
                "img", p.img.stream().map(i -> m("thumb", img(i), "img", img(i))).collect(Collectors.toList()),
                "topics", p.topics.stream().map(t -> m("id", t, "title", topic(t).title)).collect(Collectors.toList()));
    }

    static List<Map<String, Object>> posts(List<Post> list, User u) {
        List<Map<String, Object>> out = list.stream().map(p -> post(p, u)).collect(Collectors.toList());
        Collections.reverse(out);
        return out;
    }

    static Map<String, Object> commentBean(Comment c, User u) {
        User a = user(c.uid);
        return m("id", c.id, "commetId", c.work == 0 ? c.id : 0, "articleId", c.article, "uid", String.valueOf(c.uid),
                "nickname", a.nickname, "userface", img(a.thumb), "content", c.content, "time", c.time,
                "likenum", c.likes.size(), "likeStatus", u != null && c.likes.contains(u.uid) ? 1 : 0,
                "work_id", c.work, "chapter_id", c.chapter);
    }

    static List<Map<String, Object>> commentBeans(List<Comment> list, User u) {
        return list.stream().map(c -> commentBean(c, u)).collect(Collectors.toList());
    }

    static Map<String, Object> replyEntity(Comment c) {
        User from = user(c.from), to = user(c.to);
        return m("id", c.id, "fromUid", c.from, "fromNickname", from.nickname, "fromUserface", img(from.thumb),
                "toUid", c.to, "toNickname", to == null ? "" : to.nickname, "content", c.content, "time", c.time);
    }

    static Map<String, Object> topicEntity(Topic t, User u, Object list, int page, int pagecount) {
        return m("id", t.id, "title", t.title, "thumb", img(t.thumb), "topic_desc", t.desc,
                "topicNum", where(seed.posts, p -> p.topics.contains(t.id)).size(),
                "is_follow", u != null && u.topics.contains(t.id) ? 1 : 0, "list", list, "page", page, "pagecount", pagecount);
    }

    static Map<String, Object> fans(User f, User u) {
        return m("uid", f.uid, "nickname", f.nickname, "userface", img(f.thumb), "sign", f.sign,
                "isFollow", u != null && u.follows.contains(f.uid) ? 1 : 0);
    }

    static int praise(User u) {
        return where(seed.posts, p -> p.uid == u.uid).stream().mapToInt(p -> p.likes.size()).sum();
    }

    static Chapter chapter(Work w, int id) {
        for (Chapter c : w.chapters) if (c.id == id) return c;
        throw refuse("章节不存在");
    }

    static boolean locked(Chapter c, User u) {
        return c.price > 0 && (u == null || !u.bought.contains(c.id));
    }

    static List<Integer> boughtIds(Work w, User u) {
        return w.chapters.stream().filter(c -> u.bought.contains(c.id)).map(c -> c.id).collect(Collectors.toList());
    }

    static void on(String path, Handler h) {
        routes.put(path, h);
    }

    static {
        // ---------- test hooks ----------
        on("_stub/lastCode", r -> codes.getOrDefault(r.s("mobile"), ""));
        on("_stub/credit", r -> {
            User u = byMobile(r.s("mobile"));
            if (u == null) throw refuse("账号不存在");
            u.coins += r.i("coins");
            return ok(u.coins);
        });
        on("_stub/version", r -> {
            seed.versionCode = r.i("code");
            return ok(seed.versionCode);
        });

        // ---------- comics ----------
        on("ht/indexBanner", r -> ok(pics(seed.banners)));
        on("ht/categories", r -> ok(seed.categories));
        on("ht/indexList", r -> {
            User u = r.opt();
            List<Work> list = new ArrayList<>(seed.works);
            switch (r.i("type")) {
                case 1:
                    list.sort(Comparator.comparingInt((Work w) -> w.id).reversed());
                    break;
                case 2:
                    list.sort(Comparator.comparingInt((Work w) -> w.sum).reversed());
                    break;
                case 3:
                    list = where(list, StubServer::free);
                    break;
                case 4:
                    list = where(list, w -> u != null && u.works.contains(w.id));
                    break;
            }
            return okEnd(works(list, u), pageOf(r));
        });
        on("ht/categoryDetails", r -> {
            int id = r.i("id"), free = r.i("free"), status = r.i("status");
            List<Work> list = where(seed.works, w -> (id == 0 || w.category == id) && (free != 1 || free(w))
                    && (status == 0 || w.status == status));
            list.sort(r.i("hot") == 1 ? Comparator.comparingInt((Work w) -> w.sum).reversed() : Comparator.comparingInt((Work w) -> w.id).reversed());
            return okEnd(works(list, r.opt()), pageOf(r));
        });
        on("ht/comicInfo", r -> {
            Work w = work(r.i("work_id"));
            Map<String, Object> map = work(w, r.opt());
            map.put("sum", w.sum);
            map.put("follow_sum", followers(w));
            return ok(map);
        });
        on("ht/chapterList", r -> {
            Work w = work(r.i("work_id"));
            return ok(w.chapters.stream().map(c -> m("workId", w.id, "chapterId", c.id, "title", c.title, "price", c.price,
                    "thumb", img("chapter" + c.id))).collect(Collectors.toList()));
        });
        on("ht/chapterDetail", r -> {
            User u = r.opt();
            Work w = work(r.i("work_id"));
            Chapter c = chapter(w, r.i("chapter_id"));
            int at = w.chapters.indexOf(c);
            List<String> pages = new ArrayList<>();
            for (int i = 1; i <= c.pages; i++) pages.add(img("w" + w.id + "c" + c.id + "p" + i));
            return ok(m("workId", w.id, "chapterId", c.id, "title", c.title, "workTitle", w.title, "workThumb", img("cover" + w.id),
                    "commentSum", where(seed.comicComments, k -> k.chapter == c.id).size(), "contents", pages,
                    "isPrev", at > 0 ? 1 : 0, "prevChapterId", at > 0 ? w.chapters.get(at - 1).id : 0,
                    "isNext", at < w.chapters.size() - 1 ? 1 : 0, "nextChapterId", at < w.chapters.size() - 1 ? w.chapters.get(at + 1).id : 0,
                    "priceBean", locked(c, u) ? m("price", c.price, "myXcoin", u == null ? 0 : u.coins) : null,
                    "boughtEntity", u == null ? null : m("ids", boughtIds(w, u))));
        });
        on("dt/chapterPrice", r -> {
            User u = r.need();
            Chapter c = chapter(work(r.i("work_id")), r.i("chapter_id"));
            return ok(m("price", locked(c, u) ? c.price : 0, "myXcoin", u.coins));
        });
        on("dt/boughtIds", r -> {
            User u = r.opt();
            Work w = work(r.i("work_id"));
            return ok(m("ids", u == null ? new ArrayList<>() : boughtIds(w, u)));
        });
        on("dt/buyChapter", r -> {
            User u = r.need();
            Chapter c = chapter(work(r.i("work_id")), r.i("chapter_id"));
            if (!locked(c, u)) return done("已购买");
            if (u.coins < c.price) throw refuse("X币不足，请先充值");
            u.coins -= c.price;
            u.bought.add(c.id);
            return done("购买成功");
        });
        on("dt/follow", r -> {
            User u = r.need();
            u.works.add(work(r.i("work_id")).id);
            return reply(200, "关注成功", "1");
        });
        on("dt/unfollow", r -> {
            r.need().works.remove(r.i("work_id"));
            return reply(200, "已取消关注", "0");
        });
        on("dt/followIds", r -> ok(new ArrayList<>(r.need().works)));
        on("dt/myFollows", r -> {
            User u = r.need();
            return ok(works(where(seed.works, w -> u.works.contains(w.id)), u));
        });
        on("dt/myWorks", r -> {
            User u = r.need();
            return ok(works(where(seed.works, w -> w.uid == u.uid), u));
        });
        on("dt/hotSearch", r -> {
            List<Work> list = new ArrayList<>(seed.works);
            list.sort(Comparator.comparingInt((Work w) -> w.sum).reversed());
            return ok(listBean(works(list, null), 1));
        });
        on("dt/search", r -> {
            String v = r.s("value") == null ? "" : r.s("value");
            User u = r.opt();
            if (r.i("type") == 2) return okPage(posts(where(seed.posts, p -> p.text.contains(v)), u), pageOf(r));
            return okPage(works(where(seed.works, w -> w.title.contains(v) || w.author.contains(v) || w.desc.contains(v)), u), pageOf(r));
        });
        on("v2/dt/searchAll", r -> {
            String v = r.s("value") == null ? "" : r.s("value");
            User u = r.opt();
            return ok(m("works", works(where(seed.works, w -> w.title.contains(v) || w.author.contains(v)), u),
                    "articles", posts(where(seed.posts, p -> p.text.contains(v)), u)));
        });
        on("dt/homeRecom2", r -> ok(seed.home.stream().map(s -> {
            Map<String, Object> item = pics(s);
            Object ids = item.remove("works");
            if (ids != null) {
                item.put("list", ((List<?>) ids).stream().map(id -> {
                    Work w = work(((Number) id).intValue());
                    return m("id", w.id, "title", w.title, "thumb", img("cover" + w.id), "desc", w.desc);
                }).collect(Collectors.toList()));
            }
            return item;
        }).collect(Collectors.toList())));
        on("v2/dt/likeList", r -> {
            List<Work> list = new ArrayList<>(seed.works);
            list.sort(Comparator.comparingInt((Work w) -> w.sum).reversed());
            return ok(list.stream().map(w -> m("id", w.id, "title", w.title, "thumb", img("cover" + w.id), "desc", w.desc))
                    .collect(Collectors.toList()));
        });

        // ---------- comic comments ----------
        on("dt/comments", r -> {
            User u = r.opt();
            int work = r.i("work_id"), chapter = r.i("chapter_id");
            List<Comment> list = where(seed.comicComments, c -> c.work == work && (chapter == 0 || c.chapter == chapter));
            Collections.reverse(list);
            if (r.i("type") == 2) list.sort(Comparator.comparingInt((Comment c) -> c.likes.size()).reversed());
            return ok(list.stream().map(c -> {
                User a = user(c.uid);
                return m("id", c.id, "uid", c.uid, "nickname", a.nickname, "userface", img(a.thumb), "content", c.content,
                        "time", c.time, "isPraise", u != null && c.likes.contains(u.uid) ? 1 : 0, "num", c.likes.size());
            }).collect(Collectors.toList()));
        });
        on("dt/commentAdd", r -> {
            User u = r.need();
            if (empty(r.s("content"))) throw refuse("评论内容不能为空");
            Comment c = new Comment();
            c.id = nextId++;
            c.uid = u.uid;
            c.work = work(r.i("work_id")).id;
            c.chapter = r.i("chapter_id");
            c.content = r.s("content");
            c.time = now();
            seed.comicComments.add(c);
            return done("评论成功");
        });
        on("ht/commentGood", r -> {
            User u = r.need();
            if (!find(seed.comicComments, r.i("comment_id")).likes.add(u.uid)) throw refuse("已经点过赞了");
            return done("");
        });
        on("delComicComment", r -> {
            User u = r.need();
            Comment c = find(seed.comicComments, r.i("comment_id"));
            if (c.uid != u.uid) throw refuse("只能删除自己的评论");
            seed.comicComments.remove(c);
            return done("删除成功");
        });
        on("myComments", r -> {
            User u = r.need();
            List<Comment> list = where(seed.comicComments, c -> c.uid == u.uid);
            Collections.reverse(list);
            return okPage(commentBeans(list, u), pageOf(r));
        });

        // ---------- accounts ----------
        on("dt/verify", r -> {
            String mobile = r.s("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw refuse("手机号格式不正确");
            if (r.i("type") == 1 && byMobile(mobile) != null) throw new Refused(402, "该手机号已注册");
            String code = String.format("%06d", new Random().nextInt(1000000));
            codes.put(mobile, code);
            System.out.println("code for " + mobile + ": " + code);
            return done("验证码已发送");
        });
        on("dt/register", r -> {
            String mobile = r.s("mobile");
            if (byMobile(mobile) != null) throw refuse("该手机号已注册");
            checkPassword(r.s("password"));
            checkCode(mobile, r.s("verify"));
            return reply(200, "注册成功", userEntity(newUser(mobile, r.s("password"))));
        });
        on("dt/login", r -> {
            User u = byMobile(r.s("mobile"));
            if (u == null) throw refuse("该手机号未注册");
            if (empty(u.password) || !u.password.equals(r.s("password"))) throw refuse("账号或密码错误");
            return reply(200, "登录成功", userEntity(u));
        });
        on("dt/verifylogin", r -> {
            String mobile = r.s("mobile");
            checkCode(mobile, r.s("verify"));
            User u = byMobile(mobile);
            return reply(200, "登录成功", userEntity(u == null ? newUser(mobile, null) : u));
        });
        on("dt/ssologin", r -> {
            for (User u : seed.users) {
                if (!empty(r.s("qq_id")) && r.s("qq_id").equals(u.qq) || !empty(r.s("weibo_id")) && r.s("weibo_id").equals(u.weibo)
                        || !empty(r.s("weixin_id")) && r.s("weixin_id").equals(u.weixin)) return reply(200, "登录成功", userEntity(u));
            }
            throw refuse("该账号尚未绑定，请先用手机号登录");
        });
        on("dt/findpassword", r -> {
            User u = byMobile(r.s("mobile"));
            if (u == null) throw refuse("该手机号未注册");
            checkPassword(r.s("password"));
            checkCode(u.mobile, r.s("verify"));
            u.password = r.s("password");
            return reply(200, "密码已重置", userEntity(u));
        });
        on("dt/setpassword", r -> {
            User u = r.need();
            checkPassword(r.s("password"));
            u.password = r.s("password");
            return done("密码设置成功");
        });
        on("dt/modifyPwd", r -> {
            User u = r.need();
            checkPassword(r.s("password"));
            checkCode(u.mobile, r.s("verify"));
            u.password = r.s("password");
            return done("密码修改成功");
        });
        on("dt/accountSafe", r -> {
            User u = r.need();
            return ok(m("mobile", u.mobile, "weixin", empty(u.weixin) ? 0 : 1, "qq", empty(u.qq) ? 0 : 1, "weibo", empty(u.weibo) ? 0 : 1));
        });
        on("dt/bindPhone", r -> {
            User u = r.need();
            String mobile = r.s("mobile");
            User other = byMobile(mobile);
            if (other != null && other != u) throw refuse("该手机号已被绑定");
            checkCode(mobile, r.s("verify"));
            u.mobile = mobile;
            if (!empty(r.s("password"))) u.password = r.s("password");
            return reply(200, "绑定成功", mobile);
        });
        on("dt/bindingLogin", r -> {
            User u = r.need();
            if (!empty(r.s("weixin_id"))) u.weixin = r.s("weixin_id");
            if (!empty(r.s("qq_id"))) u.qq = r.s("qq_id");
            if (!empty(r.s("weibo_id"))) u.weibo = r.s("weibo_id");
            return done("绑定成功");
        });
        on("dt/unbundling", r -> {
            User u = r.need();
            String type = String.valueOf(r.s("type"));
            if (type.equals("wechat")) u.weixin = null;
            else if (type.equals("qq")) u.qq = null;
            else if (type.equals("weibo")) u.weibo = null;
            else throw refuse("未知的账号类型");
            return done("解绑成功");
        });
        on("dt/modifydata", r -> {
            User u = r.need();
            if (!empty(r.s("nickname"))) u.nickname = r.s("nickname").trim();
            if (!empty(r.s("sex"))) u.sex = r.i("sex");
            return reply(200, "修改成功", userEntity(u));
        });
        on("v2/dt/editSign", r -> {
            User u = r.need();
            u.sign = r.s("sign") == null ? "" : r.s("sign");
            return reply(200, "修改成功", u.sign);
        });
        on("v2/dt/editCoverImg", r -> {
            User u = r.need();
            if (empty(r.s("img_url"))) throw refuse("请选择图片");
            u.cover = r.s("img_url");
            return done("修改成功");
        });
        on("dt/uploadThumb", r -> {
            User u = r.opt();
            String name = upload(r);
            if (u != null) u.thumb = name;
            return reply(200, "上传成功", img(name));
        });
        on("circle/Article/uploadFile", r -> reply(200, "上传成功", img(upload(r))));
        on("v2/dt/myCenter", r -> {
            User u = r.need();
            return ok(m("id", u.uid, "praiseNum", praise(u), "isAuthor", u.isAuthor, "isVip", 1,
                    "fansNum", where(seed.users, f -> f.follows.contains(u.uid)).size(), "xcoin", u.coins, "integral", u.integral,
                    "works", where(seed.works, w -> w.uid == u.uid).size(), "articleNum", where(seed.posts, p -> p.uid == u.uid).size(),
                    "sign", u.sign, "haveMsg", where(messages(u), msg -> msg.id > u.readMsg).size()));
        });
        on("v2/dt/signDetail", r -> {
            User u = r.need();
            return ok(m("isSign", LocalDate.now().toString().equals(u.signDate) ? 1 : 0, "days", u.signDays, "integral", u.integral));
        });
        on("v2/dt/sign", r -> {
            User u = r.need();
            String today = LocalDate.now().toString();
            if (today.equals(u.signDate)) throw new Refused(203, "今天已经签到过了");
            u.signDays = LocalDate.now().minusDays(1).toString().equals(u.signDate) ? u.signDays + 1 : 1;
            u.signDate = today;
            u.integral += 5;
            return done("签到成功，积分+5");
        });
        on("v2/dt/updateDeviceTokens", r -> {
            r.need().deviceTokens = r.s("device_tokens");
            return done("");
        });
        on("dt/feedback", r -> {
            User u = r.need();
            if (empty(r.s("content"))) throw refuse("请填写反馈内容");
            feedback.add(m("uid", u.uid, "content", r.s("content"), "email", r.s("email")));
            return done("感谢您的反馈");
        });
        on("dt/myMsgs", r -> {
            User u = r.need();
            int type = r.i("type");
            return ok(where(messages(u), msg -> type == 0 || msg.type == type).stream()
                    .map(msg -> m("id", msg.id, "title", msg.title, "content", msg.content, "time", msg.time)).collect(Collectors.toList()));
        });
        on("v2/dt/myMsgs", routes.get("dt/myMsgs"));
        on("v2/dt/eidtNewsStatus", r -> {
            User u = r.need();
            u.readMsg = nextId;
            return done("");
        });

        // ---------- users ----------
        on("v2/Article/homePage", r -> {
            User u = r.opt(), h = user(r.l("uid"));
            if (h == null) throw refuse("用户不存在");
            return ok(m("uid", h.uid, "nickname", h.nickname, "userface", img(h.thumb), "cover", img(h.cover), "sign", h.sign,
                    "fansNum", where(seed.users, f -> f.follows.contains(h.uid)).size(), "followNum", h.follows.size(),
                    "praiseNum", praise(h), "isFollow", u != null && u.follows.contains(h.uid) ? 1 : 0));
        });
        on("v2/Article/gz", r -> {
            User u = r.need(), h = user(r.l("gz_uid"));
            if (h == null) throw refuse("用户不存在");
            if (h == u) throw refuse("不能关注自己");
            u.follows.add(h.uid);
            return done("关注成功");
        });
        on("v2/Article/unGz", r -> {
            r.need().follows.remove(r.l("gz_uid"));
            return done("已取消关注");
        });
        on("v2/Article/gzList", r -> {
            User u = r.opt(), h = user(r.l("uid"));
            if (h == null) throw refuse("用户不存在");
            return okPage(where(seed.users, f -> h.follows.contains(f.uid)).stream().map(f -> fans(f, u)).collect(Collectors.toList()), pageOf(r));
        });
        on("v2/Article/fansList", r -> {
            User u = r.opt(), h = user(r.l("uid"));
            if (h == null) throw refuse("用户不存在");
            return okPage(where(seed.users, f -> f.follows.contains(h.uid)).stream().map(f -> fans(f, u)).collect(Collectors.toList()), pageOf(r));
        });
        on("v2/article/getJubaoType", r -> ok(seed.reportTypes));
        on("dt/jubaoList", r -> ok(seed.reportContents));
        on("v2/article/jubaoUser", r -> {
            User u = r.need();
            if (user(r.l("jb_uid")) == null) throw refuse("用户不存在");
            reports.add(m("uid", u.uid, "user", r.l("jb_uid"), "type", r.s("type"), "content", r.s("content")));
            return done("举报成功");
        });
        on("dt/jubao", r -> {
            User u = r.need();
            reports.add(m("uid", u.uid, "article", r.i("article_id"), "content", r.i("content_id")));
            return done("举报成功");
        });

        // ---------- wallet ----------
        on("dt/fullXCoin", r -> {
            User u = r.need();
            return ok(m("xcoin", u.coins, "userVipInfo", "普通用户（X币余额 " + u.coins + "）", "userVipDate", 0, "fullXcoins", seed.xcoins));
        });
        on("index/dt/pay", r -> {
            User u = r.need();
            if (r.i("money") <= 0) throw refuse("金额错误");
            String id = "QH" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId++;
            orders.add(m("id", id, "uid", u.uid, "type", r.i("type"), "money", r.i("money"), "pay_type", r.i("pay_type"), "paid", false));
            return reply(200, "订单已创建", id);
        });
        on("circle/Article/buyInfo", r -> ok(m("price", seed.articlePrice, "myXcoin", r.need().coins)));

        // ---------- app ----------
        on("Version", r -> seed.versionCode < 0 ? reply(500, "版本信息获取失败", null) : ok(m("versioncode", seed.versionCode, "version", "1.0." + seed.versionCode, "apkurl", url("apk/quhua.apk"),
                "updatelog", "修复已知问题<br>优化阅读体验", "filesize", "12.5M", "constraint", 0)));
        on("v2/dt/getAdInfo", r -> {
            Map<String, Object> ad = seed.ads.get(String.valueOf(r.i("type")));
            return ok(ad == null ? m("status", 0) : pics(ad));
        });
        on("v2/dt/getShareUrl", r -> ok(url("share")));

        // ---------- circle ----------
        on("circle/Article/category", r -> ok(seed.circleCategories));
        on("v2/Article/circleList", r -> {
            User u = r.opt();
            List<Post> list;
            switch (r.i("type")) {
                case 2:
                    list = where(seed.posts, p -> !p.img.isEmpty());
                    break;
                case 3:
                    list = where(seed.posts, p -> u != null && u.follows.contains(p.uid));
                    break;
                default:
                    list = seed.posts;
            }
            List<Map<String, Object>> out = posts(list, u);
            if (r.i("type") == 4) out.sort(Comparator.comparingInt((Map<String, Object> p) -> (Integer) p.get("likenum")).reversed());
            return okPage(out, pageOf(r));
        });
        on("v2/Article/articleList", r -> {
            User u = r.opt();
            long uid = r.l("uid");
            List<Post> list = where(seed.posts, p -> r.i("type") == 12 ? p.likes.contains(uid) : p.uid == uid);
            int page = pageOf(r);
            return ok(m("list", slice(posts(list, u), page), "page", page, "pagecount", pages(list)));
        });
        on("v2/Article/topicList", r -> {
            User u = r.opt();
            Topic t = topic(r.i("topic_id"));
            List<Map<String, Object>> out = posts(where(seed.posts, p -> p.topics.contains(t.id)), u);
            if (r.i("type") == -2) out.sort(Comparator.comparingInt((Map<String, Object> p) -> (Integer) p.get("likenum")).reversed());
            int page = pageOf(r);
            return ok(topicEntity(t, u, slice(out, page), page, pages(out)));
        });
        on("circle/Article/topicList", r -> ok(seed.topics.stream().map(t -> topicEntity(t, r.opt(), null, 0, 0)).collect(Collectors.toList())));
        on("circle/Article/topicList2", r -> ok(seed.topics.stream().map(t -> m("id", t.id, "title", t.title, "thumb", img(t.thumb)))
                .collect(Collectors.toList())));
        on("v2/article/topicBanner", r -> ok(pics(seed.topicBanners)));
        on("v2/article/roofList", r -> ok(topic(r.i("topic_id")).roof.stream().map(id -> m("id", id, "title", post(id).text))
                .collect(Collectors.toList())));
        on("circle/Article/likeTopic", r -> {
            r.need().topics.add(topic(r.i("topic_id")).id);
            return done("关注成功");
        });
        on("circle/Article/cancelTopic", r -> {
            r.need().topics.remove(r.i("topic_id"));
            return done("已取消关注");
        });
        on("circle/Article/followedTopics", r -> {
            User u = r.need();
            return okPage(where(seed.topics, t -> u.topics.contains(t.id)).stream().map(t -> topicEntity(t, u, null, 0, 0))
                    .collect(Collectors.toList()), pageOf(r));
        });
        on("circle/Article/articleDetails", r -> {
            User u = r.opt();
            Post p = post(r.i("article_id"));
            Map<String, Object> map = post(p, u);
            map.put("commentList", listBean(commentBeans(where(seed.comments, c -> c.article == p.id), u), pageOf(r)));
            return ok(map);
        });
        on("circle/Article/addArticle", r -> {
            User u = r.need();
            if (empty(r.s("text")) && empty(r.s("img")) && empty(r.s("video"))) throw refuse("内容不能为空");
            Post p = new Post();
            p.id = nextId++;
            p.uid = u.uid;
            p.text = r.s("text") == null ? "" : r.s("text");
            p.time = now();
            if (!empty(r.s("img"))) p.img.addAll(Arrays.asList(r.s("img").split(",")));
            if (!empty(r.s("topic_id"))) for (String t : r.s("topic_id").split(",")) p.topics.add(topic(Integer.parseInt(t.trim())).id);
            seed.posts.add(p);
            return done("发布成功");
        });
        on("circle/Article/addComment", r -> {
            User u = r.need();
            Post p = post(r.i("article_id"));
            if (empty(r.s("text"))) throw refuse("评论内容不能为空");
            Comment c = new Comment();
            c.id = nextId++;
            c.uid = u.uid;
            c.article = p.id;
            c.content = r.s("text");
            c.time = now();
            seed.comments.add(c);
            if (p.uid != u.uid) message(p.uid, 2, u.nickname + " 评论了你的帖子", c.content);
            return done("评论成功");
        });
        on("v2/article/commentReply", r -> {
            User u = r.need();
            Comment to = find(seed.comments, r.i("comment_id"));
            if (empty(r.s("content"))) throw refuse("回复内容不能为空");
            Comment c = new Comment();
            c.id = nextId++;
            c.comment = to.id;
            c.from = u.uid;
            c.to = r.l("to_uid") == 0 ? to.uid : r.l("to_uid");
            c.content = r.s("content");
            c.time = now();
            seed.replies.add(c);
            if (c.to != u.uid) message(c.to, 2, u.nickname + " 回复了你", c.content);
            return done("回复成功");
        });
        on("v2/article/moreReply", r -> {
            int id = Integer.parseInt(r.s("comment_id").trim());
            find(seed.comments, id);
            return okPage(where(seed.replies, c -> c.comment == id).stream().map(StubServer::replyEntity).collect(Collectors.toList()), pageOf(r));
        });
        on("circle/Article/likeComment", r -> {
            User u = r.need();
            Set<Long> likes = find(seed.comments, r.i("commet_id")).likes;
            if (r.i("type") == 1) likes.add(u.uid);
            else likes.remove(u.uid);
            return done("");
        });
        on("v2/article/likeCommentReply", r -> {
            User u = r.need();
            Set<Long> likes = find(seed.replies, Integer.parseInt(r.s("comment_id").trim())).likes;
            if (r.i("type") == 1) likes.add(u.uid);
            else likes.remove(u.uid);
            return done("");
        });
        on("circle/Article/likeArticle", r -> {
            User u = r.need();
            Post p = post(r.i("article_id"));
            if (r.i("type") == 1) p.likes.add(u.uid);
            else p.likes.remove(u.uid);
            return done("");
        });
        on("circle/Article/delComment", r -> {
            User u = r.need();
            Comment c = find(seed.comments, r.i("commet_id"));
            if (c.uid != u.uid) throw refuse("只能删除自己的评论");
            seed.comments.remove(c);
            seed.replies.removeIf(k -> k.comment == c.id);
            return done("删除成功");
        });
        on("circle/Article/buyArticle", r -> {
            User u = r.need();
            Post p = post(r.i("article_id"));
            if (p.price == 0 || p.uid == u.uid || u.boughtPosts.contains(p.id)) return done("已购买");
            if (u.coins < p.price) throw refuse("X币不足，请先充值");
            u.coins -= p.price;
            u.boughtPosts.add(p.id);
            return done("购买成功");
        });
        on("circle/Article/delArticle", r -> {
            User u = r.need();
            Post p = post(r.i("article_id"));
            if (p.uid != u.uid) throw refuse("只能删除自己的帖子");
            seed.posts.remove(p);
            seed.replies.removeIf(k -> seed.comments.stream().anyMatch(c -> c.id == k.comment && c.article == p.id));
            seed.comments.removeIf(c -> c.article == p.id);
            return done("删除成功");
        });
        on("circle/Article/addPlayNum", r -> {
            post(r.i("article_id")).plays++;
            return done("");
        });
        on("circle/Article/myArticleList", r -> {
            User u = r.need();
            return okPage(posts(where(seed.posts, p -> p.uid == u.uid), u), pageOf(r));
        });
        on("circle/Article/myCommentList", r -> {
            User u = r.need();
            List<Comment> list = where(seed.comments, c -> c.uid == u.uid);
            Collections.reverse(list);
            return okPage(commentBeans(list, u), pageOf(r));
        });
    }
}
