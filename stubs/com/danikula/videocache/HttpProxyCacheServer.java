// Stand-in for AndroidVideoCache's proxy server (com.danikula.videocache; not served): a plain local
// caching proxy. getProxyUrl hands out a loopback URL for a remote one (or the cache file's URI once
// the file is complete); the server fetches the origin, streams it to the player and writes it to a
// temporary file, which becomes the cache file when complete. Old files go beyond the set count or size.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private static final String TEMP_SUFFIX = ".download";

    private final File cacheRoot;
    private final int maxCacheFilesCount;
    private final long maxCacheSize;
    private final Map<String, HttpProxyCacheServerClients> clients = new HashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ServerSocket serverSocket;
    private final String host;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
        this.maxCacheSize = builder.maxCacheSize;
        cacheRoot.mkdirs();
        try {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            this.host = loopback.getHostAddress();
            this.serverSocket = new ServerSocket(0, 8, loopback);
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        executor.submit(this::acceptLoop);
    }

    public String getProxyUrl(String url) {
        return getProxyUrl(url, true);
    }

    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        if (allowCachedFileUri && isCached(url)) {
            return Uri.fromFile(getCacheFile(url)).toString();
        }
        return "http://" + host + ":" + serverSocket.getLocalPort() + "/" + encode(url);
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public File getCacheFile(String url) {
        return new File(cacheRoot, fileName(url));
    }

    public File getTempCacheFile(String url) {
        return new File(cacheRoot, fileName(url) + TEMP_SUFFIX);
    }

    /**
     * The clients kept here are only handed back to callers; serve never uses them, so two players
     * of one URL each fetch the origin separately instead of sharing one download as in the
     * library.
     */
    public synchronized HttpProxyCacheServerClients getClients(String url) throws ProxyCacheException {
        HttpProxyCacheServerClients result = clients.get(url);
        if (result == null) {
            result = new HttpProxyCacheServerClients(new HttpProxyCache(new HttpUrlSource(url),
                    new FileCache(getCacheFile(url), getTempCacheFile(url))));
            clients.put(url, result);
        }
        return result;
    }

    public void shutdown() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                executor.submit(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // headers are not needed: the whole file is answered
            }
            if (requestLine == null || !requestLine.startsWith("GET ")) {
                return;
            }
            String path = requestLine.split(" ")[1];
            String url = URLDecoder.decode(path.substring(1), "UTF-8");
            OutputStream out = s.getOutputStream();
            // A cache hit does not refresh the file's modified time, so trim drops the
            // earliest-downloaded file rather than the least recently played one as the library
            // does.
            File file = getCacheFile(url);
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    writeHeader(out, file.length());
                    copy(in, out, null);
                }
                return;
            }
            fetch(url, out);
        } catch (IOException ignored) {
            // the player closed the connection
        }
    }

    private void fetch(String url, OutputStream out) throws IOException {
        File temp = getTempCacheFile(url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // The temp file is rewritten from its start, so an interrupted download is not resumed
        // from the bytes already saved as it is in the library.
        try (InputStream in = connection.getInputStream(); OutputStream fileOut = new FileOutputStream(temp, false)) {
            long length = connection.getContentLengthLong();
            writeHeader(out, length);
            long copied = copy(in, out, fileOut);
            fileOut.close();
            if (length < 0 || copied == length) {
                File file = getCacheFile(url);
                if (temp.renameTo(file)) {
                    file.setLastModified(System.currentTimeMillis());
                    trim();
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void writeHeader(OutputStream out, long length) throws IOException {
        // Every answer is 200 with the whole body and no Accept-Ranges, where the library answers
        // a Range request with 206 Partial Content from the asked offset.
        StringBuilder header = new StringBuilder("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\n");
        if (length >= 0) {
            header.append("Content-Length: ").append(length).append("\r\n");
        }
        header.append("Connection: close\r\n\r\n");
        out.write(header.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static long copy(InputStream in, OutputStream out, OutputStream fileOut) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            if (fileOut != null) {
                fileOut.write(buffer, 0, read);
            }
            total += read;
            out.write(buffer, 0, read);
        }
        out.flush();
        return total;
    }

    private synchronized void trim() {
        File[] files = cacheRoot.listFiles(f -> f.isFile() && !f.getName().endsWith(TEMP_SUFFIX));
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        int count = files.length;
        for (File f : files) {
            if (count <= maxCacheFilesCount && size <= maxCacheSize) {
                break;
            }
            size -= f.length();
            count--;
            f.delete();
        }
    }

    private static String encode(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String fileName(String url) {
        String extension = "";
        String path = Uri.parse(url).getLastPathSegment();
        if (path != null && path.lastIndexOf('.') >= 0 && path.length() - path.lastIndexOf('.') <= 5) {
            extension = path.substring(path.lastIndexOf('.'));
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return name + extension;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private File cacheRoot;
        private int maxCacheFilesCount = Integer.MAX_VALUE;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public Builder maxCacheSize(long size) {
            this.maxCacheSize = size;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
