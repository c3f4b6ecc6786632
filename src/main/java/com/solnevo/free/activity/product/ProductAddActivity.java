/*
 * Shows a product form that either edits an existing product or creates a new one, depending on
 * the integer "activityType" extra, and posts it as string parameters through NetWorks. Supplier,
 * product type and barcode come back from child activities through onActivityResult, which stores
 * the chosen ids in fields that submit reads later. A picture goes from camera or album to the
 * system crop activity and then becomes a decoded bitmap. When that bitmap exists, the complete
 * button first saves and uploads it and calls submit only after the upload reply. Replies are
 * parsed with Gson into ReturnDataBean, and its data text is shown as a toast.
 */
package com.solnevo.free.activity.product;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.google.gson.Gson;
import com.solnevo.free.R;
import com.solnevo.free.activity.user.SupplierListActivity;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.ProductBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.ImageUtil;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;

public class ProductAddActivity extends BaseActivity {
    /**
     * 0 selects edit mode and 1 selects add mode; any other value skips the title setup and makes
     * submit post nothing.
     */
    private int activityType;
    /**
     * Camera output file, created in getPicFromCamera and read again when the camera result
     * arrives.
     */
    private File tempFile;
    /**
     * Zero means no supplier is chosen; submit still sends it.
     */
    private int supplierId;
    /**
     * Zero means no product type is chosen, which submit rejects.
     */
    private int producttypeId;
    /**
     * Set only in edit mode; in add mode submit sends 0.
     */
    private int productId;
    /**
     * Image name sent with the product; it is replaced by a new product_<millis>.jpg name before
     * each upload.
     */
    private String smallPhoto;
    /**
     * Cropped picture not yet uploaded; while it is non-null, the complete button uploads it
     * before submitting.
     */
    private Bitmap imageProduct;
    /**
     * Fixed output location handed to the crop activity and read back on the crop result.
     */
    private Uri uritempFile;
    /**
     * Request codes matched in onActivityResult; each child activity started here uses one of
     * them.
     */
    private static final int PRODUCTTYPE_CODE = 102;
    private static final int REQUEST_SCAN = 100;
    private static final int SUPPLIER_CODE = 101;
    private static final int ALBUM_REQUEST_CODE = 201;
    private static final int CAMERA_REQUEST_CODE = 202;
    private static final int CROP_REQUEST_CODE = 203;
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_buy_price)
    EditText etBuyPrice;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.et_standard)
    EditText etStandard;
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.tv_producttype_name)
    TextView tvProducttypeName;
    @BindView(R.id.et_barcode)
    EditText etBarcode;
    @BindView(R.id.et_sale_price)
    EditText etSalePrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_add;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, which is edit mode, and edit mode then needs a
        // serializable "product" extra.
        activityType=getIntent().getIntExtra("activityType",0);
    }

    @Override
    protected void initView() {
        // In edit mode the product id and photo name are copied from the passed product, so submit
        // updates that record and keeps its image when no new picture is taken.
        if (activityType==0){
            //修改商品
            tbHead.setTitle("修改商品");
            tvComplete.setText("修改商品");
            ProductBean product = (ProductBean) getIntent().getSerializableExtra("product");
            smallPhoto=product.getSmallPhoto();
            productId=product.getProductId();
            setView(product);
        }else if (activityType==1){
            //新增商品
            tbHead.setTitle("新增商品");
            tvComplete.setText("新增商品");
        }
        // The toolbar becomes the action bar with an up arrow, whose press arrives below as
        // android.R.id.home.
        tbHead.setTitleTextColor(getResources().getColor(R.color.colorDarkGrey));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    //toolbar标题item点击事件,完成对返回箭头的点击事件处理
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes, then still falls through to the superclass handler, whose return value
                // is passed back.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the form from a product. Empty values clear their fields, and a missing supplier or
     * type name resets the matching id to 0 and shows a prompt, so an old id never outlives its
     * label.
     */
    public void setView(ProductBean product) {
        // The image is requested only for a non-empty name; a failed load shows the no-image icon.
        if (!TextUtils.isEmpty(product.getSmallPhoto())){
            Picasso.with(this).load("http://img.shop.example:8080//imgs/"+product.getSmallPhoto()).error(R.mipmap.icon_no_image).into(ivImage);
        }
        if (!TextUtils.isEmpty(product.getProductNum())) {
            etNum.setText(product.getProductNum());
        } else {
            etNum.setText("");
        }
        if (!TextUtils.isEmpty(product.getProductName())) {
            etName.setText(product.getProductName());
        } else {
            etName.setText("");
        }
        if (!TextUtils.isEmpty(product.getSupplierName())) {
            tvSupplierName.setText(product.getSupplierName());
            // The id is taken only when the name is present, so a product with a supplier id but
            // no supplier name is treated as having no supplier.
            supplierId = product.getSupplierId();
        } else {
            tvSupplierName.setText("请选择供应商");
            supplierId = 0;
        }
        if (!TextUtils.isEmpty(product.getProductTypeName())) {
            tvProducttypeName.setText(product.getProductTypeName());
            producttypeId = product.getProductTypeId();
        } else {
            tvProducttypeName.setText("请选择商品类型");
            producttypeId = 0;
        }
        if (!TextUtils.isEmpty(product.getStandard())) {
            etStandard.setText(product.getStandard());
        } else {
            etStandard.setText("");
        }
        if (!TextUtils.isEmpty(product.getUnit())) {
            etUnit.setText(product.getUnit());
        } else {
            etUnit.setText("");
        }
        if (!TextUtils.isEmpty(product.getArea())) {
            etArea.setText(product.getArea());
        } else {
            etArea.setText("");
        }
        if (!TextUtils.isEmpty(product.getType())) {
            etType.setText(product.getType());
        } else {
            etType.setText("");
        }
        if (!TextUtils.isEmpty(product.getBarcode())) {
            etBarcode.setText(product.getBarcode());
        } else {
            etBarcode.setText("");
        }
        // Prices become text by concatenation with an empty string, whatever their numeric form.
        etBuyPrice.setText(product.getBuyPrice() + "");
        etSalePrice.setText(product.getSalePrice() + "");
    }

    /**
     * Reads the form and stops at the first missing required value with a toast. Otherwise it
     * posts every field as a string, to postSetProduct in edit mode and to postAddProduct in add
     * mode.
     */
    public void submit() {
        String productNum = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(productNum)) {
            ToastUtils.shortToast("请输入商品编号");
            return;
        }
        String productName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(productName)) {
            ToastUtils.shortToast("请输入商品名称");
            return;
        }
        // The supplier is optional, but a product type must have been picked, either from the
        // product in edit mode or from the type list.
        if (producttypeId == 0) {
            ToastUtils.shortToast("请选择商品类型");
            return;
        }
        String standard = etStandard.getText().toString().trim();
        String type = etType.getText().toString().trim();
        String unit = etUnit.getText().toString().trim();
        String area = etArea.getText().toString().trim();
        String barcode = etBarcode.getText().toString().trim();
        // Prices are sent as typed and not parsed, so an empty price field goes out as an empty
        // string.
        String buyPrice = etBuyPrice.getText().toString().trim();
        String salePrice = etSalePrice.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId+"");
        params.put("productNum", productNum);
        params.put("productName", productName);
        params.put("supplierId", supplierId + "");
        params.put("productTypeId", producttypeId + "");
        params.put("standard", standard);
        params.put("type", type);
        params.put("unit", unit);
        params.put("area", area);
        params.put("barcode", barcode);
        params.put("buyPrice", buyPrice);
        params.put("salePrice", salePrice);
        // The enterprise id is read from the inherited user field.
        params.put("enterpriseId", user.getEnterpriseId() + "");
        // A null photo name is sent as an empty string rather than left out.
        if (!TextUtils.isEmpty(smallPhoto)) {
            params.put("smallPhoto", smallPhoto);
        } else {
            params.put("smallPhoto", "");
        }
        if (activityType==0){
            NetWorks.postSetProduct(params, new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only shows a toast; the form keeps its input.
                    ToastUtils.shortToast("商品修改失败");
                }

                @Override
                public void onNext(String s) {
                    LogUtils.i("return=" + s);
                    ReturnDataBean returnDataBean = new Gson().fromJson(s, ReturnDataBean.class);
                    // Only return code 10001 closes the screen; any other code just shows the data
                    // text and leaves the form open for another try.
                    if (returnDataBean.getReturnCode() == 10001) {
                        ToastUtils.shortToast(returnDataBean.getData());
                        finish();
                    } else {
                        ToastUtils.shortToast(returnDataBean.getData());
                    }
                }
            });
        }else if(activityType==1){
            NetWorks.postAddProduct(params, new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.shortToast("商品添加失败");
                }

                @Override
                public void onNext(String s) {
                    LogUtils.i("return=" + s);
                    ReturnDataBean returnDataBean = new Gson().fromJson(s, ReturnDataBean.class);
                    // Same rule as in edit mode: 10001 finishes, anything else only shows the data
                    // text.
                    if (returnDataBean.getReturnCode() == 10001) {
                        ToastUtils.shortToast(returnDataBean.getData());
                        finish();
                    } else {
                        ToastUtils.shortToast(returnDataBean.getData());
                    }
                }
            });
        }

    }

    /**
     * Results without RESULT_OK, such as a cancelled pick, are ignored. Two separate if-chains
     * follow: scan and supplier results are handled in the first, and product type, camera, album
     * and crop results in the second.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SCAN) {//扫码返回值
                // The scanned code arrives in the "barCode" extra and overwrites the barcode
                // field.
                ToastUtils.shortToast(data.getStringExtra("barCode"));
                etBarcode.setText(data.getStringExtra("barCode"));
            } else if (requestCode == SUPPLIER_CODE) {
                String supplierName = data.getStringExtra("supplierName");
                tvSupplierName.setText(supplierName);
                // A missing id extra gives 0, which submit treats as no supplier.
                supplierId = data.getIntExtra("supplierId", 0);
            }
            if (requestCode == PRODUCTTYPE_CODE && resultCode == Activity.RESULT_OK) {
                String productTypeName = data.getStringExtra("productTypeName");
                tvProducttypeName.setText(productTypeName);
                // The id comes from the "producttypeId" extra; a missing one gives 0, and submit
                // then asks for a type again.
                producttypeId = data.getIntExtra("producttypeId", 0);
            } else if (requestCode == CAMERA_REQUEST_CODE) {
                // The photo the camera wrote to tempFile is turned into a media content Uri before
                // cropping.
                cropPhoto(getImageContentUri(this, tempFile));
            } else if (requestCode == ALBUM_REQUEST_CODE) {
                // The album returns a content Uri, which goes straight to cropping.
                cropPhoto(data.getData());
            } else if (requestCode == CROP_REQUEST_CODE) {
                try (InputStream in = getContentResolver().openInputStream(uritempFile)) {
                    // If the file cannot be opened, imageProduct keeps its previous value and the
                    // image view shows that.
                    imageProduct = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ivImage.setImageBitmap(imageProduct);
            }
        }
    }

    @OnClick({R.id.iv_qr, R.id.ll_supplier_name, R.id.tv_complete, R.id.ll_image, R.id.ll_producttype_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_supplier_name://选择供应商
                Intent intent = new Intent();
                intent.setClass(this, SupplierListActivity.class);
                intent.putExtra("activityType", 1);
                startActivityForResult(intent, SUPPLIER_CODE);
                break;
            case R.id.tv_complete:
                // With a new picture, the bitmap is saved under a timestamped name and uploaded.
                // submit runs only when the upload reply has code 10001, so the form is posted
                // with the new name.
                if (imageProduct!=null){
                    progressDialog.show();
                    progressDialog.setMessage("上传图片");
                    // Set before the upload so that the later submit sends this name.
                    smallPhoto="product_"+System.currentTimeMillis()+".jpg";
                    upLoadImage(ImageUtil.saveImage(smallPhoto,imageProduct));
                }else{
                    submit();
                }
                break;
            // Scanning needs the camera permission. Without it the permission is requested with
            // code 1, and the scanner is not started on this tap.
            case R.id.iv_qr:
                //判断6.0权限
                if (ContextCompat.checkSelfPermission(ProductAddActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    //请求权限
                    ActivityCompat.requestPermissions(ProductAddActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    //执行扫码方法
                    startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN);

                }
                break;
            case R.id.ll_image:
                showPopueWindow();
                break;
            // Mirrors the supplier selection: activityType 1 is passed to the list, and its result
            // comes back under PRODUCTTYPE_CODE.
            case R.id.ll_producttype_name:
                Intent intent2 = new Intent();
                intent2.setClass(this, ProductTypeListActivity.class);
                intent2.putExtra("activityType", 1);
                startActivityForResult(intent2, PRODUCTTYPE_CODE);
                break;
        }
    }


    //弹出popWindow
    private void showPopueWindow() {
        // Builds a bottom popup with album, camera and cancel buttons, and every button dismisses
        // it.
        View contentView = View.inflate(this, R.layout.popupwindow_camera_need, null);
        //相册或者摄像头
        Button btnPopAlbum = contentView.findViewById(R.id.btn_pop_album);
        Button btnPopCamera = contentView.findViewById(R.id.btn_pop_camera);
        Button btnPopCancel = contentView.findViewById(R.id.btn_pop_cancel);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Full screen width and a third of the screen height; for example, 1920 px tall gives 640
        // px.
        int height = getResources().getDisplayMetrics().heightPixels * 1 / 3;
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //相册
        btnPopAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPicFromAlbm();
                popupWindow.dismiss();
            }
        });
        //拍照
        btnPopCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断6.0权限
                if (ContextCompat.checkSelfPermission(ProductAddActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    //请求权限
                    ActivityCompat.requestPermissions(ProductAddActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    getPicFromCamera();
                }
                // The popup is dismissed in both branches, so after a permission request the user
                // has to open it again to use the camera.
                popupWindow.dismiss();
            }
        });
        //关闭窗口
        btnPopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //设置背景颜色变化
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full window opacity that was lowered to 0.5 when the popup opened.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Dims the activity window while the popup is shown; the dismiss listener above undoes it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Anchored at the bottom of the screen and raised 50 px from it.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 50);
    }

    //通过摄像头拍摄照片
    private void getPicFromCamera() {
        //用于保存调用相机拍照后所生成的文件
        tempFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //启动相机程序
        // From Android 7.0 a file Uri cannot be handed to another app, so a FileProvider content
        // Uri with write permission is used instead. Its authority string must match the provider
        // declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {      //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.solnevo.free.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            Log.e("dasd", contentUri.toString());
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, CAMERA_REQUEST_CODE);//开启activity
    }

    //打开相册取图片
    private void getPicFromAlbm() {
        // Any image type may be picked; the chosen Uri comes back under ALBUM_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        //打开相册
        startActivityForResult(intent, ALBUM_REQUEST_CODE);
    }

    /**
     * Convert File into an Uri.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        // Looks up the MediaStore row whose DATA column equals the file's absolute path and
        // returns the external images base Uri with that row id appended; for example, id 42 gives
        // the base followed by /42.
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null)
                cursor.close();
            // With no matching row, an existing file is registered by inserting its path, and the
            // Uri from the insert is returned; a file that does not exist gives null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    //将图片进行裁剪
    public void cropPhoto(Uri uri) {
        // Asks the system crop activity for a square 1:1 crop scaled to 300 by 300 pixels and
        // written as JPEG.
        Intent intent = new Intent("com.android.camera.action.CROP"); //打开系统自带的裁剪图片的intent
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 设置裁剪框宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 设置裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // The same small.jpg on external storage is used for every crop, so each crop overwrites
        // the last one; onActivityResult reads it back through this field.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");//保存的就是一个路径
        intent.putExtra("output", uritempFile);//将裁剪好的图片存储在我们准备好的uritempFile路径下
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_REQUEST_CODE); //CROP_REQUEST_CODE在onActivityResult中处理
    }

    public void upLoadImage(String path) {
        File file = new File(path);
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileimg", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        NetWorks.upLoadImage(body, new Observer<String>() {
            @Override
            public void onCompleted() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.shortToast("图片上传失败");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onNext(String s) {
                LogUtils.i("return="+s);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ReturnDataBean returnDataBean = new Gson().fromJson(s, ReturnDataBean.class);
                // Only code 10001 goes on to post the form. Otherwise imageProduct stays set, so
                // the next tap on complete uploads the picture again under a fresh name.
                if (returnDataBean.getReturnCode() == 10001) {
                    ToastUtils.shortToast(returnDataBean.getData());
                    submit();
                } else {
                    ToastUtils.shortToast(returnDataBean.getData());
                }
            }
        });
    }

}
