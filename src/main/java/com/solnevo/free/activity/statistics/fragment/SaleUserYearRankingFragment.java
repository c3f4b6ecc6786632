/*
 * Shows a paged list of per-user sales rankings for one chosen year. The list reloads when the
 * year, the ranking type or a pull-to-refresh changes. initData sets the shown year text and type,
 * and initView wires the list, the refresh gesture and next-page scrolling. getSaleUserRanking
 * sends the year text, type and page, then replaces or appends rows, and the year itself comes
 * from a list picker built on each click. Replies also stop early once the fragment's view is
 * gone, since the views they would update are then gone too.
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

public class SaleUserYearRankingFragment extends BaseFragment {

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
     * Rows from every page loaded so far. A page-0 reply replaces them and later pages append.
     */
    private List<SaleUserRankingBean> saleUserRankings;
    private RecyclerViewScrollListener rvScrollListener;
    /**
     * Year last picked, or the current year at first. Requests read the date text instead, so this
     * only mirrors it.
     */
    private int nYear;
    /**
     * Page index sent to the server. 0 is the first page; refresh, a ranking-type switch and a
     * year change set it back to 0.
     */
    private int page;
    /**
     * Ranking type sent to the server: 0 for quantity, 1 for price, 2 for the cost-guarded tab, as
     * highlighted by changeTextView.
     */
    private int rankingType;
    /**
     * Picker entries, rebuilt on each click of the date row.
     */
    private List<String> years;

    @Override
    protected void initView() {
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(new RecyclerViewScrollListener.OnLoadListener() {
            @Override
            public void onLoad() {
                // The next page is requested with page already advanced. A failed or refused reply
                // steps it back.
                page++;
                getSaleUserRanking();
            }
        });
        rvSaleRanking.addOnScrollListener(rvScrollListener);
        adapter = new SaleUserRankingAdapter(getActivity(),user.getCostAuthority());
        rvSaleRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSaleRanking.addItemDecoration(new DividerRecycler(getActivity(), RecyclerView.VERTICAL));
        rvSaleRanking.setAdapter(adapter);
        rvSaleRanking.setNestedScrollingEnabled(false);
        // First load at page 0. It reads the year text and type set in initData, and its reply
        // fills the list created there.
        getSaleUserRanking();
        slSaleRanking.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        slSaleRanking.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=0;
                getSaleUserRanking();
            }
        });

    }

    @Override
    protected void initData() {
        saleUserRankings = new ArrayList<>();
        // Only the four-digit year is kept. It is sent as rankingDate and compared against by the
        // reply checks.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        nYear = calendar.get(Calendar.YEAR);
        // The page starts on type 1, the price ranking.
        rankingType = 1;
        tvDate.setText(sdf.format(date));
        years=new ArrayList<>();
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
        // dateType is 0 here and 1 in the monthly page. The map keeps the requested year text for
        // the checks in the reply handlers.
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", "" + user.getEnterpriseId());
        map.put("rankingType", "" + rankingType);
        map.put("dateType", "0");
        map.put("rankingDate", tvDate.getText().toString());
        map.put("page", "" + page);
        NetWorks.getSaleUserRanking(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                // Nothing is left to stop once this page's view is gone.
                if (getView() == null)
                    return;
                slSaleRanking.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                // A reply after this page's view is gone, or for a year no longer shown, is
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
                // A reply after this page's view is gone, or for a year no longer shown, is
                // dropped.
                if (getView() == null || !map.get("rankingDate").equals(tvDate.getText().toString()))
                    return;
                LogUtils.i("return=" + s);
                // The spinner and loading flag are cleared before the page check, so a dropped
                // next page still ends the gesture.
                slSaleRanking.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                Gson gson = new Gson();
                ReturnDataBean returnDataBean = gson.fromJson(s, ReturnDataBean.class);
                // 10001 is the success code. Any other code leaves the list as it was.
                if (returnDataBean.getReturnCode() == 10001) {
                    // Example: pages 0 and 1 are loaded and page 2 is in flight when the user
                    // switches tab, which sets page to 0. The page-2 reply is dropped above
                    // because 2 > 0, and the page-0 reply clears the list before adding the new
                    // type's rows.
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
                // The same list object goes to the adapter after every accepted reply, including a
                // refused one, so it redraws the current rows.
                adapter.setDatas(saleUserRankings);
            }
        });
    }

    @OnClick({R.id.ll_date, R.id.tv_quantity, R.id.tv_price, R.id.tv_ml})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_date:
                // Clearing first keeps the list at 50 entries across repeated clicks: i runs from
                // 0 to 49, giving 2018 through 2067.
                years.clear();
                for(int i=0;i<50;i++){
                    years.add(""+(i+2018));
                }
                OptionPicker picker = new OptionPicker(getActivity(),years);
                picker.setDividerRatio(0);//分隔线
                picker.setTopLineVisible(false);//头部不显示线
                picker.setTitleText("请选择时间");
                picker.setTitleTextColor(Color.WHITE);//标题字体颜色
                picker.setCancelTextColor(Color.WHITE);//取消字体颜色
                picker.setSubmitTextColor(Color.WHITE);//提交字体颜色
                picker.setShadowColor(Color.RED, 40);//阴影颜色和透明度
                picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                picker.setSelectedIndex(1);
                picker.setTextSize(13);//字体大小
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // The picked entry string is parsed into nYear and shown as the date text,
                        // which the request then sends. Resetting page to 0 makes the reply
                        // replace the list.
                        nYear=Integer.valueOf(item);
                        tvDate.setText(item);
                        page = 0;
                        getSaleUserRanking();
                    }
                });
                picker.show();
                break;
            case R.id.tv_quantity:
                // Tab switches reset page inside changeTextView, so each reload starts from page
                // 0.
                changeTextView(0);
                getSaleUserRanking();
                break;
            case R.id.tv_price:
                changeTextView(1);
                getSaleUserRanking();
                break;
            case R.id.tv_ml:
                // The third tab needs cost authority 1. Otherwise only a toast shows, and the
                // type, highlight and list are kept.
                if (user.getCostAuthority() == 1) {
                    changeTextView(2);
                    getSaleUserRanking();
                } else {
                    ToastUtils. shortToast("您没有成本查询权限,无法查询!");
                }
                break;

        }
    }
    /**
     * Greys all three tabs and highlights the one for type; any other type leaves all of them
     * grey. It stores the type and resets page but sends nothing, so callers must request
     * afterwards.
     */
    private void changeTextView(int type){
        page = 0;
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
