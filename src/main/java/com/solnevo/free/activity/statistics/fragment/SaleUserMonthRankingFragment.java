/*
 * Shows a paged list of per-user sales rankings for one chosen month. The list reloads when the
 * month, the ranking type or a pull-to-refresh changes. initData sets the shown month text and
 * ranking type, and initView wires the list, the refresh gesture and the scroll listener that asks
 * for the next page. Every reload goes through getSaleUserRanking, which sends the month text,
 * type and page field to the server, then replaces the list for page 0 or appends to it for later
 * pages. Each path reads and writes the shared page field, so a reply compares the page it asked
 * for with that field before it touches the list.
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

public class SaleUserMonthRankingFragment extends BaseFragment {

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
    private SaleUserRankingAdapter adapter;
    /**
     * Rows from every page loaded so far, handed to the adapter. A page-0 reply replaces them and
     * later pages are appended.
     */
    private List<SaleUserRankingBean> saleUserRankings;
    private RecyclerViewScrollListener rvScrollListener;
    /**
     * Year and month (1 to 12) last shown. They only seed the picker's starting selection;
     * requests read the date text itself.
     */
    private int nYear;
    private int nMonth;
    /**
     * Page index sent to the server. 0 is the first page; pull-to-refresh, a ranking-type
     * switch and a month change set it back to 0.
     */
    private int page;
    /**
     * Sent as rankingType: 0 for quantity, 1 for price, 2 for the tab guarded by cost authority.
     * These match the tabs that changeTextView highlights.
     */
    private int rankingType;

    @Override
    protected void initView() {
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(new RecyclerViewScrollListener.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page is advanced before the request so the request asks for the next one. A
                // failed or refused reply steps it back.
                page++;
                getSaleUserRanking();
            }
        });
        rvSaleRanking.addOnScrollListener(rvScrollListener);
        adapter = new SaleUserRankingAdapter(getActivity(), user.getCostAuthority());
        rvSaleRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSaleRanking.addItemDecoration(new DividerRecycler(getActivity(), RecyclerView.VERTICAL));
        rvSaleRanking.setAdapter(adapter);
        rvSaleRanking.setNestedScrollingEnabled(false);
        // First load at page 0. It reads the date text and ranking type that initData sets, and
        // its reply fills the list created there, so initData must have run before that reply
        // arrives.
        getSaleUserRanking();
        slSaleRanking.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        slSaleRanking.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                getSaleUserRanking();
            }
        });
    }

    @Override
    protected void initData() {
        saleUserRankings = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        nYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads 2 and is stored as 3, matching the picker
        // and the yyyy-MM text.
        nMonth = calendar.get(Calendar.MONTH) + 1;
        // This yyyy-MM text is what requests send as rankingDate, and it is what the reply
        // handlers compare against to drop replies for another month.
        tvDate.setText(sdf.format(date));
        // The page starts on type 1, the price ranking.
        rankingType = 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sale_user_ranking;
    }

    @Override
    protected void initEvent() {

    }

    public void getSaleUserRanking() {
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        // All query values are strings. dateType is 1 here and 0 in the yearly page, and the map
        // keeps the requested month text for the checks in the reply handlers.
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", "" + user.getEnterpriseId());
        map.put("rankingType", "" + rankingType);
        map.put("dateType", "1");
        map.put("rankingDate", tvDate.getText().toString());
        map.put("page", "" + page);
        NetWorks.getSaleUserRanking(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                // Completion clears the spinner and lets the scroll listener fire again, even when
                // onNext dropped the reply as stale.
                slSaleRanking.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                // A reply for a month no longer shown is dropped.
                if (!map.get("rankingDate").equals(tvDate.getText().toString()))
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
                // A reply for a month no longer shown is dropped.
                if (!map.get("rankingDate").equals(tvDate.getText().toString()))
                    return;
                LogUtils.i("return=" + s);
                // The spinner and loading flag are cleared before the page check, so a dropped
                // reply still ends the gesture.
                slSaleRanking.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                Gson gson = new Gson();
                ReturnDataBean returnDataBean = gson.fromJson(s, ReturnDataBean.class);
                // 10001 is the success code. Any other code leaves the list as it was.
                if (returnDataBean.getReturnCode() == 10001) {
                    // Page 0 replaces the rows and later pages append. Example: pages 0 and 1 are
                    // loaded, page 2 is in flight, and the user pulls to refresh, so page becomes
                    // 0. The page-2 reply has requestPage 2 > 0 and is dropped above, and the
                    // page-0 reply clears the list and refills it.
                    if (requestPage == 0)
                        saleUserRankings.clear();
                    List<SaleUserRankingBean> rankingBean = gson.fromJson(returnDataBean.getData(),
                            new TypeToken<List<SaleUserRankingBean>>() {
                            }.getType());
                    saleUserRankings.addAll(rankingBean);
                } else if (requestPage > 0 && page == requestPage) {
                    // A next page that was refused is asked for again by the next scroll.
                    page--;
                }
                // The adapter gets the same list object after every accepted reply, including a
                // refused one, so it redraws whatever the list holds.
                adapter.setDatas(saleUserRankings);
            }
        });
    }

    @OnClick({R.id.ll_date, R.id.tv_quantity, R.id.tv_price, R.id.tv_ml})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                DatePicker picker = new DatePicker(getActivity(),
                        DatePicker.YEAR_MONTH);
                // The picker offers only the years 2018 to 2050.
                picker.setRange(2018, 2050);// 年份范围
                picker.setDividerRatio(0);//分隔线
                picker.setTopLineVisible(false);//头部不显示线
                picker.setTitleText("选择日期");
                picker.setTitleTextColor(Color.WHITE);//标题字体颜色
                picker.setCancelTextColor(Color.WHITE);//取消字体颜色
                picker.setSubmitTextColor(Color.WHITE);//提交字体颜色
                picker.setShadowColor(Color.RED, 40);//阴影颜色和透明度
                picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                picker.setTextSize(13);//字体大小
                LogUtils.i(nYear + "-" + nMonth);
                // The picker opens on the month last picked, or on the current month at first.
                picker.setSelectedItem(nYear, nMonth);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        // The picker returns strings. They are parsed into nYear and nMonth and
                        // written back as the date text the request sends, and page goes to 0 so
                        // the reply replaces the list.
                        nYear = Integer.valueOf(year);
                        nMonth = Integer.valueOf(month);
                        tvDate.setText(year + "-" + month);
                        page = 0;
                        getSaleUserRanking();
                    }
                });
                picker.show();
                break;
            case R.id.tv_quantity:
                // Each tab switch resets page inside changeTextView, so the reload starts from
                // page 0.
                changeTextView(0);
                getSaleUserRanking();
                break;
            case R.id.tv_price:
                changeTextView(1);
                getSaleUserRanking();
                break;
            case R.id.tv_ml:
                // The third tab needs cost authority 1. Without it only a toast is shown, and the
                // type, highlight and list stay as they were.
                if (user.getCostAuthority() == 1) {
                    changeTextView(2);
                    getSaleUserRanking();
                } else {
                    ToastUtils.shortToast("您没有成本查询权限,无法查询!");
                }
                break;

        }
    }

    /**
     * Greys all three tabs, then highlights the one for type; a type outside 0 to 2 leaves all of
     * them grey. It also stores the type and resets page but sends nothing, so callers must
     * request afterwards to show the new ranking.
     */
    private void changeTextView(int type) {
        page=0;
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
}
