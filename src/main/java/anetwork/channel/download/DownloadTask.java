/*
 * Downloads one URL to a local file on a background thread, resuming a partial file with a Range
 * request when one exists. The constructor takes an id from the manager's counter and works out
 * the final path. run sends the request through LocalService, chooses between overwriting and
 * appending, and copies the body in 2048-byte chunks. It renames the file on completion and
 * removes its id from the manager's task map. cancel may arrive from another thread: it sets the
 * flag that run checks between steps and cancels the live response.
 */
package anetwork.channel.download;

import android.os.RemoteException;
import android.text.TextUtils;

import anet.channel.util.ALog;
import anet.channel.util.HttpHelper;
import anet.channel.util.StringUtils;

import anetwork.channel.aidl.BodyReader;
import anetwork.channel.aidl.RemoteResponse;
import anetwork.channel.entity.RequestEntity;
import anetwork.channel.global.ChannelHolder;
import anetwork.channel.service.LocalService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.Channels;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

final class DownloadTask implements Runnable {
    final URL url;
    final int taskId;
    final DownloadManager manager;

    private final String localPath;
    /**
     * Set by cancel from any thread; run checks it before each request and after each read.
     */
    private final AtomicBoolean cancelled;
    /**
     * Turns true once, on the first completion or failure; after that, notifications do nothing
     * and addListener refuses new listeners.
     */
    private final AtomicBoolean finished;
    /**
     * Copy-on-write, so listeners can be added while another thread iterates over them.
     */
    private final CopyOnWriteArrayList<DownloadListener2> listeners;
    /**
     * Volatile so that cancel on another thread sees the response that run is currently reading.
     */
    private volatile RemoteResponse response;

    DownloadTask(DownloadManager downloadManager, URL url, String fileName, DownloadListener2 firstListener) {
        this.cancelled = new AtomicBoolean(false);
        this.finished = new AtomicBoolean(false);
        this.response = null;
        this.manager = downloadManager;
        // Each task takes the next value of the manager's shared counter, which also serves as its
        // key in the manager's task map.
        this.taskId = this.manager.taskIds.getAndIncrement();
        this.url = url;
        // Without a given name, the last path segment is used, e.g. /files/app.apk gives app.apk;
        // a path ending in a separator gives an empty segment, so the MD5 hex of the whole URL is
        // used, or the URL's file part if hashing yields null.
        if (TextUtils.isEmpty(fileName)) {
            String path = url.getPath();
            int index = path.lastIndexOf(47);
            String localName = null;
            if (index != -1) {
                localName = path.substring(index + 1, path.length());
            }
            if (TextUtils.isEmpty(localName)) {
                localName = StringUtils.md5ToHex(url.toString());
                if (localName == null) {
                    localName = url.getFile();
                }
            }
            fileName = localName;
        }

        // configPath is always null here, so only the first branch runs and the manager resolves
        // the name; the other branches would join a directory and a name with exactly one
        // separator.
        String configPath = null;
        if (TextUtils.isEmpty(configPath)) {
            configPath = DownloadManager.resolveFileName(this.manager, fileName);
        } else if (configPath.endsWith("/")) {
            configPath = configPath + fileName;
        } else {
            configPath = configPath + "/" + fileName;
        }

        this.localPath = configPath;
        // The first listener is stored as given, even when it is null.
        this.listeners = new CopyOnWriteArrayList();
        this.listeners.add(firstListener);
    }

    /**
     * Returns the full file size. For 200 it is Content-Length. For 206 it is the number after the
     * last separator in Content-Range, e.g. "bytes 100-199/500" gives 500; failing that, it is
     * Content-Length plus the bytes already on disk, e.g. 400 + 100 = 500. Other codes, missing
     * headers and unparseable numbers give 0.
     */
    private static long parseContentLength(int statusCode, Map<String, List<String>> headers, long offset) {
        long contentLength = 0L;

        try {
            if (statusCode == HttpURLConnection.HTTP_OK) {
                contentLength = Long.parseLong(HttpHelper.getSingleHeaderFieldByKey(headers, "Content-Length"));
            } else if (statusCode == HttpURLConnection.HTTP_PARTIAL) {
                String contentRange = HttpHelper.getSingleHeaderFieldByKey(headers, "Content-Range");
                if (contentRange != null) {
                    int index = contentRange.lastIndexOf(47);
                    if (index != -1) {
                        contentLength = Long.parseLong(contentRange.substring(index + 1));
                    }
                }

                // Reached when Content-Range is missing, has no separator or states a total of 0.
                if (contentLength == 0L) {
                    String contentLengthStr = HttpHelper.getSingleHeaderFieldByKey(headers, "Content-Length");
                    if (contentLengthStr != null) {
                        contentLength = Long.parseLong(contentLengthStr) + offset;
                    }
                }
            }
        } catch (Exception e) {
            contentLength = 0L;
        }

        return contentLength;
    }

    /**
     * Uses the same fallback chain as the constructor: last path segment, then the MD5 hex of the
     * URL, then the URL's file part.
     */
    private static String fileNameFromUrl(URL url) {
        String path = url.getPath();
        int index = path.lastIndexOf(47);
        String name = null;
        if(index != -1) {
            name = path.substring(index + 1, path.length());
        }

        if(TextUtils.isEmpty(name)) {
            name = StringUtils.md5ToHex(url.toString());
            if(name == null) {
                name = url.getFile();
            }
        }

        return name;
    }

    /**
     * Removes only the first header named Range, matched case-insensitively, so the retry asks for
     * the whole file; a null list is left alone.
     */
    private static void removeRangeHeader(List<anetwork.channel.HttpHeader> headers) {
        if(headers != null) {
            ListIterator<anetwork.channel.HttpHeader> iterator = headers.listIterator();

            while(iterator.hasNext()) {
                if("Range".equalsIgnoreCase(iterator.next().getName())) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * compareAndSet lets only the first of completion or failure through, even when cancel and run
     * race.
     */
    private void notifyComplete() {
        if(this.finished.compareAndSet(false, true)) {
            // listeners are walked but not called
            for (DownloadListener2 listener : this.listeners) {
            }
        }

    }

    private void notifyFailure() {
        if(this.finished.compareAndSet(false, true)) {
            // listeners are walked but not called
            for (DownloadListener2 listener : this.listeners) {
            }
        }

    }

    /**
     * Skipped once the task has finished, so progress never follows an end state.
     */
    private void notifyProgress() {
        if(!this.finished.get()) {
            // listeners are walked but not called
            for (DownloadListener2 listener : this.listeners) {
            }
        }

    }

    /**
     * Marks the task cancelled and reports failure at once; run sees the flag at its next check
     * and stops without renaming the file. A RemoteException from the response is swallowed.
     */
    public final void cancel() {
        this.cancelled.set(true);
        this.notifyFailure();
        if(this.response != null) {
            try {
                this.response.cancel();
            } catch (RemoteException ignored) {
            }
        }

    }

    /**
     * Returns false once the task has finished, so a late listener is refused instead of waiting
     * for events that have already happened.
     */
    public final boolean addListener(DownloadListener2 listener) {
        if(this.finished.get()) {
            return false;
        } else {
            this.listeners.add(listener);
            return true;
        }
    }

    public final void run() {
        // A task cancelled before it starts returns here, before any request is sent or any file
        // is opened.
        if(this.cancelled.get()) {
            return;
        }

        BodyReader reader = null;
        boolean append = false;
        RandomAccessFile randomFile = null;
        BufferedOutputStream output = null;
        LocalService localService = null;

        long contentLength;

        try {
            // Data is written to a working path supplied by the manager and is only renamed to
            // localPath after the whole body has been read.
            File localFile = new File(DownloadManager.resolveLocalPath(this.manager, this.url.toString()));
            boolean exists = localFile.exists();
            RequestEntity requestEntity = new RequestEntity(this.url);
            requestEntity.setRedirectCount(0);
            requestEntity.setAutoRedirect();
            // An existing working file means a partial download, so only bytes from its current
            // length onward are requested, e.g. "bytes=1024-" for a 1024-byte file.
            if(exists) {
                requestEntity.addHeader("Range", "bytes=" + localFile.length() + "-");
            }

            localService = new LocalService(ChannelHolder.context);
            this.response = localService.execute(requestEntity);
            int httpCode = this.response.statusCode();
            // 416: requested range not satisfiable
            if(httpCode <= 0 || httpCode != HttpURLConnection.HTTP_OK && httpCode != HttpURLConnection.HTTP_PARTIAL && httpCode != 416) {
                this.notifyFailure();
                return;
            }

            // For an existing file, 206 means append. 416 leads to a retry without Range that must
            // return 200. A final 200 always rewrites the file from the start.
            if(exists) {
                if(httpCode == 416) {
                    removeRangeHeader(requestEntity.getHeaders());
                    if(this.cancelled.get()) {
                        return;
                    }

                    this.response = localService.execute(requestEntity);
                    httpCode = this.response.statusCode();
                    if(httpCode != HttpURLConnection.HTTP_OK) {
                        this.notifyFailure();
                        return;
                    }
                } else {
                    append = true;
                }

                if(httpCode == HttpURLConnection.HTTP_OK) {
                    append = false;
                }
            }

            if(this.cancelled.get()) {
                return;
            }

            // Overwriting truncates the file through FileOutputStream; appending seeks to the
            // current end, and that length becomes the offset passed to parseContentLength.
            if(!append) {
                output = new BufferedOutputStream(new FileOutputStream(localFile));
                contentLength = 0L;
            } else {
                randomFile = new RandomAccessFile(localFile, "rw");
                contentLength = randomFile.length();
                randomFile.seek(contentLength);
                output = new BufferedOutputStream(Channels.newOutputStream(randomFile.getChannel()));
            }

            contentLength = parseContentLength(httpCode, this.response.headers(), contentLength);
            reader = this.response.body();
            // A response with no body counts as a failure.
            if(reader == null) {
                this.notifyFailure();
                return;
            }

            byte[] buffer = new byte[2048];

            // Reads until -1. cancelled is checked after each read and before the write, so a
            // chunk read after cancellation is never written.
            while(true) {
                int read = reader.read(buffer);
                if(read == -1) {
                    output.flush();
                    if(!this.cancelled.get()) {
                        // The rename happens only when the task was not cancelled, and completion
                        // is reported whatever renameTo returns.
                        localFile.renameTo(new File(localPath));
                        this.notifyComplete();
                    }
                    return;
                }

                if(this.cancelled.get()) {
                    break;
                }

                output.write(buffer, 0, read);
                this.notifyProgress();
            }

            // Reached only through the cancel break; it cancels the response so the remote side
            // stops sending.
            this.response.cancel();
        } catch (Exception e) {
            ALog.e("ANet.DownloadManager", "file download failed!", null, e, new Object[0]);
            e.toString();
            // Any exception, including a failed open or write, becomes a failure notification,
            // which the finished flag keeps one-shot.
            this.notifyFailure();
        } finally {
            try {
                // output is still null if the request failed before a stream was opened; the
                // NullPointerException that close then throws is caught below.
                output.close();
            } catch (Exception ignored) {
            }

            if(randomFile != null) {
                try {
                    randomFile.close();
                } catch (Exception ignored) {
                }
            }

            if(reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }

            // Removes the id from the manager's shared task map while holding its lock, whether
            // the download completed, failed or stopped mid-run.
            synchronized (this.manager.tasks) {
                this.manager.tasks.remove(this.taskId);
            }
        }

    }
}
