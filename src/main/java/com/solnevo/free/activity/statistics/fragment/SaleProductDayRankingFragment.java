/*
 * Shows a ranked list of products sold on one day, loaded page by page and ordered by quantity,
 * sales amount or gross profit as rankingType says. Each request sends tvDate's day, rankingType
 * and page. A reply for page 0 replaces the list, and each later page is appended to it. The
 * scroll listener's load callback moves page on by one, while a pull to refresh, a new day or a
 * new ranking type sets page back to 0. The reply handlers drop replies for a day no longer shown
 * or that arrive after the view is gone, and they step page back when a next page fails.
 */
package com.solnevo.free.activity.statistics.fragment;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class SaleProductDayRankingFragment extends BaseFragment {

    @BindView(R.id.tv_date)
    TextView tvDate;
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

    private SaleProductRankingAdapter adapter;
    private int nYear;
    private int nMonth;
    private int nDay;
    private int rankingType;//排名类型 0：数量  1:销售金额  2：毛利
    /**
     * One list holds all loaded pages; adapter.setDatas is handed this same list after every
     * accepted reply.
     */
    private List<SaleProductRankingBean> saleProductRankings;
    private RecyclerViewScrollListener rvScrollListener;
    /**
     * The zero-based index of the last page asked for; as an int field it starts at 0, so the
     * first request is for page 0.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sale_product_ranking;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(new RecyclerViewScrollListener.OnLoadListener() {
            @Override
            public void onLoad() {
                // page moves on before the request, so the request asks for the next page and a
                // failure has to step it back.
                page += 1;
                getSaleProductRanking();
            }
        });
        rvSaleRanking.addOnScrollListener(rvScrollListener);
        // The adapter gets the user's cost authority, the same value that gates the margin ranking
        // in onViewClicked.
        adapter = new SaleProductRankingAdapter(getActivity(), user.getCostAuthority());
        rvSaleRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSaleRanking.addItemDecoration(new DividerRecycler(getActivity(), LinearLayoutManager.VERTICAL));
        rvSaleRanking.setAdapter(adapter);
        rvSaleRanking.setNestedScrollingEnabled(false);
        LogUtils.i("ProductDay");
        getSaleProductRanking();
        slSaleRanking.setColorSchemeResources(R.color.sl1,R.color.sl2,R.color.sl3,R.color.sl4);//设置刷新时的颜色
        slSaleRanking.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh starts again from page 0, so its reply replaces the list
                // instead of adding to it.
                page = 0;
                getSaleProductRanking();
            }
        });
    }

    @Override
    protected void initData() {
        saleProductRankings = new ArrayList<>();
        SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd");
        java.sql.Date nowDate = new java.sql.Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate);
        nYear = calendar.get(Calendar.YEAR);
        nMonth = calendar.get(Calendar.MONTH) + 1;
        nDay = calendar.get(Calendar.DATE);
        tvDate.setText(dateFm.format(nowDate));
        // Sales amount is the ranking used until a header is tapped; changeTextView is not called
        // here, so the header colors stay as the layout sets them.
        rankingType = 1;
    }

    public void getSaleProductRanking() {
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        Map<String, String> data = new HashMap<>();
        data.put("enterpriseId", "" + user.getEnterpriseId());
        data.put("rankingType", "" + rankingType);
        data.put("dateType", "2");
        // rankingDate carries the day as tvDate shows it, and the reply handlers compare their
        // check against this same stored value.
        data.put("rankingDate", tvDate.getText().toString());
        data.put("page", "" + page);


        NetWorks.getSaleProductRanking(data, new Observer<String>() {
            @Override
            public void onCompleted() {
                // Nothing is left to stop once this page's view is gone.
                if (getView() == null)
                    return;
                // Both busy states are reset again here, so they end even when onNext dropped the
                // reply early.
                slSaleRanking.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                // A reply after this page's view is gone, or for a day no longer shown, is
                // dropped.
                if (getView() == null || !data.get("rankingDate").equals(tvDate.getText().toString()))
                    return;
                // For example, a scroll moves page from 1 to 2 and that request fails: requestPage
                // and page are both 2, so page steps back to 1 and the next scroll asks for page 2
                // again. Had a refresh reset page to 0 in the meantime, page would stay at 0.
                LogUtils.i("e=" + e.getMessage());
                slSaleRanking.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page that failed is asked for again by the next scroll.
                if (requestPage > 0 && page == requestPage)
                    page--;
                ToastUtils.shortToast("加载失败");
            }

            @Override
            public void onNext(String result) {
                // A reply after this page's view is gone, or for a day no longer shown, is
                // dropped.
                if (getView() == null || !data.get("rankingDate").equals(tvDate.getText().toString()))
                    return;
                LogUtils.i("return=" + result);
                slSaleRanking.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;

                Gson gson = new Gson();
                ReturnDataBean returnData = gson.fromJson(result, ReturnDataBean.class);

                if (returnData.getReturnCode() == 10001) {
                    // Only the reply to page 0 empties the list, so pages 1, 2 and on are appended
                    // after it in the order their replies arrive.
                    if (requestPage == 0) {
                        saleProductRankings.clear();
                    }
                    // The data part is parsed a second time into a list; the TypeToken gives Gson
                    // the element type that a plain class can't carry.
                    List<SaleProductRankingBean> list = gson.fromJson(returnData.getData(), new TypeToken<List<SaleProductRankingBean>>() {
                    }.getType());
                    saleProductRankings.addAll(list);
                } else if (requestPage > 0 && page == requestPage) {
                    // A next page that was refused is asked for again by the next scroll.
                    page--;
                }
                // Called for refused replies as well, so the adapter is refreshed even when
                // nothing was added.
                adapter.setDatas(saleProductRankings);
            }
        });
    }

    /**
     * Every header first goes back to the default color, then only the one for type gets the
     * highlight color. A type outside 0 to 2 leaves all three plain but is still stored in
     * rankingType.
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

    @OnClick({R.id.ll_date, R.id.tv_quantity, R.id.tv_price, R.id.tv_ml})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                // The day picker offers years 2018 to 2050 and opens on the day last shown, which
                // is kept in nYear, nMonth and nDay.
                DatePicker picker = new DatePicker(getActivity(), DateTimePicker.YEAR_MONTH_DAY);
                picker.setRange(2018, 2050);
                picker.setDividerRatio(0);
                picker.setTopLineVisible(false);
                picker.setTitleText("选择日期");
                picker.setTitleTextColor(Color.WHITE);
                picker.setCancelTextColor(Color.WHITE);
                picker.setSubmitTextColor(Color.WHITE);
                picker.setShadowColor(Color.RED, 40);
                picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                picker.setTextSize(13);
                LogUtils.i(nYear + "-" + nMonth);
                picker.setSelectedItem(nYear, nMonth, nDay);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        nYear = Integer.valueOf(year);
                        nMonth = Integer.valueOf(month);
                        nDay = Integer.valueOf(day);
                        // The label changes before the request, so the request carries the new day
                        // and replies still due for the old day are dropped by the date check.
                        tvDate.setText(year + "-" + month + "-" + day);
                        page = 0;
                        getSaleProductRanking();
                    }
                });
                picker.show();
                break;
            case R.id.tv_quantity:
                // Tapping a header changes the ranking and reloads from page 0; tapping the one
                // already chosen also reloads.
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
                // The margin ranking needs cost authority 1; otherwise the ranking, the header
                // colors and the list are left unchanged and only a message is shown.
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
