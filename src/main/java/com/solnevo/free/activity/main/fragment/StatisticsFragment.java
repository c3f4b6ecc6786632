/*
 * Shows a statistics menu of six report entries and, below it, a stock-warning list filled from
 * the server. The list is set up once in initView and refreshed by getStockWarning both on resume
 * and when the pager makes the page visible. Report taps go through onViewClicked and, for five of
 * them, startSale, each checking the user's authority flags at tap time. The inherited user object
 * supplies both the flags and the enterprise id sent with the request.
 */
package com.solnevo.free.activity.main.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.R;
import com.solnevo.free.activity.statistics.ProductRecordListActivity;
import com.solnevo.free.activity.statistics.SaleCustomerRankingActivity;
import com.solnevo.free.activity.statistics.SaleProductRankingActivity;
import com.solnevo.free.activity.statistics.SaleReportActivity;
import com.solnevo.free.activity.statistics.SaleUserRankingActivity;
import com.solnevo.free.activity.statistics.SaleYearTrendActivity;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.adapter.StockWarningAdapter;
import com.solnevo.free.base.BaseFragment;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.StockBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 统计页: opens the statistics screens and shows the stock-warning list, reloaded whenever the
 * page is shown or the screen comes back. Sale statistics need finance or sale authority, the
 * product summary also admits purchase authority, and the stock-warning list needs stock authority.
 */
public class StatisticsFragment extends BaseFragment {
    @BindView(R.id.rv_stock_warning)
    RecyclerView rvStockWarning;

    /**
     * Created in initView and null before that, which both the visibility hint and the network
     * callback test.
     */
    private StockWarningAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    protected void initData() {

    }

    /**
     * No data is handed to the adapter here; rows appear only after a successful request, which
     * users without stock authority never send.
     */
    @Override
    protected void initView() {
        adapter = new StockWarningAdapter(getActivity());
        rvStockWarning.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStockWarning.addItemDecoration(new DividerRecycler(getActivity(), LinearLayoutManager.VERTICAL));
        rvStockWarning.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a report screen refreshes the list; together
        // with setUserVisibleHint this can send two requests for one appearance, each answer
        // passed to setDatas in arrival order.
        getStockWarning();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager calls this before the view exists, too; the adapter is only there after it.
        if (isVisibleToUser && adapter != null) {
            getStockWarning();
        }
    }

    /**
     * 获取库存预警列表
     */
    private void getStockWarning() {
        // Without stock authority nothing is requested and the list keeps what it held, which is
        // nothing unless an earlier call succeeded.
        if (user.getStockAuthority() != 1) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The enterprise id is sent as a string, for example 7 becomes "7".
        map.put("enterpriseId", user.getEnterpriseId() + "");
        NetWorks.postGetStockWarning(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the list stays as it was.
                LogUtils.i("e=" + e.getMessage());
            }

            @Override
            public void onNext(String s) {
                LogUtils.i("return=" + s);
                Gson gson = new Gson();
                ReturnDataBean bean = gson.fromJson(s, ReturnDataBean.class);
                // Only return code 10001 takes the list branch; for any other code data holds the
                // message shown as a toast.
                if (bean.getReturnCode() == 10001) {
                    // The TypeToken keeps the List<StockBean> element type that erasure would
                    // lose, so Gson builds StockBean items rather than maps.
                    List<StockBean> stocks = gson.fromJson(bean.getData(), new TypeToken<List<StockBean>>() {
                    }.getType());
                    // The view may be gone by the time the answer arrives.
                    if (adapter != null) {
                        adapter.setDatas(stocks);
                    }
                } else {
                    ToastUtils.shortToast(bean.getData());
                }
            }
        });
    }

    @OnClick({R.id.tv_sale_report, R.id.tv_product_ranking, R.id.tv_customer_ranking, R.id.tv_user_ranking,
            R.id.tv_year_trend, R.id.tv_product_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sale_report://销售报表
                startSale(SaleReportActivity.class);
                break;
            case R.id.tv_product_ranking://商品排行
                startSale(SaleProductRankingActivity.class);
                break;
            case R.id.tv_customer_ranking://客户排行
                startSale(SaleCustomerRankingActivity.class);
                break;
            case R.id.tv_user_ranking://业务员排行
                startSale(SaleUserRankingActivity.class);
                break;
            case R.id.tv_year_trend://年度趋势
                startSale(SaleYearTrendActivity.class);
                break;
            case R.id.tv_product_record://商品汇总
                // Any one of three flags is enough, for example finance 0, sale 0, purchase 1
                // opens the summary, which startSale would refuse.
                if (user.getFinanceAuthority() == 1 || user.getSaleAuthority() == 1 || user.getPurchaseAuthority() == 1) {
                    startActivity(new Intent(getActivity(), ProductRecordListActivity.class));
                } else {
                    ToastUtils.shortToast("权限不足");
                }
                break;
        }
    }

    /**
     * Sale statistics need finance or sale authority, like the home page's sales chart.
     */
    private void startSale(Class<?> cls) {
        // Finance 1 or sale 1 alone is enough; a user with only purchase authority gets the toast
        // and no screen.
        if (user.getFinanceAuthority() == 1 || user.getSaleAuthority() == 1) {
            startActivity(new Intent(getActivity(), cls));
        } else {
            ToastUtils.shortToast("权限不足");
        }
    }
}
