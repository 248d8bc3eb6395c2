/*
 * Runs one HTTP GET at a time on a background thread and reports the outcome through a Handler via
 * IppfLib.sendDownloadResult. requestDownload marks the instance busy and starts a thread that
 * runs download. download turns exceptions from doDownload into result codes and clears the busy
 * flag before replying. doDownload either streams the body into a ".tmp" file under the app's
 * files directory and then swaps it into place, or buffers it in memory and returns the bytes when
 * no file path is given. On request it sends If-Modified-Since from the stored file's time, and it
 * copies the server's Last-Modified back onto that file.
 */
package jp.co.draratro.ips.ippf.sdk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessControlException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class FileDownloader {

    private static final String LOG = "FileDownloader";

    /**
     * Set by requestDownload and cleared by the worker thread; volatile so the worker's reset is
     * seen by the next caller's check.
     */
    private volatile boolean downloading = false;

    private Handler replyHandler;

    private static final int CONNECT_TIMEOUT_MILLIS = 10000;
    private static final int READ_TIMEOUT_MILLIS = 10000;
    private static final int BUFFER_SIZE = 200 * 1024;

    public static final int SUCCESS = 0;
    public static final int ERROR_INVALID_PARAM = 6;
    public static final int ERROR_IO = 9;
    public static final int ERROR_PERMISSION = 12;


    public FileDownloader(Handler replyHandler) {
        this.replyHandler = replyHandler;
    }

    /**
     * Synchronized together with the flag check, so two callers cannot both start a download; a
     * request made while one is running throws IllegalStateException instead of queueing.
     */
    public synchronized void requestDownload(final int type, final Object param, final String url, final String token, final String apiKey, final String filePath, final Context context, final boolean ifModified) throws IllegalStateException {
        Log.d(LOG, "requestDownload");
        if (downloading)
            throw new IllegalStateException();
        downloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(type, param, url, token, apiKey, filePath, context, ifModified);
            }
        }).start();
    }

    private void download(int type, Object param, String url, String token, String apiKey, String filePath, Context context, boolean ifModified) {
        int result;

        Log.d(LOG, "download:start");
        byte[] content = null;

        try {
            content = doDownload(url, token, apiKey, filePath, context, ifModified);
            result = SUCCESS;
        } catch (IOException e) {
            Log.d(LOG, "download:err:io");
            result = ERROR_IO;
        } catch (IllegalArgumentException e) {
            Log.d(LOG, "download:err:arg");
            result = ERROR_INVALID_PARAM;
        } catch (AccessControlException e) {
            Log.d(LOG, "download:err:access");
            result = ERROR_PERMISSION;
        }
        // Cleared before the reply is sent, so the reply handler may start the next download.
        downloading = false;

        // content is null on every failure, and also on success when a file path was given or the
        // server answered 304.
        IppfLib.sendDownloadResult(replyHandler, type, param, url, filePath, result, content);
        Log.d(LOG, "download:end");
    }

    private byte[] doDownload(String url, String token, String apiKey, String filePath, Context context, boolean ifModified) throws IOException, IllegalArgumentException, AccessControlException {
        Log.d(LOG, "doDownload:start:" + url);

        // HTTP-date format in GMT with US day and month names, used both to write
        // If-Modified-Since and to parse Last-Modified.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        File file = null;
        File tmpFile = null;
        // A null filePath selects in-memory mode, in which file and tmpFile stay null.
        if (filePath != null) {
            file = new File(context.getFilesDir(), filePath);
            tmpFile = new File(context.getFilesDir(), filePath + ".tmp");
        }

        URL u;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            Log.d(LOG, "doDownload:err:url");
            // A malformed URL is reported to the caller as ERROR_INVALID_PARAM.
            throw new IllegalArgumentException();
        }
        HttpURLConnection con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());
        con.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
        con.setReadTimeout(READ_TIMEOUT_MILLIS);
        con.setInstanceFollowRedirects(true);
        if (token != null)
            con.setRequestProperty("Authorization", String.format("Bearer %s", token));
        if (apiKey != null)
            con.setRequestProperty("x-api-key", apiKey);
        // The file's modification time comes from a prior download's Last-Modified (set near the
        // end of this method), so the server compares against its own clock.
        if (ifModified && file != null && file.exists()) {
            con.setRequestProperty("If-Modified-Since", sdf.format(new Date(file.lastModified())));
        }
        con.connect();
        int rc = con.getResponseCode();
        // 401 and 403 become AccessControlException, which download maps to ERROR_PERMISSION.
        if (rc == HttpURLConnection.HTTP_FORBIDDEN || rc == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Log.d(LOG, "doDownload:err:auth");
            con.disconnect();
            throw new AccessControlException("unauthorized");
        }
        // 304 is treated as success only in file mode: nothing is written, the stored file is left
        // as it is, and null is returned.
        if (ifModified && file != null && rc == HttpURLConnection.HTTP_NOT_MODIFIED) {
            Log.d(LOG, "doDownload:not-modified");
            con.disconnect();
            return null;
        }
        // Any other status, including other 2xx codes, ends as ERROR_IO.
        if (rc != HttpURLConnection.HTTP_OK) {
            Log.d(LOG, "doDownload:err:response:" + rc);
            con.disconnect();
            throw new IOException();
        }

        Date lastModified = null;
        // -1 means the length is unknown, which skips the length check below; an unparsable header
        // also leaves it at -1.
        int length = -1;
        String lastModifiedStr = con.getHeaderField("Last-Modified");
        if (lastModifiedStr != null) {
            Log.d(LOG, "last-modified:" + lastModifiedStr);
            try {
                // If parsing fails, lastModified stays null and the file's time is not updated.
                lastModified = sdf.parse(lastModifiedStr);
            } catch (ParseException e) {
                Log.d(LOG, "doDownload:err:parse");
            }
        }
        String contentLengthStr = con.getHeaderField("Content-Length");
        if (contentLengthStr != null) {
            Log.d(LOG, "content-length:" + contentLengthStr);
            try {
                length = Integer.parseInt(contentLengthStr);
            } catch (NumberFormatException e) {
                Log.d(LOG, "doDownload:err:parse:length");
            }
        }

        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        int readLength = 0;
        // Writing to the temporary file leaves the existing file intact if the transfer fails
        // partway.
        if (tmpFile != null) {
            fos = new FileOutputStream(tmpFile);
        } else {
            baos = new ByteArrayOutputStream();
        }
        try {
            InputStream is = con.getInputStream();
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                while (true) {
                    int len = is.read(buffer);
                    if (len == -1)
                        break;
                    if (tmpFile != null)
                        fos.write(buffer, 0, len);
                    else
                        baos.write(buffer, 0, len);
                    readLength += len;
                }
            } finally {
                is.close();
            }
        } finally {
            if (tmpFile != null)
                fos.close();
            else
                baos.close();
        }

        // Example: Content-Length 1000 but the stream ends after 800 bytes, so the temporary file
        // is deleted, IOException is thrown, and the previous file is kept.
        if (length != -1 && readLength != length) {
            Log.d(LOG, "doDownload:err:invalid read length");
            if (tmpFile != null)
                tmpFile.delete();
            throw new IOException();
        }

        // The old file is deleted before the rename so the temporary file can take its name.
        if (tmpFile != null) {
            file.delete();
            tmpFile.renameTo(file);
        }
        if (file != null && lastModified != null)
            file.setLastModified(lastModified.getTime());

        Log.d(LOG, "doDownload:end");
        return (filePath == null) ? baos.toByteArray() : null;
    }

}
