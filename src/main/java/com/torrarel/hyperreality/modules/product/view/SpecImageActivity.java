/*
 * Shows one specification of a product as a card and turns that card into an image. onCreate reads
 * the Product and a spec index from the Intent. createSpecImage fills the card from that spec:
 * title, image, weight or set name, price, spec name, size, limitation and material. The save and
 * share labels send clicks to onClick, which draws the ScrollView into a bitmap and stores it
 * through ScreenUtil. It then either closes the screen or passes the stored file's path to
 * CNShareUtil.
 */
package com.torrarel.hyperreality.modules.product.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.share.utils.CNShareUtil;
import com.torrarel.hyperreality.utils.ScreenUtil;
import com.torrarel.hyperreality.utils.T;
import com.torrarel.hyperreality.views.MyBtn;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.IOException;

public class SpecImageActivity extends BaseActivity {
    @BindView(R.id.scr)
    ScrollView scrollView;
    @BindView(R.id.pro_name_tv)
    TextView pro_name_tv;

    @BindView(R.id.pro_icon_img)
    SimpleDraweeView pro_icon_img;

    @BindView(R.id.pro_grams_title)
    TextView pro_grams_title;
    @BindView(R.id.pro_grams_tv)
    TextView pro_grams_tv;

    @BindView(R.id.pro_price_tv)
    TextView pro_price_tv;

    @BindView(R.id.pro_specname_tv)
    TextView pro_specname_tv;

    @BindView(R.id.pro_size_tv)
    TextView pro_size_tv;

    @BindView(R.id.pro_limitation_tv)
    TextView pro_limitation_tv;

    @BindView(R.id.pro_material_tv)
    TextView pro_material_tv;
    @BindView(R.id.save_tv)
    TextView save_tv;
    @BindView(R.id.share_tv)
    TextView share_tv;
    @BindView(R.id.back_mybtn)
    MyBtn backMybtn;
    @BindView(R.id.backzone_layout)
    RelativeLayout backzoneLayout;
    @BindView(R.id.titletext_tv)
    TextView titletextTv;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.menu_mybtn)
    MyBtn menuMybtn;
    @BindView(R.id.mark_btn)
    MyBtn markBtn;
    @BindView(R.id.share_btn)
    MyBtn shareBtn;
    @BindView(R.id.menu_layout)
    RelativeLayout menuLayout;
    @BindView(R.id.pro_img_layout)
    LinearLayout proImgLayout;
    @BindView(R.id.line)
    LinearLayout line;
    /**
     * Both come from the starting Intent and are read again in onClick; position indexes
     * product.getSpecList().
     */
    private Product product;
    private int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spec_image);
        ButterKnife.bind(this);
        initView();
        setTitleText("规格信息分享");
        setDefBackBtn();
       Intent intent =  getIntent();
       if (null == intent) {
           finish();
       }
        product = (Product) intent.getSerializableExtra("product");
        // A missing position extra defaults to 0, the first spec; the spec list must hold that
        // index or get(i) throws.
        position = intent.getIntExtra("position",0);
        createSpecImage(position);
    }


    /**
     * Each getSpecList().get(i) call assumes i is in range, and the spec's specname and size must
     * be non-null because replace is called on them.
     */
    private void createSpecImage(int i) {

        save_tv.setOnClickListener(this);
        share_tv.setOnClickListener(this);


        pro_name_tv.setText(product.getTitle());
        // An empty spec image falls back to the product's main image, and either path is appended
        // to the same host prefix.
        if (TextUtils.isEmpty(product.getSpecList().get(i).getSpecimgurl())) {
            pro_icon_img.setImageURI(Uri.parse("http://oss.image-host.example/"+product.getImgurl()));
        } else {
            pro_icon_img.setImageURI(Uri.parse("http://oss.image-host.example/" + product.getSpecList().get(i).getSpecimgurl()));
        }

        pro_material_tv.setText(product.getMaterial());
        // Only the exact string "0" selects the dark background; any other value, including null,
        // gives white.
        if ("0".equals(product.getSpecList().get(i).getSpecimgbackgroundcolor())) {
            proImgLayout.setBackgroundResource(R.color.pro_black_bkg);
        } else {
            proImgLayout.setBackgroundResource(R.color.white);
        }
        String suit=product.getSpecList().get(i).getSuit();
        String grams=product.getSpecList().get(i).getGrams();
        // The literal text "null" counts as no suit, and weight is shown with a "g" suffix. For
        // example, grams "5" shows "5g"; "5g" stays as it is.
        if("null".equals(suit) || TextUtils.isEmpty(suit)){

            pro_grams_title.setText("重量");
            pro_grams_tv.setText(grams.contains("g") ? grams : grams + "g");
        }else{
            pro_grams_title.setText("套系");
            pro_grams_tv.setText(suit);
        }

        pro_price_tv.setText(product.getSpecList().get(i).getPrice());
        String specname = product.getSpecList().get(i).getSpecname();
        // A '|' in spec name or size marks a line break, e.g. "10cm|12cm" is shown on two lines.
        String s = specname.replace("|","\n");
        String s1 = product.getSpecList().get(i).getSize();
        String s2 = s1.replace("|","\n");
        pro_specname_tv.setText(s);
        // Appending "" turns the argument into a String, so the text overload of setText is used
        // whatever type getLimitation returns.
        pro_limitation_tv.setText(product.getSpecList().get(i).getLimitation()+"");
        pro_size_tv.setText(s2);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.save_tv:
                // onClick already runs on the UI thread, so runOnUiThread executes this Runnable
                // at once rather than queueing it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = ScreenUtil.getBitmapByView(scrollView);
                        try {
                            // The file name is the title plus the spec index, e.g. "Ring_2"; on
                            // success the activity finishes, and on IOException it stays open and
                            // shows a permission hint for 2000 ms.
                            ScreenUtil.saveMyBitmap(SpecImageActivity.this,bitmap, product.getTitle()+"_"+position);
                            showToast("已保存到手机");
                            finish();
                        } catch (IOException e) {
                            T.show(SpecImageActivity.this,"请检查是否开启读写权限",2000);
                            e.printStackTrace();
                        }
                    }
                });

                break;
            case R.id.share_tv:
                // filePath joins Keys.getImgProPath(), the same base name passed to saveMyBitmap
                // below, and ".png", so title "Ring" with grams "5" ends in "Ring_5g.png"; the
                // share only reads this path and needs the saved file to be there.
                final String filePath = Keys.getImgProPath()+ product.getTitle()+"_"+product.getSpecList().get(position).getGrams()+"g" + ".png";
                Log.i("hfkahfkah",filePath);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = ScreenUtil.getBitmapByView(scrollView);
                        try {
                            ScreenUtil.saveMyBitmap(SpecImageActivity.this,bitmap, product.getTitle()+"_"+product.getSpecList().get(position).getGrams()+"g");
                            CNShareUtil cnShareUtil = new CNShareUtil();
                            cnShareUtil.shareLocalImage(SpecImageActivity.this, filePath);
                        } catch (IOException e) {
                            T.show(SpecImageActivity.this,"请到设置中打开权限",2000);
                            e.printStackTrace();
                        }
                    }

                });
                break;
        }
    }
    /**
     * Returns true only when the path exists; any exception thrown while building or checking the
     * File gives false.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if(!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
