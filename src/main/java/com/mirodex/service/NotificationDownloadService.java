/*
 * Downloads an APK in a started service and installs it only if its signatures match the running
 * app's. onCreate resolves the apk directory and file path. onStartCommand reads the URL from the
 * intent, shows an ongoing notification and starts the download thread. That thread streams the
 * file to disk and posts what codes to the handler. The handler, on the looper it was created
 * with, updates the same notification with progress, failure or completion, and on finish removes
 * it and launches the installer. The download thread and the handler share the fields
 * notification, progress and cancelled.
 */
package com.mirodex.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.mirodex.R;
import com.mirodex.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NotificationDownloadService extends Service {
    /**
     * One id for every notify and cancel call, so each state replaces the same notification.
     */
    private static final int NOTIFICATION_ID = 0;
    private final String updateTitle = "发现新版本";
    private String downloadDir;
    public static final String EXTRA_URL = "url";

    private Notification notification;
    private NotificationManager notificationManager;
    private String downloadUrl;
    private int progress;
    private Thread downloadThread;
    /**
     * The download loop checks this after each write. startDownload clears it, and the loop sets
     * it when the stream ends.
     */
    private boolean cancelled;

    private String apkPath;
    private Context context;

    public String getApkDir() {
        String apkDir = getStorageDir() + "/apk/";
        File dir = new File(apkDir);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return apkDir;
    }

    public String getStorageDir() {
        String storagePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storagePath = Environment.getExternalStorageDirectory() + "/mirodex";
        } else {
            // This fallback reads context, so onCreate must set context before calling getApkDir.
            storagePath = context.getCacheDir() + "/mirodex";
        }
        File storageDir = new File(storagePath);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return storagePath;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before getApkDir, whose cache-directory fallback uses context.
        this.context = this;
        downloadDir = getApkDir();
        apkPath = downloadDir + "mirodex.apk";
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Without the extra, downloadUrl keeps any value from an earlier start.
        if (intent.hasExtra(EXTRA_URL)) {
            downloadUrl = (String) intent.getExtras().get(EXTRA_URL);
        }
        progress = 0;
        showStartNotification();
        // The executor's task only starts another thread. Shutting the executor down right after
        // submitting lets its own thread end once that task returns.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                startDownload();
            }
        });
        executor.shutdown();
        // The system will not recreate the service after killing it, so onStartCommand does not
        // receive a null intent on a restart.
        return START_NOT_STICKY;
    }


    private void startDownload() {
        cancelled = false;
        startDownloadThread();
    }


    private void installApk() {
        File apkfile = new File(apkPath);
        // Returns silently unless the file exists and its signatures match the app's own.
        if (!apkfile.exists() || !hasMatchingSignature(apkfile)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private boolean hasMatchingSignature(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
            // An unreadable or unsigned archive counts as a mismatch.
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
                return false;
            }
            PackageInfo ownInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (ownInfo.signatures == null) {
                return false;
            }
            // Compared as sets, so order is irrelevant. For example, an archive signed with the
            // same single certificate as the app gives two equal one-element sets.
            return new HashSet<>(Arrays.asList(ownInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    // what: 0 = finished, 1 = progress, 2 = cancel notification, 3 = failed
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // Failure: shows a failed message in a notification the user can dismiss,
                    // points a tap at MainActivity and stops the service.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;

                    RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.layout_download_notification);
                    mRemoteViews.setTextViewText(R.id.name, "下载失败");
                    notification.contentView = mRemoteViews;
                    Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                    PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.contentIntent = contentIntent;
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    stopSelf();
                    break;
                case 2:
                    notificationManager.cancel(NOTIFICATION_ID);
                    break;
                case 1:
                    int rate = msg.arg1;
                    // Below 100 the existing custom view is updated in place. At 100 a plain
                    // completion notification replaces it and the service stops.
                    if (rate < 100) {
                        RemoteViews contentview = notification.contentView;
                        contentview.setTextViewText(R.id.tv_progress, rate + "%");
                        contentview.setProgressBar(R.id.progressbar, 100, rate, false);
                    } else {
                        Notification.Builder builder = new Notification.Builder(context);
                        builder.setContentTitle("下载完成").setContentText("文件已下载完毕");
                        notification = builder.getNotification();
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        notification.contentView = null;
                        stopSelf();
                    }
                    // Both branches then attach an empty-intent PendingIntent and post again under
                    // the same id.
                    PendingIntent pendingintent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.contentIntent = pendingintent;
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    break;
                case 0:
                    // Completion: removes the notification, then runs the signature-checked
                    // install.
                    notificationManager.cancel(NOTIFICATION_ID);
                    installApk();

                    break;
                default:
                    break;
            }
        }
    };

    private void startDownloadThread() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }


    /**
     * 下载文件
     */
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            URL url;
            FileOutputStream fos = null;
            InputStream is = null;
            try {

                url = new URL(downloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int length = conn.getContentLength();
                is = conn.getInputStream();

                File file = new File(downloadDir);

                if (!file.exists()) {
                    file.mkdirs();
                }
                File ApkFile = new File(apkPath);
                fos = new FileOutputStream(ApkFile);

                int count = 0;
                byte[] buffer = new byte[1024];
                int numread;
                int lastProgress = 0;
                while (true) {
                    numread = is.read(buffer);
                    count += numread;
                    // For example, with length 2048, the first 1024-byte read gives count 1024 and
                    // progress 50.
                    progress = (int) (((float) count / length) * 100);

                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = progress;
                    // Sends only when progress has risen by at least one point since the last
                    // message.
                    if (progress >= lastProgress + 1) {
                        handler.sendMessage(msg);
                        lastProgress = progress;
                    }
                    // A non-positive read ends the download. Code 0 is posted so the handler
                    // removes the notification and installs, and cancelled is set.
                    if (numread <= 0) {
                        handler.sendEmptyMessage(0);
                        cancelled = true;
                        break;
                    }
                    fos.write(buffer, 0, numread);
                    // Stops after the chunk just written once cancelled is true.
                    if (cancelled) {
                        break;
                    }
                }
                fos.close();
                is.close();
            } catch (Exception e) {
                // Any exception, such as a bad URL or an IO error, posts the failure state.
                Message msg = handler.obtainMessage();
                msg.what = 3;
                handler.sendMessage(msg);
                e.printStackTrace();
            } finally {
                // Closing again here covers the exception path, where the closes inside the try
                // were skipped.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };


    private void showStartNotification() {
        int icon = R.mipmap.yf;
        String tickerText = "开始下载";
        long when = System.currentTimeMillis();

        notification = new Notification(icon, tickerText, when);
        // An ongoing notification cannot be swiped away while the download runs.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.layout_download_notification);
        mRemoteViews.setTextViewText(R.id.name, updateTitle);
        notification.contentView = mRemoteViews;
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;
        notificationManager.notify(NOTIFICATION_ID, notification);

    }
}
