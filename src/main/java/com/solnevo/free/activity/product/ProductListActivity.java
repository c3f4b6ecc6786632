/*
 * Shows a paged, searchable list of the enterprise's products for one supplier, loaded from the
 * server. In selection mode a tapped product goes back to the caller; otherwise it opens the edit
 * screen. The fields page, selData and products are shared by every load. A reload (on resume,
 * pull-to-refresh or search) sets page to 0 and replaces the list, and each scroll to the end asks
 * for the next page and appends it. A barcode scan replaces the list with the single matching
 * product, and isupdata stops the next onResume from reloading over that result.
 */
package com.solnevo.free.activity.product;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.R;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.adapter.ProductAdapter;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.ProductBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.RecyclerViewScrollListener;
import com.solnevo.free.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * Implements the scroll listener's load callback, so onLoad runs when the list is scrolled to its
 * end.
 */
public class ProductListActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener {

    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_content)
    AutoCompleteTextView etContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.sl_product)
    SwipeRefreshLayout slProduct;
    /**
     * Read from the intent with default 0. A value other than 0 or 1 leaves the toolbar title
     * unset, and a tap behaves as in mode 0.
     */
    private int activityType;//0显示和编辑产品，1选择产品
    private int supplierId;
    private List<ProductBean> products;
    private ProductAdapter adapter;
    private RecyclerViewScrollListener rvScrollListener;
    /**
     * Zero-based page index sent to the server. A failed next page steps it back again.
     */
    private int page;
    private String selData;//关键词查询
    /**
     * False only while the barcode scanner is open. onResume resets it to true after skipping one
     * reload.
     */
    private boolean isupdata = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initView() {
        // The title depends on activityType, which initData reads from the intent.
        if (activityType == 0)
            tbHead.setTitle("商品管理");
        else if (activityType == 1)
            tbHead.setTitle("选择商品");
        // The add and import bar appears only for product authority 1. The adapter gets the same
        // value for its own rows.
        if (user.getProductAuthority() == 1)
            llBottom.setVisibility(View.VISIBLE);
        else
            llBottom.setVisibility(View.GONE);

        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new ProductAdapter(this, user.getProductAuthority());
        adapter.setOnClickItemListener(new ProductAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                // In selection mode the tapped product is returned under "product" with RESULT_OK,
                // and the screen closes.
                if (activityType == 1) {
                    intent.putExtra("product", products.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // In any other mode the tapped product opens ProductAddActivity with
                    // activityType 0, the same screen the change button opens.
                    Intent intent_product = new Intent(ProductListActivity.this, ProductAddActivity.class);
                    intent_product.putExtra("activityType", 0);
                    intent_product.putExtra("product", products.get(position));
                    startActivity(intent_product);
                }
            }
        });

        adapter.setOnClickChangeListener(new ProductAdapter.onClickChangeListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(ProductListActivity.this, ProductAddActivity.class);
                intent.putExtra("activityType", 0);
                intent.putExtra("product", products.get(position));
                startActivity(intent);
            }
        });
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(this);
        rvProduct.addOnScrollListener(rvScrollListener);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        rvProduct.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvProduct.setAdapter(adapter);
        slProduct.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        slProduct.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page 0 and keeps the current keyword.
                page = 0;
                getAllProduct();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        activityType = intent.getIntExtra("activityType", 0);
        supplierId = intent.getIntExtra("supplierId", 0);
        products = new ArrayList<>();
        selData = "";
        page = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume. After a scan, this skips the reload that would
        // replace the barcode result with the full list, and then re-arms the flag for later
        // resumes.
        if (isupdata) {
            if (!slProduct.isRefreshing())
                slProduct.setRefreshing(true);
            page = 0;
            getAllProduct();
        } else
            isupdata = true;
    }

    @Override
    public void onLoad() {
        // page moves on before the request. The failure paths in getAllProduct move it back.
        page++;
        getAllProduct();
    }

    /**
     * Posts the enterprise, supplier, keyword and page as a form. The reply is a ReturnDataBean
     * whose data field holds either a JSON product array or a message.
     */
    private void getAllProduct() {
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", "" + user.getEnterpriseId());
        map.put("supplierId", "" + supplierId);
        map.put("data", selData);
        map.put("page", "" + page);
        NetWorks.postGetAllProduct(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                // The refresh spinner and the load-more guard are cleared on every outcome, so a
                // new pull or scroll can start.
                slProduct.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            // For example, if page 2 fails while page is still 2, page goes back to 1. If a reload
            // has already set page to 0, page is left alone.
            @Override
            public void onError(Throwable e) {
                slProduct.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page that failed is asked for again by the next scroll.
                if (requestPage > 0 && page == requestPage)
                    page--;
                ToastUtils.shortToast("加载失败");
            }

            // For example, a page 3 reply that arrives after a search has set page to 0 has
            // requestPage 3 > 0, so it is dropped and does not append to the new list.
            @Override
            public void onNext(String s) {
                LogUtils.i("return=" + s);
                slProduct.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                Gson gson = new Gson();
                ReturnDataBean bean = gson.fromJson(s, ReturnDataBean.class);
                // Only return code 10001 counts as success. Otherwise the data field is shown as
                // the message, the list is left unchanged and a next page is asked for again.
                if (bean.getReturnCode() == 10001) {
                    List<ProductBean> productBeans = gson.fromJson(bean.getData(), new TypeToken<List<ProductBean>>() {
                    }.getType());
                    // A page 0 reply replaces the list. A later page appends to it.
                    if (requestPage == 0)
                        products.clear();
                    products.addAll(productBeans);
                    adapter.setDatas(products);
                } else {
                    ToastUtils.shortToast(bean.getData());
                    if (requestPage > 0 && page == requestPage)
                        page--;
                }
            }
        });
    }

    /**
     * Looks up one product by barcode and shows only that product. Network errors are ignored
     * without a message, and page and selData keep their values.
     */
    private void getProductByBarcode(String barcode) {
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", "" + user.getEnterpriseId());
        map.put("barcode", barcode);
        NetWorks.postGetProductByBarcode(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                LogUtils.i("return=" + s);
                Gson gson = new Gson();
                ReturnDataBean bean = gson.fromJson(s, ReturnDataBean.class);
                if (bean.getReturnCode() == 10001) {
                    products.clear();
                    // Here the data field holds a single product object, not an array.
                    ProductBean productBean = gson.fromJson(bean.getData(), ProductBean.class);
                    products.add(productBean);
                    adapter.setDatas(products);
                } else
                    ToastUtils.shortToast(bean.getData());
            }
        });
    }

    @OnClick({R.id.iv_sel, R.id.ll_excel, R.id.ll_add, R.id.iv_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                // Opens the product screen in mode 1 with no product attached.
                Intent intent_add = new Intent(this, ProductAddActivity.class);
                intent_add.putExtra("activityType", 1);
                startActivity(intent_add);
                break;
            case R.id.ll_excel:
                Intent intent_excel = new Intent();
                intent_excel.setClass(this, ProductExeclActivity.class);
                startActivity(intent_excel);
                break;
            case R.id.iv_sel:
                // The trimmed keyword is kept in selData, so later refreshes and next pages use
                // the same filter.
                selData = etContent.getText().toString().trim();
                if (!slProduct.isRefreshing())
                    slProduct.setRefreshing(true);
                page = 0;
                getAllProduct();
                break;
            case R.id.iv_qr:
                // Without camera permission, this tap only requests it and does not open the
                // scanner.
                if (ContextCompat.checkSelfPermission(ProductListActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //申请CAMERA权限
                    ActivityCompat.requestPermissions(ProductListActivity.this, new String[]{Manifest.permission.CAMERA}, 1);//自定义的code
                } else {
                    // Set before the scanner opens, so the onResume that follows its result does
                    // not reload the list.
                    isupdata = false;
                    Intent openCameraIntent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(openCameraIntent, REQUEST_SCAN);
                }
                break;
        }
    }

    /**
     * Request code that ties the scanner's result to onActivityResult.
     */
    private static final int REQUEST_SCAN = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan is handled. The code read under extra "barCode" is shown in a
        // toast and then looked up.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
            Toast.makeText(this, data.getStringExtra("barCode"), Toast.LENGTH_LONG).show();
            getProductByBarcode(data.getStringExtra("barCode"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
