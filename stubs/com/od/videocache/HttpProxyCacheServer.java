/*
 * Stand-in for the repackaged video cache library that com.od.reward.ODRewardVideoActivity plays its
 * videos through (not served by any registry). Only the members the activity calls. It is a real
 * local proxy on 127.0.0.1: http://127.0.0.1:<port>/<encoded url> fetches the url (through the
 * JVM's proxy setting) into the cache file while streaming it to the player; a cached file is
 * served from disk.
 */
package com.od.videocache;

import android.content.Context;
import android.util.Log;

import com.od.videocache.file.TotalSizeLruDiskUsage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class HttpProxyCacheServer {
    public final int port;
    /** Tells whether the local proxy answers. */
    public final Pinger pinger = new Pinger();
    private final Config config;
    private final ServerSocket serverSocket;

    public HttpProxyCacheServer(Config config) {
        this.config = config;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("本地视频代理启动失败", e);
        }
        port = serverSocket.getLocalPort();
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        final Socket socket = serverSocket.accept();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        }, "od-video-proxy-client").start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "od-video-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    public File getCacheFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return new File(config.cacheRoot, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void touchFileSafely(File file) {
        try {
            config.diskUsage.touch(file);
        } catch (IOException e) {
            Log.e("odVideoCache", "缓存文件更新失败 " + file, e);
        }
    }

    private void serve(Socket socket) {
        try (Socket client = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            // Every request header is read and dropped, including any Range header, so each answer
            // here is a 200 that starts at byte 0. The library's proxy answers a Range request
            // with 206 Partial Content from the asked offset instead, so seeking or resuming in
            // the player differs under this stub.
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                // headers are not needed
            }
            OutputStream out = client.getOutputStream();
            String path = requestLine == null ? "" : requestLine.split(" ")[1].substring(1);
            if (path.equals("ping")) {
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 7\r\nConnection: close\r\n\r\nping ok".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String url = ProxyCacheUtils.decode(path);
            File file = getCacheFile(url);
            if (file.exists()) {
                touchFileSafely(file);
                writeHead(out, 200, "application/octet-stream", file.length());
                copy(new FileInputStream(file), out, null);
            } else {
                fetch(url, file, out);
            }
        } catch (IOException e) {
            Log.e("odVideoCache", "本地代理请求失败", e);
        }
    }

    // streams the url to the player while writing it to a temporary file, which becomes the cache file once complete
    private void fetch(String url, File file, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
        int status = connection.getResponseCode();
        if (status != 200) {
            writeHead(out, 502, "text/plain", 0);
            return;
        }
        file.getParentFile().mkdirs();
        File partial = File.createTempFile(file.getName(), ".download", file.getParentFile());
        writeHead(out, 200, connection.getContentType(), connection.getContentLengthLong());
        try (FileOutputStream cache = new FileOutputStream(partial)) {
            copy(connection.getInputStream(), out, cache);
        } catch (IOException e) {
            partial.delete();
            throw e;
        }
        if (partial.renameTo(file)) {
            touchFileSafely(file);
        }
    }

    private static void writeHead(OutputStream out, int status, String contentType, long length) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Bad Gateway") + "\r\nContent-Type: " + contentType
                + (length >= 0 ? "\r\nContent-Length: " + length : "") + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static void copy(InputStream in, OutputStream out, OutputStream cache) throws IOException {
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                if (cache != null) {
                    cache.write(buffer, 0, n);
                }
                out.write(buffer, 0, n);
            }
        }
    }

    /** Asks the local proxy for /ping off the calling thread. */
    public class Pinger {
        public boolean ping() {
            FutureTask<Boolean> ping = new FutureTask<>(new java.util.concurrent.Callable<Boolean>() {
                @Override
                public Boolean call() throws IOException {
                    HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/ping").openConnection(Proxy.NO_PROXY);
                    try (InputStream in = connection.getInputStream()) {
                        byte[] body = new byte[7];
                        int n = in.read(body);
                        return n == 7 && new String(body, StandardCharsets.ISO_8859_1).equals("ping ok");
                    }
                }
            });
            new Thread(ping, "od-video-proxy-ping").start();
            try {
                return ping.get(2, TimeUnit.SECONDS);
            } catch (Exception e) {
                Log.e("odVideoCache", "本地代理无响应", e);
                return false;
            }
        }
    }

    public static final class Builder {
        public File cacheRoot;
        /** in ms, when fetching a video */
        public int connectTimeout = 5000;
        /** how much the cache folder may hold */
        public TotalSizeLruDiskUsage diskUsage = new TotalSizeLruDiskUsage(512L * 1024 * 1024);
        /** in ms, when fetching a video */
        public int readTimeout = 10000;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }
    }
}
