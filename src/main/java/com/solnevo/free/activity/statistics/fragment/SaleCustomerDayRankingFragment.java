/*
 * Shows one day's ranked customer sales as a paged list that can be pulled to refresh. initData
 * sets today into tvDate and sets the ranking type. initView wires up load-more, pull-to-refresh
 * and the first load. Every load goes through getSaleCustomerRanking, which builds its request
 * from page, rankingType and the tvDate text. Clicking a type label or the date row changes that
 * state, sets page to 0 and reloads, and each accepted reply replaces or extends the shared
 * saleCustomerRankings list, which is passed whole to the adapter.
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
import com.solnevo.free.adapter.SaleCustomerRankingAdapter;
import com.solnevo.free.base.BaseFragment;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.SaleCustomerRankingBean;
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
 * 销售排行 天
 */
public class SaleCustomerDayRankingFragment extends BaseFragment {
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

    /**
     * The chosen date as numbers, so the picker reopens on the current choice; nMonth counts from
     * 1, not from 0 as Calendar does.
     */
    private int nYear, nMonth, nDay;
    private RecyclerViewScrollListener rvScrollListener;
    private SaleCustomerRankingAdapter adapter;
    /**
     * Rows from every page loaded so far. It is cleared only when a page-0 reply is accepted, so
     * old rows stay on screen until new ones arrive. It must exist, from initData, before any
     * reply is handled.
     */
    private List<SaleCustomerRankingBean> saleCustomerRankings;
    /**
     * Starts at 0; a reply for page 0 replaces the rows and a reply for any higher page is
     * appended.
     */
    private int page;//页码
    /**
     * 销售排行类型
     * 0-销售数量
     * 1-销售金额
     */
    private int rankingType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sale_customer_ranking;
    }

    @Override
    protected void initView() {
        // Each load-more callback raises page before requesting, so the request carries the new
        // number; the observer lowers it again if that page fails or is refused.
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(new RecyclerViewScrollListener.OnLoadListener() {
            @Override
            public void onLoad() {
                page++;
                getSaleCustomerRanking();
            }
        });
        rvSaleRanking.addOnScrollListener(rvScrollListener);

        // The user's cost authority is passed to the adapter once, when it is created.
        adapter = new SaleCustomerRankingAdapter(getActivity(), user.getCostAuthority());
        rvSaleRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSaleRanking.addItemDecoration(new DividerRecycler(getActivity(), LinearLayoutManager.VERTICAL));
        rvSaleRanking.setAdapter(adapter);
        rvSaleRanking.setNestedScrollingEnabled(false);

        // First load: page 0, with the type and the date text set in initData.
        getSaleCustomerRanking();

        //设置颜色
        slSaleRanking.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        slSaleRanking.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 0 makes the reply replace the list instead of appending to
                // it.
                page = 0;
                getSaleCustomerRanking();
            }
        });
    }

    @Override
    protected void initData() {
        saleCustomerRankings = new ArrayList<>();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.sql.Date nowDate = new java.sql.Date(System.currentTimeMillis());
        Calendar a = Calendar.getInstance();
        a.setTime(nowDate);
        nYear = a.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March gives 2 and the +1 stores 3, which is the form
        // the picker takes.
        nMonth = a.get(Calendar.MONTH) + 1;
        nDay = a.get(Calendar.DAY_OF_MONTH);
        // This text is both displayed and sent as rankingDate; replies are later matched against
        // it.
        tvDate.setText(sdf.format(nowDate));

        // Set directly, without changeTextView, so the label colours stay as the layout defines
        // them until the first click.
        rankingType = 1;
    }

    @Override
    protected void initEvent() {

    }


    public void getSaleCustomerRanking() {
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        // The observer reads this map again to learn which date the request was for.
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", "" + user.getEnterpriseId());
        map.put("rankingType", "" + rankingType);
        // The day view always sends dateType 2.
        map.put("dateType", "2");
        map.put("rankingDate", tvDate.getText().toString());
        map.put("page", "" + page);
        NetWorks.getSaleCustomerRanking(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                // Nothing is left to stop once this page's view is gone.
                if (getView() == null)
                    return;
                // Clearing the load-more flag lets the next scroll to the end request another
                // page.
                slSaleRanking.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                // A reply after this page's view is gone, or for a day no longer shown, is
                // dropped.
                if (getView() == null || !map.get("rankingDate").equals(tvDate.getText().toString()))
                    return;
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
                // A reply after this page's view is gone, or for a day no longer shown, is
                // dropped.
                if (getView() == null || !map.get("rankingDate").equals(tvDate.getText().toString()))
                    return;
                LogUtils.i("return=" + s);
                // Both flags are cleared before the stale-page check below, so even a dropped
                // reply ends the loading state.
                slSaleRanking.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                Gson gson = new Gson();
                // Parsing happens in two steps: first the envelope, then its data field as a list
                // of rows.
                ReturnDataBean returnDataBean = gson.fromJson(s, ReturnDataBean.class);
                // Only return code 10001 changes the rows. Example: with 40 rows shown, a refresh
                // that gets 15 back leaves 15 rows, and a reply for page 2 that then brings 20
                // gives 35.
                if (returnDataBean.getReturnCode() == 10001) {
                    if (requestPage == 0) {
                        saleCustomerRankings.clear();
                    }

                    // An anonymous TypeToken subclass keeps the generic list type, which Gson
                    // needs to build the row objects.
                    List<SaleCustomerRankingBean> list = gson.fromJson(returnDataBean.getData(), new TypeToken<List<SaleCustomerRankingBean>>() {
                    }.getType());
                    saleCustomerRankings.addAll(list);
                } else if (requestPage > 0 && page == requestPage) {
                    // A next page that was refused is asked for again by the next scroll.
                    page--;
                }
                // The adapter is given the list on every response not dropped above; a non-10001
                // response leaves the rows as they were.
                adapter.setDatas(saleCustomerRankings);
            }
        });
    }

    /**
     * 改变TextView的颜色样式
     */
    private void changeTextView(int type) {
        // All three labels are reset to the plain colour, then the one matching type is
        // highlighted. A type outside 0 to 2 leaves every label plain but is still stored.
        tvQuantity.setTextColor(Color.parseColor("#665d5f"));
        tvPrice.setTextColor(Color.parseColor("#665d5f"));
        tvMl.setTextColor(Color.parseColor("#665d5f"));
        // Stored before the caller reloads, so the next request sends the new type.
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
     * Clicking a type reloads from page 0 even when that type is already selected.
     */
    @OnClick({R.id.tv_quantity, R.id.tv_price, R.id.tv_ml, R.id.ll_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
                // The tvMl type is only selectable with cost authority 1; otherwise the type and
                // page stay unchanged and only a toast is shown.
                if (user.getCostAuthority() == 1) {
                    changeTextView(2);
                    page = 0;
                    getSaleCustomerRanking();
                } else {
                    ToastUtils.shortToast("您没有成本查询权限,无法查询!");
                }
                break;
            case R.id.ll_date:
                DatePicker picker = new DatePicker(getActivity(), DateTimePicker.YEAR_MONTH_DAY);
                picker.setRange(2018, 2050);//年份范围
                picker.setDividerRatio(0);//不显示分割线
                picker.setTopLineVisible(false);// 设置顶部分割线是否可见。
                picker.setTitleText("选择日期");
                picker.setTitleTextColor(Color.WHITE);
                picker.setCancelTextColor(Color.WHITE);
                picker.setSubmitTextColor(Color.WHITE);
                picker.setShadowColor(Color.RED, 40);
                picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                picker.setTextSize(13);
                LogUtils.i(nYear + "-" + nMonth);
                // The picker opens on the stored date; years are limited to 2018 through 2050.
                picker.setSelectedItem(nYear, nMonth, nDay);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The picked strings are parsed back into the numbers so the next opening
                        // starts on this choice; the joined text becomes the new rankingDate.
                        nYear = Integer.valueOf(year);
                        nMonth = Integer.valueOf(month);
                        nDay = Integer.valueOf(day);
                        tvDate.setText(year + "-" + month + "-" + day);
                        page = 0;
                        getSaleCustomerRanking();
                    }
                });
                picker.show();
                break;
        }
    }
}
