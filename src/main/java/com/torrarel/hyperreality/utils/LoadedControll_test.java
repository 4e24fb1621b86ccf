/*
 * Singleton download scheduler that keeps tasks in three lists: basket (running, at most NUM),
 * waitingList (first-in first-out queue) and pausedList. Each public operation takes lockObject,
 * moves a task between lists, then promotes the head of waitingList when basket has room. A
 * promoted task goes through startLoading to getLoadingInfo, which asks the server for the file
 * length, sizes a local zip file and posts MSG_INIT to mHandler; handleMessage then finds the task
 * and calls download(). A failed request or unknown length sends the task to pausedList.
 * getLoadingState combines LoadingDAO rows with list membership.
 */
package com.torrarel.hyperreality.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.db.paivatee.dao.LoadingDAO;
import com.torrarel.hyperreality.db.paivatee.dao.ProductDAO;
import com.torrarel.hyperreality.download.DownloadTask_test;
import com.torrarel.hyperreality.modules.mine.bean.LoadingData;
import com.torrarel.hyperreality.modules.mine.bean.LoadingDataMax;
import com.torrarel.hyperreality.modules.mine.bean.LoadingDataMaxx;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tasks are matched by product id through isContain, so a product occupies at most one slot per
 * list.
 */
public class LoadedControll_test {
    //等待集合
    private List<DownloadTask_test> waitingList = new ArrayList<>();
    //同步锁
    private final Object lockObject = new Object();
    //最大并发数
    private int NUM = 2;
    //下载篮子
    private List<DownloadTask_test> basket = new ArrayList<>();
    //暂停
    private List<DownloadTask_test> pausedList = new ArrayList<>();
    //handler标志
    private final int MSG_INIT = 2;
    /**
     * Shared instance, so every caller sees the same three lists.
     */
    private static LoadedControll_test loadedControll_test;

    /**
     * The instance is created on the first call; later calls return it without locking.
     */
    public static LoadedControll_test getInstence() {
        if (loadedControll_test == null) {
            synchronized (LoadedControll_test.class) {
                if (loadedControll_test == null) {
                    loadedControll_test = new LoadedControll_test();
                }
            }
        }
        return loadedControll_test;
    }

    //得到长度后的回调
    Handler mHandler = new Handler() {
        // Second half of a start: getLoadingInfo posts the length-filled LoadingData here after
        // sizing the file.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INIT) {
                LoadingData info = (LoadingData) msg.obj;
                String id = info.getProId();
                // If the task was removed while the length request ran, the lookup returns null
                // and the message is dropped.
                DownloadTask_test task = getOndTaskById(id);
                if (task != null) {
                    // Normally the same object startLoading passed in, now carrying fileLength and
                    // end.
                    task.loadingData = info;
                    task.download();
                }
            }
        }
    };

    /**
     * 下载一个产品
     *
     * @param loadingData
     */
    public void beginLoading(LoadingData loadingData) {
        // Order of checks: reuse a known task by id, ignore it if running or queued, resume it if
        // paused, else run it or queue it.
        synchronized (lockObject) {
        //创建下载任务
        DownloadTask_test task = getOndTaskById(loadingData.getProId());
        //新ID
        if (task == null) {
            // A task is only created when the product id is in none of the three lists.
            task = new DownloadTask_test(loadingData);
            task.setIsPause(false);
            task.setIsCancle(false);
        }

        //已在执行或等待中则不处理
        if (isContain(basket, task) || isContain(waitingList, task)) {
            // Leaving here also skips the update flag below.
            return;
        }
        //暂停列表检查
        if (isContain(pausedList, task)) {
            // A paused task rejoins at the tail of the queue and is not started directly.
            addPausedToWaiting(task);
        } else {
            //查看执行集合数量是否够
            if (basket.size() < NUM) {
                // With NUM 2 and two tasks running, a third product goes to waitingList instead.
                basketAddOrRemove(task, 1);
                startLoading(task);
            } else {
                //进入等待
                waitingAddOrRemove(task, 1);
            }
        }
        // Raises the application's update flag after a list may have changed.
        HyperRApplication.getInstance().setIsUpdate(true);
        }
    }

    /**
     * 完成一个产品
     *
     * @param loadingData
     */
    public void endLoading(LoadingData loadingData) {
        //直接加载下一个
        synchronized (lockObject) {
            //结束这最后一个
            removeLoading(loadingData);
            //检查加载
            if (waitingList.size() > 0) {
                // Only the head of the queue is considered, so each finished task frees at most
                // one slot.
                DownloadTask_test task = waitingList.get(0);
                if (basket.size() < NUM) {
                    //从等待列表中去掉
                    waitingAddOrRemove(task, 0);
                    //加入执行集合
                    basketAddOrRemove(task, 1);
                    task.setIsPause(false);
                    ///执行下载
                    startLoading(task);
                }
            }
            // Set even when nothing was waiting.
            HyperRApplication.getInstance().setIsUpdate(true);
        }
    }

    /**
     * 从三个集合中统一去除该产品id
     *
     * @param loadingData
     */
    private void removeLoading(LoadingData loadingData) {
        //操作该ID
        DownloadTask_test task = getOndTaskById(loadingData.getProId());
        // After this the product exists only in the database; getLoadingState then reports from
        // the stored row.
        if (task != null) {
            basketAddOrRemove(task, 0);
            pausedAddOrRemove(task, 0);
            waitingAddOrRemove(task, 0);
        }
    }

    /**
     * 从暂停状态到等待状态 同时启动等待状态
     *
     * @param task
     */
    private void addPausedToWaiting(DownloadTask_test task) {
        //暂停去除
        pausedAddOrRemove(task, 0);
        // Cleared here so the task is no longer flagged paused while it waits in the queue.
        task.setIsPause(false);
        //放入等待
        waitingAddOrRemove(task, 1);
        //检查加载
        if (basket.size() < NUM) {
            // The head may be another task: waiting [A] with one running, resuming P gives [A, P]
            // and starts A, so P runs now only if the queue was empty.
            DownloadTask_test task1 = waitingList.get(0);
            //检查
            if (!isContain(basket, task1)) {
                //进入执行
                basketAddOrRemove(task1, 1);
                //退出等待
                waitingAddOrRemove(task1, 0);
                //执行下载
                startLoading(task1);
            }
        }
    }

    /**
     * 是否包含此集合
     */
    private boolean isContain(List<DownloadTask_test> list, DownloadTask_test task) {

        // Linear scan comparing product ids, not object identity.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).loadingData.getProId().equals(task.loadingData.getProId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过id得到一个任务
     */
    private DownloadTask_test getOndTaskById(String proId) {

        // Searched in the order basket, waiting, paused; the first match wins, and null means the
        // id is in none of them.
        for (DownloadTask_test task : basket) {
            if (task != null && task.loadingData.getProId().equals(proId)) {
                return task;
            }
        }

        for (DownloadTask_test task : waitingList) {
            if (task != null && task.loadingData.getProId().equals(proId)) {
                return task;
            }
        }

        for (DownloadTask_test task : pausedList) {
            if (task != null && task.loadingData.getProId().equals(proId)) {
                return task;
            }
        }
        return null;
    }

    /**
     * 删除一个下载产品
     */
    public void removeOndTaskById(String proId) {
        // Cancels the task, removes it from all three lists, then refills the freed slot from the
        // queue head.
        synchronized (lockObject) {
            //操作该ID
            DownloadTask_test task = getOndTaskById(proId);
            // Unknown ids are ignored and the update flag is left unchanged.
            if (task == null) return;
            task.setIsCancle(true);
            //退出暂停
            pausedAddOrRemove(task, 0);
            //退出等待
            waitingAddOrRemove(task, 0);
            //退出执行
            basketAddOrRemove(task, 0);
            //检查等待
            if (waitingList.size() > 0) {
                // At most one queued task is promoted per removal.
                DownloadTask_test task1 = waitingList.get(0);
                if (basket.size() < NUM) {
                    //退出等待
                    waitingAddOrRemove(task1, 0);
                    //加入执行
                    basketAddOrRemove(task1, 1);
                    //执行
                    startLoading(task1);
                }
            }
            HyperRApplication.getInstance().setIsUpdate(true);
        }
    }

    /**
     * 暂停一个产品的下载
     *
     * @param proId
     */
    public void loadingPauseById(String proId) {
        // Also called from OkHttp's callback thread on failure; lockObject serialises that with
        // calls from other threads.
        synchronized (lockObject) {
            //得到该任务
            DownloadTask_test task = getOndTaskById(proId);
            // Unknown ids are ignored.
            if (task == null) return;
            //正式停止
            task.setIsPause(true);
            //退出执行
            basketAddOrRemove(task, 0);
            ////等待那里去掉
            waitingAddOrRemove(task, 0);
            //加入暂停
            pausedAddOrRemove(task, 1);
            //检查等待
            if (waitingList.size() > 0) {
                // The slot freed by the pause goes to the queue head.
                DownloadTask_test task1 = waitingList.get(0);
                if (basket.size() < NUM) {
                    //退出等待
                    waitingAddOrRemove(task1, 0);
                    //加入执行
                    basketAddOrRemove(task1, 1);
                    //执行
                    startLoading(task1);
                }
            }
        }
    }

    /**
     * 暂停所有
     */
    public void allLoadingPaused() {
        // Running tasks are flagged paused and moved first, queued tasks after them, so pausedList
        // ends as: older paused, formerly running, formerly queued.
        synchronized (lockObject) {
            //从执行里出来,执行集合里去掉
            for (DownloadTask_test task : basket) {
                //加状态
                task.setIsPause(true);
            }

            //加入暂停
            for (DownloadTask_test task : basket) {
                //加入暂停
                pausedAddOrRemove(task, 1);
            }
            //执行清除
            basketClear();

            //排队加暂停
            for (DownloadTask_test task : waitingList) {
                // Queued tasks move to pausedList without setIsPause(true).
                pausedAddOrRemove(task, 1);
            }
            //排队清除
            waitingClear();
        }
    }

    /**
     * 启动所有产品
     */
    public void allLoadingStart() {
        // Paused tasks are appended behind tasks already queued, then up to NUM are started from
        // the head.
        synchronized (lockObject) {
            //暂停里的全部到进入排队
            for (DownloadTask_test task : pausedList) {
                //去除暂停
                task.setIsPause(false);
                //进入等待集合
                waitingAddOrRemove(task, 1);
            }
            //清空暂停
            pausedClear();
            //检查排队，看能否执行
            for (int i = 0; i < NUM; i++) {
                // Each pass re-checks: with one running and three queued, only the first pass
                // promotes, since the second finds basket full.
                if (waitingList.size() > 0 && basket.size() < NUM) {
                    //得到第一个
                    DownloadTask_test task = waitingList.get(0);
                    //加入执行
                    startLoading(task);
                    //退出等待
                    waitingAddOrRemove(task, 0);
                    //进入执行
                    basketAddOrRemove(task, 1);
                }
            }
        }
    }

    /**
     * 根据ID得到下载状态
     */
    public String getLoadingState(String proId) {
        // Reports a product's state from memory when it is in a list, else from its row in
        // LoadingDAO.
        synchronized (lockObject) {
            // A query with a side effect: a product with no row gets one inserted.
            LoadingDAO dao = new LoadingDAO();
            String state = "";
            //查看该产品的下载状态
            ProductDAO productInfoDAO = new ProductDAO();
            //查询下载表是否有该数据
            LoadingData loadingData = dao.getDataByProId(proId);
            // No row yet: one is built from the ProductDAO record and "none" is returned.
            if (loadingData == null) {
                //将该产品插入下载表
                productInfoDAO.insertLoadingData(dao, productInfoDAO.getOndProById(proId));
                return STATE_NONE;
            } else {
                // A row exists; list membership takes priority over the stored state.
                DownloadTask_test task = getOndTaskById(proId);
                //在内存并行集合里没有
                if (task == null) {
                    //按下载表中的状态返回
                    if (loadingData.getState().equals("0")) {
                        state = STATE_NONE;
                    }
                    if (loadingData.getState().equals("1")) {
                        state = STATE_DONE;
                    }
                } else {
                    //正在执行，正在等待，还是已经停止
                    if (isContain(basket, task)) {
                        state = STATE_LOADING;
                    }
                    if (isContain(waitingList, task)) {
                        state = STATE_WAITING;
                    }
                    if (isContain(pausedList, task)) {
                        state = STATE_PAUSE;
                    }
                }
            }
            // May be "" when the stored state is neither "0" nor "1".
            return state;
        }

    }

    //下载状态
    public static final String STATE_NONE = "none";
    /**
     * Values returned by getLoadingState.
     */
    public static final String STATE_LOADING = "loading";
    public static final String STATE_WAITING = "waiting";
    public static final String STATE_PAUSE = "pause";
    public static final String STATE_DONE = "done";


    /**
     * 得到正在下载的数目
     */
    public int getLoadingCount() {
        synchronized (lockObject) {
            // Paused tasks count too, so this is every product the scheduler holds.
            int size = basket.size() + waitingList.size() + pausedList.size();
            return size;
        }

    }

    /**
     * 清除一些必要数据，防止进入新用户时候出现数据错乱
     */

    public void clearDatas() {
        // Only running tasks get the pause flag; all three lists are then emptied and no task is
        // kept.
        synchronized (lockObject) {
            waitingList.clear();
            for (DownloadTask_test task : basket) {
                task.setIsPause(true);
            }
            basket.clear();
            pausedList.clear();
        }
    }

    /**
     * 开始下载产品 不判断能否下载，此处调用前判断
     *
     * @param task
     */
    private void startLoading(DownloadTask_test task) {
        // Flags are reset before the length request; the actual download starts later from
        // mHandler.
        task.setIsPause(false);
        task.setIsCancle(false);
        getLoadingInfo(task.loadingData);
    }

    /**
     * 获取下载基础信息
     *
     * @param loadingData 待下载信息
     */
    private void getLoadingInfo(final LoadingData loadingData) {
        // The stored path is appended to a fixed base URL.
        String url = "http://oss.example/" + loadingData.getUrl();
        // Only spaces are encoded, as %20; other characters pass through unchanged.
        if (url.contains(" ")) {
            url = url.replaceAll(" ", "%20");
        }
        Request.Builder builder = new Request.Builder().url(url);
        builder.method("GET", null);
        Request request = builder.build();
        // A new client is built for every request.
        OkHttpClient okHttpClient = new OkHttpClient();
        // The request runs asynchronously. On failure nothing is retried and the task is moved to
        // the paused list.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on OkHttp's worker thread; the task moves to pausedList and its slot goes
                // to the queue head.
                loadingPauseById(loadingData.getProId());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 此处获取一个length表示文件的长度
                Log.e("获取文件长度成功", "");
                // OkHttp reports -1 when the server sends no length.
                long length = response.body().contentLength();
                response.close();
                Log.e("length==", "" + length);
                loadingData.setFileLength("" + length);
                // End is the last byte index: length 1000 gives "999".
                loadingData.setEnd("" + (length - 1));

                // With an unknown length the task is paused, but fileLength "-1" has already been
                // stored.
                if (length < 0) {
                    loadingPauseById(loadingData.getProId());
                    return;
                }
                File dir = new File(Keys.getSrcZipPath());
                if (!dir.exists()) {
                    // Creates the zip directory, with any missing parents, on first use.
                    dir.mkdirs();
                }
                //随机访问
                File file = new File(dir, loadingData.getProName() + ".zip");
                // Mode "rwd" writes file content to storage synchronously.
                RandomAccessFile raf = new RandomAccessFile(file, "rwd");
                // The file is sized to the full server length before any data arrives, so later
                // writes can land at any offset in it.
                try {
                    // 设置文件的大小为服务器返回的大小
                    raf.setLength(length);
                } finally {
                    // Closed in finally, so the handle is released even if setLength throws.
                    raf.close();
                }
                // 发送消息 去执行下载
                Log.e("tFileInfo.getLength==", "" + loadingData.getFileLength());
                // Hands off to mHandler so download() runs on the handler's thread, not OkHttp's
                // callback thread.
                mHandler.obtainMessage(MSG_INIT, loadingData).sendToTarget();
            }
        });
    }


    /**
     * 在原来的基础上 加上控制命令，方便视图的构建
     */
    public List<LoadingDataMax> getLoadingDatas() {
        // Flattens the lists in the order running, queued, paused, wrapping each entry with three
        // false flags.
        synchronized (lockObject) {
            //默认三个集合的排列
            List<LoadingData> loadingDatas = new ArrayList<>();
            //将执行列表装入
            for (DownloadTask_test task : basket) {
                loadingDatas.add(task.loadingData);
            }
            //将等待集合装入
            for (DownloadTask_test task : waitingList) {
                loadingDatas.add(task.loadingData);
            }
            //将暂停集合装入
            for (DownloadTask_test task : pausedList) {
                loadingDatas.add(task.loadingData);
            }
            List<LoadingDataMax> newLoadingDatas = new ArrayList<>();
            for (LoadingData data : loadingDatas) {
                // Logged only when L.isDebug is true.
                L.d("--------------下载中的数据------LLLL  WWWWW-----" + data.getProName() + "-----state----" + data.getState());
                newLoadingDatas.add(new LoadingDataMax(data, false, false, false));
            }
            L.d("--------------下载中的数据-------PPPPP----size" + newLoadingDatas.size());
            return newLoadingDatas;
        }

    }

    //得到数据集合并显示
    public List<LoadingDataMaxx> getOtherBankLoadedDatas() {
        // Does not take lockObject; it reads only local files and the database.
        List<LoadingDataMaxx> loadingDatas = new ArrayList<>();
        //在src目录下得到所有文件名，只保留本地数据库中没有的
        List<String> nameList = SrcFileCheck.getFilesInPath();
        LoadingDAO dao = new LoadingDAO();

        // A file name with a matching database row is skipped; only names with no row are listed.
        for (String name : nameList) {
            LoadingData data = dao.getDataByProName(name);
            if (data == null) {
                data = new LoadingData();
                data.setProName(name);
                // The length comes from the file on disk, not from a server.
                data.setFileLength("" + SrcFileCheck.getSrcLength(name));
                loadingDatas.add(new LoadingDataMaxx(data, false, false));
            }
        }
        // The "other_title" header goes to index 0 only when at least one such file was found.
        if (loadingDatas.size() > 0) {
            LoadingData data = new LoadingData();
            data.setItem2("other_title");
            loadingDatas.add(0, new LoadingDataMaxx(data, false, false));
        }

        // Result layout example: [other_title, A, B, default_title, C, D]; either section is
        // absent when it has no files.
        List<String> nameListDefault = SrcFileCheck.getFilesInPathDefault();

        // The default header is appended after the first section.
        if (nameListDefault.size() > 0) {
            LoadingData data = new LoadingData();
            data.setItem2("default_title");
            loadingDatas.add(new LoadingDataMaxx(data, false, false));
        }

        for (String name : nameListDefault) {
            LoadingData data = new LoadingData();
            data.setProName(name);
            // Tags entries so they can be told apart from the other section's items.
            data.setDefaultUserTag("default_user_src");
            data.setFileLength("" + SrcFileCheck.getDefaultSrcLength(name));
            loadingDatas.add(new LoadingDataMaxx(data, false, false));
        }
        return loadingDatas;
    }

    /**
     * 执行下载集合的简单创建
     *
     * @param downloadTask
     * @param clauseNum 0 移除，1 加入
     */
    private void basketAddOrRemove(DownloadTask_test downloadTask, int clauseNum) {
        // Code 0 removes and 1 adds; any other value does nothing. Adding is skipped when a task
        // with the same product id is already present.
        synchronized (lock1) {
            switch (clauseNum) {
                case 0:
                    if (isContain(basket, downloadTask)) {
                        basket.remove(downloadTask);
                    }
                    break;
                case 1:
                    if (!isContain(basket, downloadTask)) {
                        basket.add(downloadTask);
                    }
                    break;
            }
        }
    }

    /**
     * Guards basket; every caller already holds lockObject, so the lock order is always
     * lockObject, then lock1.
     */
    private final Object lock1 = new Object();

    /**
     * 等待下载的集合设置
     *
     * @param downloadTask
     * @param clauseNum 0 移除，1 加入
     */
    private void waitingAddOrRemove(DownloadTask_test downloadTask, int clauseNum) {
        // Same 0/1 codes as basketAddOrRemove; adding appends at the tail, which keeps queue
        // order.
        synchronized (lock2) {
            switch (clauseNum) {
                case 0:
                    if (isContain(waitingList, downloadTask)) {
                        waitingList.remove(downloadTask);
                    }
                    break;
                case 1:
                    if (!isContain(waitingList, downloadTask)) {
                        waitingList.add(downloadTask);
                    }
                    break;
            }
        }
    }

    /**
     * Guards waitingList; taken only while lockObject is held.
     */
    private final Object lock2 = new Object();

    /**
     * 停止下载的集合的设置
     *
     * @param downloadTask
     * @param clauseNum 0 移除，1 加入
     */
    private void pausedAddOrRemove(DownloadTask_test downloadTask, int clauseNum) {
        // Same 0/1 codes; adding a product id that is already paused does nothing.
        synchronized (lock3) {
            switch (clauseNum) {
                case 0:
                    if (isContain(pausedList, downloadTask)) {
                        pausedList.remove(downloadTask);
                    }
                    break;
                case 1:
                    if (!isContain(pausedList, downloadTask)) {
                        pausedList.add(downloadTask);
                    }
                    break;
            }
        }
    }

    /**
     * Guards pausedList; taken only while lockObject is held.
     */
    private final Object lock3 = new Object();

    /**
     * 清空BASKET集合
     */
    private void basketClear() {
        // Empties basket without changing any task's flags.
        synchronized (lock1) {
            basket.clear();
        }
    }

    /**
     * 清空waitting集合
     */
    private void waitingClear() {
        // Empties the queue without changing any task's flags.
        synchronized (lock2) {
            waitingList.clear();
        }
    }

    /**
     * 清空pause集合
     */
    private void pausedClear() {
        // Empties pausedList without changing any task's flags.
        synchronized (lock3) {
            pausedList.clear();
        }
    }
}
