/*
 * Downloads one LoadingData's zip archive over HTTP, resuming from its saved byte offset with a
 * Range request, then unpacks it and reports the outcome by broadcast. download() calls
 * loadingFile(), which opens the local file at the resume offset and enqueues an OkHttp call. The
 * response callback copies the body chunk by chunk into the file, saving progress through
 * LoadingDAO after each chunk, and then calls loadingFinished(), or loadingFailed() on error.
 * Pause and cancel flags are set from other threads and read after every chunk. Each outcome ends
 * with LoadedControll_test.endLoading().
 */
package com.torrarel.hyperreality.download;

import android.content.Intent;
import android.text.TextUtils;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.db.paivatee.dao.LoadingDAO;
import com.torrarel.hyperreality.modules.mine.bean.LoadingData;
import com.torrarel.hyperreality.utils.DirTraversal;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.LoadedControll_test;
import com.torrarel.hyperreality.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask_test {

    public static final String ACTION_UPDATE = "ACTION_UPDATE_2";//发送下载进度广播
    public static final String ACTION_START = "ACTION_START";//下载开始的广播
    public static final String ACTION_FINISHED = "ACTION_FINISHED_2";//发送下载完成和解压完成的广播
    /**
     * Network failures and unzip failures both send this action, so its receivers handle them the
     * same way.
     */
    public static final String ACTION_ZIP_EXCEPTION = "UNZIP_EXCEPTION";//压缩包异常 需要重新下载

    /**
     * The download record this task owns; loadingFinished() reads and updates this field rather
     * than the callback's parameter.
     */
    public LoadingData loadingData = null;
    /**
     * Both flags are volatile because the OkHttp callback thread reads them while another thread
     * sets them.
     */
    private volatile boolean isPause;//暂停下载
    private volatile boolean isCancle;//停止下载
    private LoadingDAO mLoadingDao = null;

    /**
     * Running byte total across resumed sessions; it starts from the saved finish value, not from
     * zero.
     */
    private long mFinished = 0;

    public DownloadTask_test(LoadingData loadingData) {
        this.loadingData = loadingData;
        mLoadingDao = new LoadingDAO();
    }

    public boolean isPause() {
        return isPause;
    }

    public void setIsPause(boolean isPause) {
        this.isPause = isPause;
    }

    public boolean isCancle() {
        return isCancle;
    }

    public void setIsCancle(boolean isCancle) {
        this.isCancle = isCancle;
    }

    /**
     * Logs every stored download row, then starts this task's download; it returns at once because
     * the transfer is asynchronous.
     */
    public void download() {
        L.d("##task download 所有的下载数据来来***********************--------");
        List<LoadingData> list = mLoadingDao.getAllLoadingDatas();
        for (LoadingData loadingData1 : list) {
            L.d("##----下载数据-----" + loadingData1.toString());
        }
        loadingFile(loadingData);

    }

    private void loadingFile(final LoadingData data) {
        // Spaces in the stored path are encoded as %20 so the URL is valid.
        String url = "http://oss.assets.example/" + data.getUrl();
        if (url.contains(" ")) {
            url = url.replaceAll(" ", "%20");
        }
        Request.Builder builder = new Request.Builder()
                .url(url);
        builder.method("GET", null);
        final Intent mintent = new Intent(ACTION_UPDATE);
        // start, finish, end and fileLength are numeric strings; a value that does not parse as an
        // int throws NumberFormatException here.
        mFinished = Integer.parseInt(data.getFinish());
        L.d("##task download 下载开始---name---初始进度进度--" + data.getUrl() + "----close----" + data.getFinish());
        // Resume offset: for start "0" and finish "4096", close is 4096.
        final long close = Integer.parseInt(data.getStart()) + Integer.parseInt(data.getFinish());
        long end = Integer.parseInt(data.getEnd());
        L.d("##task download 设置断点下载的范围--RANG----E", "bytes=" + close + "------" + end);
        RandomAccessFile raf = null;
        File file = new File(Keys.getSrcZipPath(), data.getProName() + ".zip");
        try {
            // Mode "rwd" writes file content through to storage on every write, so the saved
            // progress matches what is on disk.
            raf = new RandomAccessFile(file, "rwd");
            raf.seek(close);
        } catch (Exception e) {
            e.printStackTrace();
            loadingFailed(data, raf);
            return;
        }
        String range = "bytes=" + close + "-" + end;
        // Continuing the example with end "9999", the header asks only for bytes 4096 to 9999.
        builder.header("RANGE", range);
        L.d("##task download 设置文件的写入位置-----start------end---", close + "----" + end);
        Request request = builder.build();
        // enqueue runs the Callback on OkHttp's dispatcher thread, not on the caller's thread.
        final Call mcall = new OkHttpClient().newCall(request);
        final RandomAccessFile finalRaf = raf;
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingFailed(data, finalRaf);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // When resuming (close > 0), only a 206 Partial Content reply carries the
                // requested range. Any other reply resets finish to "0" so the next attempt starts
                // from the beginning.
                if (!response.isSuccessful() || (close > 0 && response.code() != 206)) {
                    response.body().close();
                    data.setFinish("0");
                    loadingFailed(data, finalRaf);
                    return;
                }
                //解析下载的数据
                InputStream inputStream = response.body().byteStream();
                int len = -1;
                int tempLen = 0;
                int fs=1;
                byte buf[] = new byte[1024 * 4];
                long startTime = System.currentTimeMillis();
                try {
                while ((len = inputStream.read(buf)) != -1) {
                    if (null == finalRaf)
                        return;
                    finalRaf.write(buf, 0, len);
                    // mFinished tracks total progress; tempLen counts only the bytes since the
                    // last speed sample.
                    mFinished += len;
                    tempLen += len;
                    data.setFinish("" + mFinished);

                    // Pause keeps the saved finish value, so a new task can resume at that offset.
                    // Returning here skips loadingFinished().
                    if (isPause()) {
                        if (mcall != null) {
                            mcall.cancel();
                        }
                        data.setSpeed("0");
                        mLoadingDao.update(data);
                        L.d("############# 下载已经暂停  " + data.getProName());
                        return;
                    }
                    // Cancel resets progress and state to "0", so the download restarts from
                    // scratch next time.
                    if (isCancle()) {
                        if (mcall != null) {
                            mcall.cancel();
                        }
                        data.setFinish("0");
                        data.setState("0");
                        data.setSpeed("0");
                        mLoadingDao.update(data);
                        return;
                    }
                    long currenTime = System.currentTimeMillis() - startTime;
                    // Progress is broadcast at most about every 200 ms, while the database is
                    // updated on every chunk.
                    if (currenTime > 200) {
                        // ACTION_START is sent only once, on the first 200 ms sample, because fs
                        // is incremented after it.
                        if(fs==1){
                            Intent intentData=new Intent(ACTION_START);
                            intentData.putExtra("loadingData", data);
                            HyperRApplication.getInstance().sendBroadcast(intentData);
                        }
                        fs++;
                        // Speed is in KB/s: 51200 bytes over 250 ms gives 51200*1000/1024/250 =
                        // 200.
                        String speed = new DecimalFormat("#.##").format(Double.parseDouble(tempLen + "") * 1000 / 1024 / currenTime).toString();
                        startTime = System.currentTimeMillis();
                        tempLen = 0;
                        long fileLength = Integer.parseInt(data.getFileLength());
                        mintent.putExtra("id", data.getProId());
                        // Integer percentage, for example 5000 of 20000 bytes gives 25.
                        mintent.putExtra("finished", mFinished * 100 / fileLength);
                        mintent.putExtra("speed", speed);
                        mintent.putExtra("file_length", data.getFileLength());//文件大小
                        HyperRApplication.getInstance().sendBroadcast(mintent);
                        data.setSpeed(speed);
                    }
                    mLoadingDao.update(data);
                }
                } finally {
                // Runs on normal end, on pause or cancel returns, and on read errors, so both
                // streams are closed in every case.
                inputStream.close();
                try {
                    if (null != finalRaf) {
                        finalRaf.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                }
                // Reached only when the stream ends normally. A thrown read error leaves
                // onResponse before this line.
                loadingFinished();
            }
        });
    }

    /**
     * 执行下载完成时的操作
     */
    private void loadingFinished() {

        // The same archive path that loadingFile() wrote to.
        File file = DirTraversal.getFilePath(Keys.getSrcZipPath(), loadingData.getProName() + ".zip");
        //解压
        try {
            ZipUtils.upZipFile(file, loadingData.getProName());
        } catch (Exception e) {
            e.printStackTrace();
            // A failed unzip resets the record to not downloaded and deletes the partly unpacked
            // folder. A record with a default user tag unpacks under the default path, so that
            // path is the one removed.
            loadingData.setFinish("0");
            loadingData.setState("0");
            loadingData.setSpeed("0");
            mLoadingDao.update(loadingData);

            //解压出现异常 删除已有解压
            if (!TextUtils.isEmpty(loadingData.getDefaultUserTag())) {
                ZipUtils.deletOneFile(new File(Keys.getDefaultUnSrcZipPath() + loadingData.getProName()));
            } else {
                ZipUtils.deletOneFile(new File(Keys.getUnSrcZipPath() + loadingData.getProName()));
            }
            //出现异常 ，需要重新下载
            Intent eintent = new Intent(ACTION_ZIP_EXCEPTION);
            // Receivers of this action treat the archive as needing a new download.
            eintent.putExtra("loadingData", loadingData);
            HyperRApplication.getInstance().sendBroadcast(eintent);
            LoadedControll_test.getInstence().endLoading(loadingData);
            return;
        }

        // On success the state is set to "1" and finish keeps the byte total.
        final Intent intent = new Intent(ACTION_FINISHED);
        intent.putExtra("loadingData", loadingData);
        HyperRApplication.getInstance().sendBroadcast(intent);
        loadingData.setFinish(mFinished + "");
        loadingData.setState("1");
        loadingData.setSpeed("0");
        mLoadingDao.update(loadingData);
        LoadedControll_test.getInstence().endLoading(loadingData);
    }

    /**
     * Closes the file and zeroes the speed but keeps finish, unless the caller already reset it.
     * The record is then saved, the exception action is broadcast, and the task is ended.
     */
    private void loadingFailed(LoadingData data, RandomAccessFile raf) {
        if (null != raf) {
            try {
                raf.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        data.setSpeed("0");
        mLoadingDao.update(data);
        Intent eintent = new Intent(ACTION_ZIP_EXCEPTION);
        eintent.putExtra("loadingData", data);
        HyperRApplication.getInstance().sendBroadcast(eintent);
        LoadedControll_test.getInstence().endLoading(data);
    }

}
