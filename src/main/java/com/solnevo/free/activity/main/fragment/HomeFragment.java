/*
 * Home page that shows an image carousel, a chart of daily sales, and buttons that open sale and
 * purchase lists. Two server calls start from initView: the banner list, whose image paths fill
 * the carousel, and the daily trend list, which setView turns into one chart series. trendtype
 * picks the value that series plots, and setTrendtype changes it and redraws. Each chart or list
 * button first checks one or two of the user's authority flags, and each check needs the value 1.
 */
package com.solnevo.free.activity.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.R;
import com.solnevo.free.activity.purchase.PurchaseListActivity;
import com.solnevo.free.activity.sale.SaleListActivity;
import com.solnevo.free.base.BaseFragment;
import com.solnevo.free.bean.BannerBean;
import com.solnevo.free.bean.BrokenLineDimension;
import com.solnevo.free.bean.BrokenLineTrendData;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.SaleDayTrendBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.ConvertUtil;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;
import com.solnevo.free.view.BrokenLineTrendView;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class HomeFragment extends BaseFragment {
    /**
     * Shared Intent field, replaced by a fresh Intent on each permitted list-button press.
     */
    Intent intent;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.iv_quantity)
    ImageView ivQuantity;
    @BindView(R.id.iv_ml)
    ImageView ivMl;
    @BindView(R.id.btv_year)
    BrokenLineTrendView btvYear;
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.br_head)
    Banner brHead;


    /**
     * Series selector read by setView: 0 quantity, 1 price, 2 gross profit. It starts at 0, so the
     * first chart plots quantity.
     */
    private int trendtype;
    private List<SaleDayTrendBean> saleDayTrends;
    /**
     * banners and images are filled in the same order, so a carousel click position picks the
     * matching banner's link.
     */
    List<BannerBean> banners;
    List<String> images;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        // Both requests start here and their answers arrive later through the observers, so the
        // lists that the observers write must already exist by then.
        getBanner();
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        getSaleDayTrend(calendar.get(Calendar.YEAR) + "");

        btvYear.setOnItemClick(new BrokenLineTrendView.OnItemClick() {
            @Override
            public void onBrokenLinePointClick(int position, BrokenLineDimension brokenLineDimension, List<String> xLinedatas) {
                // A point press shows the x label, the series remark and that point's value
                // formatted by ConvertUtil.getTwoDecimalToString.
                Toast.makeText(getActivity(), xLinedatas.get(position) + brokenLineDimension.remark + ":" + ConvertUtil.getTwoDecimalToString(brokenLineDimension.mDatasList.get(position)), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onXLinePointClick(int position, List<BrokenLineDimension> brokenLineDimension, List<String> xLinedatas) {
                // An x-axis press joins each series' remark and value at that index, with no
                // separator between series; with the single series setView builds, this is one
                // pair.
                String content = "";
                for (BrokenLineDimension bd : brokenLineDimension) {
                    content = content + bd.remark + ":" + ConvertUtil.getTwoDecimalToString(bd.mDatasList.get(position));
                }
                Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initData() {
        // Lists start empty here; getBanner appends to images, and setView reads saleDayTrends.
        intent = new Intent();
        banners = new ArrayList<>();
        images = new ArrayList<>();
        saleDayTrends = new ArrayList<>();

    }

    private void getBanner() {
        NetWorks.getBanner(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.i("e="+e.getMessage());
            }

            @Override
            public void onNext(String s) {
                LogUtils.i("return="+s);
                Gson gson = new Gson();
                // The body is an envelope whose data field is itself a JSON string, parsed a
                // second time below.
                ReturnDataBean bean = gson.fromJson(s, ReturnDataBean.class);
                // On code 10001 the data is parsed into a new banners list, and one full image URL
                // per banner, built from a fixed host prefix plus its image path, is appended to
                // images. Any other code shows the data as a toast.
                if (bean.getReturnCode() == 10001) {

                    banners = gson.fromJson(bean.getData(), new TypeToken<List<BannerBean>>() {
                    }.getType());
                    for (int i = 0; i < banners.size(); i++) {
                        images.add("http://banner-host.example:8080//imgs/"+banners.get(i).getBannerImgs());
                    }

                } else {
                    ToastUtils.shortToast(bean.getData());
                }
                // setBanner runs in both branches, so the carousel starts even after a refused
                // response, using whatever images already holds.
                setBanner();
            }
        });
    }

    public void setBanner() {
        brHead.setImageLoader(new ImageLoaderInterface<ImageView>() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The loader receives each path as an Object; setImages gets only Strings here, so
                // the cast matches.
                String url = (String) path;
                LogUtils.i("path="+url);
                Picasso.with(getActivity()).load(url).into(imageView);

            }

            @Override
            public ImageView createImageView(Context context) {
                return new ImageView(context);
            }
        });
        //设置图片集合
        brHead.setImages(images);
        brHead.setBannerAnimation(Transformer.Stack);
        brHead.setIndicatorGravity(7);
        //自动轮播时间间隔
        brHead.setDelayTime(2500);

        brHead.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position indexes banners directly, relying on images having been built
                // from the same list in the same order.
                startUrl(banners.get(position).getBannerUrl());
            }
        });
        //开始轮播
        brHead.start();
    }

    public void startUrl(String url) {
        Intent intent = new Intent();
        // The banner link is handed to whatever app handles the VIEW action for that URI.
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }


    public void getSaleDayTrend(String dateTime) {
        Map<String, String> map = new HashMap<>();
        // Only the enterprise id is sent, read from user on each call.
        map.put("enterpriseId", user.getEnterpriseId() + "");
        NetWorks.getSaleDayTrend(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.i("e="+e.getMessage());
            }

            @Override
            public void onNext(String s) {
                LogUtils.i("return="+s);
                Gson gson = new Gson();
                ReturnDataBean bean = gson.fromJson(s, ReturnDataBean.class);
                if (bean.getReturnCode() == 10001) {
                    // The day list replaces saleDayTrends, but the chart is drawn only when the
                    // user has finance or sale authority.
                    saleDayTrends = gson.fromJson(bean.getData(), new TypeToken<List<SaleDayTrendBean>>() {
                    }.getType());
                    if (user.getFinanceAuthority() == 1 || user.getSaleAuthority() == 1) {
                        setView();
                    }
                } else {
                    ToastUtils.shortToast(bean.getData());
                }
            }
        });
    }


    /**
     * trendtype must be set before setView reads it. All three icons are reset first, then only
     * the chosen one is marked, so a type outside 0 to 2 leaves none marked.
     */
    public void setTrendtype(int type) {
        trendtype = type;
        setView();
        ivQuantity.setImageResource(R.mipmap.icon_trend_unchick);
        ivPrice.setImageResource(R.mipmap.icon_trend_unchick);
        ivMl.setImageResource(R.mipmap.icon_trend_unchick);
        switch (type) {
            case 0:
                ivQuantity.setImageResource(R.mipmap.icon_trend_chick);
                break;
            case 1:
                ivPrice.setImageResource(R.mipmap.icon_trend_chick);
                break;
            case 2:
                ivMl.setImageResource(R.mipmap.icon_trend_chick);
                break;
        }
    }


    public void setView() {
        //----------------------------折线图1-----------------------
        BrokenLineTrendData brokenLineTrendData = new BrokenLineTrendData();//创建趋势折线图对象

        List<BrokenLineDimension> brokenLineDimensionList = new ArrayList<>();//创建象限图片数据集合，存放多条数据
        List<Double> BrokenLine1 = new ArrayList<>();//进行线1数据填充
        List<String> mXlinedatas1 = new ArrayList<>();//进行X坐标数据添充
        BrokenLineDimension brokenLineDimension0 = new BrokenLineDimension();//创建第一条数据，需要创建

        double max = 0;
        // Each day adds one x label and one y value taken from the field that trendtype selects;
        // max keeps the value with the largest magnitude, with its sign.
        if (saleDayTrends != null && saleDayTrends.size() >= 0) {
            Double maxMoney;
            for (int i = 0; i < saleDayTrends.size(); i++) {
                SaleDayTrendBean bean = saleDayTrends.get(i);
                Date date = null;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd");
                try {
                    // The day string must match yyyy-MM-dd.
                    date = sdf.parse(bean.getDay());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Each label keeps only the two-digit day of the month, followed by 日.
                mXlinedatas1.add(sdf1.format(date) + "日");
                if (trendtype == 0) {
                    // Multiplying by 1d turns the quantity into a double for both the comparison
                    // and the stored value.
                    if (Math.abs(max) < Math.abs(bean.getAllQuantity() * 1d)) {
                        max = bean.getAllQuantity() * 1d;
                    }
                    BrokenLine1.add(bean.getAllQuantity() * 1d);//添加数据Y
                } else if (trendtype == 1) {
                    if (Math.abs(max) < Math.abs(bean.getAllPrice())) {
                        max = bean.getAllPrice();
                    }
                    BrokenLine1.add(bean.getAllPrice());//添加数据Y
                } else if (trendtype == 2) {
                    if (Math.abs(max) < Math.abs(bean.getAllMl())) {
                        max = bean.getAllMl();
                    }
                    BrokenLine1.add(bean.getAllMl());//添加数据Y
                }
            }
            // The y scale uses a third of that extreme value; a result of zero, as with an empty
            // or all-zero list, becomes 1.0 so the ticks stay distinct.
            maxMoney = max / 3;
            if (maxMoney == 0) {
                maxMoney = 1.0;
            }
            List<Double> mYlinedatas1 = new ArrayList<>();//进行Y坐标数据填充
            // This gives nine ticks, from -4 to 4 steps of |maxMoney|. For example, values 30, -90
            // and 60 give max -90, maxMoney -30 and ticks -120, -90, and so on up to 120, so the
            // axis spans 4/3 of the largest magnitude on each side of zero.
            for (int i = -4; i < 5; i++) {
                mYlinedatas1.add(ConvertUtil.getTwoDecimal(Math.abs(maxMoney) * i));
            }

            // Each type has its own line, point, inner and outer point colours, plus a remark that
            // labels it in the tap toasts: sales quantity, sales amount or gross profit.
            if (trendtype == 0) {
                brokenLineDimension0.mBrokenLineColor = getResources().getColor(R.color.color_01_line);//每条折线的线条颜色
                brokenLineDimension0.mBrokenPointColor = getResources().getColor(R.color.color_01_line);//每条折线的点的描边颜色
                brokenLineDimension0.mBrokenPointIntColor = getResources().getColor(R.color.color_01_point_in);//每条折线的圆点颜色
                brokenLineDimension0.mBrokenPointOutColor = getResources().getColor(R.color.color_01_point_out);//每条折线的圆点外壳颜色
                brokenLineDimension0.remark = "销售数量";
            } else if (trendtype == 1) {
                brokenLineDimension0.mBrokenLineColor = getResources().getColor(R.color.color_02_line);//每条折线的线条颜色
                brokenLineDimension0.mBrokenPointColor = getResources().getColor(R.color.color_02_line);//每条折线的点的描边颜色
                brokenLineDimension0.mBrokenPointIntColor = getResources().getColor(R.color.color_02_point_in);//每条折线的圆点颜色
                brokenLineDimension0.mBrokenPointOutColor = getResources().getColor(R.color.color_02_point_out);//每条折线的圆点外壳颜色
                brokenLineDimension0.remark = "销售额";
            } else if (trendtype == 2) {
                brokenLineDimension0.mBrokenLineColor = getResources().getColor(R.color.color_03_line);//每条折线的线条颜色
                brokenLineDimension0.mBrokenPointColor = getResources().getColor(R.color.color_03_line);//每条折线的点的描边颜色
                brokenLineDimension0.mBrokenPointIntColor = getResources().getColor(R.color.color_03_point_in);//每条折线的圆点颜色
                brokenLineDimension0.mBrokenPointOutColor = getResources().getColor(R.color.color_03_point_out);//每条折线的圆点外壳颜色
                brokenLineDimension0.remark = "销售毛利";
            }

            brokenLineDimension0.mDatasList = BrokenLine1;//每条折线的数据
            brokenLineDimensionList.add(brokenLineDimension0);//把每条折线添加到集合中

            brokenLineTrendData.mYLineDataList = mYlinedatas1;//填充Y轴的数据集合
            brokenLineTrendData.mXLineDataList = mXlinedatas1;//填充X轴的数据集合
            brokenLineTrendData.mDimensionList = brokenLineDimensionList;//把每条折线的集合传递给象限图的数据对象中

            brokenLineTrendData.mSelectColor = getResources().getColor(R.color.colorAccent);//设置选择线或者点的颜色
            // The assembled data, one series with one x label and one value per day, is handed to
            // the view for drawing.
            btvYear.setBrokenLineTrendData(brokenLineTrendData);//在当前的View上呈现出折线图
        }


    }


    /**
     * The two chart buttons for quantity and price need finance or sale authority, and gross
     * profit needs cost authority. Sale and return-sale need sale authority, while purchase and
     * return-purchase need purchase authority. A refused press shows a toast and changes nothing.
     */
    @OnClick({R.id.ll_price, R.id.ll_ml, R.id.ll_quantity, R.id.ll_sale,R.id.ll_purchase, R.id.ll_return_purchase, R.id.ll_return_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_quantity://数量
                if (user.getFinanceAuthority() == 1 || user.getSaleAuthority() == 1) {
                    setTrendtype(0);
                } else {
                    ToastUtils.shortToast("权限不足");
                }
                break;
            case R.id.ll_price://金额
                if (user.getFinanceAuthority() == 1 || user.getSaleAuthority() == 1) {
                    setTrendtype(1);
                } else {
                    ToastUtils.shortToast("权限不足");
                }
                break;

            case R.id.ll_ml://毛利
                if (user.getCostAuthority() == 1) {
                    setTrendtype(2);
                } else {
                    ToastUtils.shortToast("您没有成本查询权限，无法查看！");
                }
                break;
            case R.id.ll_sale://销售
                if (user.getSaleAuthority() == 1) {
                    intent = new Intent();
                    intent.setClass(getActivity(), SaleListActivity.class);
                    // activityType is 1 for the sale button and -1 for return-sale; the purchase
                    // buttons pass the same pair to PurchaseListActivity.
                    intent.putExtra("activityType", 1);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast("权限不足");
                }
                break;
            case R.id.ll_return_sale://退货
                if (user.getSaleAuthority() == 1) {
                    intent = new Intent();
                    intent.setClass(getActivity(), SaleListActivity.class);
                    intent.putExtra("activityType", -1);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast("权限不足");
                }
                break;
            case R.id.ll_purchase:
                if (user.getPurchaseAuthority() == 1) {
                    intent = new Intent();
                    intent.setClass(getActivity(), PurchaseListActivity.class);
                    intent.putExtra("activityType", 1);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast("权限不足");
                }
                break;
            case R.id.ll_return_purchase://退货
                if (user.getPurchaseAuthority() == 1) {
                    intent = new Intent();
                    intent.setClass(getActivity(), PurchaseListActivity.class);
                    intent.putExtra("activityType", -1);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast("权限不足");
                }
                break;
        }
    }

}
