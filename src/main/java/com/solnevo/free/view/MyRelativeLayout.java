/*
 * Holds a label design as child views of a RelativeLayout: text, barcode, QR code and picture
 * items, each paired with a ViewParmasBean in listViewParams. The bean records the item's content,
 * size, rotation, position and source bitmap, at the same index as its view in viewList. Items
 * come from the add methods or the dialogs in newView and editView, and placeholder text is
 * resolved through editContent and the UserBean from setUser. Touching a child through ViewOnTouch
 * selects it into mView, nowParams and num; one finger drags it, two fingers turn and scale it, a
 * tap opens editView, and two-finger gestures on the layout itself also turn and scale the
 * selection. The end of each gesture writes the view's state back into its bean through
 * upViewParams, and batch methods refill content from string lists or restyle and realign every
 * item.
 */
package com.solnevo.free.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solnevo.free.R;
import com.solnevo.free.base.AppConstants;
import com.solnevo.free.bean.UserBean;
import com.solnevo.free.bean.ViewParmasBean;
import com.solnevo.free.utils.DensityUtil;
import com.solnevo.free.utils.LogUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * viewList and listViewParams must change together: every method that reads one by index i assumes
 * the other holds the matching entry at i, and num indexes both.
 */
public class MyRelativeLayout extends RelativeLayout {

	/**
	 * Rotation of the selection when a two-finger gesture began; the angle the fingers have turned
	 * since then is added to it.
	 */
	private float defaultAngle;
	private static final int INVALID_POINTER_ID = -1;
	/**
	 * Bold setting for text items: addTextView overwrites it with its argument, setAllBole and
	 * setAllFine set it, and upViewParams copies it into the selected bean at the end of each
	 * gesture.
	 */
	private boolean isALLBole;
	
	/**
	 * ptrID1 and ptrID2 are pointer ids of gestures on the layout itself; num is the index of the
	 * selection in both lists, -1 until a child has been touched.
	 */
	private int ptrID1,ptrID2,num = -1; 
	/**
	 * fX, fY, sX, sY are the two finger positions when a layout gesture's second finger came down,
	 * and mfX, mfY, msX, msY the same for a gesture on a child; both sets are the baseline for
	 * angleBetweenLines.
	 */
	private float mAngle,mfX,mfY,msX,msY,fX,fY,sX,sY,firstX,firstY,startX,startY;
	/**
	 * flag is set when a layout ACTION_DOWN falls inside the selection's bounds and cleared when a
	 * second finger lands; mflag is true while a one-finger drag on a child is moving it.
	 */
	private boolean flag = false;
	private boolean mflag = false;

	/**
	 * Children in order of addition; index i matches entry i of listViewParams.
	 */
	private List<View> viewList;
	private List<ViewParmasBean> listViewParams;
	private onZoomListener onZoomListener;

	private Context context;

	/**
	 * The selected item's bean, the same object that sits at index num in listViewParams, so its
	 * setters change the stored list entry directly.
	 */
	private ViewParmasBean nowParams;

	private View mView;
	
	/**
	 * Offset of the layout touch point from the selection's top-left corner, recorded on
	 * ACTION_DOWN.
	 */
	private float tv_width,tv_height,tv_heights,tv_widths;

	/**
	 * mTv_width and mTv_height hold where a one-finger drag grabbed the child, measured from its
	 * top-left; mTv_widths and mTv_heights hold the offset of the two fingers' midpoint from that
	 * corner.
	 */
	float mTv_width,mTv_height,mTv_widths,mTv_heights;
	
	/**
	 * Size of the selection recorded at the last down on it.
	 */
	private int width,height;

	/**
	 * The listener receives the selection's size and type when a child is selected and after each
	 * gesture zoom step.
	 */
	public void setOnZoomListener(onZoomListener onZoomListener) {
		this.onZoomListener = onZoomListener;
	}

	public MyRelativeLayout(Context context) {
		this(context, null);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * init creates both lists, and every constructor reaches it through this one.
	 */
	public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}
	

	/**
	 * Invalid pointer ids keep every two-finger branch idle until a second finger has gone down.
	 */
	private void init() {
		ptrID1 = INVALID_POINTER_ID;
		ptrID2 = INVALID_POINTER_ID;
		mptrID1 = INVALID_POINTER_ID;
		mptrID2 = INVALID_POINTER_ID;
		viewList = new ArrayList<>();
		listViewParams = new ArrayList<>();
		isALLBole = false;
	}

	/**
	 * Pointer ids for gestures on a child, kept apart from the layout's own ptrID1 and ptrID2.
	 */
	private int mptrID1, mptrID2;

	/**
	 * Stays true until a child gesture moves more than 2 px or gains a second finger; together
	 * with tvOneFinger it decides whether ACTION_UP opens editView.
	 */
	private boolean isClick = true;

	/**
	 * Last event copy taken by dispatchTouchEvent or onTouchEvent, in this layout's coordinates;
	 * ViewOnTouch reads finger positions from it rather than from the child-local event.
	 */
	private MotionEvent mEvent;

	private boolean tvOneFinger;
	
	/**
	 * Source of the values editContent puts in for placeholders; setUser must come before
	 * editContent meets a placeholder.
	 */
	private UserBean user;

	/**
	 * Keeps a copy of each event in this layout's coordinates, also of those a child's listener
	 * takes: that listener moves the child by it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		this.mEvent = MotionEvent.obtain(event);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Returns true for every action so the layout keeps receiving the rest of a gesture that
	 * started on it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A copy: the caller recycles the event it passes.
		this.mEvent = MotionEvent.obtain(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// Records the first finger and tests it against the selection's bounds; for a view at
		// (100, 50) sized 80 by 40, a touch at (130, 70) is inside and leaves an offset of (30,
		// 20).
		case MotionEvent.ACTION_DOWN:
			firstX = event.getX();
			firstY = event.getY();
			ptrID1 = event.getPointerId(event.getActionIndex());
			if (mView != null) {
				width = mView.getWidth();// 获取宽度
				height = mView.getHeight();// 获取高度
				startX = mView.getX();
				startY = mView.getY();
				if (event.getX() <= startX + width
						&& event.getX() >= startX && event.getY() <= startY + height
						&& event.getY() >= startY) {
					tv_width = event.getX() - startX;// 获取相对宽度
					tv_height = event.getY() - startY; // 获取相对高度
					flag = true;
				}else{
					flag = false;
				}
			}
			break;
		// A second finger fixes the baseline: both finger positions, the selection's stored
		// rotation and the finger spacing in oldDist, which ACTION_MOVE measures against.
		case MotionEvent.ACTION_POINTER_DOWN:
			ptrID2 = event.getPointerId(event.getActionIndex());
			if (ptrID1 != INVALID_POINTER_ID && ptrID2 != INVALID_POINTER_ID) {
				sX = event.getX(event.findPointerIndex(ptrID1));
				sY = event.getY(event.findPointerIndex(ptrID1));
				fX = event.getX(event.findPointerIndex(ptrID2));
				fY = event.getY(event.findPointerIndex(ptrID2));
				flag = false;
				if(listViewParams!=null&&!listViewParams.isEmpty()
						&&viewList!=null&&!viewList.isEmpty()){
					if(nowParams!=null){
						defaultAngle = nowParams.getRotation();
					}
					if (ptrID1 != INVALID_POINTER_ID && ptrID2 != INVALID_POINTER_ID) {
						oldDist = spacing(event, ptrID1, ptrID2);
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mView != null && ptrID1 != INVALID_POINTER_ID && ptrID2 != INVALID_POINTER_ID) {
				
				float nfX = event.getX(event.findPointerIndex(ptrID1));
				float nfY = event.getY(event.findPointerIndex(ptrID1));
				float nsX = event.getX(event.findPointerIndex(ptrID2));
				float nsY = event.getY(event.findPointerIndex(ptrID2));
				// The turn of the line between the fingers is added to the start rotation: fingers
				// at (0, 0) and (100, 0), with the second moving to (0, 100), give 90, and with
				// defaultAngle 30 the view is set to 120.
				mAngle = (angleBetweenLines(fX, fY, sX, sY,nsX, nsY, nfX, nfY)+defaultAngle) % 360f;
				mView.setRotation(mAngle);
				float newDist = spacing(event, ptrID1, ptrID2);
				// f compares with the spacing at the last applied step, not at the gesture's
				// start, so each step scales the current size: oldDist 200 and newDist 210 give
				// 1.05. Changes of 1 px or less are ignored and do not move the baseline.
				float f = newDist / oldDist;
				if (newDist > oldDist + 1 || newDist < oldDist - 1) {
					zoom(f, false);
					oldDist = newDist;
				}
				
			}
			break;
		// Lifting the last finger saves the selection's new state into its bean.
		case MotionEvent.ACTION_UP:
			ptrID1 = INVALID_POINTER_ID;
			upViewParams();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			ptrID2 = INVALID_POINTER_ID;
			upViewParams();
			break;
		// A cancelled gesture drops both pointers without saving the view's state.
		case MotionEvent.ACTION_CANCEL:
			ptrID1 = INVALID_POINTER_ID;
			ptrID2 = INVALID_POINTER_ID;
			break;
		}
		return true;
	}

	/**
	 * Feeds a down and an up at (x, y) straight to onTouchEvent, not through dispatch: the down
	 * re-tests flag against the current selection and the up stores that selection's state through
	 * upViewParams. The up is stamped one second after the down. Both events can be recycled right
	 * after, since onTouchEvent keeps its own copy.
	 */
	private void setSimulateClick(float x, float y) {
		// 获取从开机到现在的毫秒数（手机睡眠的时间不包括在内）
		long downTime = SystemClock.uptimeMillis();
		final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
				MotionEvent.ACTION_DOWN, x, y, 0);
		downTime += 1000;
		final MotionEvent upEvent = MotionEvent
				.obtain(downTime, downTime, MotionEvent.ACTION_UP, x, y, 0);
		onTouchEvent(downEvent);
		onTouchEvent(upEvent);
		downEvent.recycle();
		upEvent.recycle();
	}
	
	/**
	 * Acts only with a selection; removing by num from both lists keeps them parallel, and
	 * clearing mView and nowParams leaves later gestures no view to act on.
	 */
	public void delTextView(){
		if(num>=0&&mView!=null){
			MyRelativeLayout.this.removeView(mView);
			MyRelativeLayout.this.listViewParams.remove(num);
			MyRelativeLayout.this.viewList.remove(num);
			mView = null;
			nowParams = null;
		}
	}
	
	/**
	 * Returns the live list, so changes the caller makes reach this layout's beans.
	 */
	public List<ViewParmasBean> getListViewParams(){
		return listViewParams;
	}

	/**
	 * @Description: 添加textview
	 */
	public void addTextView(float x, float y,String content, float rotation,float size, boolean addTextBold,final String width) {
		content = editContent(content);
		setSimulateClick(x, y);
		final TextView view = new TextView(context);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		view.setTag(System.currentTimeMillis()+(int)(Math.random()*1000));
		view.setText(content);
		view.setTextColor(Color.BLACK);
		view.setRotation(rotation);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		view.setX(x);
		view.setY(y);
		// The boldness passed in becomes the layout-wide setting, which later text items and
		// upViewParams also use.
		isALLBole = addTextBold;
		view.setOnTouchListener(new ViewOnTouch());
		final ViewParmasBean bean = new ViewParmasBean();
		bean.setContent(content);
		bean.setViewSize(view.getTextSize());
		bean.setViewType(AppConstants.TEXTTYPE);
		bean.setRotation(view.getRotation());
		bean.setX(view.getX());
		bean.setY(view.getY());
		bean.setMidPoint(getViewMidPoint(view));
		bean.setViewTag(String.valueOf(((Long)(view.getTag())).longValue()));
		LogUtils.i("TAG="+bean.getViewTag());
		bean.setRotation(view.getRotation());
		bean.setIsbold(isALLBole);
		if(width!=null&&!width.equals("")&&!width.trim().equals("0")){
			view.setWidth(Integer.valueOf(width));
			bean.setViewWidth(width);
		}
		// Both lists get their entry in the same call as addView, keeping indices aligned.
		addView(view);
		viewList.add(view);
		listViewParams.add(bean);
		// fromAsset holds whatever setAllfont last loaded, so new text items take the current
		// font.
		view.setTypeface(fromAsset);
		view.getPaint().setFakeBoldText(false);
		if(isALLBole){
			view.getPaint().setFakeBoldText(true);
		}else{
			view.getPaint().setFakeBoldText(false);
		}
	}
	
	/**
	 * Font loaded by setAllfont, applied to existing text items and to those added later.
	 */
	private Typeface fromAsset;
	
	
	/**
	 * Hands the strings out in order to text items only: with item types TEXT, QR2, TEXT and
	 * contents "A", "B", the first text gets "A" and the second "B". Extra strings are ignored and
	 * items beyond the list keep their text. Each string passes through editContent.
	 */
	public void editExeclText(List<String> contents){
		int j=0;
		for(int i=0;i<listViewParams.size();i++){
			if(listViewParams.get(i).getViewType()==AppConstants.TEXTTYPE&&j<contents.size()){
				String content = editContent(contents.get(j));
				listViewParams.get(i).setContent(content);
				TextView textView = ((TextView) viewList.get(i));
				textView.setText(content);
				j++;
			}
		}
	}
	
	
	/**
	 * Same order rule as editExeclText, for QR code items. Each new code is drawn at the item's
	 * stored size, and the unscaled bitmap is kept as the photo that zoom and editView rescale
	 * from.
	 */
	public void editExeclQR2(List<String> contents){
		int j=0;
		for(int i=0;i<listViewParams.size();i++){
			if(listViewParams.get(i).getViewType()==AppConstants.QETYPE2 &&j<contents.size()){
				String content = editContent(contents.get(j));
				listViewParams.get(i).setContent(content);
				Bitmap bitmap = createQR2Bitmap(content);
				// A row's content the writer refuses leaves this label without the code, not with
				// the code of the row before.
				if(bitmap==null){
					((ImageView) viewList.get(i)).setImageDrawable(null);
					j++;
					continue;
				}
				// Keeps the item's size as its width: a stored size of 300 over the 200 px code
				// gives scale 1.5.
				float scale = (float) listViewParams.get(i).getViewSize()/bitmap.getWidth();
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
			    Bitmap	 bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, 
						  bitmap.getWidth(), bitmap.getHeight(),
						  matrix, true);
				listViewParams.get(i).setPhoto(bitmap);
				ImageView image = ((ImageView) viewList.get(i));
				image.setImageBitmap(bitmap2);
				j++;
			}
		}
	}
	
	/**
	 * Same as editExeclQR2 for barcode items, each encoded in the format stored in its bean.
	 */
	public void editExeclQR1(List<String> contents){
		int j=0;
		for(int i=0;i<listViewParams.size();i++){
			if(listViewParams.get(i).getViewType()==AppConstants.QETYPE1 &&j<contents.size()){
				String content = editContent(contents.get(j));
				listViewParams.get(i).setContent(content);
				Bitmap bitmap = createQR1Bitmap(content,listViewParams.get(i).getFormat());
				// A row's content the writer refuses leaves this label without the code, not with
				// the code of the row before.
				if(bitmap==null){
					((ImageView) viewList.get(i)).setImageDrawable(null);
					j++;
					continue;
				}
				// The barcode bitmap is 500 px wide, so a stored size of 300 gives scale 0.6.
				float scale = (float) listViewParams.get(i).getViewSize()/bitmap.getWidth();
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				Bitmap	bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, 
						bitmap.getWidth(), bitmap.getHeight(),
						matrix, true);
				listViewParams.get(i).setPhoto(bitmap);
				ImageView image = ((ImageView) viewList.get(i));
				image.setImageBitmap(bitmap2);
				j++;
			}
		}
	}
	
	/**
	 * Empties both lists and removes every child without requesting a new layout pass; the
	 * selected view is dropped too.
	 */
	public void clearView(){
		mView = null;
		listViewParams.clear();
		viewList.clear();
		removeAllViewsInLayout();
	}
	
	/**
	 * 
	 * @param size
	 *            大小
	 * @param rotation
	 *            旋转角度
	 */
	public void addQR2View(float X,float Y,String content,float rotation,float size) {
		setSimulateClick(X, Y);
		if(size<=0)
			size = 200;
		content = editContent(content);
		
		// 生成二维码(包含白边)
		Bitmap bitmap = createQR2Bitmap(content);
		// Content the writer refuses adds nothing.
		if(bitmap==null)
			return;
		// 用矩阵缩放二维码图片
		float scale = size / (float) bitmap.getWidth();
		// A size of 400 over the 200 px code gives scale 2.0 and a 400 by 400 image.
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		ImageView imageview = new ImageView(context);
		imageview.setTag(System.currentTimeMillis()+(int)(Math.random()*1000));
		imageview.setImageBitmap(newBitmap);
		imageview.setRotation(rotation);
		imageview.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// The new view has not been measured, so its width and height are 0 and it goes exactly at
		// (X, Y).
		imageview.setX(X-imageview.getWidth());
		imageview.setY(Y-imageview.getHeight());

		// 触摸事件
		imageview.setOnTouchListener(new ViewOnTouch());

		final ViewParmasBean bean = new ViewParmasBean();
		bean.setContent(content);
		// The bean keeps the requested size and the unscaled code; zoom and editView rescale from
		// that bitmap, not from the scaled one shown.
		bean.setViewSize(size);
		bean.setPhoto(bitmap);
		bean.setViewType(AppConstants.QETYPE2);
		bean.setRotation(imageview.getRotation());
		bean.setX(imageview.getX());
		bean.setY(imageview.getY());
		bean.setMidPoint(getViewMidPoint(imageview));
		bean.setViewTag(String.valueOf(((Long)(imageview.getTag())).longValue()));
		bean.setRotation(imageview.getRotation());
		
		viewList.add(imageview);
		listViewParams.add(bean);
		addView(imageview);// 添加二维码显示控件
	}
	
	
	/**
	 *@Description 添加 二维码-条形码
	 */
	public void addQR1View(float X,float Y,String content,float rotation,float size,int format) {
		setSimulateClick(X, Y);
		if(size<=0)
			size = 300;
		content = editContent(content);
		
		// 生成条形码
		Bitmap bitmap = createQR1Bitmap(content,format);
		if(bitmap==null)
			return;
		// 用矩阵缩放条形码图片
		float scale = size / (float) bitmap.getWidth();
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		ImageView imageview = new ImageView(context);
		imageview.setTag(System.currentTimeMillis()+(int)(Math.random()*1000));
		imageview.setImageBitmap(newBitmap);
		imageview.setRotation(rotation);
		imageview.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		imageview.setX(X-imageview.getWidth());
		imageview.setY(Y-imageview.getHeight());

		// 触摸事件
		imageview.setOnTouchListener(new ViewOnTouch());

		final ViewParmasBean bean = new ViewParmasBean();
		bean.setContent(content);
		// The format is stored so editExeclQR1 and the bean's users can re-encode the item in the
		// same symbology.
		bean.setFormat(format);
		bean.setViewSize(size);
		bean.setPhoto(bitmap);
		bean.setViewType(AppConstants.QETYPE1);
		bean.setRotation(imageview.getRotation());
		bean.setX(imageview.getX());
		bean.setY(imageview.getY());
		bean.setMidPoint(getViewMidPoint(imageview));
		bean.setViewTag(String.valueOf(((Long)(imageview.getTag())).longValue()));
		bean.setRotation(imageview.getRotation());
		
		viewList.add(imageview);
		listViewParams.add(bean);
		addView(imageview);// 添加条形码显示控件
	}
	
	
	// 二值化 灰度
	public Bitmap convertToBMW(Bitmap bmp) {
	    int width = bmp.getWidth();
	    int height = bmp.getHeight();
	    int threshold = 100;
	    Random rd = new Random();
	    int[] pixels = new int[width * height];
	    bmp.getPixels(pixels, 0, width, 0, 0, width, height);
	    for (int i = 0; i < height; i++) {
	        for (int j = 0; j < width; j++) {
	            // nextInt(100) already lies in 0 to 99, so the remainder and the added 0 leave it
	            // unchanged.
	            threshold = rd.nextInt(100) % (101 - 0) + 0;
	            int grey = pixels[width * i + j];

	            int alpha = grey & 0xFF000000;
	            int red = ((grey & 0x00FF0000) >> 16);
	            int green = ((grey & 0x0000FF00) >> 8);
	            int blue = (grey & 0x000000FF);

	            red = red > threshold ? 255 : 0;
	            blue = blue > threshold ? 255 : 0;
	            green = green > threshold ? 255 : 0;
	            grey = alpha | (red << 16) | (green << 8) | blue;
	            pixels[width * i + j] = grey;

	            if (pixels[width * i + j] == Color.WHITE) {
	                pixels[width * i + j] = Color.WHITE;
	            } else {
	                pixels[width * i + j] = Color.BLACK;
	            }
	        }
	    }
	    Bitmap tempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    tempBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	    return tempBitmap;
	}
	

	/**
	 * Shows the progress dialog, then decodes the image at the content URI on an IO thread and
	 * converts it with convertToBMW. The result arrives on the main thread, where the dialog is
	 * dismissed and addImageView adds it with the URI string as its content. The source emits one
	 * bitmap and does not call onCompleted, so onNext is where the dialog closes on success.
	 */
	public void createPhoto(final float X, final float Y, final String content, final float rotation, final float size, final ProgressDialog progressDialog){
		progressDialog.show();
		progressDialog.setMessage("加载图片中...");
		Observable.create(new Observable.OnSubscribe<Bitmap>() {
			@Override
			public void call(Subscriber<? super Bitmap> subscriber) {
				Uri uri = Uri.parse(content);
				Bitmap bObmp = null;
				try {
					bObmp = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				Bitmap bitmap = convertToBMW(bObmp);
				subscriber.onNext(bitmap);
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Bitmap>() {
					@Override
					public void onCompleted() {
						if(progressDialog.isShowing()){
							progressDialog.dismiss();
						}
					}

					@Override
					public void onError(Throwable e) {
						if(progressDialog.isShowing()){
							progressDialog.dismiss();
						}
					}

					@Override
					public void onNext(Bitmap bitmap) {
						if(progressDialog.isShowing()){
							progressDialog.dismiss();
						}
						addImageView(bitmap,X,Y,content,rotation,size);
					}
				});
	}
	
	/**
	 * Adds a picture item size pixels wide, 200 when size is zero or less; a null photo adds
	 * nothing. A photo 800 by 600 with size 200 scales by 0.25 to 200 by 150. The original photo
	 * goes into the bean, so later zooms rescale from full resolution.
	 */
	public void addImageView(Bitmap photo,float X,float Y,String content,float rotation,float size){
		if(photo==null)
			return;
		setSimulateClick(X, Y);
		if(size<=0)
			size = 200;
		// 用矩阵缩放图片
		float scale = size / (float) photo.getWidth();
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		Bitmap newBitmap = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(),
				photo.getHeight(), matrix, true);
		ImageView imageview = new ImageView(context);
		imageview.setTag(System.currentTimeMillis()+(int)(Math.random()*1000));
		imageview.setImageBitmap(newBitmap);
		imageview.setRotation(rotation);
		imageview.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		imageview.setX(X-imageview.getWidth());
		imageview.setY(Y-imageview.getHeight());

		// 触摸事件
		imageview.setOnTouchListener(new ViewOnTouch());

		final ViewParmasBean bean = new ViewParmasBean();
		bean.setContent(content);
		bean.setViewSize(size);
		bean.setPhoto(photo);
		bean.setViewType(AppConstants.IMAGETYPE);
		bean.setRotation(imageview.getRotation());
		bean.setX(imageview.getX());
		bean.setY(imageview.getY());
		bean.setMidPoint(getViewMidPoint(imageview));
		bean.setViewTag(String.valueOf(((Long)(imageview.getTag())).longValue()));
		bean.setRotation(imageview.getRotation());
		
		viewList.add(imageview);
		listViewParams.add(bean);
		addView(imageview);// 添加图片显示控件
	}
	
	
	/**
	 *@Description 生成一个条形码图片
	 */
	public Bitmap createQR1Bitmap(String content,int format) {
		BarcodeFormat type = BarcodeFormat.CODE_128;
		switch (format) {
		case 0:
			type = BarcodeFormat.CODE_128;
			break;
		case 1:
			type = BarcodeFormat.CODABAR;
			break;
		case 2:
			type = BarcodeFormat.CODE_39;
			break;
		case 3:
			type = BarcodeFormat.CODE_93;
			break;
		}
		
		Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>(); //设置条形码相关的配置信息
		hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
		Bitmap barcode = null;
		BitMatrix matrix = null;
		try {
			matrix = new MultiFormatWriter().encode(content, type, 500, 200,
					hst);
		} catch (Exception e1) {
			// The writer refuses content its format cannot hold, mostly with an
			// IllegalArgumentException, and no barcode is made.
			e1.printStackTrace();
			return null;
		}
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		// 图片从上到下，从左到右一次排序
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					pixels[y * width + x] = Color.BLACK;
				}

			}
		}

		barcode = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		barcode.setPixels(pixels, 0, width, 0, 0, width, height);
		// 条形码下方绘制内容文字
		Bitmap  mbitmap = Bitmap.createBitmap(500, 400,  Bitmap.Config.ARGB_8888);
		Paint paint=new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(30);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
				 
		Canvas  mCanvas=new Canvas(mbitmap);
		mCanvas.drawBitmap(barcode, 0, 0, null);
		mCanvas.drawText(content, 250, 250, paint);
		return mbitmap;
	}
		
		
	/**
	 * @Description 生成二维码图片
	 */
	private Bitmap createQR2Bitmap(String content) {

		Bitmap image = null;
		BitMatrix matrix = null;
		//定义二维码的宽、高
		int width = 200;
		int height = 200;
		QRCodeWriter qrCodeWriter = new QRCodeWriter();
		Map<EncodeHintType, String> hst = new HashMap<EncodeHintType, String>();
		hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
		try {
			matrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width,
			height,hst);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
		// Pixels are stored row by row at index y * width + x, the layout createBitmap reads with
		// stride width.
		int[] pixels = new int[width * height];
		// 图片从上到下，从左到右一次排序
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					pixels[y * width + x] = Color.BLACK;
				} else {
					pixels[y * width + x] = Color.TRANSPARENT;
				}

			}
		}

		image = Bitmap.createBitmap(pixels, 0, width, width, height,
				Bitmap.Config.ARGB_8888);
		return image;
	}

	

	/**
	 * Copies the selection's current mid point, position and rotation, plus the layout-wide bold
	 * flag, into nowParams and stores it back at index num. Runs at the end of each gesture and
	 * each simulated click; with no selection or num below 0 it does nothing.
	 */
	private void upViewParams() {
		if (mView != null&&listViewParams!=null&&listViewParams.size()>= num) {
			if(num>=0){
				nowParams.setMidPoint(getViewMidPoint(mView));
				nowParams.setX(mView.getX());
				nowParams.setY(mView.getY());
				nowParams.setRotation(mView.getRotation());
				nowParams.setIsbold(isALLBole);
				listViewParams.set(num, nowParams);
			}
		}

	}
	
	//处理内容 字段替换
	public String editContent(String content){
		String cont = content.trim();
		if(content.equals("@企业地址")){
			cont = user.getEnterpriseAddress();
		}else if(content.equals("@企业名称")){
			cont = user.getEnterpriseName();
		}else if(content.equals("@企业电话")){
			cont = user.getPhone();
		}else if(content.equals("@企业传真")){
			cont = user.getFax();
		}else if(content.equals("@企业邮箱")){
			cont = user.getEmail();
		}else if(content.equals("@用户名")){
			cont = user.getUserName();
		}else if(content.equals("@用户电话")){
			cont = user.getPhone();
		}else if(content.equals("@用户地址")){
			cont = user.getAddress();
		}
		return cont;
	}
	
	
	/**
	 * Gets the selection's size, text size in pixels for text or image width for the others, and
	 * its view type.
	 */
	public interface onZoomListener {

		void onZoom(float f, int type);

	}
	
	/**
	 * Opens the dialog for a new item of the given type and adds it at (100, 100) on confirm;
	 * empty content adds nothing. Size and rotation must be integer strings, blank meaning 0. Text
	 * defaults to 50 px and is capped at a third of the layout width, so on a 900 px layout 400
	 * becomes 300; barcodes default to 300 and QR codes to 200, both capped at width / 1.2, 750
	 * there.
	 */
	public void newView(final int viewType){
		final NewTextDialog dialog = new NewTextDialog(context,false,viewType);
		dialog.show();
		dialog.setConfirmOnclickListener(new NewTextDialog.onConfirmOnclickListener() {
			@Override
			public void onClick(String content, String textSize, String rotation,String textWidth,int format) {
				if(content ==null||content.equals(""))
					return;
				int size = 0;
				if(textSize==null||textSize.length()==0){
					size=0;
				}else{
					size = Integer.valueOf(textSize);
				}
				int rotat = 0;
				if(rotation==null||rotation.length()==0){
					rotat=0;
				}else{
					rotat = Integer.valueOf(rotation);
				}
				if(viewType == AppConstants.TEXTTYPE){//输入框
					if(size==0)
						size=50;
					else if(size*3>MyRelativeLayout.this.getWidth())
						size = MyRelativeLayout.this.getWidth()/3;
					addTextView(100, 100,content, rotat,size,isALLBole,textWidth);
				}else if(viewType == AppConstants.QETYPE1){//条形码
					if(size==0)
						size=300;
					else if(size*1.2>MyRelativeLayout.this.getWidth())
						size=(int) (MyRelativeLayout.this.getWidth()/1.2);
					addQR1View(100,100,content,rotat,size,format);
				}else if(viewType == AppConstants.QETYPE2){//二维码
					if(size==0)
						size=200;
					else if(size*1.2>MyRelativeLayout.this.getWidth())
						size=(int) (MyRelativeLayout.this.getWidth()/1.2);
					addQR2View(100,100,content, rotat,size);
				}
			}
		});
	}
	
	/**
	 * Needs a selection: it reads nowParams and mView to prefill the dialog. On confirm the
	 * content is resolved through editContent, and an empty result changes nothing. Barcodes and
	 * QR codes are regenerated from the new content and pictures rescaled from the stored photo;
	 * the bean then takes the clamped size, rotation and content. The delete button removes the
	 * selection through delTextView.
	 */
	public void editView() {
			final NewTextDialog dialog = new NewTextDialog(context, nowParams.getContent(),
					(int) nowParams.getViewSize() + "", (int) nowParams.getRotation() + "",mView.getWidth() + "",nowParams.getViewType());
			dialog.show();
			dialog.setConfirmOnclickListener(new NewTextDialog.onConfirmOnclickListener() {
				@Override
				public void onClick(String vcontent, String vsize, String vrotation,String textWidth,int format) {
					String content = editContent(vcontent);
					if(content ==null||content.equals(""))
						return;
					float size = 0;
					if(vsize==null||vsize.length()==0){
						size = 0;
					}else{
						size = Integer.valueOf(vsize);
					}
					int rotation = 0;
					if(vrotation==null||vrotation.length()==0){
						rotation=0;
					}else{
						rotation = Integer.valueOf(vrotation);
					}
					if (nowParams.getViewType() == AppConstants.TEXTTYPE) {
						TextView textView = ((TextView) mView);
						// Text is clamped to 50 to 500 px, so a request of 600 becomes 500 and one
						// of 20 becomes 50; image items below clamp to 50 to 1000 px wide.
						if(size>=500){
							size =500;
						}else if(size<=50){
							size = 50;
						}
						textView.setText(content);
						textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
						textView.setRotation(rotation);
						if(textWidth!=null&&!textWidth.equals("")&&!textWidth.equals("0")){
							textView.setWidth(Integer.valueOf(textWidth));
							nowParams.setViewWidth(textWidth);
						}
						
					} else if (nowParams.getViewType() == AppConstants.QETYPE1) {
						ImageView imageview = ((ImageView) mView);
						if(size>=1000){
							size =1000;
						}else if(size<=50){
							size = 50;
						}
						Bitmap bitmap = createQR1Bitmap(content,format);
						// Content the writer refuses leaves the barcode as it was.
						if(bitmap==null)
							return;
						// 用矩阵缩放条形码图片
						float scale = size / (float) bitmap.getWidth();
						Matrix matrix = new Matrix();
						matrix.postScale(scale, scale);
						Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0,
								bitmap.getWidth(), bitmap.getHeight(), matrix, true);
						imageview.setImageBitmap(newBitmap);
						imageview.setRotation(rotation);
						nowParams.setFormat(format);
						nowParams.setPhoto(bitmap);
					} else if (nowParams.getViewType() == AppConstants.QETYPE2) {
						ImageView imageview = ((ImageView) mView);
						if(size>=1000){
							size =1000;
						}else if(size<=50){
							size = 50;
						}
						Bitmap bitmap = createQR2Bitmap(content);
						if(bitmap==null)
							return;
						// 用矩阵缩放二维码图片
						float scale = size / (float) bitmap.getWidth();
						Matrix matrix = new Matrix();
						matrix.postScale(scale, scale);
						Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0,
								bitmap.getWidth(), bitmap.getHeight(), matrix, true);
						imageview.setImageBitmap(newBitmap);
						imageview.setRotation(rotation);
						nowParams.setPhoto(bitmap);
					}else if (nowParams.getViewType() == AppConstants.IMAGETYPE) {
						ImageView imageview = ((ImageView) mView);
						if(size>=1000){
							size =1000;
						}else if(size<=50){
							size = 50;
						}
						Bitmap bitmap= nowParams.getPhoto();
						float scale = size / (float) bitmap.getWidth();
						Matrix matrix = new Matrix();
						matrix.postScale(scale, scale);
						Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0,
								bitmap.getWidth(), bitmap.getHeight(), matrix, true);
						imageview.setImageBitmap(newBitmap);
						imageview.setRotation(rotation);
					}

					// For image items the stored size is the clamped requested width, which zoom
					// later multiplies.
					nowParams.setViewSize(size);
					nowParams.setRotation(rotation);
					nowParams.setContent(content);
				}
			});
			dialog.setDelOnclickListener(new NewTextDialog.onDelOnclickListener() {
				@Override
				public void onClick() {
					delTextView();
				}
			});

	}
	
	public void setUser(UserBean user){
		this.user = user;
	}
	

	/**
	 * Loads fonts/<font>.ttf from the app's assets, applies it to every existing text item and
	 * keeps it for text items added later.
	 */
	public void setAllfont(String font){
		fromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/"+font+".ttf");
		for(int i=0;i<listViewParams.size();i++){
			if(listViewParams.get(i).getViewType()==AppConstants.TEXTTYPE){
				((TextView) viewList.get(i)).setTypeface(fromAsset);
			}
		}
		
	}
	
	
	/**
	 * Turns on fake bold for every text item and records it in each bean and the layout-wide flag;
	 * setting the text again makes the view lay out and redraw with the changed paint.
	 */
	public void setAllBole(){
		isALLBole = true;
		for(int i=0;i<listViewParams.size();i++){
			if(listViewParams.get(i).getViewType()==AppConstants.TEXTTYPE){
				TextView textView = ((TextView) viewList.get(i));
				textView.getPaint().setFakeBoldText(true);
				textView.setText(listViewParams.get(i).getContent());
				listViewParams.get(i).setIsbold(true);
			}
		}
		
	}
	
	/**
	 * Inverse of setAllBole: clears fake bold on every text item, its bean and the layout-wide
	 * flag.
	 */
	public void setAllFine(){
		isALLBole = false;
		for(int i=0;i<listViewParams.size();i++){
			if(listViewParams.get(i).getViewType()==AppConstants.TEXTTYPE){
				TextView textView = ((TextView) viewList.get(i));
				textView.getPaint().setFakeBoldText(false);
				textView.setText(listViewParams.get(i).getContent());
				listViewParams.get(i).setIsbold(false);
			}
		}
		
	}

	/**
	 * Sets every item's rotation to 0 and its x to 20 dp, in view and bean alike; y stays as it
	 * is.
	 */
	public void setAlign() {
		for(int i=0;i<viewList.size();i++){
			defaultAngle = 0;
			viewList.get(i).setRotation(0);
			viewList.get(i).setX(DensityUtil.dip2px(context, 20));
			listViewParams.get(i).setRotation(0);
			listViewParams.get(i).setX(DensityUtil.dip2px(context, 20));
		}
	}

	/**
	 * Centres every item horizontally in inv_width, unrotated, using its measured width: with
	 * inv_width 720 a 300 px view gets x 210. The integer division drops a half pixel for odd
	 * differences.
	 */
	public void setCenter(int inv_width) {
		for(int i=0;i<viewList.size();i++){
			defaultAngle = 0;
			viewList.get(i).setRotation(0);
			viewList.get(i).setX((inv_width-viewList.get(i).getWidth())/2);
			listViewParams.get(i).setRotation(0);
			listViewParams.get(i).setX((inv_width-viewList.get(i).getWidth())/2);
		}
	}

	/**
	 * With isListener false, f is a ratio from a gesture; with true, f is a target size and is
	 * first divided by the stored size, so 150 on a size of 100 becomes 1.5. Text sizes are
	 * clamped to 50 to 500 px; image items are rescaled from their stored photo to a width clamped
	 * to 50 to 1000 px, and that width becomes the new size. Only gesture zooms are reported to
	 * onZoomListener.
	 */
	public void zoom(float f,boolean isListener) {
		LogUtils.i("f="+f+",isListener="+isListener);
		if(mView==null){
			return;
		}
		if(isListener) {
			f = f / nowParams.getViewSize();// 相对比例
			LogUtils.i("getViewSize=" + nowParams.getViewSize());
		}
		
		if (nowParams.getViewType() == AppConstants.TEXTTYPE) {
			float size = f * nowParams.getViewSize();
			if(size>=500){
				size =500;
			}else if(size<=50){
				size = 50;
			}
			LogUtils.i("size=" + size);
			((TextView) mView).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			LogUtils.i("size=" + size);
			nowParams.setViewSize(size);
			if (onZoomListener != null&&!isListener) {
				onZoomListener.onZoom(nowParams.getViewSize(), nowParams
						.getViewType());
			}
		} else if (nowParams.getViewType() == AppConstants.QETYPE1
				|| nowParams.getViewType() == AppConstants.QETYPE2
				|| nowParams.getViewType() == AppConstants.IMAGETYPE) {
			
			// A photo 200 px wide with size 300 and f 1.1 gives scale 1.65 and a new width of 330.
			Bitmap bitmap = nowParams.getPhoto();
			float scale = nowParams.getViewSize()*f / bitmap.getWidth();
			if(scale*bitmap.getWidth()>=1000){
				scale =1000f/bitmap.getWidth();
			}else if(scale*bitmap.getWidth()<=50){
				scale = 50f/bitmap.getWidth();
				LogUtils.i("scale="+scale);
			}
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			LogUtils.i("bm.getWidth()="+bitmap.getWidth()+",bm.getHeight()="+bitmap.getHeight()+",scale="+scale);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
					.getHeight(), matrix, true);
			((ImageView) mView).setImageBitmap(bitmap);
			nowParams.setViewSize(bitmap.getWidth());
			if (onZoomListener != null&&!isListener) {
				onZoomListener.onZoom(nowParams.getViewSize(), nowParams
						.getViewType());
			}
		}
	}

	/**
	 * Attached to every child. A down selects the child: it clears the old highlight, marks the
	 * child with the back_red drawable, finds its bean by tag and sets nowParams and num. The
	 * other children lose their listeners until ACTION_UP gives every child a new one, so one
	 * gesture acts on one child. Positions for moving come from mEvent in layout coordinates,
	 * while the tap test and the spacing use the child's own event.
	 */
	public class ViewOnTouch implements OnTouchListener {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				if(mView!=null){
					mView.setBackground(null);
				}
				mView = v;
				mView.setBackground(context.getResources().getDrawable(R.drawable.back_red));
				// Matching uses the tag's string form, the same value the add methods stored as
				// the bean's view tag.
				for (int i = 0; i < listViewParams.size(); i++) {
					if (listViewParams.get(i).getViewTag().equals(String.valueOf(((Long)(v.getTag())).longValue()))) {
						nowParams = listViewParams.get(i);
						num = i;
					}else{
						viewList.get(i).setOnTouchListener(null);
					}
				}
				// Reports the newly selected item's size and type.
				if (onZoomListener != null) {
					onZoomListener.onZoom(nowParams.getViewSize(), nowParams
							.getViewType());
				}

				tvOneFinger = true;
				isClick = true;
				firstX = event.getX();// 获取按下时相对控件x位置
				firstY = event.getY();// 获取按下时相对控件y位置
				mptrID1 = event.getPointerId(event.getActionIndex());
				width = mView.getWidth();
				height = mView.getHeight();
				if(mEvent!=null){
					// The grab offset is taken from mEvent, the event this layout last
					// dispatched, in its coordinates. Dragging then keeps the same point of the
					// view under the finger.
					mTv_width = mEvent.getX() - mView.getX();// 获取相对宽度
					mTv_height = mEvent.getY() - mView.getY(); // 获取相对高度
				}
				// Enables one-finger dragging until a second finger lands.
				mflag = true;
				break;
			case MotionEvent.ACTION_MOVE:
				if(mflag){
					if(mEvent!=null){
						// The grab offset keeps the same point of the view under the finger: a
						// finger at (300, 200) with offset (30, 20) puts the view at (270, 180).
						mView.setX(mEvent.getX() - mTv_width);
						mView.setY(mEvent.getY() - mTv_height);
					}
				}
				// Movement of more than 2 px from the down point, in child coordinates, turns the
				// gesture from a tap into a drag.
				if(spacing(firstX, firstY, event.getX(), event.getY())>2)
					isClick = false;
				
				// With two fingers the view follows their midpoint at the offset recorded on the
				// second down, turns with them and zooms with their spacing, as the layout's own
				// gesture does.
				if (mptrID1 != INVALID_POINTER_ID && mptrID2 != INVALID_POINTER_ID
						&&mEvent!=null) {
					float nfX, nfY, nsX, nsY;
					nfX = mEvent.getX(event.findPointerIndex(mptrID1));
					nfY = mEvent.getY(event.findPointerIndex(mptrID1));
					nsX = mEvent.getX(event.findPointerIndex(mptrID2));
					nsY = mEvent.getY(event.findPointerIndex(mptrID2));
					int x0=(int)nsX;
					int y0=(int)nsY;
					int x2=(int)nfX;
					int y2=(int)nfY;
					mView.setX(getMidPiont(x0, y0, x2, y2).x - mTv_widths);
					mView.setY(getMidPiont(x0, y0, x2, y2).y - mTv_heights);
					mAngle = (angleBetweenLines(mfX, mfY, msX, msY, nsX, nsY, nfX,
							nfY) + defaultAngle) % 360f;
					mView.setRotation(mAngle);
					
					float newDist = spacing(event, mptrID1, mptrID2);
					float f = newDist / oldDist;
					if (newDist > oldDist + 1 || newDist < oldDist - 1) {
						zoom(f,false);
						oldDist = newDist;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				mptrID1 = INVALID_POINTER_ID;
				// Only a one-finger gesture that stayed within 2 px opens the edit dialog.
				if (tvOneFinger && isClick) {
					editView();
				}
				upViewParams();
				// Each child gets a fresh listener, undoing the detachment done on ACTION_DOWN.
				for (View view : viewList) {
					view.setOnTouchListener(new ViewOnTouch());
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				mptrID2 = event.getPointerId(event.getActionIndex());
				// A second finger rules out a tap for the rest of the gesture.
				tvOneFinger = false;
				isClick = false;
				if (mptrID1 >= 0 && mptrID2 >= 0) {
					if(event.findPointerIndex(mptrID1)==0){
						
						msX = mEvent.getX(
								event.findPointerIndex(mptrID1));
						
					}
					msY = mEvent.getY(
							event.findPointerIndex(mptrID1));
					mfX = mEvent.getX(
							event.findPointerIndex(mptrID2));
					mfY = mEvent.getY(
							event.findPointerIndex(mptrID2));
					// Dragging stays off after the second finger lifts too, since only ACTION_DOWN
					// sets mflag again.
					mflag = false;
					float moveX = getMidPiont((int)mfX,(int)mfY,(int)msX,(int)msY).x;
					float moveY = getMidPiont((int)mfX,(int)mfY,(int)msX,(int)msY).y;
					// Offset of the fingers' midpoint from the view's top-left, which ACTION_MOVE
					// keeps constant.
					mTv_widths = moveX - mView.getX();// 获取相对中点宽度
					mTv_heights = moveY - mView.getY(); // 获取相对中点高度
					defaultAngle = nowParams.getRotation();
					//多点触控 获取起始尺寸
					oldDist = spacing(event, mptrID1, mptrID2);
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				mptrID2 = INVALID_POINTER_ID;
				upViewParams();
				break;
			case MotionEvent.ACTION_CANCEL:
				mptrID1 = INVALID_POINTER_ID;
				mptrID2 = INVALID_POINTER_ID;
				break;
			}
			return true;
			
		}
		
	}
	
	/**
	 * Integer midpoint with truncation: (3, 4) and (6, 9) give (4, 6).
	 */
	private Point getMidPiont(int x0, int y0, int x2, int y2) {
		return new Point((x0 + x2) / 2, (y0 + y2) / 2);
	}
	
	//获取控件中心点坐标
	private Point getViewMidPoint(View view) {
		// Half the width and height are integer halves: a view at x 10.5 and 101 px wide gives a
		// centre x of 60.5, stored as 60. A null view gives (0, 0).
		Point mPoint = new Point();
		if(view!=null){
			float tv_x = view.getX();
			float tv_y = view.getY();
			mPoint.set((int) (tv_x + view.getWidth() / 2),
					(int) (tv_y + view.getHeight() / 2));
		}else
			mPoint.set(0, 0);
		return mPoint;
	}
	
	/**
	 * Returns how far the second line is turned clockwise on screen from the first, in degrees
	 * within -180 to 180: each line's direction comes from atan2 of its point difference, the
	 * difference is reduced by % 360 and wrapped once, then negated. A first line from (0, 0) to
	 * (100, 0) against a second from (0, 0) to (0, 100) gives 90.
	 */
	private float angleBetweenLines(float x0, float y0, float x1, float y1,float x2, float y2, float x3, float y3) {

		float angle1 = (float) Math.atan2((y0 - y1), (x0 - x1));
		float angle2 = (float) Math.atan2((y2 - y3), (x2 - x3));

		float angle = ((float) Math.toDegrees(angle1 - angle2)) % 360;
		if (angle < -180.f)
			angle += 360.0f;
		if (angle > 180.f)
			angle -= 360.0f;
		return -angle;
	}

	/**
	 * Takes two pointer ids. Returns 0 when event is null.
	 */
	private float spacing(MotionEvent event, int pointerID1, int pointerID2) {
		float x = 0;
		float y = 0;
		if (event != null) {
			 x = event.getX(event.findPointerIndex(pointerID1))
					- event.getX(event.findPointerIndex(pointerID2));
			 y = event.getY(event.findPointerIndex(pointerID1))
					- event.getY(event.findPointerIndex(pointerID2));
		}
		// Euclidean distance between the two pointers: 3 px apart in x and 4 in y gives 5.
		return (float) Math.sqrt(x * x + y * y);
	}
	
	/**
	 * Finger spacing at the last applied zoom step, shared by layout and child gestures and reset
	 * on each second-finger down.
	 */
	private float oldDist = 0f;
	
	/**
	 * Distance between two points, (0, 0) and (3, 4) giving 5.
	 */
	private double spacing(Point startPoint, Point endPoint) {
		double x = startPoint.x - endPoint.x;
		double y = startPoint.y - endPoint.y;
		return Math.sqrt(x * x + y * y);

	}

	/**
	 * Float form used for the 2 px tap tolerance in ViewOnTouch.
	 */
	private double spacing(float mfx1, float mfy1, float mfx2, float mfy2) {
		double x = mfx1 - mfx2;
		double y = mfy1 - mfy2;
		return Math.sqrt(x * x + y * y);

	}
	
	/**
	 * Removes the highlight and the selection, so layout gestures and zoom have no target until a
	 * child is touched again; does nothing when nothing is selected.
	 */
	public void clearSelection(){
		if(mView!=null){
			mView.setBackground(null);
			mView = null;
			nowParams = null;
		}
	}
}
