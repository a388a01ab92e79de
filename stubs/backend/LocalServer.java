/*
 * Stand-in for the app's own backend server, which can't be had: a small HTTP/1.1 server on
 * 127.0.0.1 that answers the app's requests from the data files in stubs/backend-data/.
 *
 * It tells requests apart only by what the app's code leaves readable: the path under the base URL,
 * the method, and readable query or body field names. The request code hides its paths and keys
 * (they are "" at run time), so most requests reach the bare base URL with a body whose keys are all
 * "": those get the error envelope that both request layers handle, and the app takes its failure
 * branch. README ("Backend stand-in") lists what is served and what can't be told apart.
 *
 * Envelopes, as the app's readers take them:
 * - success: {"": true, "data": ...}: the tool library reads its success flag with the hidden key ""
 *   (optBoolean) and fastjson fills ResponseBean.data;
 * - error: {"": -1}: the tool library reads the flag as false, the ad SDK reads its result code
 *   (optInt of the same key) as -1, not its success code.
 *
 * It is written on a plain server socket, not com.sun.net.httpserver: every request the app sends
 * carries one header whose name is a hidden "", and the JDK's server refuses a request with an
 * empty header name (400) before any handler sees it.
 *
 * Start: LocalServer.start(port) (port 0 picks a free one) from tests; from a shell,
 * {@code java stubs/backend/LocalServer.java [port] [data dir]}. Starting sets the Java system
 * property callshow.server.url to http://127.0.0.1:<port>/, the app's one base-URL setting.
 */
package backend;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalServer {

    /** The app's base-URL setting; the server sets it while it runs. */
    public static final String URL_PROPERTY = "callshow.server.url";
    /** Where the data files are, when not the default stubs/backend-data. */
    public static final String DATA_PROPERTY = "callshow.backend.data";

    public static final String PUSH_LIST = "tool-appbase-service/api/push/list";
    public static final String WALLPAPER_LIST = "tool-activity-service/api/lazyWallPaper/new/list";
    public static final String WALLPAPER_PAPER = "tool-activity-service/api/lazyWallPaper/new/paper";
    public static final String MEDIA = "media/";

    static final String SUCCESS = "{\"\":true,\"data\":%s}";
    static final String ERROR = "{\"\":-1}";
    static final int DEFAULT_PAGE_SIZE = 20;

    /** A readable number in a JSON body ("name": 2) or a query (name=2). */
    private static final String NUMBER = "(?:\"%1$s\"\\s*:\\s*|(?:^|&)%1$s=)(\\d+)";
    private static final Pattern PAGE = Pattern.compile(String.format(NUMBER, "(?:pageNum|page)"));
    private static final Pattern SIZE = Pattern.compile(String.format(NUMBER, "(?:pageSize|size)"));
    private static final Pattern CATEGORY = Pattern.compile(String.format(NUMBER, "categoryId"));

    /** One request as it reached the server. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Received(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " /" + path + (query.isEmpty() ? "" : "?" + query) + " " + body;
        }
    }

    private final File dataDir;
    private final ServerSocket socket;
    private final ExecutorService workers;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    private LocalServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
    }

    /** Starts on the given port (0: a free one) with the default data folder. */
    public static LocalServer start(int port) throws IOException {
        return start(defaultDataDir(), port);
    }

    public static LocalServer start(File dataDir, int port) throws IOException {
        if (!new File(dataDir, "themes.jsonl").isFile()) {
            throw new IOException("no backend data in " + dataDir.getAbsolutePath());
        }
        LocalServer server = new LocalServer(dataDir, port);
        server.workers.execute(server::acceptLoop);
        System.setProperty(URL_PROPERTY, server.url());
        return server;
    }

    /** stubs/backend-data from the project folder or from target/ (where the tests run). */
    static File defaultDataDir() {
        String given = System.getProperty(DATA_PROPERTY);
        if (given != null && !given.isEmpty()) {
            return new File(given);
        }
        File here = new File("stubs/backend-data");
        return here.isDirectory() ? here : new File("../stubs/backend-data");
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Every request so far, oldest first: what the app posted can be read back here. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The requests to one path (relative to the base URL, "" for the bare base URL). */
    public List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : received()) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        workers.shutdownNow();
        if (url().equals(System.getProperty(URL_PROPERTY))) {
            System.clearProperty(URL_PROPERTY);
        }
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket connection = socket.accept();
                try {
                    workers.execute(() -> serve(connection));
                } catch (RejectedExecutionException stopped) {
                    // a connection that came in while stop() ran
                    connection.close();
                    return;
                }
            } catch (SocketException closed) {
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(Socket connection) {
        try (Socket c = connection) {
            InputStream in = c.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String target = parts.length > 1 ? parts[1] : "/";
            Map<String, String> headers = new LinkedHashMap<>();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon >= 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
            byte[] body = in.readNBytes(length);

            int q = target.indexOf('?');
            String path = target.substring(1, q >= 0 ? q : target.length());
            String query = q >= 0 ? target.substring(q + 1) : "";
            String text = new String(body, StandardCharsets.UTF_8);
            received.add(new Received(method, path, query, text));

            Answer answer = answer(method, path, query, text, headers.get("range"));
            write(c.getOutputStream(), answer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b < 0 && line.size() == 0) {
            return null;
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static void write(OutputStream out, Answer answer) throws IOException {
        OutputStream o = new BufferedOutputStream(out);
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(answer.status).append(answer.status == 206 ? " Partial Content" : answer.status == 404 ? " Not Found" : " OK").append("\r\n");
        head.append("Content-Type: ").append(answer.type).append("\r\n");
        head.append("Content-Length: ").append(answer.body.length).append("\r\n");
        if (answer.range != null) {
            head.append("Accept-Ranges: bytes\r\nContent-Range: ").append(answer.range).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        o.write(head.toString().getBytes(StandardCharsets.US_ASCII));
        o.write(answer.body);
        o.flush();
    }

    private static final class Answer {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        String range;

        static Answer json(String text) {
            Answer a = new Answer();
            a.body = text.getBytes(StandardCharsets.UTF_8);
            return a;
        }
    }

    // ------------------------------------------------------------------ what is served

    private Answer answer(String method, String path, String query, String body, String range) throws IOException {
        switch (path) {
            case PUSH_LIST:
                return Answer.json(String.format(SUCCESS, dataFile("push-configs.json")));
            case WALLPAPER_LIST:
            case WALLPAPER_PAPER:
                return Answer.json(String.format(SUCCESS, themePage(query, body)));
            default:
                if (path.startsWith(MEDIA) && "GET".equals(method)) {
                    return media(path.substring(MEDIA.length()), range);
                }
                return Answer.json(ERROR);
        }
    }

    /** A data file's text, with ${server} standing for this server's base URL. */
    private String dataFile(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return text.trim().replace("${server}", url());
    }

    /**
     * One page of themes, as the theme list's readers take it: a string that they hand to
     * EncodeUtils.decryptByPublic and URL-decode into ThemeList {records, hasNext, current, total,
     * pages}. No key can be had here, so the string is the URL-encoded JSON itself. The page, its
     * size and the category are read where the request names them readably.
     */
    private String themePage(String query, String body) throws IOException {
        int page = Math.max(1, number(PAGE, query, body, 1));
        int size = Math.max(1, number(SIZE, query, body, DEFAULT_PAGE_SIZE));
        int category = number(CATEGORY, query, body, 0);
        List<String> records = new ArrayList<>();
        for (String line : dataFile("themes.jsonl").split("\n")) {
            line = line.trim();
            if (!line.isEmpty() && (category == 0 || number(CATEGORY, "", line, -1) == category)) {
                records.add(line);
            }
        }
        int total = records.size();
        int pages = (total + size - 1) / size;
        int from = Math.min(total, (page - 1) * size);
        int to = Math.min(total, from + size);
        String json = "{\"records\":[" + String.join(",", records.subList(from, to)) + "],\"hasNext\":" + (page < pages)
                + ",\"current\":" + page + ",\"total\":" + total + ",\"pages\":" + pages + "}";
        return "\"" + URLEncoder.encode(json, StandardCharsets.UTF_8) + "\"";
    }

    private static int number(Pattern pattern, String query, String body, int otherwise) {
        Matcher m = pattern.matcher(URLDecoder.decode(query, StandardCharsets.UTF_8));
        if (m.find()) {
            return Integer.parseInt(m.group(1));
        }
        m = pattern.matcher(body);
        return m.find() ? Integer.parseInt(m.group(1)) : otherwise;
    }

    private Answer media(String name, String range) throws IOException {
        File file = new File(new File(dataDir, "media"), name);
        if (name.contains("..") || !file.isFile()) {
            Answer missing = Answer.json(ERROR);
            missing.status = 404;
            return missing;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        Answer a = new Answer();
        a.type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        a.body = bytes;
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", -1);
            int from = Integer.parseInt(ends[0]);
            int to = ends.length > 1 && !ends[1].isEmpty() ? Math.min(Integer.parseInt(ends[1]), bytes.length - 1) : bytes.length - 1;
            a.body = java.util.Arrays.copyOfRange(bytes, from, to + 1);
            a.status = 206;
            a.range = "bytes " + from + "-" + to + "/" + bytes.length;
        }
        return a;
    }

    /** Runs the stand-in until the process ends: [port] [data dir]. */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File data = args.length > 1 ? new File(args[1]) : defaultDataDir();
        LocalServer server = start(data, port);
        System.out.println("backend stand-in on " + server.url() + " (data: " + data.getAbsolutePath() + ")");
        System.out.println("run the app with -D" + URL_PROPERTY + "=" + server.url());
        Thread.currentThread().join();
    }
}
