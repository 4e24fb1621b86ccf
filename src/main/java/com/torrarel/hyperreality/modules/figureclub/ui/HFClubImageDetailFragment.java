/*
 * Shows one downloaded figure-club image full screen and lets the user share it, save it to the
 * gallery or delete the local copy. newInstance packs fields of a MyFCDownLoadBean into the
 * arguments. onCreateView binds the views, reads the arguments back in getValue and only then runs
 * initData. initData loads the image through Glide and attaches the share, delete and long-press
 * handlers. Deleting removes the database row by id and the file under getFilePath, then posts a
 * MyFCDeleteDownLoadPicEvent carrying picId. Saving downloads the image again and passes the
 * resulting path through handler, which registers it with the media store.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.greendao.greendaoutils.EntityManager;
import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.figureclub.bean.MyFCDeleteDownLoadPicEvent;
import com.torrarel.hyperreality.modules.figureclub.bean.MyFCDownLoadBean;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.share.utils.CNShareUtil;
import com.torrarel.hyperreality.utils.DownPicUtil;
import com.torrarel.hyperreality.views.DialogButtom;
import com.jakewharton.rxbinding.view.RxView;
import com.shizhefei.view.largeimage.LargeImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class HFClubImageDetailFragment extends BaseFragment {

    /**
     * A path relative to the fixed image host. Every load, share and download prepends the same
     * prefix to it.
     */
    private String imageUrl;
    @BindView(R.id.image_picker_image)
    LargeImageView imagePickerImage;
    Unbinder unbinder;
    @BindView(R.id.iv_detials_like_img)
    ImageView ivDetialsLikeImg;
    @BindView(R.id.ll_delete_pic)
    LinearLayout llDeletePic;
    /**
     * The primary key of the row that the delete confirmation removes through the DAO.
     */
    private long id;
    private String thumimg;
    /**
     * Set in initData. Both the folder and the file name of the local copy depend on it, so
     * getFilePath gives the right path only after initData has run.
     */
    private String userId;
    private String picId;
    @BindView(R.id.ll_share)
    LinearLayout llShare;


    /**
     * Only pic, id, thumimg and picId are carried over, and getValue must read them back under the
     * same keys.
     */
    public static HFClubImageDetailFragment newInstance(MyFCDownLoadBean downLoadBean) {
        HFClubImageDetailFragment fragment = new HFClubImageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", downLoadBean.getPic());
        bundle.putLong("id", downLoadBean.getId());
        bundle.putString("thumimg", downLoadBean.getThumimg());
        bundle.putString("picId", downLoadBean.getPicId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.image_detail_fragment, container, false);
        // Binding must come before initData, which uses imagePickerImage, llShare and llDeletePic.
        // getValue must also run first, because the URL and ids are read there.
        unbinder = ButterKnife.bind(this, rootView);
        getValue();
        initData();
        return rootView;
    }

    private void getValue() {
        Bundle bundle = getArguments();
        imageUrl = bundle.getString("url");
        id = bundle.getLong("id");
        thumimg = bundle.getString("thumimg");
        picId = bundle.getString("picId");
    }

    @Subscribe
    private void initData() {
        // When logged out, a fixed id string is used, so the local file path below is built from
        // it instead of from the account id.
        if (!HyperRApplication.getInstance().getIsLogout()) {
            userId = LoginInfo.USERBean.getInstance().getId();
        } else {
            userId = "123456";
        }
        Glide.with(getActivity())
                .load("http://oss.example/" + imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // The load can finish after onDestroyView has unbound the views and nulled
                        // this field, which is why the field is checked.
                        if (imagePickerImage != null) {
                            imagePickerImage.setImageDrawable(resource);
                        }
                    }
                });
        imagePickerImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog();
                return false;
            }
        });


        // throttleFirst lets through only the first click in each one-second window, so a quick
        // double tap opens the share sheet once.
        RxView.clicks(llShare).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    new CNShareUtil().showShare(getActivity(), "", "", "http://oss.example/" + imageUrl, "");
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        RxView.clicks(llDeletePic).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("确定要删除该图片吗？");

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EntityManager.getInstance().getLoadUserBeanDao(getActivity()).deleteByKeyInTx(id);
                        // With userId 42 and thumimg a.jpg, filePath becomes <external
                        // storage>/tushePic42/42a.jpg. The event posted next tells subscribers
                        // which picId was removed.
                        String filePath = getFilePath() + userId + thumimg;
                        File file = new File(filePath);
                        file.delete();
                        EventBus.getDefault().post(new MyFCDeleteDownLoadPicEvent("图社本地图片删除", picId));
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });


    }

    /**
     * Builds "<external storage>/tushePic<userId>/". For example, userId "42" gives
     * ".../tushePic42/". If canonicalising fails, it returns "" and thumimg is then used as a
     * relative path. The saved file inside it is named userId + thumimg.
     */
    public String getFilePath() {
        String path = "";
        String p = "/tushePic" + userId + "/";
        try {
            path = Environment.getExternalStorageDirectory().getCanonicalPath() + p;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Offers share, save and cancel actions in a bottom dialog. Each button closes the dialog with
     * dism() after its own action has run.
     */
    private void showDialog() {
        final DialogButtom.Builder builder = new DialogButtom.Builder(getActivity());
        builder.setFirstButtonButton("发送给朋友", new DialogButtom.FirstButtonInterface() {
            @Override
            public void firstOnClick() {
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    new CNShareUtil().showShare(getActivity(), "", "", "http://oss.example/" + imageUrl, "");
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                builder.dism();
            }
        });
        builder.setSecondButtonButton("保存到本地", new DialogButtom.SecondButtonInterface() {
            @Override
            public void secondOnClick() {
                downPicToLocal();
                builder.dism();
            }
        });
        builder.setCancelButton("取消", new DialogButtom.CancelButtonInterface() {
            @Override
            public void cancelOnClick() {
                builder.dism();
            }
        });
        builder.create();

    }

    private void downPicToLocal() {
        DownPicUtil.downPic("http://oss.example/" + imageUrl, new DownPicUtil.DownFinishListener() {
            @Override
            public void getDownPath(String s) {
                // The callback can arrive after the fragment has been detached, so it returns
                // early without a toast. Otherwise it forwards the saved path s to handler.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "已保存到手机相册", Toast.LENGTH_LONG).show();
                Message msg = Message.obtain();
                msg.obj = s;
                handler.sendMessage(msg);
            }
        });
    }

    // Registers the downloaded file with the gallery
    Handler handler = new Handler() {
        // The Handler is created with no explicit looper, so it uses the looper of the thread that
        // constructs the fragment. handleMessage runs on that thread, whichever thread delivered
        // getDownPath.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            // The last path segment becomes the gallery title, so /sdcard/x/pic.jpg gives pic.jpg.
            // insertImage adds a media store entry from the file, and the broadcast then asks the
            // media scanner to index the file at that path.
            String path = (String) msg.obj;
            String[] split = path.split("/");
            String filename = split[split.length - 1];
            try {
                MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), path, filename, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields, and the null check in the Glide callback relies on that.
        unbinder.unbind();
    }


}
