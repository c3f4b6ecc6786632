/*
 * Lists cashier sales rankings for one chosen day, fetched page by page and sorted by quantity,
 * amount or gross margin. Each request is built from the date label's text, rankingType and page,
 * so those three fields are the state that every reload goes through. Scrolling to the end asks
 * for the next page. Pull-to-refresh, a sort tap and a picked date go back to page 0. An accepted
 * page-0 reply replaces the list, while later pages append to it. Before a reply touches the list,
 * it is checked against the live view, the shown date and the current page.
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
import com.solnevo.free.adapter.SaleUserRankingAdapter;
import com.solnevo.free.base.BaseFragment;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.SaleUserRankingBean;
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

/**
 * 分天查询收银员销售排行
 */
public class SaleUserDayRankingFragment extends BaseFragment {

    /**
     * Rows from every accepted page so far. After each kept reply, the adapter is given this whole
     * list.
     */
    private List<SaleUserRankingBean> saleUserRankings;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_sale_ranking)
    RecyclerView rvSaleRanking;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.sl_sale_ranking)
    SwipeRefreshLayout slSaleRanking;
    @BindView(R.id.tv_ml)
    TextView tvMl;
    private SaleUserRankingAdapter adapter;
    /**
     * The last picked date with a 1-based month, used only to preselect the picker. Requests read
     * tvDate's text instead.
     */
    private int nYear, nMonth, nDay;

    /**
     * Zero-based page index sent to the server. Load-more increments it; refresh, a sort change
     * and a date change reset it to 0.
     */
    private int page;
    private int rankingType;  //0,数量排序；1,金额排序；2,毛利排序；
    private RecyclerViewScrollListener rvScrollListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sale_user_ranking;
    }

    @Override
    protected void initView() {
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(new RecyclerViewScrollListener.OnLoadListener() {
            @Override
            public void onLoad() {
                // page moves on before the request is sent. onError and onNext step it back if
                // that page fails or is refused.
                page++;
                getSaleUserRanking();
            }
        });
        rvSaleRanking.addOnScrollListener(rvScrollListener);
        adapter = new SaleUserRankingAdapter(getActivity(),user.getCostAuthority());
        rvSaleRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSaleRanking.addItemDecoration(new DividerRecycler(getActivity(), LinearLayoutManager.VERTICAL));
        rvSaleRanking.setAdapter(adapter);
        rvSaleRanking.setNestedScrollingEnabled(false);
        // The first load is sent with whatever page, rankingType and date label hold at this
        // point.
        getSaleUserRanking();

        slSaleRanking.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        slSaleRanking.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page at 0, an accepted reply clears the old rows before adding the new
                // ones.
                page = 0;
                getSaleUserRanking();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        saleUserRankings = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        nYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January becomes 1 here.
        nMonth = calendar.get(Calendar.MONTH) + 1;
        nDay = calendar.get(Calendar.DATE);
        tvDate.setText(sdf.format(curDate));
        // Amount sort is the default. The header colours are not changed here, so they come from
        // the layout until a sort is tapped.
        rankingType = 1;
    }

    public void getSaleUserRanking() {
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", user.getEnterpriseId() + "");
        map.put("rankingType", rankingType + "");
        // 2: 按天查询
        map.put("dateType", "2");
        // The day sent is the label's text. Replies compare this same entry against the label to
        // tell whether they are stale.
        map.put("rankingDate", tvDate.getText().toString());
        map.put("page", page + "");
        NetWorks.getSaleUserRanking(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                // Nothing is left to stop once this page's view is gone.
                if (getView() == null)
                    return;
                // Both indicators are also stopped in onNext and onError, so this only repeats
                // that.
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
                slSaleRanking.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                // Example of the check above: load-more sends page 3, then a refresh sets page to
                // 0. When page 3's reply arrives, 3 > 0, so it is dropped rather than mixed into
                // the reloaded list.
                Gson gson = new Gson();
                ReturnDataBean data = gson.fromJson(s, ReturnDataBean.class);
                // Only return code 10001 adds rows. Any other code leaves the current list as it
                // was.
                if (data.getReturnCode() == 10001) {
                    // An accepted page-0 reply replaces the rows, so a refresh, a new sort or a
                    // new day does not keep old entries.
                    if (requestPage == 0) saleUserRankings.clear();
                    List<SaleUserRankingBean> list = gson.fromJson(data.getData(), new TypeToken<List<SaleUserRankingBean>>() {
                    }.getType());
                    saleUserRankings.addAll(list);
                } else if (requestPage > 0 && page == requestPage) {
                    // A next page that was refused is asked for again by the next scroll.
                    page--;
                }
                // This also runs for refused replies, handing the adapter the unchanged list.
                adapter.setDatas(saleUserRankings);
            }
        });
    }


    /**
     * Resets page and greys all three headers before highlighting the chosen one; a value outside
     * 0 to 2 leaves all three grey. It does not fetch anything; the callers do.
     */
    private void changeTextView(int rankingType) {
        page = 0;
        tvQuantity.setTextColor(Color.parseColor("#665d5f"));
        tvPrice.setTextColor(Color.parseColor("#665d5f"));
        tvMl.setTextColor(Color.parseColor("#665d5f"));
        // Stored before the caller's reload, so the next request carries the new sort.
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

    @OnClick({R.id.ll_date, R.id.tv_quantity, R.id.tv_price, R.id.tv_ml})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quantity:
                changeTextView(0);
                getSaleUserRanking();
                break;
            case R.id.tv_price:
                changeTextView(1);
                getSaleUserRanking();
                break;
            case R.id.tv_ml:
                // The margin sort is taken only when cost authority is 1. Otherwise a toast is
                // shown, and the sort and the list stay as they were.
                if(user.getCostAuthority()==1){
                    changeTextView(2);
                    getSaleUserRanking();
                }else ToastUtils.shortToast("您没有成本查询权限,无法查询!");
                break;
            case R.id.ll_date:
                DatePicker picker = new DatePicker(getActivity(), DateTimePicker.YEAR_MONTH_DAY);
                picker.setRange(2018, 2050);
                picker.setDividerRatio(0);
                picker.setTopLineVisible(false);
                picker.setTitleText("选择日期");
                picker.setTitleTextColor(android.graphics.Color.WHITE);
                picker.setCancelTextColor(android.graphics.Color.WHITE);
                picker.setSubmitTextColor(android.graphics.Color.WHITE);
                picker.setShadowColor(android.graphics.Color.RED, 40);
                picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                picker.setTextSize(13);
                LogUtils.i(nYear + "-" + nMonth);
                // Preselects the last picked day, or today's date if nothing has been picked yet.
                picker.setSelectedItem(nYear, nMonth, nDay);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        nYear = Integer.valueOf(year);
                        nMonth = Integer.valueOf(month);
                        nDay = Integer.valueOf(day);
                        // Once the label changes, replies still in flight for the old day fail the
                        // date check and are dropped.
                        tvDate.setText(year + "-" + month + "-" + day);
                        page = 0;
                        getSaleUserRanking();
                    }
                });
                picker.show();
                break;
        }
    }
}
