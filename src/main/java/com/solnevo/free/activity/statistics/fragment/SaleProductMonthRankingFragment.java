/*
 * Shows one month's sale-product ranking as a paged list loaded from the server, ordered by
 * quantity, price or gross margin. The month text in tvDate, the ranking type and page are shared
 * state. A date pick, a header tap, pull-to-refresh or a scroll to the end changes one of them and
 * then calls getSaleProductRanking, which reads all of them to build the request. A successful
 * page-0 reply replaces saleProductRankings and later pages are appended to it, and the whole list
 * goes to the adapter. Replies for a month no longer shown, or for a page overtaken by a reload,
 * are dropped.
 */
package com.solnevo.free.activity.statistics.fragment;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DateTimePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.R;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.adapter.SaleProductRankingAdapter;
import com.solnevo.free.base.BaseFragment;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.SaleProductRankingBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.RecyclerViewScrollListener;
import com.solnevo.free.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 卖品销售月排行
 */
public class SaleProductMonthRankingFragment extends BaseFragment {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.rv_sale_ranking)
    RecyclerView rvSaleRanking;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_ml)
    TextView tvMl;
    @BindView(R.id.sl_sale_ranking)
    SwipeRefreshLayout slSaleRanking;

    /**
     * Rows of all pages loaded so far for the shown month and order; cleared only when a page-0
     * reply succeeds, so a failed reload keeps the old rows on screen.
     */
    private List<SaleProductRankingBean> saleProductRankings;
    private SaleProductRankingAdapter adapter;
    //加载更多
    private RecyclerViewScrollListener rvScrollListener;
    //当前页
    private int page;
    //排行方式  0数量 1售价 2毛利
    private int rankingType;
    /**
     * Year and 1-based month last chosen, used to preselect the month picker; the request itself
     * reads the month from tvDate's text.
     */
    private int nYear, nMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sale_product_ranking;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        // The load listener moves page forward before requesting, so the request carries the new
        // page number; the reply callbacks clear its loading flag again.
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(new RecyclerViewScrollListener.OnLoadListener() {
            @Override
            public void onLoad() {
                page++;
                getSaleProductRanking();
            }
        });
        rvSaleRanking.addOnScrollListener(rvScrollListener);
        // The adapter is given the user's cost authority, the same value that gates gross-margin
        // ordering in onViewClicked.
        adapter = new SaleProductRankingAdapter(getActivity(), user.getCostAuthority());
        rvSaleRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSaleRanking.addItemDecoration(new DividerRecycler(getActivity(), LinearLayoutManager.VERTICAL));
        rvSaleRanking.setAdapter(adapter);
        rvSaleRanking.setNestedScrollingEnabled(false);
        // The first request asks for page 0 with the date text and ranking type that initData
        // sets.
        getSaleProductRanking();

        slSaleRanking.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        slSaleRanking.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0 so a successful reply replaces the list
                // instead of appending to it.
                page = 0;
                getSaleProductRanking();
            }
        });
    }

    @Override
    protected void initData() {
        saleProductRankings = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        java.sql.Date d = new java.sql.Date(System.currentTimeMillis());
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        nYear = cal.get(Calendar.YEAR);
        // Calendar months count from 0, so the index is raised by one to match the picker's
        // 1-based months; index 2 becomes 3.
        nMonth = cal.get(Calendar.MONTH) + 1;
        // The same instant is formatted as yyyy-MM; this text is what each request sends as
        // rankingDate and what replies are matched against.
        tvDate.setText(sdf.format(d));
        // Ordering starts by price, type 1; changeTextView is not run here, so header colours stay
        // as the layout sets them until a header is tapped.
        rankingType = 1;
    }

    /**
     * Sends one request built from the current state and returns at once; the list changes only
     * inside the reply callbacks.
     */
    public void getSaleProductRanking() {
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("enterpriseId", "" + user.getEnterpriseId());
        parameters.put("rankingType", "" + rankingType);
        // dateType 1 with a yyyy-MM date asks for a monthly ranking, where the year fragment sends
        // 0 with a four-digit year.
        parameters.put("dateType", "1");
        // The date comes from the text view rather than nYear and nMonth, and the callbacks reread
        // this map entry to test whether the reply still matches the month on screen.
        parameters.put("rankingDate", tvDate.getText().toString());
        parameters.put("page", "" + page);
        NetWorks.getSaleProductRanking(parameters, new Observer<String>() {
            @Override
            public void onCompleted() {
                // Completion clears both busy indicators, even for a reply that the checks in
                // onNext dropped.
                slSaleRanking.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                // A reply for a month no longer shown is dropped.
                if (!parameters.get("rankingDate").equals(tvDate.getText().toString()))
                    return;
                // Failures are logged and both indicators cleared; then, for example, if a scroll
                // moved page to 3 and that call failed, page steps back to 2 so the next scroll
                // asks for 3 again, while a page a reload already reset to 0 is left as it is.
                LogUtils.i("e=" + e.getMessage());
                slSaleRanking.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page that failed is asked for again by the next scroll.
                if (requestPage > 0 && page == requestPage)
                    page--;
                ToastUtils.shortToast("加载失败");
            }

            @Override
            public void onNext(String s) {
                // A reply for a month no longer shown is dropped.
                if (!parameters.get("rankingDate").equals(tvDate.getText().toString()))
                    return;
                LogUtils.i("return=" + s);
                // Indicators are cleared before the page check so a dropped reply still stops
                // them; for example, page 2 is requested, a refresh sets page to 0, and the late
                // page-2 reply has 2 > 0 and is ignored so its rows never join the reloaded list.
                slSaleRanking.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                Gson gson = new Gson();
                ReturnDataBean returnDataBean = gson.fromJson(s, ReturnDataBean.class);
                // Return code 10001 is the only one treated as success; any other code leaves the
                // rows unchanged.
                if (returnDataBean.getReturnCode() == 10001) {
                    // A page-0 reply replaces the list; later pages are appended after the rows
                    // already held.
                    if (requestPage == 0) {
                        saleProductRankings.clear();
                    }
                    List<SaleProductRankingBean> rankingBeans = gson.fromJson(returnDataBean.getData(), new TypeToken<List<SaleProductRankingBean>>() {
                    }.getType());
                    saleProductRankings.addAll(rankingBeans);
                } else if (requestPage > 0 && page == requestPage) {
                    // A next page that was refused is asked for again by the next scroll.
                    page--;
                }
                // The adapter gets the whole accumulated list, not just the new page, including
                // after a refused reply.
                adapter.setDatas(saleProductRankings);
            }
        });
    }

    /**
     * Greys all three headers, stores type as the ranking type and highlights the matching header;
     * a type outside 0 to 2 is still stored but leaves every header grey.
     */
    private void changeTextView(int type) {
        tvQuantity.setTextColor(Color.parseColor("#665d5f"));
        tvPrice.setTextColor(Color.parseColor("#665d5f"));
        tvMl.setTextColor(Color.parseColor("#665d5f"));
        rankingType = type;
        switch (type) {
            case 0:
                tvQuantity.setTextColor(Color.parseColor("#f43e70"));
                break;
            case 1:
                tvPrice.setTextColor(Color.parseColor("#f43e70"));
                break;
            case 2:
                tvMl.setTextColor(Color.parseColor("#f43e70"));
                break;
        }
    }

    /**
     * Each tap that changes what is ranked resets page to 0 before reloading, so the reply
     * replaces the list rather than being appended to rows of another month or order.
     */
    @OnClick({R.id.ll_date, R.id.tv_quantity, R.id.tv_price, R.id.tv_ml})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                DatePicker picker = new DatePicker(getActivity(), DateTimePicker.YEAR_MONTH);
                // Only years 2018 to 2050 can be picked.
                picker.setRange(2018, 2050);
                picker.setDividerRatio(0f);
                picker.setTopLineVisible(false);
                picker.setTitleText("选择日期");
                picker.setTitleTextColor(Color.WHITE);
                picker.setCancelTextColor(Color.WHITE);
                picker.setSubmitTextColor(Color.WHITE);
                picker.setShadowColor(Color.RED, 40);
                picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                picker.setTextSize(13);
                LogUtils.i(nYear + "-" + nMonth);
                // The picker opens on the month last picked, or on the current month at first.
                picker.setSelectedItem(nYear, nMonth);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        nYear = Integer.valueOf(year);
                        nMonth = Integer.valueOf(month);
                        // The picked values become tvDate's text, which the next request sends and
                        // which replies still in flight for the old month no longer match.
                        tvDate.setText(year + "-" + month);
                        page = 0;
                        getSaleProductRanking();
                    }
                });
                picker.show();
                break;
            case R.id.tv_quantity:
                changeTextView(0);
                page = 0;
                getSaleProductRanking();
                break;
            case R.id.tv_price:
                changeTextView(1);
                page = 0;
                getSaleProductRanking();
                break;
            case R.id.tv_ml:
                // Gross-margin ordering is allowed only when cost authority is 1; otherwise a
                // toast reports the missing cost-query right and nothing is reloaded.
                if (user.getCostAuthority() == 1) {
                    changeTextView(2);
                    page = 0;
                    getSaleProductRanking();
                } else {
                    ToastUtils.shortToast("您没有成本查询权限,无法查询!");
                }
                break;
        }
    }
}
