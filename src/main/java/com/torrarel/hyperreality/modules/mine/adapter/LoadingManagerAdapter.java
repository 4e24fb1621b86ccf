/*
 * Backs the RecyclerView list of downloads in progress, showing each row's speed, its downloaded
 * and total size in megabytes, and a percent bar. Rows can be paused, resumed, selected and
 * deleted. Download control goes through the LoadedControll_test singleton: the per-row button and
 * allPaused/allStart send their pause and start requests there. Each row's own isPaused flag is
 * kept in step with those requests so that rebinding shows the right icon. updateProgress reloads
 * a row's LoadingData from LoadingDAO and redraws the list, and the activity behind
 * IDownloadManagerAtyView is told when selection, the pause-all state or deletions change.
 */
package com.torrarel.hyperreality.modules.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.db.paivatee.dao.LoadingDAO;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.modules.mine.bean.LoadingData;
import com.torrarel.hyperreality.modules.mine.bean.LoadingDataMax;
import com.torrarel.hyperreality.modules.mine.iview.IDownloadManagerAtyView;
import com.torrarel.hyperreality.utils.LoadedControll_test;
import com.torrarel.hyperreality.utils.T;
import com.torrarel.hyperreality.utils.ZipUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadingManagerAdapter extends BaseRecyclerAdapter<LoadingDataMax> {

    private IDownloadManagerAtyView iDownloadManagerAtyView;
    /**
     * Guards only allPaused and allStart, so their pause and start sequences never run at the same
     * time on this adapter.
     */
    private final Object lock = new Object();

    public LoadingManagerAdapter(Context context, List<LoadingDataMax> datas, IDownloadManagerAtyView iDownloadManagerAtyView) {
        super(context, datas);
        this.iDownloadManagerAtyView = iDownloadManagerAtyView;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        final LoadingDataMax data = dataList.get(position);
        LoadingData loadingData = data.getLoadingData();

        DecimalFormat df = new DecimalFormat("#.##");
        // A speed of 1000 or more is divided by 1000 and shown in M/s; a lower speed is shown in
        // k/s. Both use at most two decimals. Example: 2500 shows "2.5M/s" and 850 shows "850k/s".
        // An empty speed shows "0M/s".
        if(TextUtils.isEmpty(loadingData.getSpeed())){
            viewHolder.loadingSpeed.setText("0M/s");
        }else{
            double speed = Double.parseDouble(loadingData.getSpeed());
            if(speed >=1000){
                viewHolder.loadingSpeed.setText(df.format(speed/1000)+"M/s");
            }else{
                viewHolder.loadingSpeed.setText(df.format(speed)+"k/s");
            }
        }
        viewHolder.loadsrcName.setText(loadingData.getProName());
        // finish and fileLength are byte counts stored as strings and are shown in megabytes; both
        // must be numeric or parseDouble throws. Example: 1572864 of 3145728 shows "1.5M/3M".
        Double fileLength = Double.parseDouble(""+loadingData.getFileLength())/1024/1024;
        Double finish = Double.parseDouble(""+loadingData.getFinish())/1024/1024;
        viewHolder.loadedSize.setText(df.format(finish)+"M/"+df.format(fileLength)+"M");

        int percent =0;
        // fileLength must parse as a long. A zero or negative length skips the division and shows
        // 0%. Example: finish 1500000 of 3000000 gives 50.
        if(Long.parseLong(""+loadingData.getFileLength()) > 0){
            // long arithmetic keeps finish*100 from overflowing for large files
            percent = (int) (Long.parseLong(""+loadingData.getFinish())*100/Long.parseLong(""+loadingData.getFileLength()));
            viewHolder.progressBar.setProgress(percent);
        }else{
            viewHolder.progressBar.setProgress(0);
        }
        // In selection mode a tap toggles isSelected and calls loadingCheckState. Outside
        // selection mode the tap listener is cleared, so a recycled holder does not keep a
        // listener from an earlier row.
        if(data.isShowZone()){
            viewHolder.selectedLayout.setVisibility(View.VISIBLE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if( data.isSelected()){
                        viewHolder.choseIcon.setBackground(context.getResources().getDrawable(R.mipmap.delete_noselected));
                        data.setIsSelected(false);
                        iDownloadManagerAtyView.loadingCheckState();
                    }else{
                        viewHolder.choseIcon.setBackground(context.getResources().getDrawable(R.mipmap.delete_selected));
                        data.setIsSelected(true);
                        iDownloadManagerAtyView.loadingCheckState();
                    }
                }
            });
            if( data.isSelected()){
                viewHolder.choseIcon.setBackground(context.getResources().getDrawable(R.mipmap.delete_selected));
            }else{
                viewHolder.choseIcon.setBackground(context.getResources().getDrawable(R.mipmap.delete_noselected));
            }
        }else{
            viewHolder.selectedLayout.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(null);
        }
        // The controller's state for this proId picks the button icon. Any state other than these
        // three leaves the icon as it was.
        String state = LoadedControll_test.getInstence().getLoadingState(loadingData.getProId());
        switch (state){
            case "loading": viewHolder.stopStart.setBackground(context.getResources().getDrawable(R.mipmap.load_open));break;
            case "pause": viewHolder.stopStart.setBackground(context.getResources().getDrawable(R.mipmap.load_pause));break;
            case "waiting": viewHolder.stopStart.setBackground(context.getResources().getDrawable(R.mipmap.waite_loading_black));break;
        }
        // The row's own pause flag overrides the controller state, so a row paused from this list
        // shows the pause icon and zero speed straight away.
        if(data.isPaused()){
            viewHolder.stopStart.setBackground(context.getResources().getDrawable(R.mipmap.load_pause));
            viewHolder.loadingSpeed.setText("0k/s");
        }
        // Toggles one download. The row is read again from dataList at click time, using the
        // position captured when the row was bound. Pausing goes to the controller by proId, while
        // resuming hands the whole LoadingData to beginLoading. The activity's all-stopped flag is
        // changed only when the check over every row agrees, and then the whole list is redrawn.
        viewHolder.stopStartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDataMax loadingDataMax = dataList.get(position);
                if(!loadingDataMax.isPaused()){//没有暂停->点击之后需要暂停
                    loadingDataMax.setIsPaused(true);
                    viewHolder.stopStart.setBackground(context.getResources().getDrawable(R.mipmap.load_pause));
                    LoadedControll_test.getInstence().loadingPauseById(loadingDataMax.getLoadingData().getProId());
                    boolean pause =judgeAllPause();//判断一下是否全部下载已经暂停
                    if(pause==true){
                        iDownloadManagerAtyView.setAllLoadingStop(true);
                    }

                }else{//已经暂停了
                    loadingDataMax.setIsPaused(false);
                    viewHolder.stopStart.setBackground(context.getResources().getDrawable(R.mipmap.load_open));
                    LoadedControll_test.getInstence().beginLoading(loadingDataMax.getLoadingData());
                    boolean allLoading =judegAllLoading();//判断一下是否全部下载已经开启
                    if(allLoading==true){
                        iDownloadManagerAtyView.setAllLoadingStop(false);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns true only when the controller reports "pause" for every row, and also when the list
     * is empty. The first row found in any other state makes it return false.
     */
    private boolean judgeAllPause(){//判断是否所有正在下载都暂停
        Iterator<LoadingDataMax> iterator = dataList.iterator();
        while(iterator.hasNext()){
            LoadingDataMax data=iterator.next();
            if("pause".equals(LoadedControll_test.getInstence().getLoadingState(data.getLoadingData().getProId()))) {
            }else{
                return false;
            }
        }
        return true;//只要有一个在下载就返回false,说明没有全部暂停
    }

    /**
     * Returns false as soon as one row is in the "pause" state; rows in "waiting" or "loading"
     * both count as started. An empty list returns true.
     */
    private boolean judegAllLoading(){//判断全部正在下载是否开启
        Iterator<LoadingDataMax> iterator = dataList.iterator();
        while(iterator.hasNext()){
            LoadingDataMax data=iterator.next();
            if("pause".equals(LoadedControll_test.getInstence().getLoadingState(data.getLoadingData().getProId()))) {
                return false;
            }
        }
        return true;//没有一个是暂停的就返回true
    }

    static class MyViewHolder extends BaseRecyclerViewHolder {
        TextView loadingSpeed;
        TextView choseIcon;
        TextView loadsrcName;
        ProgressBar progressBar;
        TextView loadedSize;
        TextView stopStart;
        RelativeLayout selectedLayout;
        RelativeLayout stopStartLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            loadingSpeed =  itemView.findViewById(R.id.loading_speed);
            choseIcon =  itemView.findViewById(R.id.chose_icon);
            loadsrcName =  itemView.findViewById(R.id.loadsrc_name);
            progressBar =  itemView.findViewById(R.id.progress_bar);
            loadedSize =  itemView.findViewById(R.id.loaded_size);
            stopStart =  itemView.findViewById(R.id.stop_start);
            selectedLayout =  itemView.findViewById(R.id.selected_layout);
            stopStartLayout =  itemView.findViewById(R.id.stop_start_layout);

            // A new holder starts with an empty bar until showViewHolder sets the percent.
            progressBar.setProgress(0);
            stopStart.setTag("loading");
        }
    }

    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup parent, int viewType) {
        View view = minflater.inflate(R.layout.load_item, parent, false);
        BaseRecyclerViewHolder baseRecyclerViewHolder = new MyViewHolder(view);
        return baseRecyclerViewHolder;
    }

    /**
     * Finds the first row whose proId matches and replaces its LoadingData with a fresh copy from
     * LoadingDAO, then redraws the whole list. An unknown id does nothing. proId must not be null,
     * because equals is called on it.
     */
    public void updateProgress(String proId) {
        LoadingDataMax data = null;
        Iterator<LoadingDataMax> iterator = dataList.iterator();
        while(iterator.hasNext()){
            data=iterator.next();
            if(proId.equals(data.getLoadingData().getProId())){
                break;
            }else{
                data = null;
            }
        }
        if(null == data){
            return ;
        }
        data.setLoadingData(new LoadingDAO().getDataByProId(data.getLoadingData().getProId()));
        notifyDataSetChanged();
    }

    /**
     * Removes only the first row with the given proId and then stops. The list is redrawn even
     * when no row matched.
     */
    public void deletOne(String proId){
        for (int i = 0 ;i < dataList.size();i++) {
            LoadingDataMax data  =  dataList.get(i);
            if(proId.equals(data.getLoadingData().getProId())){
                dataList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Selected proIds are collected first so that rows can be removed through the iterator. For
     * each match, the controller task is removed and the row's zip under the download path is
     * deleted. Only rows whose isPaused flag is set also have their stored finish, speed and state
     * reset to "0". Any row that shares a selected proId is removed as well.
     */
    public void deleteSeletedDatas() {
        List<String> delList = new ArrayList<>();
        for (LoadingDataMax data : dataList) {
            if(data.isSelected()){
                delList.add(data.getLoadingData().getProId());
            }
        }
        for (String proId : delList) {
            Iterator<LoadingDataMax> iterator = dataList.iterator();
            while (iterator.hasNext()){
                LoadingDataMax data = iterator.next();
                if(proId.equals(data.getLoadingData().getProId())){
                    if(data.isPaused()){//暂停状态
                        LoadingDAO loadingDAO = new LoadingDAO();
                        LoadingData loadingData = data.getLoadingData();
                        loadingData.setFinish("0");
                        loadingData.setSpeed("0");
                        loadingData.setState("0");
                        loadingDAO.update(loadingData);
                    }
                    LoadedControll_test.getInstence().removeOndTaskById(data.getLoadingData().getProId());
                    ZipUtils.deletOneFile(new File(Keys.getSrcZipPath()+data.getLoadingData().getProName()+".zip"));
                    iterator.remove();
                }
            }
        }
        // The toast and the callbacks run only if something was selected. This method does not
        // call notifyDataSetChanged itself.
        if(delList.size()>0) {
            T.show(context, "删除成功", 2000);
            iDownloadManagerAtyView.notifySrcDelet();
            iDownloadManagerAtyView.afterAllLoadingDeleted();//全部正在下载文件删除结束

        }
    }

    /**
     * Steps run in this order: the controller pauses all tasks, the activity's flag is set, then
     * every row's isPaused is set to match, so the rebind shows pause icons and "0k/s". The toast
     * uses the application context.
     */
    public void allPaused(){
        synchronized (lock){
            LoadedControll_test.getInstence().allLoadingPaused();
            iDownloadManagerAtyView.setAllLoadingStop(true);
            for (LoadingDataMax loadingDataMax : dataList) {
                loadingDataMax.setIsPaused(true);
            }
            T.show(HyperRApplication.getInstance(),"下载已经暂停",2000);
            notifyDataSetChanged();
            iDownloadManagerAtyView.notifySrcDelet();
        }
    }

    /**
     * Mirrors allPaused. It starts all tasks through the controller and clears every row's
     * isPaused flag, so the icons follow the controller state again. Unlike allPaused, it does not
     * call notifySrcDelet.
     */
    public void allStart(){
        synchronized (lock){
            LoadedControll_test.getInstence().allLoadingStart();
            iDownloadManagerAtyView.setAllLoadingStop(false);
            for (LoadingDataMax loadingDataMax : dataList) {
                loadingDataMax.setIsPaused(false);
            }
            T.show(HyperRApplication.getInstance(),"下载已经全部开启",2000);
            notifyDataSetChanged();
        }
    }
}
