/*
 * Lets the user compose a submission with a title, introduction, author and one picture from the
 * camera or gallery, then sends it through FCContributePresenter. The click handler clears fields,
 * toggles the agreement, and opens the picture chooser or agreement screen. onActivityResult turns
 * a picture result into path and picType. The publish button checks title, picture and agreement
 * before a confirmation dialog makes the upload. The camera file path is shared through the static
 * TackPicturesUtil.tempPicPath and the saved state, so it survives the activity being recreated
 * while the camera is open. A successful upload clears the form and closes the screen, while back
 * and cancel ask before throwing away typed input.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.figureclub.bean.FCContributeBean;
import com.torrarel.hyperreality.modules.figureclub.iview.IFCContributeView;
import com.torrarel.hyperreality.modules.figureclub.presenter.FCContributePresenter;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.utils.Path;
import com.torrarel.hyperreality.utils.TackPicturesUtil;
import com.torrarel.hyperreality.views.DialogButtom;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc 投稿界面
 */

public class ContributeActivity extends BaseActivity implements IFCContributeView {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.tv_ff_contribute)
    TextView tvFfContribute;
    @BindView(R.id.rela_ff_search)
    RelativeLayout relaFfSearch;
    @BindView(R.id.rela_cancel_title)
    RelativeLayout relaCancelTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rela_cancel_intro)
    RelativeLayout relaCancelIntro;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.rela_cancel_author)
    RelativeLayout relaCancelAuthor;
    @BindView(R.id.et_author)
    EditText etAuthor;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.iv_checkout_agreement)
    ImageView ivCheckoutAgreement;
    @BindView(R.id.checkout_agreement)
    RelativeLayout checkoutAgreement;
    @BindView(R.id.tv_agreement_details)
    TextView tvAgreementDetails;
    @BindView(R.id.rala_agreement_detials)
    RelativeLayout ralaAgreementDetials;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    /**
     * Starts true, so publishing works without touching the checkbox. Each tap on
     * checkout_agreement flips it and swaps the icon with it.
     */
    private boolean isAgreement = true;

    /**
     * These three are filled from the fields only when publish is tapped. The confirm dialog's
     * listener reads them later, so they hold the values from the last publish tap.
     */
    private String title;
    private String intro;
    private String author;
    private FCContributePresenter fcContributePresenter;
    private static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * path is the chosen picture's file path and is null until a picture arrives. picType is
     * ".jpg" or ".png"; it keeps its earlier value if a new path contains neither.
     */
    private String path;
    private String picType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contribute);
        ButterKnife.bind(this);
        initAt();
        // A process that ended while the camera was open has lost the static path.
        if (savedInstanceState != null && TackPicturesUtil.tempPicPath == null) {
            TackPicturesUtil.tempPicPath = savedInstanceState.getString("tempPicPath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written even when null. onCreate restores it only when the static field is null, so a
        // value still alive in this process takes priority over the saved one.
        outState.putString("tempPicPath", TackPicturesUtil.tempPicPath);
    }

    private void initAt() {
        toolbarTitleTv.setText("投稿");
        tvFfContribute.setText("发布");
        relaFfSearch.setVisibility(View.GONE);
        fcContributePresenter = new FCContributePresenter(this, this);
    }

    @Override
    @OnClick({R.id.rela_cancel_title, R.id.rela_cancel_intro, R.id.rela_cancel_author,
            R.id.checkout_agreement, R.id.iv_upload, R.id.tv_ff_contribute, R.id.rala_agreement_detials, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rela_cancel_title:
                etTitle.setText("");
                break;
            case R.id.rela_cancel_intro:
                etIntro.setText("");
                break;
            case R.id.rela_cancel_author:
                etAuthor.setText("");
                break;
            case R.id.iv_upload:
                showDialog();
                break;
            case R.id.checkout_agreement:
                if (isAgreement) {
                    ivCheckoutAgreement.setBackgroundResource(R.drawable.agreement_normal);
                    isAgreement = false;
                } else {
                    ivCheckoutAgreement.setBackgroundResource(R.drawable.agreement_selected);
                    isAgreement = true;
                }
                break;
            case R.id.rala_agreement_detials:
                startActivity(new Intent(this, AgreementDetialsActivity.class));
                break;
            case R.id.tv_ff_contribute:
                // Every space is removed, not just the ends, so "My title" is sent as "Mytitle". A
                // title of only spaces becomes empty and fails the check below.
                title = etTitle.getText().toString().replace(" ", "");
                intro = etIntro.getText().toString().replace(" ", "");
                author = etAuthor.getText().toString().replace(" ", "");
                // Checks run in the order title, picture, agreement, and only the first failure
                // shows a toast. Intro and author may be empty. Nothing is sent until the dialog's
                // confirm button is pressed.
                if (TextUtils.isEmpty(title)) {
                    Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(path)) {
                    Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
                } else {
                    if (isAgreement) {
                        showAgreementDialog();
                    } else {
                        Toast.makeText(this, "请先同意投稿协议", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_cancel:
                backOrContinue();
                break;
        }
    }

    /**
     * The two conditions are exact opposites, so exactly one runs: finish straight away when
     * title, intro and path are all empty, otherwise ask first. Spaces are not stripped here, so a
     * title of spaces counts as input. The author field is not checked, so text typed only there
     * is dropped without a prompt.
     */
    private void backOrContinue() {
        String title = etTitle.getText().toString();
        String intro = etIntro.getText().toString();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(intro) && TextUtils.isEmpty(path)) {
            finish();
        }
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(intro) || !TextUtils.isEmpty(path)) {
            showCancelDialog();
        }
    }

    private void showAgreementDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("感谢您的使用，提交前请确认您已阅读并接受《投稿协议》");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The form carries the logged-in user's name, the captured title, intro and
                // author, and model fixed at "1". The picture entry pairs the file path with an
                // upload name made of a fixed prefix plus picType, for example the prefix followed
                // by ".jpg".
                Map<String, Object> params = new HashMap<>();
                params.put("personName", LoginInfo.USERBean.getInstance().getName());
                params.put("title", title);
                params.put("introduce", intro);
                params.put("author", author);
                params.put("model", "1");
                Map<String, String[]> files = new HashMap<>();
                files.put("picture", new String[]{path, "投稿" + picType});
                // The dialog is dismissed right after the request is handed off, so it closes
                // whatever the outcome. The result comes back through onSuccessContribute or the
                // failure callbacks.
                fcContributePresenter.fcContribute(params, files);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("确定要退出编辑吗？");
        builder.setNegativeButton("继续编辑", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    private void showDialog() {
        // builder is final so each button handler can call dism on it, and every choice closes the
        // sheet after acting.
        final DialogButtom.Builder builder = new DialogButtom.Builder(this);
        builder.setFirstButtonButton("拍摄",
                new DialogButtom.FirstButtonInterface() {
                    @Override
                    public void firstOnClick() {
                        // 跳转摄像头拍照
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        // The cache folder is created first so the output file's directory exists
                        // before the camera writes to it.
                        File file = new File(Path.IMAGE_CACHE_PATH);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // The current time in milliseconds makes each shot's file name distinct.
                        Uri uri = Uri.fromFile(new File(Path.IMAGE_CACHE_PATH + System.currentTimeMillis() + ".jpg"));
                        // The camera result carries no path. The path is kept in the static
                        // tempPicPath, and in the saved state, and read back for request 1.
                        TackPicturesUtil.tempPicPath = uri.getPath();
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // Request code 1 marks a camera result and 2 a gallery result.
                        // onActivityResult switches on these values.
                        startActivityForResult(intent, 1);
                        builder.dism();
                    }
                });
        builder.setSecondButtonButton("从相册中选取",
                new DialogButtom.SecondButtonInterface() {
                    @Override
                    public void secondOnClick() {
                        // 从相册选取
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
                        startActivityForResult(intent, 2);
                        builder.dism();
                    }
                });
        builder.setCancelButton("取消",
                new DialogButtom.CancelButtonInterface() {
                    @Override
                    public void cancelOnClick() {
                        builder.dism();
                    }
                });
        builder.create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here and leave the earlier picture, path and picType
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        getContentResolver();
        switch (requestCode) {
            case 1: // 拍照返回
                // The path is the file named before the camera was launched. That name always ends
                // in ".jpg", so picType becomes ".jpg".
                path = TackPicturesUtil.tempPicPath;
                Uri originalUri = Uri.fromFile(new File(path));
                if (path.contains(".jpg")) {
                    picType = ".jpg";
                } else if (path.contains(".png")) {
                    picType = ".png";
                }
                // Cleared once used. onSaveInstanceState then writes null, so this path is not
                // carried into a later recreation.
                TackPicturesUtil.tempPicPath = null;
                Glide.with(this).load(originalUri).into(ivUpload);
                break;
            case 2: // 选择相册
                Uri uri = data.getData();
                // A result with only a bitmap extra is saved to the gallery first, and that entry is
                // read like a picked one.
                if (uri == null) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    uri = Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(),
                            bitmap, null, null));
                    // Once the bitmap is copied into the media store only its URI is used, so the
                    // bitmap is recycled here.
                    if (null != bitmap && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                if (uri == null) {
                    return;
                }
                @SuppressWarnings("deprecation")
                Cursor cursor = this.managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null,
                        null, null);
                // The DATA column holds the picked image's file path. Only the first row is read.
                // A source without a file path leaves path null, which blocks publishing.
                int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(index);
                // The extension is matched with contains anywhere in the path, so "a.jpg.png"
                // counts as ".jpg". A null path leaves picType unchanged.
                if (path != null && path.contains(".jpg")) {
                    picType = ".jpg";
                } else if (path != null && path.contains(".png")) {
                    picType = ".png";
                }
                // The image is loaded from the URI rather than from path, so the preview shows
                // even when the DATA column gave no file path.
                Glide.with(this).load(uri).into(ivUpload);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessContribute(FCContributeBean contributeOnSale) {
        Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
        etTitle.setText("");
        etIntro.setText("");
        etAuthor.setText("");
        path = "";
        ivUpload.setBackgroundResource(R.drawable.upload_ff);
        finish();
    }

    @Override
    public void onFailContribute() {

    }

    @Override
    public void onNetErrorContribute() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backOrContinue();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
