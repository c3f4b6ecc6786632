/*
 * Shows a paged, searchable list of product types loaded from the server, used either to manage
 * them or to pick one and hand it back to the calling screen. initView reads activityType, which
 * initData sets, so initData has to run first for the title and click behaviour to match the mode.
 * Resume, pull-to-refresh, search and scroll-to-bottom all lead into getAllProductType. They share
 * the page counter, the search text and the productTypes list: a page 0 reply replaces the list,
 * and a reply for a higher page appends to it.
 */
package com.solnevo.free.activity.product;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.R;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.adapter.ProductTypeAdapter;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.ProductTypeBean;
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

public class ProductTypeListActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener {
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_content)
    AutoCompleteTextView etContent;
    @BindView(R.id.rv_producttype)
    RecyclerView rvProducttype;
    @BindView(R.id.sl_producttype)
    SwipeRefreshLayout slProducttype;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    /**
     * Zero-based page number sent with each request. Reloads set it to 0; onLoad raises it by one
     * before asking for the next page.
     */
    private int page;
    /**
     * Starts empty and changes only when the search icon is clicked, so later refreshes and scroll
     * loads keep the last search text.
     */
    private String selData;//查询的数据
    private ProductTypeAdapter adapter;
    private List<ProductTypeBean> productTypes;
    /**
     * 0 is management mode and is the default when the intent has no extra. 1 is selection mode.
     * Any other value leaves the toolbar title unset and behaves like management on clicks.
     */
    private int activityType;
    private RecyclerViewScrollListener rvScrollListener;


    @Override
    protected void initView() {
        if (activityType == 0)
            tbHead.setTitle("商品类型管理");
        else if (activityType == 1)
            tbHead.setTitle("选择商品类型");
        //判断添加商品分类的权限
        if (user.getProductAuthority() == 1)
            llAdd.setVisibility(View.VISIBLE);
        else
            llAdd.setVisibility(View.GONE);

        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        //左上角按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter gets the same product authority value that decides whether the add row is
        // shown.
        adapter = new ProductTypeAdapter(this, user.getProductAuthority());
        adapter.setOnClickItemListener(new ProductTypeAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                // In selection mode the tapped type's name and id go back as the result under
                // "productTypeName" and "producttypeId", and this screen closes.
                if (activityType == 1) {
                    //选择商品分类情况
                    intent.putExtra("productTypeName", productTypes.get(position).getProductTypeName());
                    intent.putExtra("producttypeId", productTypes.get(position).getProductTypeId());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    //不是选择情况
                    //查看商品分类详情
                    Intent it = new Intent(ProductTypeListActivity.this, ProductTypeAddActivity.class);
                    //设置为查看详情的活动模式
                    it.putExtra("activityType", 2);
                    //传入ProductType对象
                    it.putExtra("productType", productTypes.get(position));
                    // ProductTypeAddActivity is opened in mode 2 with the whole bean as an extra,
                    // which requires ProductTypeBean to be Serializable or Parcelable.
                    startActivity(it);
                }

            }
        });
        //商品分类编辑
        adapter.setOnClickChangeListener(new ProductTypeAdapter.onClickChangeListener() {
            @Override
            public void onClick(int position) {
                // Editing opens the same screen with the same extras as a detail click in
                // management mode.
                Intent intent = new Intent();
                intent.setClass(ProductTypeListActivity.this, ProductTypeAddActivity.class);
                intent.putExtra("activityType", 2);
                intent.putExtra("productType", productTypes.get(position));
                startActivity(intent);
            }
        });
        //上拉加载更多
        rvScrollListener = new RecyclerViewScrollListener();
        // This activity is the load listener, so the scroll listener's load callback reaches
        // onLoad below.
        rvScrollListener.setOnLoadListener(this);
        rvProducttype.addOnScrollListener(rvScrollListener);
        rvProducttype.setLayoutManager(new LinearLayoutManager(this));
        rvProducttype.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvProducttype.setAdapter(adapter);

        slProducttype.setColorSchemeResources(R.color.sl1,R.color.sl2,R.color.sl3,R.color.sl4);
        slProducttype.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes the reply replace the list instead of appending a
                // duplicate of what is already shown.
                page = 0;
                getAllProductType();
            }
        });
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoad() {
        // Example: with page 1 shown, page becomes 2 and page 2 is requested. If that fails, or
        // the reply is rejected, page goes back to 1 while no reload has moved it, so the next
        // scroll asks for page 2 again.
        page++;
        getAllProductType();
    }

    @Override
    protected void initData() {
        // Created once and never replaced. The adapter is handed this same instance after every
        // successful load.
        productTypes = new ArrayList<>();
        //获取活动类型，根据活动类型，判断商品分类管理模式还是商品分类选择模式
        activityType = getIntent().getIntExtra("activityType", 0);
        // Set so that the first request puts a non-null value into the request map.
        selData = "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_producttype;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 every time the screen comes back to the foreground, including after
        // returning from ProductTypeAddActivity.
        page = 0;
        getAllProductType();
    }

    /**
     * 获取商品分类信息
     */
    private void getAllProductType() {
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        // The request carries the enterprise id, the current search text and the page number, all
        // as strings.
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", user.getEnterpriseId() + "");
        map.put("data", selData);
        map.put("page", page + "");
        NetWorks.postGetAllProductType(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                // All three callbacks clear both the refresh spinner and the load-more flag, so a
                // new scroll or pull can start another request.
                slProducttype.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                slProducttype.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page that failed is asked for again by the next scroll.
                if (requestPage > 0 && page == requestPage)
                    page--;
                ToastUtils.shortToast("加载失败");
            }

            @Override
            public void onNext(String s) {
                LogUtils.i("return=" + s);
                slProducttype.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                // Example: page 3 is requested, then a pull-to-refresh sets page to 0. When the
                // page 3 reply arrives, requestPage is 3 and page is 0, so the reply is dropped
                // before it can append onto the reloaded list.
                Gson gson = new Gson();
                // The reply is an envelope whose data field is itself a JSON string. It holds the
                // list on success and the message to show otherwise.
                ReturnDataBean returnDataBean = gson.fromJson(s, ReturnDataBean.class);
                // Any code other than 10001 takes the else branch, which shows the data field as a
                // toast and lets the next scroll ask for a next page again.
                if (returnDataBean.getReturnCode() == 10001) {
                    //获取信息成功,page为0再清空
                    if (requestPage == 0)
                        productTypes.clear();
                    // A second parse turns the data string into the list of beans, using a
                    // TypeToken to keep the generic element type.
                    List<ProductTypeBean> list = gson.fromJson(returnDataBean.getData(), new TypeToken<List<ProductTypeBean>>() {
                    }.getType());
                    productTypes.addAll(list);
                    adapter.setDatas(productTypes);
                } else {
                    ToastUtils.shortToast(returnDataBean.getData());
                    // This mirrors the rollback in onError, so a rejected next page is asked for
                    // again on the next scroll.
                    if (requestPage > 0 && page == requestPage)
                        page--;
                }
            }
        });
    }

    /**
     * Toolbar上item点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen. The item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @OnClick({R.id.iv_sel, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sel:
                //模糊查询
                selData = etContent.getText().toString().trim();
                page = 0;
                getAllProductType();
                break;
            case R.id.ll_add:
                //添加商品分类
                Intent intent = new Intent();
                // No activityType extra is added here, unlike the detail and edit paths, which
                // pass 2.
                intent.setClass(this, ProductTypeAddActivity.class);
                startActivity(intent);
                break;
        }
    }
}
