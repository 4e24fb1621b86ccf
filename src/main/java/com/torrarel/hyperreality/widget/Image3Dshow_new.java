/*
 * A touch-driven ImageView that shows one product as a grid of pre-rendered frames, swapping the
 * bitmap as the user drags, flings, double-taps or pinches. Horizontal drags step a frame index i
 * and vertical drags step a row value degray; the pair becomes an image group and picture number,
 * directly or through a 12 by 12 lookup table, and is passed to GetOnProImagesUtils.getOneImage. A
 * fling starts a MyHandler loop that keeps stepping i with growing delays until its frame count
 * runs out or the next gesture calls stopScrolling. Gestures need setProduct first: it fills
 * product, type and the folder names the drawing code reads. Double tap toggles a lid, shifting i
 * by 12 and reporting to the IVShow3DProduct callback.
 */
package com.torrarel.hyperreality.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.iview.IVShow3DProduct;
import com.torrarel.hyperreality.modules.product.view.Pro3DShowAty;
import com.torrarel.hyperreality.utils.GetOnProImagesUtils;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.PxUtils;
import com.torrarel.hyperreality.utils.SysUtil;
import com.nineoldandroids.view.ViewHelper;

import java.lang.ref.WeakReference;

/**
 *   这个类是3D展示页面：单个商品替换图片
 */
public class Image3Dshow_new extends ImageView {
	/**
	 * Created only in the two-argument constructor; onTouchEvent feeds every event to both
	 * detectors.
	 */
	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleGestureDetector;
	private Product product;
	private  IVShow3DProduct ivShow3DProduct;
	//接口回调
	private boolean isGaiSelected=false;
	/**
	 * Frame column: 1 to 12 while the lid is on, 13 to 24 once it is off; leftScrollIndex and
	 * rightScrollIndex wrap it inside whichever range hasGai selects.
	 */
	private int i=1;
	/**
	 * Parsed in setProduct; picks the type in proCase, caps degray in packageOpen, and vertical
	 * drags act only when the product's value is above 1.
	 */
	private int threeDType;
	/**
	 * Upper bound that productOpen keeps i under for horizontal_pro products.
	 */
	private int  xsheet;
	/**
	 * When 1, onFling returns before any inertial frame change.
	 */
	private int  isinertia;
	private boolean  hasGai=true;
	/**
	 * Row value, 1-based; used as row degray-1 in the lookup tables, or directly as the image
	 * group for package and half_ball products, and forced to 9 while the lid is selected.
	 */
	private int degray=1;
	/**
	 * Vertical cursor for all_ball products, kept in 1..12 and copied into degray after each step.
	 */
	private int j=1;
	/**
	 * One of the strings proCase returns; empty until setProduct runs, so no named-type branch
	 * matches before then.
	 */
	private String type="";
	private boolean isScal=false;
	private boolean isDrag=false;
	/**
	 * While false, onDoubleTap does not toggle the lid.
	 */
	private boolean isOpenAllow=true;//当前商品是否可以展开
	/**
	 * Set by stopScrolling; MyHandler ignores its pending step while it is true, and
	 * speedImageChange clears it.
	 */
	private boolean scrollingStop;
	private  int position;
	/**
	 * Pointer count of the latest event; onTouchEvent stores it after the detectors have run, so
	 * gesture callbacks see the count from the previous event.
	 */
	private  int touchPoints;//触摸点数

	/**
	 * While true, pinch zoom is off and a two-finger drag moves the view instead.
	 */
	private boolean isRulerViewShow=false;
	/**
	 * Total frames a fling should play; MyHandler stops once count reaches it.
	 */
	private  int  count1;//快速滑动时，每秒切换几张
	/**
	 * Created on the first tap and reused by reset on later taps.
	 */
	public MediaPlayer mMediaPlayer;

	/**
	 * Last horizontal offset e1.x-e2.x seen by onScroll; comparing the new offset with it gives
	 * the direction of the newest movement. Cleared on ACTION_UP.
	 */
	private float preX=0;//保存水平滑动的坐标
	private float preY=0;//保存垂直方向的滑动坐标
	private boolean isToRight;//快速滑动时: 向左 向右
	/**
	 * Delay in ms between fling frames after the first; MyHandler adds 1 per frame so the spin
	 * slows down.
	 */
	private int oneTime;
	/**
	 * Folder names used for every getOneImage call and for the click sound path.
	 */
	private String proName1;
	private String proName2;
	private float saveScal=-1;
	/**
	 * Frames already played in the current fling.
	 */
	private int  count=0;
	/**
	 * Holds this view through a WeakReference; being an inner class it also reads count, count1, i
	 * and isToRight from this view.
	 */
	private MyHandler handler=new MyHandler(this);
	Context myContext;
	public Image3Dshow_new(Context context) {
		super(context);
		myContext=context;
	}

	public Image3Dshow_new(final Context context, AttributeSet attrs) {
		super(context, attrs);
		myContext=context;
		// Only this constructor builds the two detectors; the one- and three-argument constructors
		// leave them null.
		gestureDetector=new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
			// Horizontal offset at the last accepted getDecPro step; not reset between gestures.
			private float tempDistance;
			private float tempDistance2;
				// Any new gesture first halts a running fling loop. A horizontal fling needs its
				// horizontal travel to beat its vertical travel by more than 50 px; it steps i
				// once at once, then passes velocityX to speedImageChange with a multiplier of 1,
				// so |velocityX|/100 further frames play. Package products and products with
				// isinertia 1 ignore flings.
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2,
						float velocityX, float velocityY) {
					stopScrolling();
					if(isinertia==1){
						return true;
					}
					if("package".equals(type)){//打包商品不处理快速滑动
						return true;
					}else {
						if ((Math.abs(e1.getX() - e2.getX())) - (Math.abs(e1.getY() - e2.getY())) > 50) {
							// e1.x-e2.x below 0 means the finger moved right, which plays frames
							// backwards through rightScrollIndex.
							if (e1.getX() - e2.getX() < 0) {
								L.d("---move_type---", "水平右快速滑动");
								isToRight=true;
								i--;
								i=rightScrollIndex(i);
							} else {
								L.d("---move_type---", "水平左快速滑动");
								isToRight=false;
								i++;
								i=leftScrollIndex(i);
							}
							speedImageChange(1, (int)velocityX);
							return true;
						}
						if ((Math.abs(e1.getY() - e2.getY())) - (Math.abs(e1.getX() - e2.getX())) > 50) {
							L.d("---move_type---", "垂直快画");
							return super.onFling(e1, e2, velocityX, velocityY);
						}
					}
					return super.onFling(e1, e2, velocityX, velocityY);
				}

				// Throttles product drags: true only once the horizontal offset has moved more
				// than 20 px from the offset at the last true result, so one frame step is taken
				// per 20 px. E.g. offsets 0, -15, -25: only -25 passes and becomes the new base.
				private boolean getDecPro(MotionEvent e1,MotionEvent e2){
					float absChange=e1.getX() - e2.getX();
					if(Math.abs(absChange-tempDistance)>20){
						this.tempDistance=absChange;
						return true;
					}
					return false;
				}

				// Same throttle for package and ball drags, on whichever axis has the larger
				// travel, using that axis's signed offset and a caller-chosen threshold (40 or 20
				// for packages, 5 for ball rows).
				private boolean getDecPackage(MotionEvent e1,MotionEvent e2,int distance){
					float absChange=Math.abs(e1.getX() - e2.getX())>Math.abs(e1.getY() - e2.getY())?e1.getX() - e2.getX():e1.getY() - e2.getY();
					if(Math.abs(absChange-tempDistance2)>distance){
						this.tempDistance2=absChange;
						return true;
					}
					return false;
				}

				// Drags do nothing during a pinch or two-finger move. With one pointer, horizontal
				// travel beating vertical by more than 50 px steps i (or degray for packages);
				// vertical travel beating horizontal by 50 px steps degray. With two pointers and
				// the ruler shown, the view follows the fingers.
				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2,
										float distanceX, float distanceY) {
					stopScrolling();
						if (isScal||isDrag) {
							return true;
						}
					if (touchPoints == 1) {
						if (product == null) {
							return true;
						}
							if ((Math.abs(e1.getX() - e2.getX())) - (Math.abs(e1.getY() - e2.getY())) > 50) {
								if(touchPoints==2){
									return true;
								}
								// A selected lid is drawn from group 9, so each horizontal drag
								// switches the row to 9.
								if(isGaiSelected){
									degray=9;
								}
								L.d("*****************--------e1.getX() - e2.getX()" + (e1.getX() - e2.getX()));
								// Compares with the previous offset, so direction follows the
								// latest movement, not the start point: offsets -30 then -60 give
								// -30 < 0, a right move.
								if ((e1.getX() - e2.getX()) - preX < 0) {//水平右移
									preX = e1.getX() - e2.getX();
									L.d("---move_type---", "水平-------------右--滑动");
									if ("package".equals(type)) {//左右滑时，打包商品时，展开
										if (getDecPackage(e1, e2, 40)) {
											packageOpen();
											// Package images use degray as group and i as picture,
											// without the lookup table.
											setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1, proName2, degray, i));
										}
										return true;
									}
									if (getDecPro(e1, e2)) {
										if ("half_ball".equals(type)) {
											i--;
											i = rightScrollIndex(i);
											setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1, proName2, degray, i));
											return true;
										} else if ("horizontal_pro".equals(type)) {
											i--;
											i = productClose(i);
											L.d("--------horizontal_pro  右边---", "*******---" + i);
											setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1, proName2, degray, i));
											return true;
										} else {
											// Other types wrap i and fall through to the table
											// lookup below.
											i--;
											i = rightScrollIndex(i);
										}
									} else {
										return true;
									}
								} else {
									preX = e1.getX() - e2.getX();
									L.d("---move_type---", "水平---左------------滑动");
									if ("package".equals(type)) {
										if (getDecPackage(e1, e2, 40)) {
											packageClose();
											setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1, proName2, degray, i));
										}
										return true;
									}
									if (getDecPro(e1, e2)) {
										if ("half_ball".equals(type)) {
											i++;
											i = leftScrollIndex(i);
											setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1, proName2, degray, i));
											return true;
										} else if ("horizontal_pro".equals(type)) {

											i++;
											i = productOpen(i);
											L.d("--------horizontal_pro  左边---", "*******---" + i);
											setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1, proName2, degray, i));
											return true;
										} else {
											i++;
											i = leftScrollIndex(i);
										}
									} else {
										return true;
									}
								}
							L.d("---index---", "*******---" + i);
							L.d("---degray---", "#####---" + degray);
								// Rows above 4 with i above 12 go through imageOpera1, which adds
								// 12 to the picture only for rows 5 and 6; all other cases go
								// through imageOpera2.
								if(Math.abs(degray)>4&&i>12){
									imageOpera1();

								}else{
									imageOpera2();
								}
							return true;
							} else if(isGaiSelected){
							return true;
						}else if ((Math.abs(e1.getY() - e2.getY())) - (Math.abs(e1.getX() - e2.getX())) > 50) {
							// Vertical drags act only for products whose threedtype is above 1; a
							// non-numeric threedtype makes parseInt throw NumberFormatException.
							if (Integer.parseInt(product.getThreedtype()) > 1) {
								// Downward move: packages and half balls open one row with
								// packageOpen, all_ball advances j; other types keep degray and
								// only redraw below.
								if ((e1.getY() - e2.getY()) - preY < 0) {//垂直向下
									preY = e1.getY() - e2.getY();
									// A second finger or an active pinch or drag cancels the row
									// change.
									if (touchPoints == 2 || e2.getPointerCount() == 2 || isScal || isDrag) {
										return true;
									}
									L.d("---move_type---", "垂直下画------" + e1.getY() + "-------e2-" + e2.getY());
									L.d("---pro type---", "***" + type);
									if ("package".equals(type)) {//上下滑时，打包商品时，展开
										if (getDecPackage(e1, e2, 20)){
											packageOpen();
											setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1, proName2, degray, i));
										}
										return true;
									} else if ("half_ball".equals(type)) {
										if (getDecPackage(e1, e2, 5)) {
											packageOpen();
											setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1, proName2, degray, i));
											return true;
										} else {
											return true;
										}
									} else if ("all_ball".equals(type)) {
										if (getDecPackage(e1, e2, 5)) {
											j++;
											// j wraps from 12 to 1, so a long drag cycles through
											// all twelve rows.
											if (j == 13) {
												j = 1;
											}
											degray = j;
										} else {
											return true;
										}
									}
								} else {
									// Upward move mirrors the branch above: packageClose lowers
									// the row, and all_ball steps j down, wrapping 1 to 12.
									if (touchPoints == 2 || e2.getPointerCount() == 2 || isScal || isDrag) {
										return true;
									}
									L.d("---move_type---", "垂直上画------" + touchPoints + "-------e2-" + e2.getPointerCount());

									preY = e1.getY() - e2.getY();
									L.d("---pro type---", "***" + type);
									if ("package".equals(type)) {//上下滑时，打包商品时，收起
										if (getDecPackage(e1, e2, 20)){
											packageClose();
											setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1, proName2, degray, i));
										}
										return true;
									} else if ("half_ball".equals(type)) {
										if (getDecPackage(e1, e2, 5)) {
											packageClose();
											setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1, proName2, degray, i));
											return true;
										}else{
											return true;
										}
									} else if ("all_ball".equals(type)) {
										if (getDecPackage(e1, e2,5)) {
											j--;
											if (j == 0) {
												j = 12;
											}
											degray = j;
										} else {
											return  true;
										}
									}
								}
								L.d("---index-----j--", "" + j);
								// Packages are kept out of imageOpera1 here.
								if(!type.equals("package")&&Math.abs(degray)>4&&i>12){
									imageOpera1();

								}else{
									imageOpera2();
								}
							}
							return true;
						}
					} else if (touchPoints == 2&&isRulerViewShow) {
						isDrag = true;
						float dx = -distanceX;//偏移量  X为水平滑动，滑一次的偏移量
						float dy = -distanceY;
						setTranslationX(getTranslationX() + dx);
						setTranslationY(getTranslationY() + dy);
						isDrag = false;
						return true;
					}
					return super.onScroll(e1, e2, distanceX, distanceY);
				}

				@Override
				public void onLongPress(MotionEvent e) {
					super.onLongPress(e);
					stopScrolling();
				}
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					// A tap halts any fling and plays the product's click sound.
					stopScrolling();
					playClickVoice();

					return super.onSingleTapUp(e);
				}

				@Override
				public boolean onDown(MotionEvent e) {
					stopScrolling();
					if(e.getPointerCount()==2){
						L.d("---move_type---", "双指按下");
					}
					return super.onDown(e);
				}

				// Toggles the lid only when opening is allowed, product is set with lid flag "1"
				// and the lid itself is not selected. Removing it adds 12 to i and asks the
				// callback to show the lid icon and hide the ruler; putting it back subtracts 12
				// and reverses those calls. The frame column is kept, e.g. i 5 becomes 17, then
				// redrawn.
				@Override
				public boolean onDoubleTap(MotionEvent e) {
					if(isOpenAllow){
						if(product.getIsgai().equals("1")&&!isGaiSelected){
						if (hasGai) {//去掉
								stopScrolling();
								L.d("---move_type---", "去掉盖子");
								hasGai = false;
								i = i + 12;
								ivShow3DProduct.setGaiIcon(position,product);
								ivShow3DProduct.changeToGaiSelected(position);

								ivShow3DProduct.openAndRulerHide(product);
							}else{//加上
								stopScrolling();
								L.d("---move_type---", "加上盖子");
								hasGai = true;
								setIsGaiSelected(false);
								ivShow3DProduct.disappearIcon(position);
								ivShow3DProduct.changeToProSelected(position);
								ivShow3DProduct.closeAndRulerShow(product);
								i = i - 12;
							}
							if(!type.equals("package")&&Math.abs(degray)>4&&i>12){
								imageOpera1();
							}else {
								imageOpera2();
							}
						}
					}
					return super.onDoubleTap(e);
				}
			});
		scaleGestureDetector=new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
			private float scale;
			// Last accepted scale, kept across pinch gestures.
			private  float preScale=1;

			// Ignored while the ruler is shown or unless two pointers were down. A step needs a
			// span change of at least 50 px and a current span of at least 60 px; the scale then
			// moves from the last accepted one by the span change over 1000, e.g. 1.0 with spans
			// 300 to 400 gives 1.1. Results below 0.5 or above 2.5 are dropped and the last scale
			// kept.
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				if(isRulerViewShow){
					return  false;
				}
				if (touchPoints != 2) {
					return false;
				}
				stopScrolling();
				double prevSpanD = detector.getPreviousSpan();
				double currSpanD = detector.getCurrentSpan();
				if(Math.abs(prevSpanD-currSpanD)<50){
					return  false;
				}
				if (currSpanD < 60) {
					return  false;
				}
				float prevSpan = detector.getPreviousSpan();
				float currSpan = detector.getCurrentSpan();
				if (currSpan < prevSpan) {
					scale = preScale - (prevSpan - currSpan)/1000;
				} else {
					scale = preScale + (currSpan - prevSpan)/1000;
				}
				L.d("----scale----"+scale);
				if (scale < 0.5) {
					return  false;
				}
				if (scale > 2.5) {
					return  false;
				}
					ViewHelper.setScaleX(Image3Dshow_new.this, scale);
					ViewHelper.setScaleY(Image3Dshow_new.this, scale);
				preScale = scale;
				return  true;
			}

			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				// isScal blocks onScroll for the length of the pinch.
				isScal = true;
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
				isScal = false;
			}
		});
	}

	public Image3Dshow_new(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		myContext=context;
	}
	/**
	 * Returns to the lid-on start: frame 1, row 1, j 1, lid not selected, and halts any fling. The
	 * shown image is not reloaded.
	 */
	public void initPara(){
		i = 1;
		degray=1;
		j=1;
		hasGai=true;
		setIsGaiSelected(false);
		stopScrolling();
	}
	/**
	 * Receiver of the lid and selection callbacks sent from onDoubleTap.
	 */
	public void setIvShow3DProduct(IVShow3DProduct ivShow3DProduct) {
		this.ivShow3DProduct = ivShow3DProduct;
		stopScrolling();
	}
	public void setIsOpenAllow(boolean isOpenAllow) {
		this.isOpenAllow=isOpenAllow;
	}
	public void setPosition(int  position) {
		this.position=position;
	}
	public void setIsGaiSelected(boolean isGaiSelected){
		this.isGaiSelected=isGaiSelected;
	}
	public void setIsRulerViewShow(boolean  isRulerViewShow){
		this.isRulerViewShow=isRulerViewShow;
	}
	public Product getProduct() {
		return product;
	}
	/**
	 * A null product is ignored and leaves the previous state. Otherwise threedtype, xsheet and
	 * isinertia go through Integer.parseInt and throw if not numeric. proName2 is the first
	 * "|"-separated part of pgroup, or the title when pgroup is empty. Group 1 picture 1 is shown
	 * and sized from the message height; i and degray are not reset here, initPara does that.
	 */
	public void setProduct(Product product) {
		if(product==null){
			return ;
		}
		stopScrolling();
		this.product = product;
		// Suit products keep the file name already set in Pro3DShowAty.
		if(!Pro3DShowAty.isSuitPro){
			Pro3DShowAty.setFileName(product.getTitle());
		}
		threeDType = Integer.parseInt(this.product.getThreedtype());
		xsheet = Integer.parseInt(this.product.getXsheet());
		isinertia=Integer.parseInt(this.product.getIsinertia());
		type=proCase();
		if(TextUtils.isEmpty(product.getPgroup())){
			proName1=Pro3DShowAty.parentProName;
			proName2=product.getTitle();
		}else{
			proName1=Pro3DShowAty.parentProName;
			proName2=product.getPgroup().split("\\|")[0];
		}

		setScaleType(ImageView.ScaleType.CENTER_CROP);
		Bitmap bitmap=GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(),proName1,proName2,1,1);
		setImageBitmap(bitmap);
		setImgSize(bitmap,1);//1:展开图标
	}

	/**
	 * 重设图片大小
	 * @param bitmap
	 * @param bitmapType 1：展开图标，2盖子
	 */
	private void setImgSize(Bitmap bitmap,int  bitmapType){
		// A null bitmap leaves the layout unchanged.
		if(bitmap==null){
			return;
		}
		// With a height from the product (message for type 1, gaiheight for type 2), that value is
		// read as dp and width follows the bitmap's aspect in integer math: an 800 wide, 600 high
		// bitmap with "300" gives 400 dp wide before dip2px. Without it the view takes half the
		// bitmap's pixel size.
		int height=bitmap.getHeight();//高  gaiheight   message
		int width=bitmap.getWidth();//宽
		ViewGroup.LayoutParams layoutParams=this.getLayoutParams();//取控件当前的布局参数
		String pixelsNum="";
			switch(bitmapType){
				case 1:pixelsNum=product.getMessage();
						break;
				case 2:pixelsNum=product.getGaiheight();
					break;
			}
		if(!TextUtils.isEmpty(pixelsNum)){
			int  realHeight=Integer.parseInt(pixelsNum);
			int  realWidth=(realHeight*(width))/(height);
			realHeight=PxUtils.dip2px(getContext(),realHeight);
			realWidth=PxUtils.dip2px(getContext(),realWidth);
			height=realHeight;
			width=realWidth;
		}else{
			height=height/2;
			width=width/2;
		}
		// The context is cast to Pro3DShowAty, so this view must be hosted by that activity.
		int screenWidth=SysUtil.getScreenWidth((Pro3DShowAty)myContext);
		if(screenWidth<width){
			// Width over the screen is capped with height scaled alike: screen 1080 and width 1440
			// give ratio 0.75, so height 800 becomes 600.
			double scall=Double.parseDouble(""+screenWidth)/Double.parseDouble(""+width);
			height= (int)Math.floor(height*scall);
			width=screenWidth;
		}
		layoutParams.height=height;// 设置控件的高
		layoutParams.width=width;
		this.setLayoutParams(layoutParams);
		// Any pinch scale is cleared whenever an image is sized.
		this.setScaleX(1);
		this.setScaleY(1);
	}
	/**
	 * 加盖子
	 */
	public void setGaiImage(){
		stopScrolling();

		// Shows lid image group 9 picture 1, sized from gaiheight; i, degray and hasGai are left
		// as they are.
		setScaleType(ImageView.ScaleType.CENTER_CROP);
		Bitmap bitmap=GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(),proName1,proName2,9,1);
		setImageBitmap(bitmap);
		setImgSize(bitmap,2);//2:盖子
	}
	/**
	 * 取消盖子
	 */
	public void setNoGaiImage(){
		// Starts at the lid-off beginning: i becomes 13, the first frame of the 13..24 range, row
		// and j return to 1, and group 1 picture 13 is shown.
		i = 1;
		degray=1;
		j=1;
		hasGai=false;
		i = i + 12;
		setIsGaiSelected(false);
		stopScrolling();
		Bitmap bitmap=GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1, proName2, degray,i);
		setImageBitmap(bitmap);
		setImgSize(bitmap,1);//1:展开图标
	};
	/**
	 根据当前行列序号显示对应的图片
	 */
	private void imageOpera1(){
		// With the lid selected on row 9 it shows group 9 picture i-12; otherwise it reads row
		// degray-1, column i-13 from the table arithmetictype picks ("1" selects getImgIndexWan)
		// and splits the "group_picture" entry. Example: Hu table, degray 5, i 13, no lid gives
		// "-3_7", group -3, picture 7, then 19 after the row 5 and 6 offset.
		String param="";
		int group;
		int pic;
		if(degray==9&&isGaiSelected){	//加盖时
			group=9;
			pic=i-12;//取得是哪一张加盖
		}else{
			if("1".equals(product.getArithmetictype())){
				param=getImgIndexWan(degray-1,i-12-1);
			}else{
				param=getImgIndexHu(degray-1,i-12-1);
			}
			 group=Integer.parseInt(param.split("_")[0]);
			 pic=Integer.parseInt(param.split("_")[1]);
			if((degray==5||degray==6)&&!hasGai){
				pic=Integer.parseInt(param.split("_")[1])+12;
			}
		}
		setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(),proName1,proName2,group,pic));
	}
	private void imageOpera2(){
		// With i above 12 it reads column i-13 and always adds 12 to the picture; otherwise row 9
		// with the lid selected shows group 9 picture i, and anything else reads column i-1 as is.
		// E.g. Hu table, degray 1, i 14 gives "1_2", so group 1 picture 14. degray must stay in
		// 1..12 or the table index throws.
		int group;
		int pic;
		if(i>12){
			String param="";
			if("1".equals(product.getArithmetictype())){
				param=getImgIndexWan(degray-1,i-12-1);
			}else{
				param=getImgIndexHu(degray-1,i-12-1);
			}
			 group=Integer.parseInt(param.split("_")[0]);
			 pic=Integer.parseInt(param.split("_")[1])+12;
		}else{
			if(degray==9&&isGaiSelected){//加盖时，返回现显示的一张
				 group=9;
			 	 pic=i;
			}else{
				String param="";
				if("1".equals(product.getArithmetictype())){
					param=getImgIndexWan(degray-1,i-1);
				}else{
					param=getImgIndexHu(degray-1,i-1);
				}
				 group=Integer.parseInt(param.split("_")[0]);
				 pic=Integer.parseInt(param.split("_")[1]);
			}
		}
		setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(),proName1,proName2,group,pic));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		ev.getAction();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both detectors see the event before touchPoints is updated; clearing preX and preY on
		// ACTION_UP makes the next drag measure direction from zero.
		gestureDetector.onTouchEvent(event);
		scaleGestureDetector.onTouchEvent(event);
		touchPoints=event.getPointerCount();
		if(event.getAction()==MotionEvent.ACTION_UP){
			this.preX=0;
			this.preY=0;
		}
		return super.onTouchEvent(event);
	}
	/**
	 * 商品类型
	 * @return
	 */
	private String proCase() {
			// issplit other than "0" marks a package. Otherwise threeDType decides: 1 gives
			// horizontal_pro when xisloop is "0" and horizontal otherwise, 6 gives half_ball, 12
			// gives all_ball_no_overturn when isfanzhuan is "0" and all_ball otherwise; any other
			// value gives "error".
			if(product.getIssplit().equals("0")){
				if(threeDType==1){
					if("0".equals(product.getXisloop())){
						return "horizontal_pro";
					}else{
						return "horizontal";
					}
				}else if(threeDType==6){
					return "half_ball";
				}else if(threeDType==12){
					if(product.getIsfanzhuan().equals("0")){
						return "all_ball_no_overturn";
					}else{
						return "all_ball";
					}
				}
			}else{
				return "package";
			}
		return "error";
	}
	/**
	 * 快速滑动时，自动切换图片效果
	 * fling速度向右正，向左负
	 */
	private void speedImageChange(final float xVelocity,int velocity){
		// A pending fling step is removed before a new one is planned. Frames per second are
		// |velocity|/100, and xVelocity multiplies that into count1. The first step waits
		// 1000/countPerSecond ms; later ones start at a tenth of that and grow by 1 ms each. E.g.
		// velocity 2500: 25 frames, first after 40 ms, then 5, 6, 7 ms. Velocity under 100 plays
		// nothing.
		handler.removeMessages(11);
		scrollingStop=false;
        int  countPerSecond=Math.abs(velocity)/100;
		L.d("---每秒切换多少张---", "------"+countPerSecond);
		count1= (int)(xVelocity*countPerSecond);
		if(countPerSecond==0){
			return;
		}
		int everyTime=1000/countPerSecond;
		oneTime=everyTime/10;
		// The message carries the row as arg1 and the frame as arg2, so each step draws the frame
		// it was sent with.
		int index=degray;
		int index2=i;
		Message message= Message.obtain();
		message.what=11;
		message.arg1=index;//degray
		message.arg2=index2;//i
		count=0;
		handler.sendMessageDelayed(message,everyTime);
		L.d("---开始切换图片---", "------"+countPerSecond);
	}
	/**
	 * Draws one fling frame from the message's row and frame: half_ball uses them directly as
	 * group and picture, other types apply the imageOpera1 and imageOpera2 rules, choosing the
	 * branch from the current degray and i.
	 */
	private void whenHandlered(Message message){

		if("half_ball".equals(this.type)) {
			setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1, proName2, message.arg1, message.arg2));
		}else if(Math.abs(degray)>4&&i>12){
							String param = "";
							int index, index2;
							if (degray == 9 && isGaiSelected) {
								index = 9;
								index2 = i - 12;
							} else {
								if ("1".equals(product.getArithmetictype())) {
									param = getImgIndexWan(message.arg1 - 1, message.arg2 - 12 - 1);
								} else {
									param = getImgIndexHu(message.arg1 - 1, message.arg2 - 12 - 1);
								}
								index = Integer.parseInt(param.split("_")[0]);
								index2 = Integer.parseInt(param.split("_")[1]);
								if ((degray == 5 || degray == 6) && !hasGai) {
									index2 = Integer.parseInt(param.split("_")[1]) + 12;
								}
							}

							setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1, proName2, index, index2));
		}else{
			int group;
			int pic;
			if(i>12){
				String param="";
				if("1".equals(product.getArithmetictype())){
					param=getImgIndexWan(message.arg1-1,message.arg2-12-1);
				}else{
					param=getImgIndexHu(message.arg1-1,message.arg2-12-1);
				}
				group=Integer.parseInt(param.split("_")[0]);
				pic=Integer.parseInt(param.split("_")[1])+12;
			}else{
				if(degray==9&&isGaiSelected){//加盖时，返回现显示的一张
					group=9;
					pic=i;
				}else{
					String param="";
					if("1".equals(product.getArithmetictype())){
						param=getImgIndexWan(message.arg1-1,message.arg2-1);
					}else{
						param=getImgIndexHu(message.arg1-1,message.arg2-1);
					}
					group=Integer.parseInt(param.split("_")[0]);
					pic=Integer.parseInt(param.split("_")[1]);
				}
			}
			setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(),proName1,proName2,group,pic));
		}
	}
	/**
	 * 快速滑动时，在Handler中切换图片
	 */
	private  class  MyHandler extends Handler{
		private WeakReference<ImageView> reference;
		public MyHandler(ImageView imageView){
			reference=new WeakReference<ImageView>(imageView);
		}
		@Override
		public void handleMessage(Message msg) {
			// Each step recycles the shown bitmap, draws the next one, advances i one frame in the
			// fling's direction and reposts, until count reaches count1 or scrollingStop is set.
			Image3Dshow_new image3Dshow=(Image3Dshow_new)reference.get();
			if (image3Dshow!=null){
				if(!image3Dshow.scrollingStop){
					if(msg.what==11&&count<count1){
						L.d("handleMessage2-----",""+count1+"--index---"+i+"--arg1--"+msg.arg1+"--arg2--"+msg.arg2);
							synchronized (this) {
								image3Dshow.destroyBitmap();
								whenHandlered(msg);
							}
							count++;
							Message message= Message.obtain();
							message.what=11;
							message.arg1=msg.arg1;
						 	if (isToRight){
								i--;
								i = rightScrollIndex(i);
							}else{
								i++;
								i=leftScrollIndex(i);
							}
							message.arg2=i;
							oneTime++;
							handler.sendMessageDelayed(message,oneTime);

					}
				}
			}
		}
	}
	/**
	 * Opens one row: degray rises by 1 but not past threeDType, e.g. threeDType 6 with degray 6
	 * stays 6.
	 */
	public void packageOpen() {
				degray=degray + 1;
				if(degray==(threeDType+1)){
					degray=threeDType;
					return;
				}
			}

	/**
	 * Closes one row: degray falls by 1 but not below 1.
	 */
	public void packageClose() {
			degray=degray - 1;
			if(degray==0){
				degray=1;
				return;
			}
	}

	/**
	 * Callers step i by one, so only xsheet+1 needs pulling back to xsheet.
	 */
	public int productOpen(int index) {
		if(index==(xsheet+1)){
			return xsheet;
		}
			return index;
	}
	public int productClose(int index) {
		if(index==0){
			return 1;
		}
		return index;
	}
	/**
	 * 左移图片到开始帧——返回图片序号；若需要加盖子，则显示加盖序号
	 * @param index
	 * @return
	 */
	public int leftScrollIndex(int index){
		// Forward wrap: with the lid off 25 returns to 13; with the lid on 13 returns to 1,
		// keeping i in 1..12 or 13..24.
		if(index==25){
			index=13;
		}
		if(index==13&&hasGai){
			index=1;
		}
		return index;
	};
	/**
	 * 右移图片到开头帧——返回图片序号，正方向播放
	 * @param index
	 * @return
	 */
	public int rightScrollIndex(int index){
		// Backward wrap: 0 goes to 12, and with the lid off 12 goes on to 24, so the 13..24 range
		// wraps from its start to its end.
		if(index==0){
			index=12;
		}
		if(index==12&&!hasGai){
			index=24;
		}
		return index;
	};
	private void destroyBitmap(){
		// Recycles the shown bitmap before the fling loop replaces it; the drawable is cast to
		// BitmapDrawable.
		BitmapDrawable bitmapDrawable=(BitmapDrawable)this.getDrawable();
		if(bitmapDrawable!=null){
			Bitmap localBitmap1 =bitmapDrawable.getBitmap();
			if((localBitmap1!=null)&&(!localBitmap1.isRecycled())){
				L.d("recycle", "-----");
				localBitmap1.recycle();
			}
		}
	}
	/**
	 * 点击图片时播放声音；
	 * 文件路径：解压目录/File/父节点/子项/name.mp3
	 */
	private void playClickVoice(){
		// The path is the unzip folder, file name, proName1, proName2, then proName2.mp3, with 盖
		// before .mp3 while the lid is selected. A failed setDataSource is only logged, then
		// prepare throws and is caught, so a missing file plays nothing. prepare runs
		// synchronously on the calling thread.
		String fileName;
		if(!isGaiSelected){
			fileName =Keys.getUnSrcZipPath()+Pro3DShowAty.getFileName()+"/"+proName1+"/"+proName2+"/"+proName2+".mp3";
		}else{
			fileName =Keys.getUnSrcZipPath()+Pro3DShowAty.getFileName()+"/"+proName1+"/"+proName2+"/"+proName2+"盖.mp3";
		}
		try {
			if(mMediaPlayer==null){
				mMediaPlayer=new MediaPlayer();
			}else{
				mMediaPlayer.reset();
			}
			try {
				mMediaPlayer.setDataSource(fileName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Only sets the flag; the pending message still arrives, but MyHandler skips it.
	 */
	private void stopScrolling(){
		if(!scrollingStop){
			scrollingStop=true;
		}
	}
	/**
	 * 行数、顺序
	 * @return 返回文件名
	 */
	private String getImgIndexHu(int  degray,int index){
		// Maps zero-based row and column to a "group_picture" entry; twelve rows of twelve, so
		// both indices must be 0..11. Rows 5, 6, 11 and 12 hold negative groups.
		String[][] imgPosition={{"1_1","1_2","1_3","1_4","1_5","1_6","1_7","1_8","1_9","1_10","1_11","1_12"}	,
				{"2_1","2_2","2_3","2_4","2_5","2_6","2_7","2_8","2_9","2_10","2_11","2_12"}	,
				{"3_1","3_2","3_3","3_4","3_5","3_6","3_7","3_8","3_9","3_10","3_11","3_12"}	,
				{"4_1","4_2","4_3","4_4","4_5","4_6","4_7","4_8","4_9","4_10","4_11","4_12"}	,
				{"-3_7","-3_8","-3_9","-3_10","-3_11","-3_12","-3_1","-3_2","-3_3","-3_4","-3_5","-3_6"}	,
				{"-2_7","-2_8","-2_9","-2_10","-2_11","-2_12","-2_1","-2_2","-2_3","-2_4","-2_5","-2_6"}	,
				{"5_1","5_12","5_11","5_10","5_9","5_8","5_7","5_6","5_5","5_4","5_3","5_2"}	,
				{"6_1","6_12","6_11","6_10","6_9","6_8","6_7","6_6","6_5","6_4","6_3","6_2"}	,
				{"7_1","7_12","7_11","7_10","7_9","7_8","7_7","7_6","7_5","7_4","7_3","7_2"}	,
				{"8_1","8_12","8_11","8_10","8_9","8_8","8_7","8_6","8_5","8_4","8_3","8_2"}	,
				{"-7_7","-7_6","-7_5","-7_4","-7_3","-7_2","-7_1","-7_12","-7_11","-7_10","-7_9","-7_8"}	,
				{"-6_7","-6_6","-6_5","-6_4","-6_3","-6_2","-6_1","-6_12","-6_11","-6_10","-6_9","-6_8"}	,
		};
		return imgPosition[degray][index];
	}
	/**
	 * 行数、顺序
	 * @return
	 */
	private String getImgIndexWan(int  degray,int index){
		// Same layout as getImgIndexHu, used when arithmetictype is "1"; rows 7 to 12 list
		// pictures in a different order.
		String[][] imgPosition={
				{"1_1","1_2","1_3","1_4","1_5","1_6","1_7","1_8","1_9","1_10","1_11","1_12"}
				,
				{"2_1","2_2","2_3","2_4","2_5","2_6","2_7","2_8","2_9","2_10","2_11","2_12"}
				,
				{"3_1","3_2","3_3","3_4","3_5","3_6","3_7","3_8","3_9","3_10","3_11","3_12"}
				,
				{"4_1","4_2","4_3","4_4","4_5","4_6","4_7","4_8","4_9","4_10","4_11","4_12"}
				,
				{"-3_7","-3_8","-3_9","-3_10","-3_11","-3_12","-3_1","-3_2","-3_3","-3_4","-3_5","-3_6"}
				,
				{"-2_7","-2_8","-2_9","-2_10","-2_11","-2_12","-2_1","-2_2","-2_3","-2_4","-2_5","-2_6"}
				,
				{"5_7","5_6","5_5","5_4","5_3","5_2","5_1","5_12","5_11","5_10","5_9","5_8"}
				,
				{"6_7","6_6","6_5","6_4","6_3","6_2","6_1","6_12","6_11","6_10","6_9","6_8"}
				,
				{"7_7","7_6","7_5","7_4","7_3","7_2","7_1","7_12","7_11","7_10","7_9","7_8"}
				,
				{"8_7","8_6","8_5","8_4","8_3","8_2","8_1","8_12","8_11","8_10","8_9","8_8"}
				,
				{"-7_1","-7_12","-7_11","-7_10","-7_9","-7_8","-7_7","-7_6","-7_5","-7_4","-7_3","-7_2"}
				,
				{"-6_1","-6_12","-6_11","-6_10","-6_9","-6_8","-6_7","-6_6","-6_5","-6_4","-6_3","-6_2"}
				,
		};
		return imgPosition[degray][index];
	}
	/**
	 商品移动后，回到初始位置
	 */
	public void getImgFatherPosition() {
			// Undoes pinch scale and two-finger move, returning the view to scale 1 at its layout
			// position.
			this.setScaleY(1);
			this.setScaleX(1);
			this.setTranslationX(0);
			this.setTranslationY(0);
	}
}
