/*
 * Wraps a Retrofit-generated HTTP client for a set of form-encoded POST endpoints so that callers
 * can start each request with one static call. The private NetService interface declares each
 * endpoint's path, encoding and parameters. The static field service holds the proxy Retrofit
 * builds from that interface, first when the class loads and again whenever setService runs. Each
 * public wrapper passes the caller's arguments to the matching service method, gets back an
 * Observable<String>, and hands it and the caller's Observer to setSubscribe. setSubscribe runs
 * the request off the main thread and delivers the String reply, or the error, on the Android main
 * thread. Apart from the shared service proxy, no state is kept between calls.
 */
package com.solnevo.free.net;

import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds only static members, so callers never create an instance. getRetrofit comes from
 * RetrofitUtils, and the Retrofit it returns sets the base URL, HTTP client and converters used
 * for every relative path declared below.
 */
public class NetWorks extends RetrofitUtils {
    /**
     * Cache-Control value telling the HTTP cache to answer only from stored responses, accepting
     * one up to 86400 seconds (24 × 60 × 60, one day) past its freshness.
     */
    protected static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=86400";
    /**
     * A max-age of zero accepts no stored copy as fresh, so any cached response must be
     * revalidated with the server before it is used.
     */
    protected static final String CACHE_CONTROL_NETWORK = "max-age=0";
    /**
     * The same one-day window as in CACHE_CONTROL_CACHE, held as a number of seconds: 86400 = 24
     * hours × 3600 seconds.
     */
    protected static final long CACHE_STALE_SEC = 86400L;

    /**
     * Built once, when the class loads, from whatever getRetrofit returns at that moment. Each
     * wrapper reads this shared field at call time, so replacing it through setService changes the
     * target of every later call but not of Observables already created.
     */
    protected static NetService service = getRetrofit().create(NetService.class);

    /****** 在线版更新 - Start ******/
    /* APP 在线版更新 */
    public static void getAppUpdate(Observer<String> subscriber){
        // Posts to getAppUpdate.do with no form fields. The Observable built here does nothing
        // until setSubscribe subscribes to it on the next line.
        Observable<String> observable = service.getAppUpdate();
        // The Observer's onNext, onError and onCompleted run on the Android main thread, so it may
        // update views directly.
        setSubscribe(observable, subscriber);
    }
    /* 在线版更新 - End */

    /****** 在线广告 - Start ******/
    /* 获取轮播图信息(系统接口 广告位置 轮播图) */
    public static void getBanner(Observer<String> subscriber) {
        // Like the update check, getBanner.do declares no parameters, so the caller supplies only
        // the Observer.
        Observable<String> observable = service.getBanner();
        setSubscribe(observable, subscriber);
    }
    /* 获取返回视频信息(系统接口 广告位置 视频) */
    public static void getVideo(Map<String, String> map, Observer<String> subscriber) {
        // Each map entry becomes one form field of getVideo.do. Retrofit refuses a null map, or a
        // null key or value, and then no request is sent.
        Observable<String> observable = service.getVideo(map);
        setSubscribe(observable, subscriber);
    }
    /* 在线广告 - End */

    /****** 公共接口 - Start ******/
    /* 图片上传接口 */
    public static void upLoadImage(MultipartBody.Part image, Observer<String> subsciber) {
        // Sent as a multipart body to upLoadImage.do. Because @Part carries no name here, the
        // caller must build the part with its own field name, filename and media type, for example
        // with MultipartBody.Part.createFormData.
        Observable<String> observable = service.upLoadImage(image);
        setSubscribe(observable, subsciber);
    }
    /* 公共接口 - End */

    /****** 企业接口 - Start ******/
    /* 企业接口 添加企业信息 */
    public static void postAddEnterprise(Map<String, String> map, Observer<String> subscriber) {
        // Posts the map as form fields to addEnterprise.do with an explicit utf-8 Content-Type.
        // The reply reaches the Observer as a raw String that it must parse itself.
        Observable<String> observable = service.addEnterprise(map);
        setSubscribe(observable, subscriber);
    }
    /* 企业接口 根据ID修改企业信息 */
    public static void postSetEnterprise(Map<String, String> map, Observer<String> subscriber) {
        // Has the same shape as the add call, and only the path differs. Whether a record is
        // created or edited is decided by the server from the path and the fields in the map.
        Observable<String> observable = service.setEnterprise(map);
        setSubscribe(observable, subscriber);
    }
    /* 企业接口 根据id获取企业信息 */
    public static void postGetEnterpriseById(Map<String, String> map, Observer<String> subscriber) {
        // Despite the get in its meaning, this lookup is still a POST to getEnterpriseById.do, and
        // the identifier travels in the form body rather than the URL.
        Observable<String> observable = service.getEnterpriseById(map);
        setSubscribe(observable, subscriber);
    }
    /* 企业接口 - End */

    /****** 用户接口 - Start ******/
    /* 用户接口 添加用户(注册) */
    public static void postAddUser(Map<String, String> map, Observer<String> subscriber) {
        // Registration posts to addUser.do. The order of fields in the body follows the map's
        // iteration order, so a LinkedHashMap keeps that order predictable.
        Observable<String> observable = service.addUser(map);
        setSubscribe(observable, subscriber);
    }
    /* 用户接口 修改用户信息 */
    public static void postSetUser(Map<String, String> map, Observer<String> subscriber) {
        // Posts to setUser.do with the explicit utf-8 header. The header changes only the declared
        // Content-Type; the fields are form-encoded the same way with or without it.
        Observable<String> observable = service.setUser(map);
        setSubscribe(observable, subscriber);
    }
    /* 用户接口 根据用户名和密码登录系统 */
    public static void postLogin(Map<String, String> map, Observer<String> subscriber) {
        // Both the wrapper and the service method are named login, but the request goes to
        // loginByUserNum.do. Unlike the add and set user calls, it has no @Headers, so the default
        // form Content-Type, without a charset parameter, is sent.
        Observable<String> observable = service.login(map);
        setSubscribe(observable, subscriber);
    }
    /* 用户接口 根据id获取用户信息 */
    public static void getUserById(Map<String, String> map, Observer<String> subscriber) {
        // A form POST to getUserById.do. Like login, it relies on the default Content-Type that
        // @FormUrlEncoded supplies.
        Observable<String> observable = service.getUserById(map);
        setSubscribe(observable, subscriber);
    }
    /* 用户接口 获取全部用户信息 */
    public static void postGetAllUser(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getAllUser.do. The service methods behind these list queries declare no other
        // parameters, so any filter or paging values can only be passed as entries in the map.
        Observable<String> observable = service.getAllUser(map);
        setSubscribe(observable, subscriber);
    }
    /* 用户接口 - End */

    /****** 用户权限接口 - Start ******/
    /* 用户权限新增 */
    public static void postAddAuthority(Map<String, String> map, Observer<String> subscriber) {
        // Posts to addAuthority.do. All three authority endpoints carry the explicit utf-8 header.
        Observable<String> observable = service.addAuthority(map);
        setSubscribe(observable, subscriber);
    }
    /* 用户权限修改 */
    public static void postSetAuthority(Map<String, String> map, Observer<String> subscriber) {
        // setAuthority.do takes the same flat string map as the add call, so each value must
        // already be converted to text by the caller.
        Observable<String> observable = service.setAuthority(map);
        setSubscribe(observable, subscriber);
    }
    /* 获取用户权限列表 */
    public static void postGetAllAuthority(Map<String, String> map, Observer<String> subscriber) {
        // The list query for authorities posts to getAllAuthority.do, again as form fields rather
        // than URL query parameters.
        Observable<String> observable = service.getAllAuthority(map);
        setSubscribe(observable, subscriber);
    }
    /* 用户权限接口 - End */

    /****** 支付方式接口 - Start ******/
    /* 支付方式查询 */
    public static void postGetAllPayType(Map<String, String> map, Observer<String> subscriber) {
        // getAllPayType.do has no @Headers, unlike the add and set payment-type calls below it, so
        // this query is sent with the plain default form Content-Type.
        Observable<String> observable = service.getAllPayType(map);
        setSubscribe(observable, subscriber);
    }
    /* 支付方式添加 */
    public static void postAddPayType(Map<String, String> map, Observer<String> subscriber) {
        // Posts to addPayType.do with the explicit utf-8 Content-Type.
        Observable<String> observable = service.addPayType(map);
        setSubscribe(observable, subscriber);
    }
    /* 支付方式修改 */
    public static void postSetPayType(Map<String, String> map, Observer<String> subscriber) {
        // Posts to setPayType.do, encoded the same way as the add call just above.
        Observable<String> observable = service.setPayType(map);
        setSubscribe(observable, subscriber);
    }
    /* 支付方式接口 - End */

    /****** 供应商接口 - Start ******/
    /* 供应商接口 获取供应商列表信息 */
    public static void postGetAllSupplier(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getAllSupplier.do. The supplier list, add and set calls all carry the utf-8
        // header.
        Observable<String> observable = service.getAllSupplier(map);
        setSubscribe(observable, subscriber);
    }
    /* 供应商接口 添加供应商信息 */
    public static void postAddSupplier(Map<String, String> map, Observer<String> subscriber) {
        // Posts to addSupplier.do. Nothing here checks the map first; an empty or incomplete map
        // is sent as is, and the server's reply decides the outcome.
        Observable<String> observable = service.addSupplier(map);
        setSubscribe(observable, subscriber);
    }
    /* 供应商接口 修改供应商信息 */
    public static void postSetSupplier(Map<String, String> map, Observer<String> subscriber) {
        // Posts the map to setSupplier.do as form fields.
        Observable<String> observable = service.setSupplier(map);
        setSubscribe(observable, subscriber);
    }
    /* 供应商接口 - End */

    /****** 客户接口 - Start ******/
    /* 客户接口 获取客户列表信息 */
    public static void postGetAllCustomer(Map<String, String> map, Observer<String> subscriber) {
        // The interface declares two getAllCustomer methods. Passing a Map selects the @FieldMap
        // one at getAllCustomer.do, not the no-argument one at SelectAllCustomer.do?.
        Observable<String> observable = service.getAllCustomer(map);
        setSubscribe(observable, subscriber);
    }
    /* 客户接口 添加客户信息 */
    public static void postAddCustomer(Map<String, String> map, Observer<String> subscriber) {
        // Posts to addCustomer.do with the utf-8 header.
        Observable<String> observable = service.addCustomer(map);
        setSubscribe(observable, subscriber);
    }
    /* 客户接口 设置客户信息 */
    public static void postSetCustomer(Map<String, String> map, Observer<String> subscriber) {
        // Posts to setCustomer.do, encoded like the add call.
        Observable<String> observable = service.setCustomer(map);
        setSubscribe(observable, subscriber);
    }
    /* 客户接口 - End */

    /****** 仓库接口 - Start ******/
    /* 仓库列表查询 */
    public static void postGetAllWarehouse(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getAllWarehouse.do. All three warehouse endpoints send the explicit utf-8
        // Content-Type.
        Observable<String> observable = service.getAllWarehouse(map);
        setSubscribe(observable, subscriber);
    }
    /* 仓库添加 */
    public static void postAddWarehouse(Map<String, String> map, Observer<String> subscriber) {
        // Posts to addWarehouse.do; the reply string is passed to the Observer unchanged.
        Observable<String> observable = service.addWarehouse(map);
        setSubscribe(observable, subscriber);
    }
    /* 仓库修改 */
    public static void postSetWarehouse(Map<String, String> map, Observer<String> subscriber) {
        // Posts to setWarehouse.do, which takes the same map shape as the add call.
        Observable<String> observable = service.setWarehouse(map);
        setSubscribe(observable, subscriber);
    }
    /* 仓库接口 - End */

    /****** 商品接口 - Start ******/
    /* 商品添加 */
    public static void postAddProduct(Map<String, String> map, Observer<String> subscriber) {
        // Adds a single product through addProduct.do as form fields with the utf-8 header.
        Observable<String> observable = service.addProduct(map);
        setSubscribe(observable, subscriber);
    }
    /* 商品批量添加 */
    public static void postAddProductList(Map<String, String> map, Observer<String> subscriber) {
        // The batch add still sends a flat Map<String, String> to addProductList.do, so the caller
        // must encode several products into string values before this call.
        Observable<String> observable = service.addProductList(map);
        setSubscribe(observable, subscriber);
    }
    /* 商品修改 */
    public static void postSetProduct(Map<String, String> map, Observer<String> subscriber) {
        // Posts to setProduct.do with the utf-8 header.
        Observable<String> observable = service.setProduct(map);
        setSubscribe(observable, subscriber);
    }
    /* 商品查询 */
    public static void postGetAllProduct(Map<String, String> map, Observer<String> subscriber) {
        // Queries getAllProduct.do, with the criteria passed as form fields from the map.
        Observable<String> observable = service.getAllProduct(map);
        setSubscribe(observable, subscriber);
    }
    /* 条码查询商品 */
    public static void postGetProductByBarcode(Map<String, String> map, Observer<String> subscriber) {
        // Two getProductByBarcode overloads post to the same getProductByBarcode.do. The Map
        // argument here picks the @FieldMap one with the utf-8 header, not the one that sends a
        // lone barcode field.
        Observable<String> observable = service.getProductByBarcode(map);
        setSubscribe(observable, subscriber);
    }
    /* 商品接口 - End */

    /****** 商品预警接口 - Start ******/
    /* 商品预警列表 */
    public static void postGetStockWarning(Map<String, String> map, Observer<String> subscriber) {
        // getStockWarning.do has no @Headers, so the default form Content-Type is used.
        Observable<String> observable = service.getStockWarning(map);
        setSubscribe(observable, subscriber);
    }
    /* 商品预警修改 */
    public static void postSetStockWarning(Map<String, String> map, Observer<String> subscriber) {
        // Posts to setStockWarning.do, which, like the list call, has no explicit charset header.
        Observable<String> observable = service.setStockWarning(map);
        setSubscribe(observable, subscriber);
    }
    /* 商品预警接口 - End */

    /****** 库存接口 - Start ******/
    /* 库存添加 */
    public static void postAddStock(Map<String, String> map, Observer<String> subscriber) {
        // Posts a single stock entry to addStock.do. The stock endpoints all omit @Headers.
        Observable<String> observable = service.addStock(map);
        setSubscribe(observable, subscriber);
    }
    /* 库存批量添加 */
    public static void postAddStockList(Map<String, String> map, Observer<String> subscriber) {
        // Like the product batch, addStockList.do receives only string values, so the list must be
        // serialized by the caller.
        Observable<String> observable = service.addStockList(map);
        setSubscribe(observable, subscriber);
    }
    /* 库存列表 */
    public static void postGetAllStock(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getAllStock.do with the query criteria as form fields.
        Observable<String> observable = service.getAllStock(map);
        setSubscribe(observable, subscriber);
    }
    /* 库存条码查询 */
    public static void postGetStockByBarcode(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getStockByBarcode.do. Unlike the product barcode lookup, only one Map-based
        // method exists for this path.
        Observable<String> observable = service.getStockByBarcode(map);
        setSubscribe(observable, subscriber);
    }
    /* 库存接口 - End */

    /****** 进货接口 - Start ******/
    /* 进货添加 */
    public static void postAddPurchaseBill(Map<String, String> map, Observer<String> subscriber) {
        // Goes to addPurchaseBill.do through a string map. The interface's separate addPurchase.do
        // method, which takes a JSONObject field, is not the one used here.
        Observable<String> observable = service.addPurchaseBill(map);
        setSubscribe(observable, subscriber);
    }
    /* 进货列表 */
    public static void postGetAllPurchase(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getAllPurchase.do with the default form Content-Type.
        Observable<String> observable = service.getAllPurchase(map);
        setSubscribe(observable, subscriber);
    }
    /* 进货详情 */
    public static void postGetPurchaseDetailById(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getPurchaseDetailById.do; the identifier must be one of the map's form fields.
        Observable<String> observable = service.getPurchaseDetailById(map);
        setSubscribe(observable, subscriber);
    }
    /* 进货接口 - End */

    /****** 盘存接口 - Start ******/
    /* 盘存添加 */
    public static void postAddCheck(Map<String, String> map, Observer<String> subscriber) {
        // Posts to addCheck.do. The three stock-check endpoints declare no @Headers.
        Observable<String> observable = service.addCheck(map);
        setSubscribe(observable, subscriber);
    }
    /* 盘存列表 */
    public static void postGetAllCheck(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getAllCheck.do as form fields.
        Observable<String> observable = service.getAllCheck(map);
        setSubscribe(observable, subscriber);
    }
    /* 盘存详情 */
    public static void postGetCheckDetailById(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getCheckDetailById.do; the map carries the key that identifies the check.
        Observable<String> observable = service.getCheckDetailById(map);
        setSubscribe(observable, subscriber);
    }
    /* 盘存接口 - End */

    /****** 商品分类接口 - Start ******/
    /* 商品分类列表 */
    public static void postGetAllProductType(Map<String, String> map, Observer<String> subscriber) {
        // getAllProductType.do is sent without the explicit header, while the add and set category
        // calls below it carry one.
        Observable<String> observable = service.getAllProductType(map);
        setSubscribe(observable, subscriber);
    }
    /* 商品分类添加 */
    public static void postAddProductType(Map<String, String> map, Observer<String> subscriber) {
        // Posts to addProductType.do with the utf-8 header.
        Observable<String> observable = service.addProductType(map);
        setSubscribe(observable, subscriber);
    }
    /* 商品分类修改 */
    public static void postSetProductType(Map<String, String> map, Observer<String> subscriber) {
        // Posts to setProductType.do, encoded like the add call.
        Observable<String> observable = service.setProductType(map);
        setSubscribe(observable, subscriber);
    }
    /* 商品分类接口 - End */

    /****** 零售接口 - Start ******/
    /* 零售添加 */
    public static void postAddSaleBill(Map<String, String> map, Observer<String> subscriber) {
        // Posts to addSaleBill.do with the default form Content-Type.
        Observable<String> observable = service.addSaleBill(map);
        setSubscribe(observable, subscriber);
    }
    /* 零售列表 */
    public static void postGetAllSale(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getAllSale.do as form fields.
        Observable<String> observable = service.getAllSale(map);
        setSubscribe(observable, subscriber);
    }
    /* 零售详情 */
    public static void postGetSaleDetailById(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getSaleDetailById.do; the map must carry the key identifying the sale.
        Observable<String> observable = service.getSaleDetailById(map);
        setSubscribe(observable, subscriber);
    }
    /* 销量报表 */
    public static void postSaleReport(Map<String, String> map, Observer<String> subscriber) {
        // The wrapper is named postSaleReport but calls getSaleReport, which posts to
        // getSaleReport.do with the explicit utf-8 header.
        Observable<String> observable = service.getSaleReport(map);
        setSubscribe(observable, subscriber);
    }
    /* 商品销售排行 */
    public static void getSaleProductRanking(Map<String, String> map, Observer<String> subscriber) {
        // The ranking and trend wrappers use a get prefix, yet each still sends a form POST with
        // the map as its body, here to getSaleProductRanking.do.
        Observable<String> observable = service.getSaleProductRanking(map);
        setSubscribe(observable, subscriber);
    }
    /* 客户销售排行 */
    public static void getSaleCustomerRanking(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getSaleCustomerRanking.do, with the same encoding as the product ranking.
        Observable<String> observable = service.getSaleCustomerRanking(map);
        setSubscribe(observable, subscriber);
    }
    /* 营业员销售排行 */
    public static void getSaleUserRanking(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getSaleUserRanking.do; only the path differs from the two rankings above.
        Observable<String> observable = service.getSaleUserRanking(map);
        setSubscribe(observable, subscriber);
    }
    /* 年销售金额趋势 */
    public static void getSaleYearTrend(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getSaleYearTrend.do. Any period to report on has to be passed as text values in
        // the map.
        Observable<String> observable = service.getSaleYearTrend(map);
        setSubscribe(observable, subscriber);
    }
    /* 按日销售金额趋势 */
    public static void getSaleDayTrend(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getSaleDayTrend.do, with the same map shape and header as the yearly trend.
        Observable<String> observable = service.getSaleDayTrend(map);
        setSubscribe(observable, subscriber);
    }
    /* 零售接口 - End */

    /****** 商品库存流水账接口 - Start ******/
    /* 商品库存流水账 */
    public static void getProductRecord(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getProductRecord.do with the explicit utf-8 header.
        Observable<String> observable = service.getProductRecord(map);
        setSubscribe(observable, subscriber);
    }
    /* 商品库存流水账接口 - End */

    /****** 客户(供应商)流水账接口 - Start ******/
    /* 客户(供应商)流水账 */
    public static void postGetBillById(Map<String, String> map, Observer<String> subscriber) {
        // getBillById.do has no @Headers, unlike the other account-ledger calls that follow, so it
        // uses the default form Content-Type.
        Observable<String> observable = service.getBillById(map);
        setSubscribe(observable, subscriber);
    }
    /* 获取所有往来账 */
    public static void postGetAllBill(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getAllBill.do with the utf-8 header.
        Observable<String> observable = service.getAllBill(map);
        setSubscribe(observable, subscriber);
    }
    /* 添加往来账 */
    public static void postAddBill(Map<String, String> map, Observer<String> subscriber) {
        // Posts to addBill.do, the only write among the ledger calls.
        Observable<String> observable = service.addBill(map);
        setSubscribe(observable, subscriber);
    }
    /* 根据类型获取所有账目 */
    public static void postGetBillByPartyType(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getBillByPartyType.do; the type to filter by travels as a form field.
        Observable<String> observable = service.getBillByPartyType(map);
        setSubscribe(observable, subscriber);
    }
    /* 根据客户或供应商ID获取所有账目 */
    public static void postGetBillByPartyId(Map<String, String> map, Observer<String> subscriber) {
        // Posts to getBillByPartyId.do with the utf-8 header.
        Observable<String> observable = service.getBillByPartyId(map);
        // Like every wrapper, this returns as soon as the request is scheduled; the result arrives
        // later through the Observer.
        setSubscribe(observable, subscriber);
    }
    /* 客户(供应商)流水账接口 - End */

    /**
     * 在io线程发起异步请求,在主线程处理返回数据
     * @param observable 从service层获取的Observerable对象
     * @param subscriber 一个观察者对象
     * @param <T>        泛型
     */
    public static <T> void setSubscribe(Observable<T> observable, Observer<T> subscriber) {
        // The subscribeOn nearest the source, io(), decides where the HTTP call runs. The later
        // newThread() only moves the first subscribe step onto a fresh thread, which then hands
        // off to io. observeOn(mainThread) delivers onNext, onError and onCompleted on the Android
        // main thread. The Subscription returned by subscribe is not kept, so cancelling depends
        // on the observer itself, for example a Subscriber that calls unsubscribe.
        observable.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /* 重新创建 NetService */
    public static void setService(){
        // Rebuilds the proxy from a fresh getRetrofit call and overwrites the shared field. Call
        // it after anything getRetrofit depends on has changed, and before starting the requests
        // that need the new setup.
        service = getRetrofit().create(NetService.class);
    }

    /**
     * 设置一个netservice接口来设置相应的方法
     */
    private interface NetService {
        /* 获取最新版本信息 */
        @POST("getAppUpdate.do")
        Observable<String> getAppUpdate();

        /* 获取轮播图 */
        @POST("getBanner.do")
        Observable<String> getBanner();
        /* 获取视频广告 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getVideo.do")
        Observable<String> getVideo(@FieldMap Map<String, String> map);

        /* 公共接口 - 上传图片 */
        @Multipart
        @POST("upLoadImage.do")
        Observable<String> upLoadImage(@Part MultipartBody.Part image);

        /* 获取软件版本号 */
        @POST("getsoftversion.do")
        Observable<String> getsoftversion();

        /* 企业接口 添加企业信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("addEnterprise.do")
        Observable<String> addEnterprise(@FieldMap Map<String, String> map);
        /* 企业接口 根据ID修改企业信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("setEnterprise.do")
        Observable<String> setEnterprise(@FieldMap Map<String, String> map);
        /* 企业接口 根据id获取企业信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getEnterpriseById.do")
        Observable<String> getEnterpriseById(@FieldMap Map<String, String> map);
        /* 企业接口 - End */

        /* 用户接口 添加用户(注册) */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("addUser.do")
        Observable<String> addUser(@FieldMap Map<String, String> map);
        /* 用户接口 修改用户信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("setUser.do")
        Observable<String> setUser(@FieldMap Map<String, String> map);
        /* 用户接口 根据用户名和密码登录系统 */
        @FormUrlEncoded
        @POST("loginByUserNum.do")
        Observable<String> login(@FieldMap Map<String, String> map);
        /* 用户接口 根据id获取用户信息 */
        @FormUrlEncoded
        @POST("getUserById.do")
        Observable<String> getUserById(@FieldMap Map<String, String> map);
        /* 用户接口 获取全部用户信息 */
        @FormUrlEncoded
        @POST("getAllUser.do")
        Observable<String> getAllUser(@FieldMap Map<String, String> map);
        /* 用户接口 - End */

        /* 新增权限 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("addAuthority.do")
        Observable<String> addAuthority(@FieldMap Map<String, String> map);
        /* 设置权限 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("setAuthority.do")
        Observable<String> setAuthority(@FieldMap Map<String, String> map);
        /* 获取全部权限 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getAllAuthority.do")
        Observable<String> getAllAuthority(@FieldMap Map<String, String> map);

        /* 补全商品编号 */
        @POST("getAutoProductId.do")
        Observable<String> getAutoProductId();
        /* 根据商品条形码获取商品信息 */
        @FormUrlEncoded
        @POST("getProductByBarcode.do")
        Observable<String> getProductByBarcode(@Field("barcode") String bearcode);
        /* 根据商品的条形码获取商品的基本信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getProductByBarcode.do")
        Observable<String> getProductByBarcode(@FieldMap Map<String, String> map);
        /* 根据商品名匹配所有相应的商品 */
        @FormUrlEncoded
        @POST("GetProductByName.do")
        Observable<String> getProductByName(@Field("name") String productname);
        /* 根据sql语句获取制定的商品信息 */
        @FormUrlEncoded
        @POST("getProductByWhere.do")
        Observable<String> getProductByWhere(@Field("where") String where);
        /* 根据商品所属供货商的id获取所有商品 */
        @FormUrlEncoded
        @POST("getProductBySupplierID.do")
        Observable<String> getProductBySupplierID(@Field("supplierid") String supplierid);
        /***********************************商品接口结束************************************/

        /* 根据客户姓名匹配所有相应的客户 */
        @FormUrlEncoded
        @POST("getCustomerByName.do")
        Observable<String> getCustomerByName(@Field("Byname") String customername);
        /* 客户接口 获取客户列表信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getAllCustomer.do")
        Observable<String> getAllCustomer(@FieldMap Map<String, String> map);

        /* 客户接口 添加客户信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("addCustomer.do")
        Observable<String> addCustomer(@FieldMap Map<String, String> map);
        /* 客户接口 设置客户信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("setCustomer.do")
        Observable<String> setCustomer(@FieldMap Map<String, String> map);
        /* 客户接口 获取客户列表信息 */
        @POST("SelectAllCustomer.do?")
        Observable<String> getAllCustomer();
        /*****************************客户接口结束************************************/

        /*根据供货商的名称获取所有供货商的信息*/
        @FormUrlEncoded
        @POST("getSupplierByName.do")
        Observable<String> getSupplierByName(@Field("supname") String supplidername);

        /*根据所传参数添加供货商*/
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("addSupplier.do")
        Observable<String> addSupplier(@FieldMap Map<String, String> map);
        /* 删除供应商根据笔记id删除供应商 */
        @FormUrlEncoded
        @POST("deleteSupplier.do")
        Observable<String> deleteSupplier(@Field("supid") String supid);
        /**
         * Posts one form field, cusid, to deleteCustomer.do. As a member of the private interface,
         * it can be called only through the service field inside NetWorks.
         */
        @FormUrlEncoded
        @POST("deleteCustomer.do")
        Observable<String> deleteCustomer(@Field("cusid") String cusid);

        /* 供应商接口 获取所有供应商信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getAllSupplier.do")
        Observable<String> getAllSupplier(@FieldMap Map<String, String> map);
        /* 供应商接口 修改供应商信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("setSupplier.do")
        Observable<String> setSupplier(@FieldMap Map<String, String> map);
        /*****************************供应商接口结束**************************************/

        /* 进货接口 向数据库插入进货订单的信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("addPurchase.do")
        Observable<String> addPurchase(@Field("p_json") JSONObject json);

        /* 向数据插入清单的方法 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("addDelivery.do")
        Observable<String> addDelivery(@Field("dm_json") JSONObject json);

        /* 根据id获取进货清单的方法 */
        @FormUrlEncoded
        @POST("getOneDelivery.do?")
        Observable<String> getOneDelivery(@Field("deliveryid") String deliveryid);

        /* 获取所有进货清单的方法 */
        @FormUrlEncoded
        @POST("getAllDelivery.do?")
        Observable<String> getAllDelivery(@Field("dp")int dp);
        /*****************************进货接口结束**************************************/

        /* 获取所有进货订单的方法 */
        @FormUrlEncoded
        @POST("purchasegetallru.do")
        Observable<String> getPurchasegetallRu(@Field("purchaseid") String purchaseid);

        /* 获取所有退货订单的方法 */
        @FormUrlEncoded
        @POST("purchasegetalltui.do")
        Observable<String> getPurchasegetallTui(@Field("purchaseid") String purchaseid);

        /* 根据id获取进货订单的信息方法 */
        @FormUrlEncoded
        @POST("purchasegetonebyidru.do")
        Observable<String> getPurchasegetoneRu(@Field("purchaseid") String purchaseid);

        /* 根据id获取退货订单的信息方法 */
        @FormUrlEncoded
        @POST("purchasegetonebyidtui.do")
        Observable<String> getPurchasegetoneTui(@Field("purchaseid") String purchaseid);

        /* 商品接口 批量添加商品信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("addProductList.do")
        Observable<String> addProductList(@FieldMap Map<String, String> map);

        /* 商品接口 添加商品信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("addProduct.do")
        Observable<String> addProduct(@FieldMap Map<String, String> map);

        /* 商品接口 修改商品信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("setProduct.do")
        Observable<String> setProduct(@FieldMap Map<String, String> map);

        /* 商品接口 获取所有的商品信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getAllProduct.do")
        Observable<String> getAllProduct(@FieldMap Map<String, String> map);

        /* 支付方式接口 获取支付方式列表信息 */
        @FormUrlEncoded
        @POST("getAllPayType.do")
        Observable<String> getAllPayType(@FieldMap Map<String, String> map);

        /* 支付方式接口 添加支付方式信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("addPayType.do")
        Observable<String> addPayType(@FieldMap Map<String, String> map);

        /* 支付方式接口 修改支付方式信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("setPayType.do")
        Observable<String> setPayType(@FieldMap Map<String, String> map);

        /* 仓库接口 获取所有的仓库信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getAllWarehouse.do")
        Observable<String> getAllWarehouse(@FieldMap Map<String, String> map);
        /* 仓库接口 添加仓库信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("addWarehouse.do")
        Observable<String> addWarehouse(@FieldMap Map<String, String> map);
        /* 仓库接口 修改仓库信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("setWarehouse.do")
        Observable<String> setWarehouse(@FieldMap Map<String, String> map);
        /* 仓库接口 - End */

        /* 商品分类接口 获取所有的商品分类信息 */
        @FormUrlEncoded
        @POST("getAllProductType.do")
        Observable<String> getAllProductType(@FieldMap Map<String, String> map);

        /* 商品分类接口 添加商品分类信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("addProductType.do")
        Observable<String> addProductType(@FieldMap Map<String, String> map);
        /* 商品分类接口 修改商品分类信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("setProductType.do")
        Observable<String> setProductType(@FieldMap Map<String, String> map);

        /* 往来账押金流水历史 */
        @FormUrlEncoded
        @POST("getBillById.do")
        Observable<String> getBillById(@FieldMap Map<String, String> map);
        /* 往来账接口 获取所有往来账信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getAllBill.do")
        Observable<String> getAllBill(@FieldMap Map<String, String> map);
        /* 往来账接口 添加往来账信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("addBill.do")
        Observable<String> addBill(@FieldMap Map<String, String> map);
        /* 商品库存流水账接口 获取商品流水账信息 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getProductRecord.do")
        Observable<String> getProductRecord(@FieldMap Map<String, String> map);
        /* 往来账接口 根据类型获取账目 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getBillByPartyType.do")
        Observable<String> getBillByPartyType(@FieldMap Map<String, String> map);
        /* 根据客户或供应商ID获取所有账目 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getBillByPartyId.do")
        Observable<String> getBillByPartyId(@FieldMap Map<String, String> map);

        /* 商品销售排行 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getSaleProductRanking.do")
        Observable<String> getSaleProductRanking(@FieldMap Map<String, String> map);
        /* 客户销售排行 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getSaleCustomerRanking.do")
        Observable<String> getSaleCustomerRanking(@FieldMap Map<String, String> map);
        /* 营业员销售排行 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getSaleUserRanking.do")
        Observable<String> getSaleUserRanking(@FieldMap Map<String, String> map);
        /* 年销售金额趋势 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getSaleYearTrend.do")
        Observable<String> getSaleYearTrend(@FieldMap Map<String, String> map);
        /* 按日销售金额趋势 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getSaleDayTrend.do")
        Observable<String> getSaleDayTrend(@FieldMap Map<String, String> map);

        /* 零售接口 查询零售单列表 */
        @FormUrlEncoded
        @POST("getAllSale.do")
        Observable<String> getAllSale(@FieldMap Map<String, String> map);
        /* 零售接口 添加零售单信息 */
        @FormUrlEncoded
        @POST("addSaleBill.do")
        Observable<String> addSaleBill(@FieldMap Map<String, String> map);
        /* 零售接口 获取零售单详情信息 */
        @FormUrlEncoded
        @POST("getSaleDetailById.do")
        Observable<String> getSaleDetailById(@FieldMap Map<String, String> map);
        /* 零售接口 销量报表 */
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
        @POST("getSaleReport.do")
        Observable<String> getSaleReport(@FieldMap Map<String, String> map);

        /* 盘存单查询 */
        @FormUrlEncoded
        @POST("getAllCheck.do")
        Observable<String> getAllCheck(@FieldMap Map<String, String> map);
        /* 盘存接口 添加盘存单 */
        @FormUrlEncoded
        @POST("addCheck.do")
        Observable<String> addCheck(@FieldMap Map<String, String> map);
        /* 盘存接口 获取盘存清单 */
        @FormUrlEncoded
        @POST("getCheckDetailById.do")
        Observable<String> getCheckDetailById(@FieldMap Map<String, String> map);

        /* 批量添加库存 */
        @FormUrlEncoded
        @POST("addStockList.do")
        Observable<String> addStockList(@FieldMap Map<String, String> map);
        /* 添加一条库存 */
        @FormUrlEncoded
        @POST("addStock.do")
        Observable<String> addStock(@FieldMap Map<String, String> map);
        /* 根据条形码查询库存属性 */
        @FormUrlEncoded
        @POST("getStockByBarcode.do")
        Observable<String> getStockByBarcode(@FieldMap Map<String, String> map);
        /* 根据条件获取库存信息 */
        @FormUrlEncoded
        @POST("getAllStock.do")
        Observable<String> getAllStock(@FieldMap Map<String, String> map);

        /* 商品预警接口 获取商品预警信息 */
        @FormUrlEncoded
        @POST("getStockWarning.do")
        Observable<String> getStockWarning(@FieldMap Map<String, String> map);
        /* 商品预警接口 修改商品预警信息 */
        @FormUrlEncoded
        @POST("setStockWarning.do")
        Observable<String> setStockWarning(@FieldMap Map<String, String> map);

        /***************进货相关***************/
        /* 进货接口 查询进货单列表 */
        @FormUrlEncoded
        @POST("getAllPurchase.do")
        Observable<String> getAllPurchase(@FieldMap Map<String, String> map);
        /* 进货接口 添加进货单信息 */
        @FormUrlEncoded
        @POST("addPurchaseBill.do")
        Observable<String> addPurchaseBill(@FieldMap Map<String, String> map);
        /* 进货接口 获取进货单详情信息 */
        @FormUrlEncoded
        @POST("getPurchaseDetailById.do")
        Observable<String> getPurchaseDetailById(@FieldMap Map<String, String> map);
    }
}
