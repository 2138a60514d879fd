// Backend stand-in (test side): the teaching backend on 127.0.0.1 with in-memory state seeded at
// start. Every endpoint answers HTTP 200 with {"status","msg","data"}; later calls see what
// earlier ones changed. It also serves the files it hands out URLs for and Qiniu's form upload.
package lpt.academy.teacher.server;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import static lpt.academy.teacher.server.Http.map;

public class TeacherServer {

    public static class Teacher {
        public int id;
        public String phone, password, name, code;
        public Map<Integer, Integer> notify = new HashMap<>();
    }

    public static class Clazz {
        public int id, teacherId;
        public String name;
    }

    public static class Hour {
        public int id, classId, sort, slides;
        public String title, video, attachment;
    }

    public static class Student {
        public int id, classId, sex;
        public String name;
    }

    public static class Photo {
        public int id, classId, hourId, studentId;
        public String path;
    }

    public static class Submission {
        public int id, hourId, studentId, isTop;
        public String content;
        public List<String> images = new ArrayList<>();
        public long created;
    }

    public static class Comment {
        public int id, submitId, teacherId, type, score, voiceTime;
        public String content, voice, drawInfo, imageInfo;
        public long created;
    }

    private static final int COURSE_ID = 7;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final String base;
    private final Map<String, Route> routes = new HashMap<>();

    public final Map<Integer, Teacher> teachers = new LinkedHashMap<>();
    public final Map<Integer, Clazz> classes = new LinkedHashMap<>();
    public final Map<Integer, Hour> hours = new LinkedHashMap<>();
    public final Map<Integer, Student> students = new LinkedHashMap<>();
    public final Map<Integer, Photo> photos = new LinkedHashMap<>();
    public final Map<Integer, Submission> submissions = new LinkedHashMap<>();
    public final Map<Integer, Comment> comments = new LinkedHashMap<>();
    public final Map<String, Integer> attendance = new HashMap<>();
    public final Map<String, int[]> rewards = new HashMap<>();
    public final Map<String, Integer> sessions = new HashMap<>();
    public final Map<String, String[]> smsKeys = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, String[]> resetTokens = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public final Map<Integer, String> articles = new HashMap<>();
    public final Map<String, Object> advert = new LinkedHashMap<>();
    public final Map<String, Object> version = new LinkedHashMap<>();
    public final Map<String, List<String>> phrases = new LinkedHashMap<>();
    private int nextId = 9000;

    interface Route {
        void handle(Http http) throws IOException;
    }

    interface TeacherRoute {
        void handle(Http http, Teacher teacher) throws IOException;
    }

    /**
     * A route for a signed-in teacher; without a session it answers 401.
     */
    private Route authed(TeacherRoute route) {
        return http -> {
            Teacher t = session(http);
            if (t != null) {
                route.handle(http, t);
            }
        };
    }

    public TeacherServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", exchange -> {
            try {
                Http http = new Http(exchange);
                Route route = routes.get(http.path());
                synchronized (this) {
                    if (route != null) {
                        route.handle(http);
                    } else if (files.containsKey(http.path())) {
                        http.raw(200, contentType(http.path()), files.get(http.path()));
                    } else {
                        http.raw(404, "text/plain", "not found".getBytes());
                    }
                }
            } catch (IOException e) {
                // The client went away (a player reads only the header, say).
            } catch (RuntimeException e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
        seed();
        routes();
        server.start();
    }

    /**
     * The address without a trailing slash, e.g. http://127.0.0.1:40000.
     */
    public String getBase() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The last SMS code sent to the phone, as the teacher would read it.
     */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".wav")) return "audio/wav";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private String media(String path) {
        return path.startsWith("http") ? path : base + path;
    }

    // ---- seed (a fair data set for every screen)

    private void seed() {
        teacher(1, "13800000001", "123456", "王老师", "1001");
        teacher(2, "13800000002", "654321", "李老师", "1002");
        clazz(1, "LLD-001班");
        clazz(2, "LLD-002班");
        hour(11, 1, 1, "第1课 横画", true, 4);
        hour(12, 1, 2, "第2课 竖画", false, 4);
        hour(13, 1, 3, "第3课 撇画", false, 0);
        hour(21, 2, 1, "第1课 横画", true, 4);
        hour(22, 2, 2, "第2课 竖画", false, 4);
        hours.get(13).attachment = "";
        String[][] names = {{"101", "1", "张小明", "1"}, {"102", "1", "李小红", "2"}, {"103", "1", "王小刚", "1"},
                {"104", "1", "赵小美", "2"}, {"201", "2", "陈小东", "1"}, {"202", "2", "刘小雨", "2"}, {"203", "2", "周小天", "1"}};
        for (String[] row : names) {
            Student s = new Student();
            s.id = Integer.parseInt(row[0]);
            s.classId = Integer.parseInt(row[1]);
            s.name = row[2];
            s.sex = Integer.parseInt(row[3]);
            students.put(s.id, s);
            files.put("/static/avatar/s" + s.id + ".png", Media.png(64, 64, s.sex == 2 ? new Color(0xF06292) : new Color(0x4FC3F7)));
        }
        files.put("/static/avatar/t1.png", Media.png(64, 64, new Color(0x2962FF)));
        files.put("/static/avatar/t2.png", Media.png(64, 64, new Color(0x7E57C2)));
        attendance.put("11:101", 1);
        attendance.put("11:102", 2);
        rewards.put("11:101", new int[]{2, 1, 1});
        rewards.put("11:102", new int[]{0, 1, 0});
        int[][] seedPhotos = {{1, 1, 11, 101}, {2, 1, 11, 101}, {3, 1, 12, 101}, {4, 1, 11, 102}, {5, 2, 21, 201}};
        for (int[] p : seedPhotos) {
            photo(p[0], p[1], p[2], p[3], "/upload/seed/p" + p[0] + ".jpg");
            files.put("/upload/seed/p" + p[0] + ".jpg", Media.png(120, 90, new Color(0x81C784 + p[0] * 0x101010)));
        }
        submission(1001, 11, 101, "今天练了横画，请老师指点", 0, 0);
        submission(1002, 11, 102, "", 3, 1);
        submission(1003, 11, 103, "这次写得有点歪", 1, 0);
        submission(1004, 11, 104, "", 7, 1);
        submission(1005, 12, 101, "第二课作业", 2, 0);
        submission(1006, 21, 201, "", 2, 0);
        Comment c1 = comment(5001, 1002, 1, 1, 4);
        c1.content = "写得很工整，继续保持！";
        Comment c2 = comment(5002, 1004, 2, 2, 5);
        c2.voice = "sample.wav";
        c2.voiceTime = 35000;
        c2.imageInfo = "[{\"url\":\"" + submissions.get(1004).images.get(0) + "\",\"startTime\":0,\"endTime\":35000}]";
        c2.drawInfo = "[{\"ct_x\":200,\"ct_y\":300,\"radius\":8,\"color\":\"#ff0000\",\"time\":1200}]";
        files.put("/qiniu/sample.wav", Media.wav(35000, 440));
        files.put("/static/video/lesson.wav", Media.wav(5000, 330));
        phrases.put("表扬", Arrays.asList("字写得很工整！", "笔画很有力度！", "进步很大！"));
        phrases.put("建议", Arrays.asList("注意起笔和收笔", "横画要平稳", "注意字的间架结构"));
        phrases.put("鼓励", Arrays.asList("继续加油！", "坚持每天练习", "期待你的下一次作业"));
        articles.put(1, "<h3>用户协议</h3><p>欢迎使用示例学堂老师端。</p>");
        articles.put(2, "<h3>隐私政策</h3><p>我们只收集教学所需的信息。</p>");
        articles.put(3, "<h3>硬笔书法大赛</h3><p>比赛通知。</p>");
        files.put("/static/adver.png", Media.png(360, 640, new Color(0xFFC76A)));
        advert.put("image", media("/static/adver.png"));
        advert.put("url", media("/adver/landing.html"));
        version.put("code", 2);
        version.put("url", media("/download/teacher.apk"));
        version.put("app_update", 1);
        files.put("/download/teacher.apk", new byte[256 * 1024]);
    }

    private Teacher teacher(int id, String phone, String password, String name, String code) {
        Teacher t = new Teacher();
        t.id = id;
        t.phone = phone;
        t.password = password;
        t.name = name;
        t.code = code;
        teachers.put(id, t);
        return t;
    }

    private void clazz(int id, String name) {
        Clazz c = new Clazz();
        c.id = id;
        c.name = name;
        c.teacherId = 1;
        classes.put(id, c);
    }

    private void hour(int id, int classId, int sort, String title, boolean video, int slides) {
        Hour h = new Hour();
        h.id = id;
        h.classId = classId;
        h.sort = sort;
        h.title = title;
        h.video = video ? media("/static/video/lesson.wav") : "";
        h.attachment = media("/courseware/index.html?class_hour_id=" + id);
        h.slides = slides;
        hours.put(id, h);
        files.put("/static/cover/" + id + ".png", Media.png(160, 90, new Color(0x90A4AE)));
        for (int i = 0; i < slides; i++) {
            files.put("/static/catalog/" + id + "/" + i + ".png", Media.png(160, 90, new Color(0xC8D6FF - i * 0x101000)));
        }
    }

    private void photo(int id, int classId, int hourId, int studentId, String path) {
        Photo p = new Photo();
        p.id = id;
        p.classId = classId;
        p.hourId = hourId;
        p.studentId = studentId;
        p.path = path;
        photos.put(id, p);
    }

    private void submission(int id, int hourId, int studentId, String content, int images, int isTop) {
        Submission s = new Submission();
        s.id = id;
        s.hourId = hourId;
        s.studentId = studentId;
        s.content = content;
        s.isTop = isTop;
        s.created = System.currentTimeMillis() - (2000 - id) * 60000L;
        for (int i = 1; i <= images; i++) {
            String path = "/static/work/" + id + "_" + i + ".png";
            files.put(path, Media.png(300, 400, new Color(0xFFF8E1 - i * 0x080808)));
            s.images.add(media(path));
        }
        submissions.put(id, s);
    }

    private Comment comment(int id, int submitId, int teacherId, int type, int score) {
        Comment c = new Comment();
        c.id = id;
        c.submitId = submitId;
        c.teacherId = teacherId;
        c.type = type;
        c.score = score;
        c.content = "";
        c.voice = "";
        c.drawInfo = "";
        c.imageInfo = "";
        c.created = System.currentTimeMillis();
        comments.put(id, c);
        return c;
    }

    // ---- shared rules

    private Teacher session(Http http) throws IOException {
        Integer id = sessions.get(http.token());
        if (id == null) {
            http.json(401, "登录已失效，请重新登录", map());
            return null;
        }
        return teachers.get(id);
    }

    private String newSession(Teacher teacher) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, teacher.id);
        return token;
    }

    private Teacher byPhone(String phone) {
        return teachers.values().stream().filter(t -> t.phone.equals(phone)).findFirst().orElse(null);
    }

    private boolean owns(Teacher teacher, int classId) {
        Clazz c = classes.get(classId);
        return c != null && c.teacherId == teacher.id;
    }

    private int score(Submission s) {
        return comments.values().stream().filter(c -> c.submitId == s.id && c.score > 0)
                .max(Comparator.comparingLong((Comment c) -> c.created).thenComparingInt(c -> c.id)).map(c -> c.score).orElse(0);
    }

    private boolean reviewed(Submission s) {
        return comments.values().stream().anyMatch(c -> c.submitId == s.id);
    }

    private int[] reward(int hourId, int studentId) {
        return rewards.computeIfAbsent(hourId + ":" + studentId, k -> new int[3]);
    }

    private List<Student> studentsOf(int classId) {
        List<Student> list = new ArrayList<>();
        for (Student s : students.values()) {
            if (s.classId == classId) list.add(s);
        }
        return list;
    }

    private String avatar(Student s) {
        return media("/static/avatar/s" + s.id + ".png");
    }

    private String avatar(Teacher t) {
        return media("/static/avatar/t" + t.id + ".png");
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private String voiceUrl(String voice) {
        return voice.isEmpty() || voice.startsWith("http") ? voice : media("/qiniu/" + URLEncoder.encode(voice, StandardCharsets.UTF_8));
    }

    private void printSms(String phone, String code) {
        smsCodes.put(phone, code);
        System.out.println("[server] SMS to " + phone + ": 验证码 " + code);
    }

    // ---- endpoints

    private void routes() {
        String v1 = "/api/teacher/v1/";
        routes.put(v1 + "login", http -> {
            Teacher t = byPhone(http.field("phone"));
            if (t == null || !t.password.equals(http.field("password"))) {
                http.json(1, "账号或密码错误", map("teacher_id", 0, "code", "", "token", ""));
                return;
            }
            http.json(0, "登录成功", map("teacher_id", t.id, "code", t.code, "token", newSession(t)));
        });
        routes.put(v1 + "sms-send", http -> {
            Teacher t = byPhone(http.field("phone"));
            if (t == null) {
                http.json(1, "账号不存在", map("key", ""));
                return;
            }
            String key = UUID.randomUUID().toString();
            String code = String.format("%04d", RANDOM.nextInt(10000));
            smsKeys.put(key, new String[]{t.phone, code, String.valueOf(System.currentTimeMillis() + 5 * 60000)});
            printSms(t.phone, code);
            http.json(0, "验证码已发送", map("key", key));
        });
        routes.put(v1 + "sms-verify", http -> {
            Teacher t = verifySms(http);
            if (t != null) {
                http.json(0, "登录成功", map("teacher_id", t.id, "code", t.code, "token", newSession(t)));
            }
        });
        routes.put(v1 + "forget-verify", http -> {
            Teacher t = verifySms(http);
            if (t != null) {
                String token = "reset-" + http.field("key");
                resetTokens.putIfAbsent(token, new String[]{t.phone, String.valueOf(System.currentTimeMillis() + 15 * 60000), "0"});
                http.json(0, "验证成功", map("token", token));
            }
        });
        routes.put(v1 + "reset", http -> {
            String[] reset = resetTokens.get(http.field("token"));
            Teacher t = byPhone(http.field("phone"));
            if (reset == null || reset[2].equals("1") || Long.parseLong(reset[1]) < System.currentTimeMillis()) {
                http.json(1, "重置链接已失效，请重新获取验证码", map());
            } else if (t == null || !reset[0].equals(t.phone)) {
                http.json(1, "手机号与验证码不符", map());
            } else if (!http.field("password").equals(http.field("password_confirmation"))) {
                http.json(1, "两次输入的密码不一致", map());
            } else if (http.field("password").length() < 6) {
                http.json(1, "密码要大于等于6位", map());
            } else {
                t.password = http.field("password");
                reset[2] = "1";
                http.json(0, "密码已重置", map());
            }
        });
        routes.put(v1 + "set-password", authed((http, t) -> {
            if (!t.password.equals(http.field("password"))) {
                http.json(1, "原密码错误", map());
            } else if (http.field("new_password").length() < 6) {
                http.json(1, "密码要大于等于6位", map());
            } else {
                t.password = http.field("new_password");
                http.json(0, "修改成功", map());
            }
        }));
        routes.put(v1 + "adver", http -> http.json(0, "", advert));
        routes.put(v1 + "article", http -> {
            String html = articles.get(http.intField("type"));
            http.json(html == null ? 1 : 0, html == null ? "文章不存在" : "", map("article_content", html == null ? "" : html));
        });
        routes.put(v1 + "get-version", http -> http.json(0, "", version));
        routes.put(v1 + "message/switch", authed((http, t) -> {
            http.json(0, "", map("comment_status", t.notify.getOrDefault(1, 0)));
        }));
        routes.put(v1 + "modify/message", authed((http, t) -> {
            t.notify.put(http.intField("type"), http.intField("status"));
            http.json(0, "设置成功", map());
        }));
        routes.put(v1 + "feedback", authed((http, t) -> {
            if (http.field("content").isEmpty()) {
                http.json(1, "请输入反馈内容", map());
                return;
            }
            feedback.add(map("teacher_id", t.id, "type", http.intField("type"), "title", http.field("title"),
                    "content", http.field("content"), "images", http.field("images")));
            System.out.println("[server] feedback stored: " + Http.GSON.toJson(feedback.get(feedback.size() - 1)));
            http.json(0, "提交成功", map());
        }));
        lessons(v1);
        photosRoutes(v1);
        reviews(v1);
    }

    private Teacher verifySms(Http http) throws IOException {
        String[] sms = smsKeys.get(http.field("key"));
        if (sms == null || Long.parseLong(sms[2]) < System.currentTimeMillis()) {
            http.json(1, "验证码已过期，请重新获取", map());
            return null;
        }
        if (!sms[1].equals(http.field("sms_code"))) {
            http.json(1, "验证码错误", map());
            return null;
        }
        return byPhone(sms[0]);
    }

    private void lessons(String v1) {
        routes.put(v1 + "class-hour", authed((http, t) -> {
            int classId = http.intField("class_id");
            if (!owns(t, classId)) {
                http.json(1, "班级不存在", map("class_name", "", "data", new ArrayList<>()));
                return;
            }
            List<Object> rows = new ArrayList<>();
            hours.values().stream().filter(h -> h.classId == classId).sorted(Comparator.comparingInt(h -> h.sort)).forEach(h -> {
                long waiting = submissions.values().stream().filter(s -> s.hourId == h.id && !reviewed(s)).count();
                rows.add(map("id", h.id, "class_id", h.classId, "title", h.title, "sort", h.sort, "video", h.video,
                        "video_cover", media("/static/cover/" + h.id + ".png"), "attachment", h.attachment, "no_comments", waiting));
            });
            http.json(0, "", map("class_name", classes.get(classId).name, "data", rows));
        }));
        routes.put(v1 + "classroom-student", authed((http, t) -> {
            int classId = http.intField("class_id");
            int hourId = http.intField("class_hour_id");
            if (!owns(t, classId)) {
                http.json(1, "班级不存在", map("class_name", "", "data", new ArrayList<>()));
                return;
            }
            List<Object> rows = new ArrayList<>();
            for (Student s : studentsOf(classId)) {
                int[] r = reward(hourId, s.id);
                rows.add(map("student_id", s.id, "student_name", s.name, "avatar", avatar(s), "sex", s.sex,
                        "applause", r[0], "flower", r[1], "fabulous", r[2]));
            }
            http.json(0, "", map("class_name", classes.get(classId).name, "data", rows));
        }));
        routes.put(v1 + "class-rewards/list", authed((http, t) -> {
            int classId = http.intField("class_id");
            int hourId = http.intField("class_hour_id");
            if (!owns(t, classId)) {
                http.json(1, "班级不存在", map("data", new ArrayList<>()));
                return;
            }
            List<Object> rows = new ArrayList<>();
            for (Student s : studentsOf(classId)) {
                int[] r = reward(hourId, s.id);
                rows.add(map("id", s.id, "student_id", s.id, "student_name", s.name, "avatar", avatar(s), "classroom_id", classId,
                        "applause", r[0], "flower", r[1], "fabulous", r[2]));
            }
            http.json(0, "", map("data", rows));
        }));
        routes.put(v1 + "class-rewards", authed((http, t) -> {
            int type = http.intField("type");
            Student s = students.get(http.intField("student_id"));
            if (!owns(t, http.intField("class_id")) || s == null || s.classId != http.intField("class_id") || type < 1 || type > 3) {
                http.json(1, "无权限", map());
                return;
            }
            reward(http.intField("class_hour_id"), s.id)[type - 1]++;
            http.json(0, "奖励成功", map());
        }));
        routes.put(v1 + "attendance", authed((http, t) -> {
            int classId = http.intField("class_id");
            int hourId = http.intField("class_hour_id");
            if (!owns(t, classId)) {
                http.json(1, "班级不存在", map("data", new ArrayList<>()));
                return;
            }
            List<Object> rows = new ArrayList<>();
            for (Student s : studentsOf(classId)) {
                rows.add(map("student_id", s.id, "name", s.name, "avatar", avatar(s), "status", attendance.getOrDefault(hourId + ":" + s.id, 0)));
            }
            http.json(0, "", map("data", rows));
        }));
        routes.put(v1 + "checkwork", authed((http, t) -> {
            int status = http.intField("status");
            Student s = students.get(http.intField("student_id"));
            if (!owns(t, http.intField("class_id")) || s == null || s.classId != http.intField("class_id") || status < 1 || status > 2) {
                http.json(1, "无权限", map());
                return;
            }
            attendance.put(http.intField("class_hour_id") + ":" + s.id, status);
            http.json(0, status == 1 ? "签到成功" : "请假成功", map());
        }));
        routes.put(v1 + "get-image", authed((http, t) -> {
            Hour h = hours.get(http.intField("class_hour_id"));
            if (h == null || !owns(t, h.classId)) {
                http.json(1, "课时不存在", map("image", new ArrayList<>()));
                return;
            }
            List<Object> slides = new ArrayList<>();
            for (int i = 0; i < h.slides; i++) {
                slides.add(map("url", media("/static/catalog/" + h.id + "/" + i + ".png")));
            }
            http.json(0, "", map("image", slides));
        }));
        routes.put(v1 + "homework-star", authed((http, t) -> {
            int hourId = http.intField("class_hour_id");
            if (!owns(t, http.intField("class_id"))) {
                http.json(1, "班级不存在", map("sort", 0, "data", new ArrayList<>()));
                return;
            }
            List<Object> rows = new ArrayList<>();
            for (Submission s : submissions.values()) {
                if (s.hourId == hourId && s.isTop == 1) {
                    Student st = students.get(s.studentId);
                    List<Object> images = new ArrayList<>();
                    s.images.forEach(url -> images.add(map("url", url)));
                    rows.add(map("student_id", st.id, "student_name", st.name, "avatar", avatar(st), "image", images));
                }
            }
            http.json(0, "", map("sort", http.intField("sort"), "data", rows));
        }));
    }

    private void photosRoutes(String v1) {
        routes.put("/api/upload/test", http -> {
            byte[] bytes = http.files.get("file");
            if (bytes == null || bytes.length == 0) {
                http.json(1, "请选择文件", map("path", "", "url", ""));
                return;
            }
            String name = http.fileNames.get("file");
            String path = "/upload/" + UUID.randomUUID().toString().substring(0, 8) + name.substring(Math.max(0, name.lastIndexOf('.')));
            files.put(path, bytes);
            http.json(0, "上传成功", map("path", path, "url", media(path)));
        });
        routes.put(v1 + "upload-photos", authed((http, t) -> {
            int classId = http.intField("class_id");
            Student s = students.get(http.intField("student_id"));
            if (!owns(t, classId) || s == null || s.classId != classId) {
                http.json(1, "无权限", map());
                return;
            }
            for (String item : http.field("url").split(",")) {
                if (!item.trim().isEmpty()) {
                    photo(++nextId, classId, http.intField("class_hour_id"), s.id, item.trim().replaceFirst("^" + base, ""));
                }
            }
            http.json(0, "照片保存成功！", map());
        }));
        routes.put(v1 + "all-photos", authed((http, t) -> {
            int classId = http.intField("class_id");
            int hourId = http.intField("class_hour_id");
            int studentId = http.intField("student_id");
            List<Object> rows = new ArrayList<>();
            for (Photo p : photos.values()) {
                if (owns(t, p.classId) && (classId <= 0 || p.classId == classId) && (hourId <= 0 || p.hourId == hourId)
                        && (studentId <= 0 || p.studentId == studentId)) {
                    rows.add(map("id", p.id, "url", media(p.path), "path", p.path));
                }
            }
            http.json(0, "", map("data", rows));
        }));
        routes.put(v1 + "student-image", authed((http, t) -> {
            int classId = http.intField("class_id");
            if (!owns(t, classId)) {
                http.json(1, "班级不存在", map("class_name", "", "data", new ArrayList<>()));
                return;
            }
            List<Object> rows = new ArrayList<>();
            for (Student s : studentsOf(classId)) {
                rows.add(map("student_id", s.id, "student_name", s.name));
            }
            http.json(0, "", map("class_name", classes.get(classId).name, "data", rows));
        }));
        routes.put(v1 + "student-one-image", authed((http, t) -> {
            Student s = students.get(http.intField("student_id"));
            if (s == null || !owns(t, s.classId)) {
                http.json(1, "学生不存在", map("data", new ArrayList<>()));
                return;
            }
            List<Object> groups = new ArrayList<>();
            hours.values().stream().filter(h -> h.classId == s.classId).sorted(Comparator.comparingInt(h -> h.sort)).forEach(h -> {
                List<Object> images = new ArrayList<>();
                photos.values().stream().filter(p -> p.studentId == s.id && p.hourId == h.id)
                        .forEach(p -> images.add(map("id", p.id, "url", media(p.path))));
                if (!images.isEmpty()) {
                    groups.add(map("class_hour_id", h.id, "class_hour_name", h.title, "image", images));
                }
            });
            http.json(0, "", map("student_id", s.id, "student_name", s.name, "avatar", avatar(s),
                    "class_name", classes.get(s.classId).name, "data", groups));
        }));
        routes.put(v1 + "move/photos", authed((http, t) -> {
            Student target = students.get(http.intField("move_student_id"));
            List<Photo> list = photoList(t, http.field("image_id"));
            if (target == null || !owns(t, target.classId) || list == null) {
                http.json(1, "无权限", map());
                return;
            }
            list.forEach(p -> p.studentId = target.id);
            http.json(0, "移动成功", map());
        }));
        routes.put(v1 + "delete/photos", authed((http, t) -> {
            List<Photo> list = photoList(t, http.field("image_id"));
            if (list == null) {
                http.json(1, "图片不存在", map());
                return;
            }
            list.forEach(p -> photos.remove(p.id));
            http.json(0, "删除成功", map());
        }));
    }

    /**
     * The teacher's photos with the ids "a,b,…", or null if one is not theirs.
     */
    private List<Photo> photoList(Teacher t, String ids) {
        List<Photo> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            try {
                Photo p = photos.get(Integer.parseInt(id.trim()));
                if (p == null || !owns(t, p.classId)) return null;
                list.add(p);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return list.isEmpty() ? null : list;
    }

    private void reviews(String v1) {
        routes.put(v1 + "submit-list", authed((http, t) -> {
            Hour h = hours.get(http.intField("class_hour_id"));
            if (h == null || !owns(t, h.classId)) {
                http.json(1, "课时不存在", map("title", "", "data", new ArrayList<>()));
                return;
            }
            int studentId = http.intField("student_id");
            boolean waitingOnly = http.intField("type") == 1;
            List<Object> rows = new ArrayList<>();
            submissions.values().stream().filter(s -> s.hourId == h.id && (studentId <= 0 || s.studentId == studentId)
                    && (!waitingOnly || !reviewed(s))).sorted(Comparator.comparingLong((Submission s) -> -s.created))
                    .forEach(s -> rows.add(workInfo(t, h, s)));
            http.json(0, "", map("title", h.title, "data", rows));
        }));
        routes.put(v1 + "submit-detail", authed((http, t) -> {
            Submission s = submissionOf(t, http.intField("submit_id"));
            if (s == null) {
                http.json(1, "作业不存在", map());
                return;
            }
            Hour h = hours.get(s.hourId);
            Student st = students.get(s.studentId);
            List<Object> images = new ArrayList<>();
            s.images.forEach(url -> images.add(map("url", url)));
            http.json(0, "", map("id", s.id, "student_id", st.id, "classroom_id", h.classId, "course_id", COURSE_ID,
                    "class_hour_id", h.id, "content", s.content, "lesson", map("title", h.title),
                    "student", map("name", st.name, "avatar", avatar(st)), "image", images));
        }));
        routes.put(v1 + "submit-images", authed((http, t) -> {
            Submission s = submissionOf(t, http.intField("submit_id"));
            if (s == null) {
                http.json(1, "作业不存在", map());
                return;
            }
            Hour h = hours.get(s.hourId);
            Student st = students.get(s.studentId);
            http.json(0, "", map("submit", map("id", s.id, "classroom_id", h.classId, "course_id", COURSE_ID, "class_hour_id", h.id,
                            "content", s.content, "images", s.images),
                    "student", map("student_id", st.id, "student_name", st.name, "student_avatar", avatar(st)),
                    "teacher", map("teacher_name", t.name, "teacher_avatar", avatar(t))));
        }));
        routes.put(v1 + "comment-shortcut", http -> {
            List<Object> body = new ArrayList<>();
            phrases.forEach((tag, detail) -> body.add(map("tag", tag, "detail", detail)));
            http.json(0, "", map("body", body));
        });
        routes.put("/api/qiniu-token", http -> {
            String policy = java.util.Base64.getUrlEncoder().encodeToString(("{\"scope\":\"teacher-audio\",\"deadline\":"
                    + (System.currentTimeMillis() / 1000 + 3600) + "}").getBytes(StandardCharsets.UTF_8));
            // A Qiniu upload token is access key, HMAC-SHA1 sign and encoded put policy joined by
            // colons; here the first two parts are a fixed prefix and a random UUID, so the token
            // carries no signature.
            http.json(0, "", map("token", "stand-in:" + UUID.randomUUID() + ":" + policy));
        });
        routes.put("/qiniu/upload", http -> {
            byte[] bytes = http.files.get("file");
            if (bytes == null || !http.field("token").startsWith("stand-in:")) {
                http.raw(401, "application/json", "{\"error\":\"bad token\"}".getBytes());
                return;
            }
            // With no key given, Qiniu names the file by its hash; here a random UUID is used
            // instead.
            String key = http.fields.containsKey("key") ? http.field("key") : UUID.randomUUID().toString();
            files.put("/qiniu/" + key, bytes);
            // Qiniu's form upload answers with both hash and key by default; this reply holds only
            // the key.
            http.raw(200, "application/json", Http.GSON.toJson(map("key", key))
                    .getBytes(StandardCharsets.UTF_8));
        });
        routes.put(v1 + "comment-store", authed((http, t) -> {
            Submission s = submissionOf(t, http.intField("submit_id"));
            int type = http.intField("type");
            if (s == null) {
                http.json(1, "作业不存在", map());
                return;
            }
            if (type == 1 && http.field("content").trim().isEmpty()) {
                http.json(1, "请输入评论", map());
                return;
            }
            if (type == 2 && (http.field("voice").isEmpty() || http.intField("voice_time") < 30000)) {
                http.json(1, "点评不足30s不可提交", map());
                return;
            }
            Comment c = comment(++nextId, s.id, t.id, type, http.intField("score"));
            c.content = http.field("content");
            c.voice = http.field("voice");
            c.voiceTime = http.intField("voice_time");
            c.drawInfo = http.field("draw_info");
            c.imageInfo = http.field("image_info");
            http.json(0, "点评成功", map());
        }));
        routes.put(v1 + "comment-show", authed((http, t) -> {
            Comment c = comments.get(http.intField("comment_id"));
            if (c == null || submissionOf(t, c.submitId) == null) {
                http.json(1, "该点评已删除", map());
                return;
            }
            Teacher author = teachers.get(c.teacherId);
            http.json(0, "", map("teacher", map("name", author.name, "avatar", avatar(author)), "voice", voiceUrl(c.voice),
                    "voice_time", c.voiceTime, "draw_info", c.drawInfo, "image_info", c.imageInfo));
        }));
        routes.put(v1 + "comment-backout", authed((http, t) -> {
            Comment c = comments.get(http.intField("comment_id"));
            if (c == null || submissionOf(t, c.submitId) == null) {
                http.json(1, "该点评已删除", map());
            } else if (!undoable(t, c)) {
                http.json(1001, c.teacherId != t.id ? "只能撤销自己的点评" : "点评超过24小时，不能撤销", map());
            } else {
                comments.remove(c.id);
                http.json(0, "撤销成功", map());
            }
        }));
        routes.put(v1 + "submit-top", authed((http, t) -> {
            Submission s = submissionOf(t, http.intField("submit_id"));
            if (s == null) {
                http.json(1, "作业不存在", map());
                return;
            }
            s.isTop = http.intField("is_top") == 1 ? 1 : 0;
            http.json(0, s.isTop == 1 ? "已设为精选" : "已取消精选", map());
        }));
    }

    /**
     * A teacher may take back an own comment within 24 hours.
     */
    private static boolean undoable(Teacher t, Comment c) {
        return c.teacherId == t.id && System.currentTimeMillis() - c.created < 24 * 3600 * 1000L;
    }

    private Submission submissionOf(Teacher t, int id) {
        Submission s = submissions.get(id);
        return s != null && owns(t, hours.get(s.hourId).classId) ? s : null;
    }

    private Map<String, Object> workInfo(Teacher t, Hour h, Submission s) {
        Student st = students.get(s.studentId);
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < s.images.size(); i++) {
            images.add(map("id", i + 1, "url", s.images.get(i)));
        }
        List<Object> dianpin = new ArrayList<>();
        comments.values().stream().filter(c -> c.submitId == s.id).sorted(Comparator.comparingInt(c -> c.id)).forEach(c -> {
            Teacher author = teachers.get(c.teacherId);
            dianpin.add(map("id", c.id, "type", c.type, "content", c.content, "voice", voiceUrl(c.voice), "voice_time", c.voiceTime,
                    "teacher_id", author.id, "teacher_name", author.name, "teacher_avatar", avatar(author), "is_can", undoable(t, c) ? 1 : 0));
        });
        return map("id", s.id, "classroom_id", h.classId, "course_id", COURSE_ID, "tenant_id", 1, "student_id", st.id,
                "class_hour_id", h.id, "score", score(s), "content", s.content, "is_top", s.isTop, "created_at", time(s.created),
                "student_avatar", avatar(st), "student_name", st.name, "image", images, "dianpin", dianpin);
    }
}
