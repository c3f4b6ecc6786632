/*
 * Shows one party's receipt and payment records for a date range as a paged list, with totals for
 * the range above the list when a party is given. The intent's partyId and partyType pick the
 * party, and initData sets the range to the month ending today. Each load sends the range, party
 * and page to NetWorks: getAllBill fills the shared bills list page by page, and getBillByPartyId
 * fills the three total fields, but only when partyId is not 0. Resume, pull-to-refresh and any
 * date change restart from page 0 and fetch both, while scrolling fetches only the next list page.
 */
package com.solnevo.free.activity.finance;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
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
import com.solnevo.free.adapter.BillAdapter;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.BillBean;
import com.solnevo.free.bean.BillSumBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.RecyclerViewScrollListener;
import com.solnevo.free.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class BillListActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener {
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.tv_startday)
    TextView tvStartday;
    @BindView(R.id.tv_endday)
    TextView tvEndday;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.tv_payable)
    TextView tvPayable;
    @BindView(R.id.tv_payable_sum)
    TextView tvPayableSum;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_actual)
    TextView tvActual;
    @BindView(R.id.tv_actual_sum)
    TextView tvActualSum;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_sum)
    TextView tvBalanceSum;
    @BindView(R.id.sl_bill)
    SwipeRefreshLayout slBill;
    /**
     * partyId and partyType come from the intent and default to 0. page is the last list page
     * asked for, starting at 0. The six date parts hold the chosen range with months counted from
     * 1, as the pickers expect.
     */
    private int partyId, partyType, page, startYear, startMonth, startDay, endYear, endMonth, endDay;
    /**
     * Rows of every page loaded so far, in arrival order. The adapter is given this same list, and
     * item clicks index into it by adapter position.
     */
    private List<BillBean> bills;
    /**
     * Totals from the last successful getBillByPartyId reply, read only right after they are set.
     */
    private BillSumBean billSum;
    private BillAdapter adapter;
    private RecyclerViewScrollListener rvScrollListener;

    @Override
    protected void initView() {
        tbHead.setTitle("收付款流水");
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new BillAdapter(this);
        // Opens BillDetailActivity for the tapped row with activityType 0, its billType and the
        // whole BillBean. Putting the bean as an extra needs BillBean to be Serializable or
        // Parcelable.
        adapter.setOnClickItemListener(new BillAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                intent.setClass(BillListActivity.this, BillDetailActivity.class);
                intent.putExtra("activityType", 0);
                intent.putExtra("billType", bills.get(position).getBillType());
                intent.putExtra("bill", bills.get(position));
                startActivity(intent);
            }
        });
        // The scroll listener reports to onLoad, which fetches the next page. Every request
        // callback below turns its loading-more flag off again.
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(this);
        rvBill.addOnScrollListener(rvScrollListener);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        slBill.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        // Pull-to-refresh restarts at page 0, so the page-0 reply replaces the list. Totals are
        // asked for only when a party id was given.
        slBill.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                getAllBill();
                if (partyId != 0) {
                    getBillByPartyId();
                }
            }
        });
        rvBill.setAdapter(adapter);
        // partyType picks the header: 0 hides the totals row, 1 labels it for paying a supplier,
        // and 2 labels it for receiving from a customer. Any other value leaves llTop as the
        // layout defines it.
        if (partyType == 0) {
            llTop.setVisibility(View.GONE);
        } else if (partyType == 1) {//供应商
            llTop.setVisibility(View.VISIBLE);
            tvPayable.setText("合计金额");
            tvActual.setText("实付总金额");
            tvBalance.setText("应付总余额:");
        } else if (partyType == 2) {//客户
            llTop.setVisibility(View.VISIBLE);
            tvPayable.setText("合计金额");
            tvActual.setText("实收总金额");
            tvBalance.setText("应收总余额:");
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        bills = new ArrayList<>();
        page = 0;
        // Missing extras read as 0. With no partyId, the list is requested with partyId 0 and no
        // totals are fetched.
        partyId = intent.getIntExtra("partyId", 0);
        partyType = intent.getIntExtra("partyType", 0);
        // The end date is today and the start date is one month earlier, both shown as yyyy-MM-dd.
        // Calendar.MONTH is 0-based, hence the +1 when storing months for the pickers.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Date day = calendar.getTime();
        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH) + 1;
        endDay = calendar.get(Calendar.DAY_OF_MONTH);
        tvEndday.setText(simpleDateFormat.format(day));
        calendar.setTime(new Date());
        // Going back a month keeps the day when it exists and otherwise clamps to the last day of
        // that month. So a range ending on day 31 starts on day 30, 29 or 28 of the month before.
        calendar.add(Calendar.MONTH, -1);
        day = calendar.getTime();
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH) + 1;
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
        tvStartday.setText(simpleDateFormat.format(day));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first and the return from BillDetailActivity, shows the
        // spinner and reloads from page 0, so edits made there appear. setRefreshing(true) is
        // skipped when a pull is already running.
        if (!slBill.isRefreshing()) {
            slBill.setRefreshing(true);
        }
        page = 0;
        getAllBill();
        if (partyId != 0) {
            getBillByPartyId();
        }
    }

    @Override
    public void onLoad() {
        // Moves page on before the request so getAllBill sends the new page, and a failure steps
        // it back. Totals are not fetched again, because the range has not changed.
        page++;
        getAllBill();
    }

    /**
     * Fetches one page of rows for the current range and party. Page 0 replaces the list and later
     * pages append to it. The reply is checked against page when it arrives, so a stale next-page
     * reply cannot mix into a reloaded list.
     */
    private void getAllBill() {
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", user.getEnterpriseId() + "");
        map.put("startDate", tvStartday.getText().toString());
        map.put("endDate", tvEndday.getText().toString());
        map.put("partyType", partyType + "");
        map.put("partyId", partyId + "");
        // The date fields' text is sent exactly as shown, so both the picker's year-month-day
        // string and the initial yyyy-MM-dd one reach the server unchanged.
        map.put("page", page + "");
        NetWorks.postGetAllBill(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                // Every outcome stops the pull spinner and clears the loading-more flag, so a
                // finished load does not leave paging blocked.
                slBill.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                slBill.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page that failed is asked for again by the next scroll.
                if (requestPage > 0 && page == requestPage)
                    page--;
                ToastUtils.shortToast("加载失败");
            }

            @Override
            public void onNext(String response) {
                LogUtils.i("return=" + response);
                slBill.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                Gson gson = new Gson();
                ReturnDataBean returnDataBean = gson.fromJson(response, ReturnDataBean.class);
                // Clearing happens before the return code is checked, so a page-0 reply with any
                // other code also empties the list. Example: page 2 is pending when the user pulls
                // to refresh, so page becomes 0. The page-2 reply is then dropped above, and only
                // the page-0 reply rebuilds bills.
                if (requestPage == 0) {
                    bills.clear();
                }
                // Only return code 10001 is parsed as a JSON list of BillBean in data. An empty
                // list appends nothing, and the page stays counted.
                if (returnDataBean.getReturnCode() == 10001) {
                    List<BillBean> list = gson.fromJson(returnDataBean.getData(),
                            new TypeToken<List<BillBean>>() {
                            }.getType());
                    bills.addAll(list);
                } else {
                    // On any other code, data is shown as a message, and a next page is asked for again.
                    ToastUtils.shortToast(returnDataBean.getData());
                    if (requestPage > 0 && page == requestPage)
                        page--;
                }
                // The adapter gets the same list object after both success and failure, so it
                // shows the list as it now stands.
                adapter.setDatas(bills);
            }
        });
    }

    /**
     * Fetches the totals for the range and party, with no page. It runs alongside getAllBill, and
     * whichever reply comes first stops the shared spinner.
     */
    private void getBillByPartyId() {
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", user.getEnterpriseId() + "");
        map.put("startDate", tvStartday.getText().toString());
        map.put("endDate", tvEndday.getText().toString());
        map.put("partyType", partyType + "");
        map.put("partyId", partyId + "");
        NetWorks.postGetBillByPartyId(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                slBill.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                slBill.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onNext(String response) {
                LogUtils.i("return=" + response);
                slBill.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                Gson gson = new Gson();
                ReturnDataBean returnDataBean = gson.fromJson(response, ReturnDataBean.class);
                if (returnDataBean.getReturnCode() == 10001) {
                    billSum = gson.fromJson(returnDataBean.getData(), BillSumBean.class);
                    // Each total is shown after a ￥ sign exactly as the bean's getter returns it,
                    // with no formatting. A reply with another code keeps the previous totals on
                    // screen.
                    tvPayableSum.setText("￥" + billSum.getAllPayableSum());
                    tvActualSum.setText("￥" + billSum.getAllActualSum());
                    tvBalanceSum.setText("￥" + billSum.getAllBalanceSum());
                } else {
                    ToastUtils.shortToast(returnDataBean.getData());
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @OnClick({R.id.ll_startday, R.id.ll_endday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_startday:
                cn.qqtheme.framework.picker.DatePicker datePicker = new cn.qqtheme.framework.picker.DatePicker(this,
                        DateTimePicker.YEAR_MONTH_DAY);
                // Years outside 2018 to 2050 cannot be picked, and the picker opens on the stored
                // start date.
                datePicker.setRange(2018, 2050);
                datePicker.setDividerRatio(0f);
                datePicker.setTopLineVisible(false);
                datePicker.setTitleText("选择日期");
                datePicker.setTitleTextColor(Color.WHITE);
                datePicker.setCancelTextColor(Color.WHITE);
                datePicker.setSubmitTextColor(Color.WHITE);
                datePicker.setShadowColor(Color.RED, 40);
                datePicker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                datePicker.setTextSize(13);
                datePicker.setSelectedItem(startYear, startMonth, startDay);
                datePicker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The picker hands back strings, which are parsed into the stored parts so
                        // the next opening starts on this date. The list then reloads from page 0,
                        // and the totals reload too, as on refresh.
                        startYear = Integer.valueOf(year);
                        startMonth = Integer.valueOf(month);
                        startDay = Integer.valueOf(day);
                        tvStartday.setText(year + "-" + month + "-" + day);
                        page = 0;
                        getAllBill();
                        if (partyId != 0) {
                            getBillByPartyId();
                        }
                    }
                });
                datePicker.show();
                break;
            case R.id.ll_endday:
                cn.qqtheme.framework.picker.DatePicker datePicker1 = new cn.qqtheme.framework.picker.DatePicker(this,
                        DateTimePicker.YEAR_MONTH_DAY);
                datePicker1.setRange(2018, 2050);
                datePicker1.setDividerRatio(0f);
                datePicker1.setTopLineVisible(false);
                datePicker1.setTitleText("选择日期");
                datePicker1.setTitleTextColor(Color.WHITE);
                datePicker1.setCancelTextColor(Color.WHITE);
                datePicker1.setSubmitTextColor(Color.WHITE);
                datePicker1.setShadowColor(Color.RED, 40);
                datePicker1.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                datePicker1.setTextSize(13);
                // Works like the start picker, but reads and writes only the end of the range and
                // its stored parts.
                datePicker1.setSelectedItem(endYear, endMonth, endDay);
                datePicker1.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        endYear = Integer.valueOf(year);
                        endMonth = Integer.valueOf(month);
                        endDay = Integer.valueOf(day);
                        tvEndday.setText(year + "-" + month + "-" + day);
                        page = 0;
                        getAllBill();
                        if (partyId != 0) {
                            getBillByPartyId();
                        }
                    }
                });
                datePicker1.show();
                break;
        }
    }
}
