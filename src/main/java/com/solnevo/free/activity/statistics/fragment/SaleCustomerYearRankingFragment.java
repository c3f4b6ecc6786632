/*
 * Shows a paged ranking of sale customers for one year. Each request sends the year text in
 * tvDate, the chosen ranking type and a page number. initView and initData both start a request.
 * Scrolling to the end raises page and loads the next page, while pull-to-refresh and every change
 * of year or ranking type reset page to 0. A reply is matched to its request by the year text and
 * by the page number captured when the request was made, so late or stale replies are dropped.
 * Page 0 replaces saleCustomerRankings and later pages append to it, and the adapter shows that
 * list.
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

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.R;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.adapter.SaleCustomerRankingAdapter;
import com.solnevo.free.base.BaseFragment;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.SaleCustomerRankingBean;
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

public class SaleCustomerYearRankingFragment extends BaseFragment {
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
     * Choices for the year picker, rebuilt on each date click.
     */
    private List<String> years;
    private int nYear;
    /**
     * Every accepted page's rows in order; emptied only by a successful page-0 reply.
     */
    private List<SaleCustomerRankingBean> saleCustomerRankings;
    private SaleCustomerRankingAdapter adapter;
    private RecyclerViewScrollListener rvScrollListener;
    /**
     * Zero-based page of the latest request; the scroll listener raises it, and resets or failures
     * move it back.
     */
    private int page;
    /**
     * 0 quantity, 1 price, 2 ml, per changeTextView; sent as rankingType.
     */
    private int rankingType;

    @Override
    protected void initView() {
        // The adapter receives the user's cost authority, the same value that gates the ml ranking
        // in onViewClicked.
        adapter = new SaleCustomerRankingAdapter(getActivity(), user.getCostAuthority());
        rvSaleRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSaleRanking.addItemDecoration(new DividerRecycler(getActivity(), LinearLayoutManager.VERTICAL));
        rvSaleRanking.setAdapter(adapter);
        rvSaleRanking.setNestedScrollingEnabled(false);

        getSaleCustomerRanking();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sale_customer_ranking;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(new RecyclerViewScrollListener.OnLoadListener() {
            @Override
            public void onLoad() {
                page++;
                getSaleCustomerRanking();
            }
        });
        // The load callback runs page++ before fetching, so the request made from it carries the
        // new page number.
        rvSaleRanking.addOnScrollListener(rvScrollListener);

        saleCustomerRankings = new ArrayList<>();
        // Four-digit year format; the resulting text is what requests send as rankingDate.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Date date = new Date(System.currentTimeMillis());
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        nYear = cal.get(Calendar.YEAR);
        // Starts with the price ranking, the value changeTextView(1) would set, though no
        // highlight is changed here.
        rankingType = 1;

        // Replies are compared against this text, so it must be set before any request is sent.
        tvDate.setText(format.format(date));

        years = new ArrayList<>();
        getSaleCustomerRanking();

        slSaleRanking.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        slSaleRanking.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before fetching so that the reply counts as page 0 and replaces the list.
                page = 0;
                getSaleCustomerRanking();
            }
        });
    }

    public void getSaleCustomerRanking() {
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        // The callbacks capture this map; its rankingDate is their record of which year the
        // request was for.
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", user.getEnterpriseId() + "");
        map.put("rankingType", rankingType + "");
        // Fixed dateType of 0 for this yearly ranking.
        map.put("dateType", "0");
        map.put("rankingDate", tvDate.getText().toString());
        map.put("page", page + "");
        NetWorks.getSaleCustomerRanking(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                // Nothing is left to stop once this page's view is gone.
                if (getView() == null)
                    return;
                // Stops the refresh spinner and lets the scroll listener trigger another load.
                slSaleRanking.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                // A reply after this page's view is gone, or for a year no longer shown, is
                // dropped.
                if (getView() == null || !map.get("rankingDate").equals(tvDate.getText().toString()))
                    return;
                // Example: page 2 fails while page is still 2, so page drops back to 1 and the
                // next scroll raises it to 2 again. If a refresh has already set page to 0,
                // nothing is rolled back.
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
                // A reply after this page's view is gone, or for a year no longer shown, is
                // dropped.
                if (getView() == null || !map.get("rankingDate").equals(tvDate.getText().toString()))
                    return;
                // Example: page 3 is requested, then a refresh sets page to 0. When the page-3
                // reply arrives, requestPage is 3 and page is 0, so the reply is dropped below and
                // cannot append to the fresh list.
                LogUtils.i("return=" + s);
                slSaleRanking.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                Gson gson = new Gson();
                // The reply is an envelope; only return code 10001 is treated as success, and its
                // data holds the row list.
                ReturnDataBean returnDataBean = gson.fromJson(s, ReturnDataBean.class);
                if (returnDataBean.getReturnCode() == 10001) {
                    if (requestPage == 0) {
                        // Page 0 replaces the rows; other pages append after the rows already
                        // loaded.
                        saleCustomerRankings.clear();
                    }
                    List<SaleCustomerRankingBean> list = gson.fromJson(returnDataBean.getData(), new TypeToken<List<SaleCustomerRankingBean>>() {}.getType());
                    saleCustomerRankings.addAll(list);
                } else if (requestPage > 0 && page == requestPage) {
                    // A next page that was refused is asked for again by the next scroll.
                    page--;
                }

                // Runs on every response not dropped above, so the adapter is refreshed even when
                // the code was not 10001.
                adapter.setDatas(saleCustomerRankings);
            }
        });
    }

    @OnClick({R.id.ll_date, R.id.tv_quantity, R.id.tv_price, R.id.tv_ml})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view, one of the four bound in @OnClick.
        switch (view.getId()) {
            case R.id.ll_date:

                // Rebuilt on every click, so repeated opens never build up duplicate entries.
                years.clear();
                // Fifty consecutive year strings, from startYear to startYear + 49.
                for (int i = 0; i < 50; i++) {
                    int startYear = 2018;
                    years.add(startYear + i + "");
                }
                OptionPicker popup = new OptionPicker(getActivity(), years);
                popup.setDividerRatio(0);
                popup.setTopLineVisible(false);
                popup.setTitleText("请选择时间");
                popup.setTitleTextColor(Color.WHITE);
                popup.setCancelTextColor(Color.WHITE);
                popup.setSubmitTextColor(Color.WHITE);
                popup.setShadowColor(Color.RED, 40);
                popup.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Preselects the second entry, startYear + 1, not the year currently shown.
                popup.setSelectedIndex(1);
                popup.setTextSize(13);
                popup.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        nYear = Integer.valueOf(item);
                        // tvDate is set before the request, so the request sends the picked year
                        // and replies for the old year no longer match.
                        tvDate.setText(item);
                        page = 0;
                        getSaleCustomerRanking();
                    }
                });
                popup.show();
                break;
            // Each ranking button highlights itself and reloads from page 0 with the new
            // rankingType.
            case R.id.tv_quantity:
                changeTextView(0);
                page = 0;
                getSaleCustomerRanking();
                break;
            case R.id.tv_price:
                changeTextView(1);
                page = 0;
                getSaleCustomerRanking();
                break;
            case R.id.tv_ml:
                // Ranking by ml needs cost authority 1; otherwise a toast is shown and rankingType
                // and the highlight stay unchanged.
                if (user.getCostAuthority() == 1) {
                    changeTextView(2);
                    page = 0;
                    getSaleCustomerRanking();
                } else {
                    ToastUtils.shortToast("您没有成本查询权限,无法查询!");
                }
                break;
        }
    }

    /**
     * Sets all three labels to grey, then highlights the chosen one and stores the type. A value
     * other than 0, 1 or 2 is still stored but leaves all three labels grey.
     */
    private void changeTextView(int rankingType) {
        tvQuantity.setTextColor(Color.parseColor("#665d5f"));
        tvPrice.setTextColor(Color.parseColor("#665d5f"));
        tvMl.setTextColor(Color.parseColor("#665d5f"));
        this.rankingType = rankingType;
        switch (rankingType) {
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
}
