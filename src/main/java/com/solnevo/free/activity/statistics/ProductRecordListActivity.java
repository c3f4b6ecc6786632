package com.solnevo.free.activity.statistics;

import android.Manifest;
import android.app.Activity;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.R;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.adapter.ProductRecordAdapter;
import com.solnevo.free.base.AppConstants;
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
 * 商品记录
 */

public class ProductRecordListActivity extends BaseActivity
    implements RecyclerViewScrollListener.OnLoadListener {
  /**
   * These are filled by the generated binding. initView looks up tbHead again by id.
   */
  @BindView(R.id.tb_head)
  Toolbar tbHead;
  @BindView(R.id.et_content)
  AutoCompleteTextView etContent;
  @BindView(R.id.rv_product)
  RecyclerView rvProduct;
  @BindView(R.id.sl_product)
  SwipeRefreshLayout slProduct;

  /**
   * Zero-based page index. Page 0 replaces the list and higher pages append to it.
   */
  private int page;
  /**
   * Sent as the "data" filter. Only the search button changes it, so refresh and paging keep the
   * last search.
   */
  private String selData;              //查询条件
  private List<ProductBean> products;
  private ProductRecordAdapter adapter;
  private RecyclerViewScrollListener rvScrollListener;    //监听
  /**
   * Cleared before opening the scanner, so the next onResume skips the reload once instead of
   * replacing the scanned product with the full list.
   */
  private boolean isupdata = true;

  @Override protected void initView() {
    tbHead = (Toolbar) findViewById(R.id.tb_head);
    tbHead.setTitle("商品信息汇总");
    tbHead.setTitleTextColor(getResources().getColor(R.color.white));
    setSupportActionBar(tbHead);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    adapter = new ProductRecordAdapter(ProductRecordListActivity.this);
    adapter.setOnClickItemListener(new ProductRecordAdapter.onClickItemListener() {
      @Override public void onClick(int position) {
        Intent intent = new Intent();
        // The position indexes products, which is the list passed to the adapter.
        intent.putExtra("product",products.get(position));
        intent.setClass(ProductRecordListActivity.this, ProductRecordDetailActivity.class);
        startActivity(intent);
      }
    });
    // When the user scrolls near the end, the listener calls onLoad to fetch the next page.
    rvScrollListener = new RecyclerViewScrollListener();    //初始化
    rvScrollListener.setOnLoadListener(this);
    rvProduct.addOnScrollListener(rvScrollListener);   //监听滚动

    rvProduct.setLayoutManager(new LinearLayoutManager(this));
    rvProduct.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
    rvProduct.setAdapter(adapter);

    slProduct.setColorSchemeResources(R.color.sl1,R.color.sl2,R.color.sl3,R.color.sl4);
    slProduct.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // Pull-to-refresh goes back to page 0 so the response replaces the list rather than
        // appending to it.
        page = 0;
        getAllProduct();
      }
    });
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_product_record_list;
  }

  @Override protected void initData() {
    products = new ArrayList<>();
    selData = "";
  }

  @Override protected void onResume() {
    super.onResume();
    // Reloads the first page every time the screen returns to the foreground, including after the
    // detail screen closes, but not on the return from the scanner.
    if (isupdata) {
      page = 0;
      getAllProduct();
    } else
      isupdata = true;
  }

  /**
   * 分页获取商品列表，第0页时清空原有数据
   */
  private void getAllProduct() {
    // The page this reply answers; a reload or the next page may move page on before it comes.
    final int requestPage = page;
    Map<String,String> map = new HashMap<>();
    map.put("enterpriseId",user.getEnterpriseId() + "");
    map.put("supplierId","0");
    map.put("data",selData);
    map.put("page",page + "");
    NetWorks.postGetAllProduct(map, new Observer<String>() {
      // All three callbacks stop both indicators, so the spinner and the load-more state end on
      // success, failure or completion.
      @Override public void onCompleted() {
        slProduct.setRefreshing(false);
        rvScrollListener.setLoadingMore(false);
      }

      @Override public void onError(Throwable e) {
        slProduct.setRefreshing(false);
        rvScrollListener.setLoadingMore(false);
        // A next page that failed is asked for again by the next scroll.
        if (requestPage > 0 && page == requestPage)
          page--;
        ToastUtils.shortToast("加载失败");
      }

      @Override public void onNext(String s) {
        LogUtils.i("return="+s);
        slProduct.setRefreshing(false);
        rvScrollListener.setLoadingMore(false);
        // A next page asked for before the list was reloaded from page 0 is dropped.
        if (requestPage > page)
          return;
        Gson gson = new Gson();
        ReturnDataBean bean = gson.fromJson(s,ReturnDataBean.class);
        // Only return code 10001 counts as success. For any other code, data carries a message
        // that is shown as a toast, and a next page is asked for again.
        if (bean.getReturnCode() == 10001)
        {
          // Example: page 0 returns 10 items, then onLoad fetches page 1 with 10 more, so the list
          // holds 20. A refresh clears back to the new page 0.
          if (requestPage == 0) {//清空加载
            products.clear();
          }
          List<ProductBean> list = gson.fromJson(bean.getData(),new TypeToken<List<ProductBean>>() {
          }.getType());
          products.addAll(list);
          adapter.setDatas(products);
        }
        else
        {
          ToastUtils.shortToast(bean.getData());
          if (requestPage > 0 && page == requestPage)
            page--;
        }
      }
    });
  }

  /**
   * 按条码查询商品
   * @param barCode 条码
   */
  private void getProductByBarcode(String barCode){
    Map<String,String> map = new HashMap<>();
    map.put("enterpriseId",user.getEnterpriseId() + "");
    map.put("barcode",barCode);
    NetWorks.postGetProductByBarcode(map, new Observer<String>() {
      @Override public void onCompleted() {

      }

      @Override public void onError(Throwable e) {

      }

      @Override public void onNext(String s) {
        LogUtils.i("return="+s);
        Gson gson = new Gson();
        ReturnDataBean bean = gson.fromJson(s,ReturnDataBean.class);
        if (bean.getReturnCode() == 10001)
        {
          // A barcode hit replaces the whole list with the single product that was returned.
          products.clear();
          ProductBean productBean = gson.fromJson(bean.getData(),ProductBean.class);
          products.add(productBean);
          adapter.setDatas(products);
        }
        else
        {
          ToastUtils.shortToast(bean.getData());
        }
      }
    });
  }

  /**
   * 设置标题按钮点击动作
   * @param item item
   * @return boolean
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId())
    {
      case android.R.id.home://“^”键
        finish();
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * View点击事件实现
   *
   * @param view view
   */
  @OnClick({ R.id.iv_qr, R.id.iv_sel }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_qr://二维码扫描
        if (ContextCompat.checkSelfPermission(ProductRecordListActivity.this,
            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
          // The scanner opens only when the permission is already granted at the time of this tap.
          ActivityCompat.requestPermissions(ProductRecordListActivity.this,
              new String[] { Manifest.permission.CAMERA }, 1);
        } else {
          // REQUEST_SCAN must match the check in onActivityResult.
          isupdata = false;
          startActivityForResult(new Intent(this, CaptureActivity.class), AppConstants.REQUEST_SCAN);
        }
        break;
      case R.id.iv_sel://名称检索
        // The trimmed text becomes the filter for this load and for later pages. page is reset so
        // the results replace the list.
        selData = etContent.getText().toString().trim();
        page = 0;
        getAllProduct();
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a completed scan for REQUEST_SCAN is handled. The code is read from the "barCode" extra.
    if(requestCode == AppConstants.REQUEST_SCAN && resultCode == Activity.RESULT_OK ){
      Toast.makeText(ProductRecordListActivity.this,data.getStringExtra("barCode"), Toast.LENGTH_LONG).show();
      getProductByBarcode(data.getStringExtra("barCode"));
    }
  }

  @Override public void onLoad() {
    // page is advanced before the request, so the call asks for the next page and appends it.
    page++;
    getAllProduct();
  }
}
