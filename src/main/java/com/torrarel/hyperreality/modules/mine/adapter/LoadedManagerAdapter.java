/*
 * Backs a RecyclerView list of finished downloads that holds two kinds of row: header rows, whose
 * LoadingData has a non-empty item2, and product rows, which show a name and a size in megabytes.
 * While a row's showZone flag is set, a tap toggles its isSelected flag and reports the change to
 * the IDownloadManagerAtyView callback. Otherwise a tap looks the product up through ProductDAO
 * and opens Pro3DShowAty, or drops the row if the product's resource files are gone. The two
 * delete methods act on the isSelected flags set by those taps: they delete the matching folders
 * under the unzip paths from Keys, shrink dataList, then notify the callback and redraw the list.
 */
package com.torrarel.hyperreality.modules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.db.paivatee.dao.LoadingDAO;
import com.torrarel.hyperreality.db.paivatee.dao.ProductDAO;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.modules.mine.bean.LoadingData;
import com.torrarel.hyperreality.modules.mine.bean.LoadingDataMaxx;
import com.torrarel.hyperreality.modules.mine.iview.IDownloadManagerAtyView;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.view.Pro3DShowAty;
import com.torrarel.hyperreality.utils.SrcFileCheck;
import com.torrarel.hyperreality.utils.T;
import com.torrarel.hyperreality.utils.ZipUtils;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadedManagerAdapter extends BaseRecyclerAdapter<LoadingDataMaxx> {

    /**
     * Used only by the product-row tap, to load the Product for the tapped row's proId.
     */
    private ProductDAO productDAO=new ProductDAO();
    private IDownloadManagerAtyView iDownloadManagerAtyView;

    /**
     * Its ordinals serve as the RecyclerView view types: ITEM1 (0) for product rows and ITEM2 (1)
     * for section headers.
     */
    private enum ITEM_TYP{
        ITEM1,
        ITEM2
    }

    public LoadedManagerAdapter(Context context, List<LoadingDataMaxx> datas, IDownloadManagerAtyView iDownloadManagerAtyView) {
        super(context, datas);
        this.iDownloadManagerAtyView = iDownloadManagerAtyView;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Header rows only carry a title. The "default_title" marker picks one fixed text, and any
        // other non-empty item2 picks the other.
        if(ITEM_TYP.ITEM2.ordinal() == getItemViewType(position)){
            MyViewHolder2 myViewHolder2 = (MyViewHolder2) holder;
            if("default_title".equals(dataList.get(position).getLoadingData().getItem2())){
                myViewHolder2.title.setText("未登录产品3D");
            }else{
                myViewHolder2.title.setText("其它银行产品3D");
            }
        }else{
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final LoadingDataMaxx data = dataList.get(position);
            LoadingData loadingData = data.getLoadingData();
            // When fileLength is empty, the size text is not set at all.
            if(!TextUtils.isEmpty(loadingData.getFileLength())){
                // fileLength is a byte count stored as a string. It is parsed as a double and
                // divided twice by 1024 to get megabytes; a non-numeric string throws
                // NumberFormatException.
                BigDecimal b1 = new BigDecimal(""+Double.parseDouble(loadingData.getFileLength())/1024.0/1024.0);
                BigDecimal b2 = new BigDecimal("1");
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                // The "#.00" pattern has no required integer digit, so values under 1 format
                // without a leading zero and one is prepended here. Example: 524288 bytes gives
                // 0.5, formatted ".50" and shown as "0.50M"; 3145728 bytes gives 3, shown as
                // "3.00M".
                if(b1.compareTo(b2) == -1){
                    viewHolder.fileSize.setText("0"+decimalFormat.format(b1)+"M");
                }else{
                    viewHolder.fileSize.setText(decimalFormat.format(b1)+"M");
                }
            }
            viewHolder.loadsrcName.setText(loadingData.getProName());
            // showZone marks selection mode. The check area is shown, and the icon is painted from
            // the current isSelected value so that a rebound row keeps its state.
            if(data.isShowZone()){
                viewHolder.selectedLayout.setVisibility(View.VISIBLE);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if( data.isSelected()){
                            viewHolder.choseIcon.setBackground(context.getResources().getDrawable(R.mipmap.delete_noselected));
                            data.setIsSelected(false);
                            iDownloadManagerAtyView.loadedCheckState();
                        }else{
                            viewHolder.choseIcon.setBackground(context.getResources().getDrawable(R.mipmap.delete_selected));
                            data.setIsSelected(true);
                            iDownloadManagerAtyView.loadedCheckState();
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
            }
            // This listener replaces the one set above, so it handles both modes. In selection
            // mode it flips isSelected, repaints the icon and calls loadedCheckState; otherwise it
            // opens the product.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(data.isShowZone()){
                        if( data.isSelected()){
                            viewHolder.choseIcon.setBackground(context.getResources().getDrawable(R.mipmap.delete_noselected));
                            data.setIsSelected(false);
                            iDownloadManagerAtyView.loadedCheckState();
                        }else{
                            viewHolder.choseIcon.setBackground(context.getResources().getDrawable(R.mipmap.delete_selected));
                            data.setIsSelected(true);
                            iDownloadManagerAtyView.loadedCheckState();
                        }
                        // Repaints the icon from the flag that was just toggled, which gives the
                        // same icon the branch above already set.
                        if( data.isSelected()){
                            viewHolder.choseIcon.setBackground(context.getResources().getDrawable(R.mipmap.delete_selected));
                        }else{
                            viewHolder.choseIcon.setBackground(context.getResources().getDrawable(R.mipmap.delete_noselected));
                        }
                    }else{
                        viewHolder.selectedLayout.setVisibility(View.GONE);
                        // When no stored product matches the proId, the tap does nothing.
                        Product product = productDAO.getOndProById(data.getLoadingData().getProId());
                        if(null == product){
                            return ;
                        }
                        if(SrcFileCheck.srcFileCheck(product.getId(),product.getTitle())==true){//产品资源文件缺失或者已经被手动删除
                            com.torrarel.hyperreality.utils.T.show(context,"产品资源不存在，请重新下载",3000);
                            // Only the in-memory row is removed here; no database record or file
                            // is touched.
                            dataList.remove(position);//把列表中已删除的这个产品文件剔除
                            notifyDataSetChanged();
                            iDownloadManagerAtyView.notifySrcDelet();
                            return ;
                        }
                        // The Product is passed to Pro3DShowAty as a Serializable extra under the
                        // key "product".
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("product",product);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(context, Pro3DShowAty.class);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A row whose item2 is null or empty is a product row. Every other value, such as
        // "default_title" or "other_title", makes the row a header.
        if(TextUtils.isEmpty(dataList.get(position).getLoadingData().getItem2())){
            return ITEM_TYP.ITEM1.ordinal();
        }else{
            return ITEM_TYP.ITEM2.ordinal();
        }
    }

    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns the two ordinals handled here, so one of the branches
        // always assigns the holder.
        BaseRecyclerViewHolder viewHolder = null;
        if(viewType == ITEM_TYP.ITEM1.ordinal()){
            View view = minflater.inflate(R.layout.load_delete_item, parent, false);
            viewHolder = new MyViewHolder(view);
        }else if(viewType == ITEM_TYP.ITEM2.ordinal()){
            View view = minflater.inflate(R.layout.item_loaded_title, parent, false);
            viewHolder = new MyViewHolder2(view);
        }
        return viewHolder;
    }

    static class MyViewHolder2 extends BaseRecyclerViewHolder {
        TextView title;
        public MyViewHolder2(View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holder for product rows. Its views are looked up once here and reused each time the row is
     * rebound.
     */
    static class MyViewHolder extends BaseRecyclerViewHolder {
        TextView choseIcon;
        TextView loadsrcName;
        RelativeLayout selectedLayout;
        TextView fileSize;
        public MyViewHolder(View itemView) {
            super(itemView);
            choseIcon = (TextView) itemView.findViewById(R.id.chose_icon);
            loadsrcName = (TextView) itemView.findViewById(R.id.loadsrc_name);
            selectedLayout = (RelativeLayout) itemView.findViewById(R.id.selected_layout);
            fileSize = (TextView) itemView.findViewById(R.id.file_size);
        }
    }

    /**
     * Deletes every selected downloaded product. Selected proIds are gathered first so that
     * dataList can then be edited through its iterator rather than inside the for-each loop, which
     * would throw ConcurrentModificationException. Each id is matched against the whole list, so
     * any row that shares a selected row's proId is removed as well.
     */
    public void deleteSeletedDatas() {
        List<String> delList = new ArrayList<>();
        for (LoadingDataMaxx data : dataList) {
            if(data.isSelected()){
                delList.add(data.getLoadingData().getProId());
            }
        }
        LoadingDAO loadingDAO = new LoadingDAO();
        for (String proId : delList) {
            Iterator<LoadingDataMaxx> iterator = dataList.iterator();
            while (iterator.hasNext()){
                LoadingDataMaxx data = iterator.next();
                if(proId.equals(data.getLoadingData().getProId())){
                    //先更新数据库
                    LoadingData loadingData = data.getLoadingData();
                    // The stored record is written back with state, speed and finish reset to "0".
                    // After that, the row is removed and the product's folder under the unzip path
                    // is deleted.
                    loadingData.setState("0");
                    loadingData.setSpeed("0");
                    loadingData.setFinish("0");;
                    loadingDAO.update(loadingData);
                    //再删除缓存
                    iterator.remove();
                    ZipUtils.deletOneFile(new File(Keys.getUnSrcZipPath()+loadingData.getProName()));
                }
            }
        }
        // When no row was selected, nothing is shown, reported or redrawn.
        if(delList.size()>0){
            T.show(context,"删除成功",2000);
            iDownloadManagerAtyView.updateLoadedCount(false);//通知更新Activity
            iDownloadManagerAtyView.notifySrcDelet();
            notifyDataSetChanged();
            iDownloadManagerAtyView.afterAllLoadedDeleted();//全部加载文件删除结束
        }
    }

    /**
     * Unlike deleteSeletedDatas, this removes selected rows and their files without writing to the
     * database. It picks the folder by the row's defaultUserTag: an empty tag means the regular
     * unzip path, and any other value means the default one. delList only serves to tell whether
     * anything was selected.
     */
    public void deleteSeletedSrc(){
        List<String> delList = new ArrayList<>();
        for (LoadingDataMaxx data : dataList) {
            if(data.isSelected()){
                delList.add(data.getLoadingData().getProName());
            }
        }
        Iterator<LoadingDataMaxx> iterator = dataList.iterator();
        while (iterator.hasNext()){
            LoadingDataMaxx data = iterator.next();
            if(data.isSelected()){
                iterator.remove();
                if(TextUtils.isEmpty(data.getLoadingData().getDefaultUserTag())){//源文件
                    ZipUtils.deletOneFile(new File(Keys.getUnSrcZipPath()+data.getLoadingData().getProName()));
                }else{//默认文件
                    ZipUtils.deletOneFile(new File(Keys.getDefaultUnSrcZipPath()+data.getLoadingData().getProName()));
                }
            }
        }
        // Removing rows can leave a header with nothing under it. If "other_title" is directly
        // followed by "default_title", the first section is empty and its header is dropped; a
        // trailing "default_title" means the default section is empty. Example: [other_title,
        // default_title] loses index 0 here, then the next check drops the lone default_title,
        // leaving an empty list.
        if(dataList.size()>=2 && "other_title".equals(dataList.get(0).getLoadingData().getItem2()) && "default_title".equals(dataList.get(1).getLoadingData().getItem2())){
            dataList.remove(0);
        }
        if(dataList.size()>0 && "default_title".equals(dataList.get(dataList.size()-1).getLoadingData().getItem2())){
            dataList.remove(dataList.size()-1);
        }
        if(delList.size()>0){
            T.show(context,"删除成功",2000);
            iDownloadManagerAtyView.updateLoadedCount(true);//通知更新Activity
            notifyDataSetChanged();
        }
    }
}
