/*
 * Sends every server call the app makes, with one static method per endpoint and no state in the
 * class itself. Each method fills a RequestModel with the call's fields and picks an endpoint. It
 * then wraps the model and the caller's RequestCallback in one of five request types and calls
 * execute. Most methods set the endpoint through UrlConfig just before building the request,
 * because the request is never handed a URL; the signed requests name their endpoint with
 * putMethod instead, and the pay-user calls do both. Three methods wrap the callback to do local
 * work before the caller is told: two logins that save the session, and the cart add that posts an
 * event.
 */
package com.garreria.zjrnewapp.http;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.manager.AccountUtil;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.config.UrlConfig;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.LocalUserCityModelDao;
import com.garreria.zjrnewapp.daogen.LocalUserModelDao;
import com.garreria.zjrnewapp.model.AddressListModel;
import com.garreria.zjrnewapp.model.AllGoodsModel;
import com.garreria.zjrnewapp.model.AttrDiscountListModel;
import com.garreria.zjrnewapp.model.AuthCodeModel;
import com.garreria.zjrnewapp.model.AuthGroupListModel;
import com.garreria.zjrnewapp.model.AuthRuleListModel;
import com.garreria.zjrnewapp.model.BankCardListModel;
import com.garreria.zjrnewapp.model.BankCardModel;
import com.garreria.zjrnewapp.model.BannerModel;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.BeginningInventoryDetailActModel;
import com.garreria.zjrnewapp.model.BeginningInventoryListModel;
import com.garreria.zjrnewapp.model.BillDetailModel;
import com.garreria.zjrnewapp.model.BusinessScopeModel;
import com.garreria.zjrnewapp.model.CartListModel;
import com.garreria.zjrnewapp.model.CartNumModel;
import com.garreria.zjrnewapp.model.CategoryModel;
import com.garreria.zjrnewapp.model.CityModel;
import com.garreria.zjrnewapp.model.CommendListModel;
import com.garreria.zjrnewapp.model.CommendResultModel;
import com.garreria.zjrnewapp.model.CompleteInfoModel;
import com.garreria.zjrnewapp.model.ConfirmOrderModel;
import com.garreria.zjrnewapp.model.CouponlistModel;
import com.garreria.zjrnewapp.model.CustomerAdminListModel;
import com.garreria.zjrnewapp.model.CustomerDataModel;
import com.garreria.zjrnewapp.model.CustomerGradeModel;
import com.garreria.zjrnewapp.model.DeliveryTimeModel;
import com.garreria.zjrnewapp.model.DistributionAreaListModel;
import com.garreria.zjrnewapp.model.DocumentModel;
import com.garreria.zjrnewapp.model.ExchangeListModel;
import com.garreria.zjrnewapp.model.FreightDetailModel;
import com.garreria.zjrnewapp.model.GoodsAttrModel;
import com.garreria.zjrnewapp.model.GoodsDetailModel;
import com.garreria.zjrnewapp.model.GoodsListModel;
import com.garreria.zjrnewapp.model.GoodsSortModel;
import com.garreria.zjrnewapp.model.GoodsTabModel;
import com.garreria.zjrnewapp.model.HomeModel;
import com.garreria.zjrnewapp.model.InitModel;
import com.garreria.zjrnewapp.model.InventoryListModel;
import com.garreria.zjrnewapp.model.InventoryLossDetailActModel;
import com.garreria.zjrnewapp.model.InventoryLossListModel;
import com.garreria.zjrnewapp.model.LineChartListModel;
import com.garreria.zjrnewapp.model.LocalUserCityModel;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.model.MakeOrderReslt;
import com.garreria.zjrnewapp.model.MemberHomeModel;
import com.garreria.zjrnewapp.model.MessageDetailModel;
import com.garreria.zjrnewapp.model.MineModel;
import com.garreria.zjrnewapp.model.MsgModel;
import com.garreria.zjrnewapp.model.MyCustomerListModel;
import com.garreria.zjrnewapp.model.MyFinanceListModel;
import com.garreria.zjrnewapp.model.MyFinanceTopModel;
import com.garreria.zjrnewapp.model.MySupplierListModel;
import com.garreria.zjrnewapp.model.NewCustomerListModel;
import com.garreria.zjrnewapp.model.NumberDiscountListModel;
import com.garreria.zjrnewapp.model.OldOrderDetailModel;
import com.garreria.zjrnewapp.model.OldOrderModel;
import com.garreria.zjrnewapp.model.OrderModel;
import com.garreria.zjrnewapp.model.OrderOutBoundDetailActModel;
import com.garreria.zjrnewapp.model.OrderOutBoundModel;
import com.garreria.zjrnewapp.model.PayModel;
import com.garreria.zjrnewapp.model.PoundageModel;
import com.garreria.zjrnewapp.model.PreBindCardModel;
import com.garreria.zjrnewapp.model.PrePayResltModel;
import com.garreria.zjrnewapp.model.ProfitsReportModel;
import com.garreria.zjrnewapp.model.PromotionListModel;
import com.garreria.zjrnewapp.model.RankRateModel;
import com.garreria.zjrnewapp.model.ReceivableListModel;
import com.garreria.zjrnewapp.model.ReceivedListModel;
import com.garreria.zjrnewapp.model.RecommendListActModel;
import com.garreria.zjrnewapp.model.RegionListModel;
import com.garreria.zjrnewapp.model.RequestModel;
import com.garreria.zjrnewapp.model.SaleIndexBoardModel;
import com.garreria.zjrnewapp.model.SaleReturnDetailActModel;
import com.garreria.zjrnewapp.model.SaleReturnListModel;
import com.garreria.zjrnewapp.model.ScoreDetailsModel;
import com.garreria.zjrnewapp.model.ServiceTelModel;
import com.garreria.zjrnewapp.model.ShopTypeModel;
import com.garreria.zjrnewapp.model.ShowGoodsListModel;
import com.garreria.zjrnewapp.model.SortDiscountModel;
import com.garreria.zjrnewapp.model.StaffListModel;
import com.garreria.zjrnewapp.model.StartPopModel;
import com.garreria.zjrnewapp.model.StockCountDetailActModel;
import com.garreria.zjrnewapp.model.StockCountListModel;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.model.StockOrderListActModel;
import com.garreria.zjrnewapp.model.StockSupplierListModel;
import com.garreria.zjrnewapp.model.StockSupplierSortListModel;
import com.garreria.zjrnewapp.model.SupplierAddressModel;
import com.garreria.zjrnewapp.model.SupplierCustomGoodsDetailModel;
import com.garreria.zjrnewapp.model.SupplierGoodsCommonModel;
import com.garreria.zjrnewapp.model.SupplierGoodsDetailModel;
import com.garreria.zjrnewapp.model.SupplierListModel;
import com.garreria.zjrnewapp.model.SupplierMyBillListModel;
import com.garreria.zjrnewapp.model.SupplierMyModel;
import com.garreria.zjrnewapp.model.SupplierMyWalletModel;
import com.garreria.zjrnewapp.model.SupplierOrderDetailModel;
import com.garreria.zjrnewapp.model.SupplierUserInfoModel;
import com.garreria.zjrnewapp.model.UnitListModel;
import com.garreria.zjrnewapp.model.UpFileModel;
import com.garreria.zjrnewapp.model.UserCityModel;
import com.garreria.zjrnewapp.model.UserInfoModel;
import com.garreria.zjrnewapp.model.UserModel;
import com.garreria.zjrnewapp.model.VersionIndexModel;
import com.garreria.zjrnewapp.model.WalletModel;
import com.garreria.zjrnewapp.model.WebPopModel;
import com.garreria.zjrnewapp.model.WithdrawalLogListModel;
import com.garreria.zjrnewapp.utils.AppInfoUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.HashUtil;
import com.garreria.zjrnewapp.utils.SpUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

public class RequestApi {

    /**
     * Posts the phone and password to the supplier/v1.Test/index path exactly as given, with the
     * request's own toast turned off, so any message on success or failure is left to the
     * callback. Unlike loginUser, nothing is written to the local database here, whatever the
     * response says.
     */
    public static void loginTest(Context context, String phone, String pwd, final RequestCallback<BaseActModel> callback) {
        // The second setApiUrl argument is true for the supplier/, buyer/ and index/Versions paths
        // in this class and false for all the others. Keep that pairing when adding a call under
        // one of those prefixes.
        UrlConfig.setApiUrl("supplier/v1.Test/index", true);

        RequestModel requestModel = new RequestModel();
        requestModel.put("phone", phone);
        requestModel.put("pwd", pwd);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.setShowToast(false);
        request.execute();
    }

    /**
     * Uploads the given files through MultipartFileRequest, with file_type as the only plain field
     * beside them. Unlike most methods here it sets no endpoint through UrlConfig before
     * executing, and the request's toast is off. The callback receives an UpFileModel describing
     * the upload.
     */
    public static void uploadFile(Context context, String fileType, Map<String, File> files, final RequestCallback<UpFileModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.put("file_type", fileType);
        requestModel.setDataFile(files);

        MultipartFileRequest<UpFileModel> request = new MultipartFileRequest<>(context, requestModel, callback);
        request.setShowToast(false);
        request.execute();
    }

    /**
     * Asks the server about the installed build. dev_type is fixed to android, and version is the
     * app's version name, read through AppInfoUtils each time the method runs, so the query always
     * matches the running build and never a cached value.
     */
    public static void getVersionInfo(Context context, final RequestCallback<VersionIndexModel> callback) {
        UrlConfig.setApiUrl("index/Versions/getVersionsInfo?", true);

        RequestModel requestModel = new RequestModel();
        requestModel.put("dev_type", "android");
        requestModel.put("version", AppInfoUtils.getAppVersionName());

        GetRequest<VersionIndexModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Requests an SMS code for phoneNum on the supplier/v1.index path. sendType is passed through
     * under send_type without any check, so the caller chooses what the code is for. sendSms and
     * sendSmsWithType further down send codes through the signed method-name style instead of a
     * URL path.
     */
    public static void sendSmsCode(Context context, String phoneNum, String sendType, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("supplier/v1.index/sendSMS", true);

        RequestModel requestModel = new RequestModel();
        requestModel.put("mobile", phoneNum);
        requestModel.put("send_type", sendType);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Fetches the shop popup data. The RequestModel is left empty, so the request carries no
     * fields set in this method, and the result arrives as a WebPopModel.
     */
    public static void getShopPopup(Context context, final RequestCallback<WebPopModel> callback) {
        UrlConfig.setApiUrl("buyer/v1.index/getShopPop?", true);

        RequestModel requestModel = new RequestModel();

        GetRequest<WebPopModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Registers a user with the SMS code obtained through sendSmsCode. Both pwd and pwdRpt are
     * sent exactly as given and are not compared here, and recommendCode goes out under referrer.
     * The response is a plain BaseActModel, and nothing is saved locally.
     */
    public static void registerUser(Context context, String phoneNum, String smsCode, String pwd, String pwdRpt, String recommendCode, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("User/register", false);

        RequestModel requestModel = new RequestModel();
        requestModel.put("mobile", phoneNum);
        requestModel.put("verification_code", smsCode);
        requestModel.put("referrer", recommendCode);
        requestModel.put("password", pwd);
        requestModel.put("confirm_password", pwdRpt);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Exchanges the OAuth code from WeChat login for an access token. The app id and app secret
     * configured in App are added, and grant_type is fixed to authorization_code. The path is set
     * with setWeixinUrl rather than setApiUrl, and the request is a GetRequest.
     */
    public static void getWechatAccessToken(Context context, String code, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setWeixinUrl("sns/oauth2/access_token?");

        RequestModel requestModel = new RequestModel();
        requestModel.put("code", code);
        requestModel.put("appid", App.weChatAppId);
        requestModel.put("secret", App.weChatAppSecret);
        requestModel.put("grant_type", "authorization_code");

        GetRequest<BaseActModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * The second WeChat step after getWechatAccessToken. The access token and openid taken from
     * that response are sent to sns/userinfo to read the profile. Like the token call it uses
     * GetRequest and returns a plain BaseActModel.
     */
    public static void getWechatUserInfo(Context context, String accessToken, String openId, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setWeixinUrl("sns/userinfo?");

        RequestModel requestModel = new RequestModel();
        requestModel.put("access_token", accessToken);
        requestModel.put("openid", openId);

        GetRequest<BaseActModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Logs in by phone and password, and records the session in the local database through a
     * wrapping callback before the caller sees the result. onStart, onFinish and onError are
     * passed straight through; only onSuccess does extra work. Each forward checks callback for
     * null, so a null callback is allowed and the local writes still happen.
     */
    public static void loginUser(Context context, final String phoneNum, final String pwd, final RequestCallback<UserModel> callback) {
        UrlConfig.setApiUrl("User/login", false);

        RequestModel requestModel = new RequestModel();
        requestModel.put("mobile", phoneNum);
        requestModel.put("password", pwd);

        MultipartRequest<UserModel> request = new MultipartRequest<>(context, requestModel, new RequestCallback<UserModel>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onSuccess(UserModel response) {
                // A null response is forwarded as it is, and nothing is written locally in that
                // case.
                if (response == null) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                    return;
                }

                // status "1" stores the whole session and the user's cities; otherwise only the phone is kept
                if ("1".equals(response.getStatus())) {
                    // The login type is read from shared preferences with "1" as the default. Only
                    // the stored value "2" files phoneNum as the account name; every other value,
                    // including the default, files it as the phone.
                    String loginType = SpUtils.getString("logintype", "1");
                    LocalUserModelDao localUserModelDao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
                    // At most one local user row is expected. The query returns null when none
                    // exists yet, and in that case a fresh LocalUserModel is made so that
                    // insertOrReplace below creates the row.
                    LocalUserModel userModel = localUserModelDao.queryBuilder().build().unique();
                    if (userModel == null) {
                        userModel = new LocalUserModel();
                    }
                    // The user_id from the response fills both uid and userId on the local row.
                    userModel.setUid(response.getUser_id());
                    userModel.setUserId(response.getUser_id());
                    userModel.setSupplier_id(response.getSupplier_id());
                    userModel.setToken(response.getToken());

                    if ("2".equals(loginType)) {
                        userModel.setAccounts(phoneNum);
                    } else {
                        userModel.setPhone(phoneNum);
                    }
                    // The password is stored only in hashed form through HashUtil. The phone
                    // number is also saved to the account list through AccountUtil, whichever
                    // login type was read above.
                    userModel.setPwd(HashUtil.hash(pwd));
                    AccountUtil.saveAccount(phoneNum);

                    LocalUserCityModelDao localUserCityModelDao = DaoManager.getInstance().getDaoSession().getLocalUserCityModelDao();
                    List<UserCityModel> userCityModels = response.getCity_list();
                    // City rows are replaced only when the response lists at least one city. With
                    // a null or empty list, the earlier rows and the stored city id and name are
                    // left untouched.
                    if (userCityModels != null && userCityModels.size() > 0) {
                        localUserCityModelDao.deleteAll();
                        for (int i = 0; i < userCityModels.size(); i++) {
                            UserCityModel userCityModel = userCityModels.get(i);
                            LocalUserCityModel localUserCityModel = new LocalUserCityModel();
                            localUserCityModel.setUserid(response.getUser_id());
                            localUserCityModel.setCity_id(userCityModel.getCity_id());
                            localUserCityModel.setName(userCityModel.getName());
                            // Each city is written as its own row, keyed by the user id from this
                            // response. Rows from an earlier login are cleared before the loop,
                            // so a repeat login does not store the same cities twice.
                            localUserCityModelDao.insert(localUserCityModel);
                        }

                        // The first city becomes the current one. With city_list [{city_id "5",
                        // name A}, {city_id "9", name B}], two rows are inserted and the user gets
                        // cityId 5 and cityName A. The first id must be a decimal integer string
                        // for Integer.parseInt.
                        userModel.setCityId(Integer.parseInt(userCityModels.get(0).getCity_id()));
                        userModel.setCityName(userCityModels.get(0).getName());
                    }
                    // insertOrReplace writes the updated row back, or adds it when it was new in
                    // this call.
                    localUserModelDao.insertOrReplace(userModel);
                } else {
                    // On any status other than "1", the token, ids and cities are not touched.
                    // Only the phone is written, and the row is created if none existed.
                    LocalUserModelDao localUserModelDao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
                    LocalUserModel userModel = localUserModelDao.queryBuilder().build().unique();
                    if (userModel == null) {
                        userModel = new LocalUserModel();
                    }
                    userModel.setPhone(phoneNum);
                    localUserModelDao.insertOrReplace(userModel);
                }

                // The caller is notified only after the local writes, so it can read the saved
                // session from inside onSuccess.
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable UserModel response) {
                if (callback != null) {
                    callback.onError(error, response);
                }
            }
        });
        request.execute();
    }

    /**
     * Loads the business scopes with an empty body. saveCompleteInfo has a matching business_scope
     * field for sending a value back.
     */
    public static void getBusinessScopes(Context context, final RequestCallback<BusinessScopeModel> callback) {
        UrlConfig.setApiUrl("supplier/v1.index/getBusinessScope", true);

        RequestModel requestModel = new RequestModel();

        MultipartRequest<BusinessScopeModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the shop types with an empty body. saveCompleteInfo has a matching shop_type field.
     */
    public static void getShopTypes(Context context, final RequestCallback<ShopTypeModel> callback) {
        UrlConfig.setApiUrl("supplier/v1.shop/getShopType", true);

        RequestModel requestModel = new RequestModel();

        MultipartRequest<ShopTypeModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads region items. city_id from App is added only when currActiveId is exactly "2"; for
     * "1", null or any other value, the request goes out with no fields at all.
     */
    public static void getCityItems(Context context, String currActiveId, final RequestCallback<RegionListModel> callback) {
        UrlConfig.setApiUrl("supplier/v1.index/getCityItem?", true);

        RequestModel requestModel = new RequestModel();
        if ("2".equals(currActiveId)) {
            requestModel.put("city_id", App.getCityId());
        }

        GetRequest<RegionListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Posts the full merchant profile: thirty fields, each copied under its own key with no checks
     * or defaults. address and addr, and city_id and city_name, are filled from separate
     * arguments. No value is taken from App here.
     */
    public static void saveCompleteInfo(Context context, String mobile, String supplier_id, String ID_name, String ID_number, String ID_card_p, String ID_card_a, String merchant_name, String business_code, String business_license, String business_scope, String province_id, String city_id, String area_id, String address, String addr, String is_invoice, String registered_capital, String shop_type, String delivery_start_time, String delivery_end_time, String payment_type, String city_name, String area_name, String house_number, String longitude, String latitude, String shop_name, String contact, String contact_phone, String distance, final RequestCallback<BaseActModel> callback) {

        UrlConfig.setApiUrl("User/saveCompleteInfo", false);

        RequestModel requestModel = new RequestModel();
        requestModel.put("mobile", mobile);
        requestModel.put("supplier_id", supplier_id);
        requestModel.put("ID_name", ID_name);
        requestModel.put("ID_number", ID_number);
        requestModel.put("ID_card_p", ID_card_p);
        requestModel.put("ID_card_a", ID_card_a);
        requestModel.put("merchant_name", merchant_name);
        requestModel.put("business_code", business_code);
        requestModel.put("business_license", business_license);
        requestModel.put("business_scope", business_scope);
        requestModel.put("province_id", province_id);
        requestModel.put("city_id", city_id);
        requestModel.put("area_id", area_id);
        requestModel.put("address", address);
        requestModel.put("addr", addr);
        requestModel.put("is_invoice", is_invoice);
        requestModel.put("registered_capital", registered_capital);
        requestModel.put("shop_type", shop_type);
        requestModel.put("delivery_start_time", delivery_start_time);
        requestModel.put("delivery_end_time", delivery_end_time);
        requestModel.put("payment_type", payment_type);
        requestModel.put("city_name", city_name);
        requestModel.put("area_name", area_name);
        requestModel.put("house_number", house_number);
        requestModel.put("longitude", longitude);
        requestModel.put("latitude", latitude);
        requestModel.put("shop_name", shop_name);
        requestModel.put("contact", contact);
        requestModel.put("contact_phone", contact_phone);
        requestModel.put("distance", distance);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Reads the profile through User/getCompleteInfo, the counterpart of saveCompleteInfo. It is
     * keyed by mobile and supplier_id and returned as a CompleteInfoModel.
     */
    public static void getCompleteInfo(Context context, String mobile, String supplier_id, final RequestCallback<CompleteInfoModel> callback) {
        UrlConfig.setApiUrl("User/getCompleteInfo", false);

        RequestModel requestModel = new RequestModel();
        requestModel.put("mobile", mobile);
        requestModel.put("supplier_id", supplier_id);

        MultipartRequest<CompleteInfoModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Lists suppliers for a mobile number. type and public_city are passed through unchanged, and
     * no city from App is added, so public_city is the only city value sent.
     */
    public static void getSupplierList(Context context, String mobile, String type, String public_city, final RequestCallback<SupplierListModel> callback) {
        UrlConfig.setApiUrl("index/getSupplierList", false);

        RequestModel requestModel = new RequestModel();
        requestModel.put("mobile", mobile);
        requestModel.put("type", type);
        requestModel.put("public_city", public_city);

        MultipartRequest<SupplierListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Lists supplier cities with an empty body. The result type is UserCityModel, the same type
     * loginUser reads from city_list.
     */
    public static void getSupplierCityList(Context context, final RequestCallback<UserCityModel> callback) {
        UrlConfig.setApiUrl("index/getSupplierCityList", false);

        RequestModel requestModel = new RequestModel();

        MultipartRequest<UserCityModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Tells the server which city_id was chosen. Nothing local changes in this method: App's
     * stored city, which many calls below add as city_id, is not updated here.
     */
    public static void switchCity(Context context, String city_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("index/SwitchCity", false);

        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", city_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Saves the chosen supplier. The supplier_id argument goes out under the plural key
     * suppliers_id, the same key getUserInfo uses.
     */
    public static void saveSelectSupplier(Context context, String supplier_id, String type, String mobile, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("user/saveSelectSupplier", false);

        RequestModel requestModel = new RequestModel();
        requestModel.put("suppliers_id", supplier_id);
        requestModel.put("mobile", mobile);
        requestModel.put("type", type);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Resets a forgotten password using an SMS code. The single new password fills both password
     * and confirm_password, so the confirmation field always matches.
     */
    public static void resetPassword(Context context, String mobile, String new_pwd1, String smsCode, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("user/exitpassword", false);

        RequestModel requestModel = new RequestModel();
        requestModel.put("mobile", mobile);
        requestModel.put("password", new_pwd1);
        requestModel.put("confirm_password", new_pwd1);
        requestModel.put("verification_code", smsCode);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Changes the password of the logged-in phone, which is read from App, with an SMS code. type
     * is fixed to the int 0, and the new password fills both password fields, as in resetPassword.
     */
    public static void editPassword(Context context, String oldpwd, String newpwd, String code, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("user/editpassword", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("mobile", App.getUserPhone());
        requestModel.put("verification_code", code);
        requestModel.put("type", 0);
        requestModel.put("old_password", oldpwd);
        requestModel.put("password", newpwd);
        requestModel.put("confirm_password", newpwd);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Sends the user/singOut path with an empty body. The local session rows written at login are
     * not cleared by this method.
     */
    public static void signOut(Context context, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("user/singOut", false);
        RequestModel requestModel = new RequestModel();

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    //begin goods
    public static void getGoodsTypes(Context context, String supplierId, String catagoryType, final RequestCallback<GoodsSortModel> callback) {
        UrlConfig.setApiUrl("index/getGoodsType", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("supplier_id", supplierId);
        requestModel.put("category_type", catagoryType);

        MultipartRequest<GoodsSortModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads one page of a type's goods. The buyer id is read from App at call time. page_no is the
     * caller's page and page_size is the string "20", so page_no 3 asks for the third block of
     * twenty items.
     */
    public static void getGoodsByType(Context context, int pageNo, String supplier_id, String type_id, String catagoryType, final RequestCallback<GoodsListModel> callback) {
        UrlConfig.setApiUrl("index/getGoodsToType", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("supplier_id", supplier_id);
        requestModel.put("type_id", type_id);
        requestModel.put("category_type", catagoryType);
        requestModel.put("buyer_id", App.getLocalUserId());
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", "20");

        MultipartRequest<GoodsListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the goods units with an empty GetRequest. addGoods and updateGoods carry a matching
     * unit_id field.
     */
    public static void getUnitList(Context context, final RequestCallback<UnitListModel> callback) {
        UrlConfig.setApiUrl("unit/index?", false);
        RequestModel requestModel = new RequestModel();

        GetRequest<UnitListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the goods attributes with an empty GetRequest. The goods add and update calls carry a
     * matching attr_id field.
     */
    public static void getGoodsAttrs(Context context, final RequestCallback<GoodsAttrModel> callback) {
        UrlConfig.setApiUrl("Goods_Attr/index?", false);
        RequestModel requestModel = new RequestModel();

        GetRequest<GoodsAttrModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the goods categories with an empty GetRequest, returned as a CategoryModel.
     */
    public static void getCategories(Context context, final RequestCallback<CategoryModel> callback) {
        UrlConfig.setApiUrl("Goods_Category/getCategory?", false);
        RequestModel requestModel = new RequestModel();

        GetRequest<CategoryModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Creates a goods item, adding the current city from App as city_id. The five price fields
     * (price, vip_price and the three big customer prices) are sent as the strings given and are
     * not parsed here. is_standard and status are passed through unchanged.
     */
    public static void addGoods(Context context, String preview_img, String status, String name, String goods_category_id,
                                String description, String numbers, String price, String upper_limit, String attr_id,
                                String unit_id, String vip_price, String big_customer_price, String big_customer_price1,
                                String big_customer_price2, String explain, String is_standard, final RequestCallback<BaseActModel>
                                        callback) {
        UrlConfig.setApiUrl("goods/add", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("preview_img", preview_img);
        requestModel.put("city_id", App.getCityId());
        requestModel.put("status", status);
        requestModel.put("name", name);
        requestModel.put("goods_category_id", goods_category_id);
        requestModel.put("description", description);
        requestModel.put("numbers", numbers);
        requestModel.put("price", price);
        requestModel.put("upper_limit", upper_limit);
        requestModel.put("attr_id", attr_id);
        requestModel.put("unit_id", unit_id);
        requestModel.put("vip_price", vip_price);
        requestModel.put("big_customer_price", big_customer_price);
        requestModel.put("big_customer_price1", big_customer_price1);
        requestModel.put("big_customer_price2", big_customer_price2);
        requestModel.put("explain", explain);
        requestModel.put("is_standard", is_standard);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Updates an existing goods item by goods_id. It sends the same fields as addGoods plus
     * goods_spec_id, but no city_id is added here.
     */
    public static void updateGoods(Context context, String goods_id, String preview_img, String goods_spec_id, String status,
                                   String name, String goods_category_id, String description, String numbers, String price,
                                   String upper_limit, String attr_id, String unit_id, String vip_price, String big_customer_price,
                                   String big_customer_price1, String big_customer_price2, String explain, String is_standard, final
                                   RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("goods/update", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("goods_id", goods_id);
        requestModel.put("preview_img", preview_img);
        requestModel.put("goods_spec_id", goods_spec_id);
        requestModel.put("status", status);
        requestModel.put("name", name);
        requestModel.put("goods_category_id", goods_category_id);
        requestModel.put("description", description);
        requestModel.put("numbers", numbers);
        requestModel.put("price", price);
        requestModel.put("upper_limit", upper_limit);
        requestModel.put("attr_id", attr_id);
        requestModel.put("unit_id", unit_id);
        requestModel.put("vip_price", vip_price);
        requestModel.put("big_customer_price", big_customer_price);
        requestModel.put("big_customer_price1", big_customer_price1);
        requestModel.put("big_customer_price2", big_customer_price2);
        requestModel.put("explain", explain);
        requestModel.put("is_standard", is_standard);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Creates a custom goods item under goods_custom. Unlike addGoods it has a single price field,
     * adds spec_number_id, and sends no city_id.
     */
    public static void addCustomGoods(Context context, String preview_img, String status, String name, String goods_category_id,
                                      String description, String price, String upper_limit, String attr_id, String unit_id,
                                      String spec_number_id, String explain, String is_standard, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("goods_custom/add", false);

        RequestModel requestModel = new RequestModel();
        requestModel.put("preview_img", preview_img);
        requestModel.put("status", status);
        requestModel.put("name", name);
        requestModel.put("goods_category_id", goods_category_id);
        requestModel.put("description", description);
        requestModel.put("price", price);
        requestModel.put("upper_limit", upper_limit);
        requestModel.put("attr_id", attr_id);
        requestModel.put("unit_id", unit_id);
        requestModel.put("spec_number_id", spec_number_id);
        requestModel.put("explain", explain);
        requestModel.put("is_standard", is_standard);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Updates a custom goods item by goods_id, with the same field set as addCustomGoods.
     */
    public static void updateCustomGoods(Context context, String goods_id, String preview_img, String status, String name,
                                         String goods_category_id, String description, String price, String upper_limit,
                                         String attr_id, String unit_id, String spec_number_id, String explain, String is_standard,
                                         final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("goods_custom/update", false);

        RequestModel requestModel = new RequestModel();
        requestModel.put("goods_id", goods_id);
        requestModel.put("preview_img", preview_img);
        requestModel.put("status", status);
        requestModel.put("name", name);
        requestModel.put("goods_category_id", goods_category_id);
        requestModel.put("description", description);
        requestModel.put("price", price);
        requestModel.put("upper_limit", upper_limit);
        requestModel.put("attr_id", attr_id);
        requestModel.put("unit_id", unit_id);
        requestModel.put("spec_number_id", spec_number_id);
        requestModel.put("explain", explain);
        requestModel.put("is_standard", is_standard);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads one goods item for a given supplier. The path ends in '?' yet the request is a
     * MultipartRequest, as with several calls in this class; the form of the path never decides
     * the request type.
     */
    public static void getGoodsDetail(Context context, String goods_id, String supplier_id, final RequestCallback<GoodsDetailModel> callback) {
        UrlConfig.setApiUrl("index/getGoodsInfo?", false);

        RequestModel requestModel = new RequestModel();
        requestModel.put("goods_id", goods_id);
        requestModel.put("supplier_id", supplier_id);

        MultipartRequest<GoodsDetailModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the supplier's own detail of one goods item by goods_id, sent with GetRequest.
     */
    public static void getSupplierGoodsDetail(Context context, String goods_id, final RequestCallback<SupplierGoodsDetailModel>
            callback) {
        UrlConfig.setApiUrl("goods/detail?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("goods_id", goods_id);

        GetRequest<SupplierGoodsDetailModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Same as getSupplierGoodsDetail but under goods_custom, and it returns a
     * SupplierCustomGoodsDetailModel.
     */
    public static void getCustomGoodsDetail(Context context, String goods_id, final RequestCallback<SupplierCustomGoodsDetailModel>
            callback) {
        UrlConfig.setApiUrl("goods_custom/detail?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("goods_id", goods_id);

        GetRequest<SupplierCustomGoodsDetailModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the common goods with an empty GetRequest.
     */
    public static void getCommonGoods(Context context, final RequestCallback<SupplierGoodsCommonModel> callback) {
        UrlConfig.setApiUrl("goods_common/index?", false);
        RequestModel requestModel = new RequestModel();

        GetRequest<SupplierGoodsCommonModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads one page of goods in App's current city, filtered by status and name. There are twenty
     * per page, so page_no 2 asks for items 21 to 40 of the filtered set.
     */
    public static void getAllGoods(Context context, int pageNo, String status, String name, final RequestCallback<AllGoodsModel>
            callback) {
        UrlConfig.setApiUrl("goods/index?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("status", status);
        requestModel.put("city_id", App.getCityId());
        requestModel.put("name", name);
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", "20");

        GetRequest<AllGoodsModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * The goods_custom twin of getAllGoods, with the same fields and paging. It fills the same
     * AllGoodsModel type.
     */
    public static void getAllCustomGoods(Context context, int pageNo, String status, String name, final RequestCallback<AllGoodsModel>
            callback) {
        UrlConfig.setApiUrl("goods_custom/index?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("status", status);
        requestModel.put("city_id", App.getCityId());
        requestModel.put("name", name);
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", "20");

        GetRequest<AllGoodsModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Moves the goods in goods_ids into one category. Here the ids are sent under the key
     * goods_id.
     */
    public static void updateGoodsCategory(Context context, String goods_ids, String category_id, final RequestCallback<BaseActModel>
            callback) {
        UrlConfig.setApiUrl("Goods/updateCategory", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("goods_id", goods_ids);
        requestModel.put("goods_category_id", category_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Deletes the goods named in goods_ids with one call. The string is passed as given, so the
     * caller builds whatever list form it holds.
     */
    public static void deleteGoods(Context context, String goods_ids, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Goods/delete", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("goods_ids", goods_ids);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Sets one status on every goods id in goods_ids with a single request.
     */
    public static void updateGoodsStatus(Context context, String goods_ids, String status, final RequestCallback<BaseActModel> callback)
    {
        UrlConfig.setApiUrl("goods/updateStatus", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("goods_ids", goods_ids);
        requestModel.put("status", status);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Calls getOneCategory of the supplier goods category module for the city held in App.
     */
    public static void getOneSupplierCategory(Context context, final RequestCallback<CategoryModel> callback) {
        UrlConfig.setApiUrl("Supplier_Goods_Category/getOneCategory?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());

        GetRequest<CategoryModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * The goods_category_custom twin of getOneSupplierCategory, also scoped to App's city.
     */
    public static void getOneCustomCategory(Context context, final RequestCallback<CategoryModel> callback) {
        UrlConfig.setApiUrl("goods_category_custom/getOneCategory?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());

        GetRequest<CategoryModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages through the goods of one supplier category, narrowed by name, in App's city, twenty
     * per page.
     */
    public static void getSupplierGoodsList(Context context, int pageNo, String goods_category_id, String name, final
    RequestCallback<AllGoodsModel> callback) {
        UrlConfig.setApiUrl("Supplier_Goods_Category/getList?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("goods_category_id", goods_category_id);
        requestModel.put("name", name);
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", "20");

        GetRequest<AllGoodsModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * The custom goods counterpart of getSupplierGoodsList, with identical fields and paging.
     */
    public static void getCustomGoodsList(Context context, int pageNo, String goods_category_id, String name, final RequestCallback<AllGoodsModel> callback) {
        UrlConfig.setApiUrl("goods_category_custom/getList?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("goods_category_id", goods_category_id);
        requestModel.put("name", name);
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", "20");

        GetRequest<AllGoodsModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }
    //end goods

    //begin customers
    public static void getCustomerList(Context context, int pageNo, String keyword, String rank, final RequestCallback<MyCustomerListModel> callback) {
        UrlConfig.setApiUrl("Suppliers_Customer/getList?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("rank_id", rank);
        requestModel.put("keyword", keyword);
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", "20");

        GetRequest<MyCustomerListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Same fields and paging as getCustomerList, but on the Suppliers_Customer/myCustomer path.
     */
    public static void getMyCustomerList(Context context, int pageNo, String keyword, String rank, final RequestCallback<MyCustomerListModel> callback) {
        UrlConfig.setApiUrl("Suppliers_Customer/myCustomer?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("rank_id", rank);
        requestModel.put("keyword", keyword);
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", "20");

        GetRequest<MyCustomerListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the customer admin list with an empty GetRequest.
     */
    public static void getAdminCustomerList(Context context, final RequestCallback<CustomerAdminListModel> callback) {
        UrlConfig.setApiUrl("Suppliers_Customer/getAdminList?", false);
        RequestModel requestModel = new RequestModel();

        GetRequest<CustomerAdminListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Changes the affiliation of the customer relation relevance_id, using an invite_code. It is
     * sent as a MultipartRequest despite the '?' on the path.
     */
    public static void modifyAffiliation(Context context, String relevance_id, String invite_code, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Suppliers_Customer/modifyAffiliation?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("relevance_id", relevance_id);
        requestModel.put("invite_code", invite_code);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the common customers with an empty body, into the same model type as the paged
     * customer lists.
     */
    public static void getCommonCustomers(Context context, final RequestCallback<MyCustomerListModel> callback) {
        UrlConfig.setApiUrl("Suppliers_Customer/common?", false);
        RequestModel requestModel = new RequestModel();

        GetRequest<MyCustomerListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the rank totals into a CustomerGradeModel with an empty MultipartRequest.
     */
    public static void getCustomerRankTotal(Context context, final RequestCallback<CustomerGradeModel> callback) {
        UrlConfig.setApiUrl("Suppliers_Customer/getRankTotal?", false);
        RequestModel requestModel = new RequestModel();

        MultipartRequest<CustomerGradeModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Assigns rank_id to the customer relation relevance_id. The path sits under User rather than
     * Suppliers_Customer.
     */
    public static void saveRelevanceRank(Context context, String relevance_id, String rank_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("User/saveRelevanceRank?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("rank_id", rank_id);
        requestModel.put("relevance_id", relevance_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads one customer by relevance_id, the same id that editCustomer and saveRelevanceRank
     * take.
     */
    public static void getCustomerInfo(Context context, String relevance_id, final RequestCallback<CustomerDataModel> callback) {
        UrlConfig.setApiUrl("Suppliers_Customer/getCustomerInfo?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("relevance_id", relevance_id);

        MultipartRequest<CustomerDataModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }
    //end customers

    public static void editOrderStatus(Context context, String order_id, String status, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Order/editOrderstatus?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_id", order_id);
        requestModel.put("status", status);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Agrees to the refund on order_id. rejectRefund and applyIntervention take this same single
     * field.
     */
    public static void agreeRefund(Context context, String order_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Order/agreeRefund?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_id", order_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Rejects the refund on order_id, sending only that id.
     */
    public static void rejectRefund(Context context, String order_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Order/rejectRefund?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_id", order_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Applies for intervention on order_id, sending only that id.
     */
    public static void applyIntervention(Context context, String order_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Order/applyIntervention?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_id", order_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads one order's details from Order/getOrderInfo into a SupplierOrderDetailModel.
     */
    public static void getOrderInfo(Context context, String order_id, final RequestCallback<SupplierOrderDetailModel> callback) {
        UrlConfig.setApiUrl("Order/getOrderInfo?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_id", order_id);

        MultipartRequest<SupplierOrderDetailModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages through orders twenty at a time, filtered by status, buyer_id, is_weiquan and
     * wq_status, each passed as given.
     */
    public static void getOrderList(Context context, int pageNo, String status, String buyer_id, String is_weiquan, String wq_status,
                                    final RequestCallback<OrderModel> callback) {
        UrlConfig.setApiUrl("Order/getOrderList?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("buyer_id", buyer_id);
        requestModel.put("status", status);
        requestModel.put("is_weiquan", is_weiquan);
        requestModel.put("wq_status", wq_status);
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", "20");

        MultipartRequest<OrderModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages the pay list of App's city, twenty per page, with GetRequest, into the same OrderModel
     * that getOrderList fills.
     */
    public static void getPayOrderList(Context context, int pageNo, final RequestCallback<OrderModel> callback) {
        UrlConfig.setApiUrl("order/payList?", false);

        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", "20");

        GetRequest<OrderModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Edits one customer relation. buyer_nickname goes out under nickname, and status, is_paylater
     * and credit_line are sent as the strings given.
     */
    public static void editCustomer(Context context, String relevance_id, String buyer_nickname, String status, String is_paylater,
                                    String credit_line, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Suppliers_Customer/editCustomer?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("relevance_id", relevance_id);
        requestModel.put("nickname", buyer_nickname);
        requestModel.put("status", status);
        requestModel.put("is_paylater", is_paylater);
        requestModel.put("credit_line", credit_line);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages new customers twenty at a time. auditCustomer then sends a status for one of them by
     * relevance_id.
     */
    public static void getNewCustomerList(Context context, int pageNo, final RequestCallback<NewCustomerListModel> callback) {
        UrlConfig.setApiUrl("Suppliers_Customer/newCustomer?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", "20");

        GetRequest<NewCustomerListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Posts a status for one customer relation. The result is typed NewCustomerListModel, the same
     * as the list call, so the caller reads that model even for this update.
     */
    public static void auditCustomer(Context context, String relevance_id, String status, final RequestCallback<NewCustomerListModel> callback) {
        UrlConfig.setApiUrl("Suppliers_Customer/audit", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("relevance_id", relevance_id);
        requestModel.put("status", status);

        MultipartRequest<NewCustomerListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the supplier's user info with an empty GetRequest.
     */
    public static void getSupplierUserInfo(Context context, final RequestCallback<SupplierUserInfoModel> callback) {
        UrlConfig.setApiUrl("user/getInfo?", false);

        RequestModel requestModel = new RequestModel();

        GetRequest<SupplierUserInfoModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Saves a new head image. head_img is a string value rather than a file, and no file is sent
     * by this method.
     */
    public static void updateHeadImg(Context context, String head_img, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("user/updateHeadImg", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("head_img", head_img);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the freight settings for App's current city.
     */
    public static void getFreightDetail(Context context, final RequestCallback<FreightDetailModel> callback) {
        UrlConfig.setApiUrl("freight/detail?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());

        GetRequest<FreightDetailModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Saves freight settings for App's city: money, standard_money, not_standard_money and
     * full_money, all as strings.
     */
    public static void addFreight(Context context, String money, String standard_money, String not_standard_money, String full_money,
                                  final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("freight/add", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("money", money);
        requestModel.put("standard_money", standard_money);
        requestModel.put("not_standard_money", not_standard_money);
        requestModel.put("full_money", full_money);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Lists the delivery time slots for App's current city.
     */
    public static void getDeliveryTimes(Context context, final RequestCallback<DeliveryTimeModel> callback) {
        UrlConfig.setApiUrl("delivery_time/index?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());

        GetRequest<DeliveryTimeModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Adds a delivery time slot in App's city. The start and end strings are sent in whatever
     * format the caller passes.
     */
    public static void addDeliveryTime(Context context, String start_time, String end_time, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("delivery_time/add", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("start_time", start_time);
        requestModel.put("end_time", end_time);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Changes one slot's start and end by delivery_time_id. No city_id is added here.
     */
    public static void updateDeliveryTime(Context context, String delivery_time_id, String start_time, String end_time, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("delivery_time/update", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("delivery_time_id", delivery_time_id);
        requestModel.put("start_time", start_time);
        requestModel.put("end_time", end_time);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Removes one delivery time slot by delivery_time_id.
     */
    public static void deleteDeliveryTime(Context context, String delivery_time_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("delivery_time/delete", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("delivery_time_id", delivery_time_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the Auth groups into an AuthGroupListModel. deleteAuthGroup, editAuthGroup,
     * getAuthRuleList and getStaffList each take a group_id.
     */
    public static void getAuthGroups(Context context, final RequestCallback<AuthGroupListModel> callback) {
        UrlConfig.setApiUrl("Auth/getAuthGroup", false);
        RequestModel requestModel = new RequestModel();
        // supplier_id is filled from App.getLocalUserId(), as in the other Auth calls below.
        requestModel.put("supplier_id", App.getLocalUserId());

        MultipartRequest<AuthGroupListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Deletes one Auth group by group_id.
     */
    public static void deleteAuthGroup(Context context, String group_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Auth/deleteGroup", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("group_id", group_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Creates an Auth group with a name and a rules string, with supplier_id from
     * App.getLocalUserId(). The rules are sent as one string, exactly as given.
     */
    public static void addAuthGroup(Context context, String group_name, String rules, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Auth/addAuthGroup", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("supplier_id", App.getLocalUserId());
        requestModel.put("group_name", group_name);
        requestModel.put("rules", rules);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Edits group_id with a new name and rules, again sending supplier_id from
     * App.getLocalUserId().
     */
    public static void editAuthGroup(Context context, String group_id, String group_name, String rules, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Auth/editAuthGroup", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("group_id", group_id);
        requestModel.put("supplier_id", App.getLocalUserId());
        requestModel.put("group_name", group_name);
        requestModel.put("rules", rules);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Saves a distribution area by area_id. getDistributionAreas lists the areas.
     */
    public static void saveDistributionArea(Context context, String area_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Distribution_Area/save", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("area_id", area_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Lists the distribution areas with an empty body.
     */
    public static void getDistributionAreas(Context context, final RequestCallback<DistributionAreaListModel> callback) {
        UrlConfig.setApiUrl("Distribution_Area/index", false);
        RequestModel requestModel = new RequestModel();

        MultipartRequest<DistributionAreaListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the Auth rule list for group_id.
     */
    public static void getAuthRuleList(Context context, String group_id, final RequestCallback<AuthRuleListModel> callback) {
        UrlConfig.setApiUrl("Auth/getAuthRuleList", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("group_id", group_id);

        MultipartRequest<AuthRuleListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages the staff of one group twenty at a time, with supplier_id from App.getLocalUserId().
     */
    public static void getStaffList(Context context, int pageNo, String group_id, final RequestCallback<StaffListModel> callback) {
        UrlConfig.setApiUrl("Auth/getStaffList", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("supplier_id", App.getLocalUserId());
        requestModel.put("group_id", group_id);
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", "20");

        MultipartRequest<StaffListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Deletes one staff member by staff_id.
     */
    public static void deleteStaff(Context context, String staff_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Auth/deleteStaff", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("staff_id", staff_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Creates a staff account in group_id under the supplier id from App.getLocalUserId(). The
     * account, name, mobile, password and status are sent as given.
     */
    public static void addStaff(Context context, String group_id, String staff_account, String staff_name, String mobile, String password, String status, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Auth/addStaff", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("supplier_id", App.getLocalUserId());
        requestModel.put("group_id", group_id);
        requestModel.put("staff_account", staff_account);
        requestModel.put("staff_name", staff_name);
        requestModel.put("mobile", mobile);
        requestModel.put("password", password);
        requestModel.put("status", status);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Edits a staff member. Unlike addStaff it sends no staff_account and no supplier_id, so this
     * call never carries an account name.
     */
    public static void editStaff(Context context, String staff_id, String group_id, String staff_name, String mobile, String password, String status, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Auth/editStaff", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("staff_id", staff_id);
        requestModel.put("group_id", group_id);
        requestModel.put("staff_name", staff_name);
        requestModel.put("mobile", mobile);
        requestModel.put("password", password);
        requestModel.put("status", status);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the supplier's my_common/index data for the city held in App.
     */
    public static void getSupplierMyInfo(Context context, final RequestCallback<SupplierMyModel> callback) {
        UrlConfig.setApiUrl("my_common/index?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());

        GetRequest<SupplierMyModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Saves the service phone number under the key phone.
     */
    public static void updateServiceTel(Context context, String phone, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("user/updateServiceTel", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("phone", phone);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Saves the shop name under the key shop_name.
     */
    public static void updateShopName(Context context, String shop_name, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("user/updateShopName", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("shop_name", shop_name);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Saves the mobile number. No SMS code is sent with it.
     */
    public static void updateMobile(Context context, String mobile, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("user/updateMobile", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("mobile", mobile);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads slides for the given type from the buyer/V1.index path, with a capital V unlike the v1
     * paths above.
     */
    public static void getBannerList(Context context, String type, final RequestCallback<BannerModel> callback) {
        UrlConfig.setApiUrl("buyer/V1.index/getSlideList?", true);
        RequestModel requestModel = new RequestModel();
        requestModel.put("type", type);

        GetRequest<BannerModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Adds goods to the cart and reports the new cart count app-wide. The wrapping callback posts
     * an add_cart_success event carrying cart_nums before it calls the caller's onSuccess, so
     * listeners of that event get the count even when the caller passes a null callback.
     */
    public static void addCartGoods(final Context context, String prom_id, String goods_id, String number, String specificationId, final boolean showSuccessToast, final int fromType, final RequestCallback<CartNumModel> callback) {
        UrlConfig.setApiUrl("cart/addCartGoods?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("prom_id", prom_id);
        requestModel.put("goods_id", goods_id);
        requestModel.put("number", number);
        requestModel.put("specification_id", specificationId);
        // fromType is sent as an int under the key type.
        requestModel.put("type", fromType);

        MultipartRequest<CartNumModel> request = new MultipartRequest<>(context, requestModel, new RequestCallback<CartNumModel>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onSuccess(CartNumModel response) {
                // With a response number of 7, the bundle carries cart_nums 7. The event is posted
                // first and the caller is told afterwards.
                Bundle bundle = EventUtils.createEvent("add_cart_success");
                bundle.putInt("cart_nums", response.getNumber());
                EventUtils.postEvent(bundle);

                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable CartNumModel response) {
                if (callback != null) {
                    callback.onError(error, response);
                }

                // the request shows no toast of its own in this case, so the server message is shown here
                if (response != null && !showSuccessToast) {
                    ToastUtils.showToast(context, response.getMsg());
                }
            }
        });
        // Must stay in step with the test in onError above, since both read showSuccessToast.
        request.setShowToast(showSuccessToast);

        request.execute();
    }

    /**
     * Fetches the cart count only when a local user row with a non-empty uid exists. With no such
     * row nothing is sent and the callback gets no call at all, not even onStart or onFinish, so
     * callers must not wait on it.
     */
    public static void getCartGoodsTotal(Context context, final RequestCallback<CartNumModel> callback) {
        LocalUserModel userModel = DaoManager.getInstance().getDaoSession().getLocalUserModelDao().queryBuilder().build().unique();
        if (userModel != null && !TextUtils.isEmpty(userModel.getUid())) {
            UrlConfig.setApiUrl("cart/getCartGoodsTotal?", false);
            RequestModel requestModel = new RequestModel();

            MultipartRequest<CartNumModel> request = new MultipartRequest<>(context, requestModel, callback);
            request.setShowToast(false);
            request.execute();
        }
    }

    /**
     * Pages the cart twenty at a time.
     */
    public static void getCartGoodsList(Context context, int pageNo, final RequestCallback<CartListModel> callback) {
        UrlConfig.setApiUrl("cart/getCartGoodsLists?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", "20");

        MultipartRequest<CartListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Deletes the cart rows named in cart_id, passed as given.
     */
    public static void deleteCartGoods(Context context, String cart_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("cart/deleteCartGoods", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("cart_id", cart_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Empties the whole cart with one request and no fields.
     */
    public static void clearCart(Context context, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("cart/clearMyCart", false);
        RequestModel requestModel = new RequestModel();

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the order preview for the cart rows in cart_id, adding App's city. createOrder sends
     * the same cart_id again.
     */
    public static void getPreviewOrder(Context context, String cart_id, final RequestCallback<ConfirmOrderModel> callback) {
        UrlConfig.setApiUrl("Order/getPreviewOrder", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("cart_id", cart_id);
        requestModel.put("city_id", App.getCityId());

        MultipartRequest<ConfirmOrderModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Places the order for the cart rows in cartId to address_id, in App's city. The delivery
     * times and remarks are Maps put whole into the RequestModel; how they are encoded is up to
     * RequestModel and MultipartRequest.
     */
    public static void createOrder(Context context, String address_id, String cartId, Map<String, String> order_delivery_time, Map<String, String> order_remark, final RequestCallback<MakeOrderReslt> callback) {
        UrlConfig.setApiUrl("Order/createOrder", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("address_id", address_id);
        requestModel.put("cart_id", cartId);
        requestModel.put("order_delivery_time", order_delivery_time);
        requestModel.put("order_remark", order_remark);
        requestModel.put("city_id", App.getCityId());

        MultipartRequest<MakeOrderReslt> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Adds an address. is_default is an int flag; setDefaultAddress sends the same key with a
     * fixed value.
     */
    public static void addAddress(Context context, String user_name, String mobile, String address, String shop_name, String city_name, String area_name, String house_number, String longitude, String latitude, int is_default, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("user/addMyAddress", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("user_name", user_name);
        requestModel.put("mobile", mobile);
        requestModel.put("address", address);
        requestModel.put("shop_name", shop_name);
        requestModel.put("city_name", city_name);
        requestModel.put("area_name", area_name);
        requestModel.put("house_number", house_number);
        requestModel.put("longitude", longitude);
        requestModel.put("latitude", latitude);
        requestModel.put("is_default", is_default);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Lists the user's addresses with an empty body.
     */
    public static void getAddressList(Context context, final RequestCallback<AddressListModel> callback) {
        UrlConfig.setApiUrl("user/getMyAddressList", false);
        RequestModel requestModel = new RequestModel();

        MultipartRequest<AddressListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Deletes one address by addr_id.
     */
    public static void deleteAddress(Context context, String addr_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("user/deleteMyAddress", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("addr_id", addr_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Makes addr_id the default address, with is_default fixed to the int 1.
     */
    public static void setDefaultAddress(Context context, String addr_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("user/setDefaultAddress", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("addr_id", addr_id);
        requestModel.put("is_default", 1);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Edits an address with the same fields as addAddress, plus addr_id and type fixed to 1.
     */
    public static void editAddress(Context context, String addr_id, String user_name, String mobile, String address, String
            shop_name, String city_name, String area_name, String house_number, String longitude, String latitude, int
                                           is_default, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("user/editMyAddress", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("type", 1);
        requestModel.put("addr_id", addr_id);
        requestModel.put("user_name", user_name);
        requestModel.put("mobile", mobile);
        requestModel.put("address", address);
        requestModel.put("shop_name", shop_name);
        requestModel.put("city_name", city_name);
        requestModel.put("area_name", area_name);
        requestModel.put("house_number", house_number);
        requestModel.put("longitude", longitude);
        requestModel.put("latitude", latitude);
        requestModel.put("is_default", is_default);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Asks for the pay types for order_sn and pay_money. type is the caller's int, passed as
     * given.
     */
    public static void getPayType(Context context, int type, String order_sn, String pay_money, final RequestCallback<PayModel>
            callback) {
        UrlConfig.setApiUrl("Pay/getPayType", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("type", type);
        requestModel.put("order_sn", order_sn);
        requestModel.put("pay_money", pay_money);

        MultipartRequest<PayModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pays money with pay_type at Pay/Pay. type is fixed to "2", and no order_sn or password is
     * sent, unlike payWithPassword on the same path.
     */
    public static void payByType(Context context, String money, String pay_type, final RequestCallback<PrePayResltModel> callback) {
        UrlConfig.setApiUrl("Pay/Pay", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("pay_money", money);
        requestModel.put("pay_type", pay_type);
        requestModel.put("type", "2");

        MultipartRequest<PrePayResltModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pays at Pay/Pay with a payment password. The caller supplies type, so one path serves both
     * this call and payByType.
     */
    public static void payWithPassword(Context context, String order_sn, String pay_money, String pay_type, String type, String pay_pwd, final RequestCallback<PrePayResltModel> callback) {
        UrlConfig.setApiUrl("Pay/Pay", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_sn", order_sn);
        requestModel.put("pay_money", pay_money);
        requestModel.put("pay_type", pay_type);
        requestModel.put("type", type);
        requestModel.put("pay_pwd", pay_pwd);

        MultipartRequest<PrePayResltModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Sets the payment password with an SMS code. password1 fills both pay_pwd and
     * confirm_pay_pwd.
     */
    public static void setPayPassword(Context context, String password1, String smsCode, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("user/setPayPWD", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("pay_pwd", password1);
        requestModel.put("confirm_pay_pwd", password1);
        requestModel.put("verification_code", smsCode);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages bills ten at a time. page_size here is the int 10, whereas the goods and customer
     * lists above send the string "20".
     */
    public static void getMyBillList(Context context, int pageNo, final RequestCallback<BillDetailModel> callback) {
        UrlConfig.setApiUrl("user/getMyBillList", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);

        MultipartRequest<BillDetailModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages messages ten per page into a MsgModel.
     */
    public static void getMyMsgList(Context context, int pageNo, final RequestCallback<MsgModel> callback) {
        UrlConfig.setApiUrl("user/getMyMsgList", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);

        MultipartRequest<MsgModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Deletes a message using the signed style. The endpoint is named by putMethod rather than a
     * UrlConfig path, and the request is a SignedMultipartRequest.
     */
    public static void deleteMessage(Context context, String msgId, final RequestCallback<BaseActModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.post.member.delmessage");
        requestModel.put("id", msgId);

        SignedMultipartRequest<BaseActModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads user info for the supplier id held in App, sent as suppliers_id.
     */
    public static void getUserInfo(Context context, final RequestCallback<MineModel> callback) {
        UrlConfig.setApiUrl("user/getUserInfo", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("suppliers_id", App.getSupplierId());

        MultipartRequest<MineModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Saves the profile name and head image. user_name goes out under nickname.
     */
    public static void saveUserInfo(Context context, String user_name, String head_img, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("user/saveUserInfo", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("nickname", user_name);
        requestModel.put("head_img", head_img);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages old orders ten at a time for the phone held in App, filtered by status.
     */
    public static void getOldOrderList(Context context, String status, int pageNo, final RequestCallback<OldOrderModel> callback) {
        UrlConfig.setApiUrl("order/api_get_orderlist?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("status", status);
        requestModel.put("mobile", App.getUserPhone());
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);

        MultipartRequest<OldOrderModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads one old order by id, also sending App's stored phone as mobile.
     */
    public static void getOldOrderDetail(Context context, String orderId, final RequestCallback<OldOrderDetailModel> callback) {
        UrlConfig.setApiUrl("order/api_get_order_detail?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_id", orderId);
        requestModel.put("mobile", App.getUserPhone());

        MultipartRequest<OldOrderDetailModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages the user's orders ten per page, with status, is_weiquan and wq_status filters, into
     * the same OrderModel that getOrderList fills.
     */
    public static void getUserOrderList(Context context, String status, int pageNo, String is_weiquan, String wq_status, final RequestCallback<OrderModel> callback) {
        UrlConfig.setApiUrl("Order/getUserOrderList", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("status", status);
        requestModel.put("is_weiquan", is_weiquan);
        requestModel.put("wq_status", wq_status);
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);

        MultipartRequest<OrderModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Sends a weiQuan request on an order with the given type and remark.
     */
    public static void weiQuan(Context context, String orderId, String type, String remark, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("order/weiQuan", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_id", orderId);
        requestModel.put("type", type);
        requestModel.put("remark", remark);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Confirms an order by order_id.
     */
    public static void affirmUserOrder(Context context, String orderId, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Order/affirmUserOrder", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_id", orderId);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Cancels an order, sending affirm_remark with it.
     */
    public static void cancelUserOrder(Context context, String order_id, String affirm_remark, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Order/cancelUserOrder", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_id", order_id);
        requestModel.put("affirm_remark", affirm_remark);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Deletes an order by order_id.
     */
    public static void deleteUserOrder(Context context, String order_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Order/deleteUserOrder", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_id", order_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages supplier phone entries ten at a time into a ServiceTelModel.
     */
    public static void getSupplierMobile(Context context, int pageNo, final RequestCallback<ServiceTelModel> callback) {
        UrlConfig.setApiUrl("user/getSupplierMobile", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);

        MultipartRequest<ServiceTelModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Lists the user's suppliers with an empty body.
     */
    public static void getMySupplierList(Context context, final RequestCallback<MySupplierListModel> callback) {
        UrlConfig.setApiUrl("index/getMySupplierList", false);
        RequestModel requestModel = new RequestModel();

        MultipartRequest<MySupplierListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Applies to a supplier identified by a mobile number.
     */
    public static void applySupplier(Context context, String mobile, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("index/applySupplier", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("mobile", mobile);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages the today-recommend goods of one supplier, ten per page, into a HomeModel.
     */
    public static void getTodayRecommendList(Context context, String supplier_id, int pageNo, final RequestCallback<HomeModel>
            callback) {
        UrlConfig.setApiUrl("index/getTodayRecommendList", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("supplier_id", supplier_id);
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);

        MultipartRequest<HomeModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the promotion goods of one supplier in App's city, with no paging fields.
     */
    public static void getPromotionGoods(Context context, String supplier_id, final RequestCallback<HomeModel> callback) {
        UrlConfig.setApiUrl("index/getPromotionGoods", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("supplier_id", supplier_id);
        requestModel.put("city_id", App.getCityId());

        MultipartRequest<HomeModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Adds goods and their specification to the enshrine list. getEnshrineGoodsList reads that
     * list, and deleteEnshrineGoods removes entries from it.
     */
    public static void addEnshrine(Context context, String goods_id, String specification_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Enshrine/addEnshrineList", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("goods_id", goods_id);
        requestModel.put("specification_id", specification_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages enshrined goods ten at a time into an InventoryListModel.
     */
    public static void getEnshrineGoodsList(Context context, int pageNo, final RequestCallback<InventoryListModel> callback) {
        UrlConfig.setApiUrl("Enshrine/getEnshrineGoodsLists", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);

        MultipartRequest<InventoryListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Removes one enshrine entry by enshrine_id rather than by goods id.
     */
    public static void deleteEnshrineGoods(Context context, String enshrine_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Enshrine/deleteEnshrineGoods", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("enshrine_id", enshrine_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Searches one supplier's goods by key_word, ten per page, into the same model as the enshrine
     * list.
     */
    public static void getSearchGoodsList(Context context, String supplier_id, int pageNo, String key_word, final
    RequestCallback<InventoryListModel> callback) {
        UrlConfig.setApiUrl("index/getSearchGoodsLists", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);
        requestModel.put("key_word", key_word);
        requestModel.put("supplier_id", supplier_id);

        MultipartRequest<InventoryListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads order-count chart points for App's city and one date string, as a LineChartListModel.
     */
    public static void getOrdersCount(Context context, String date, final RequestCallback<LineChartListModel> callback) {
        UrlConfig.setApiUrl("Report/ordersCount?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("date", date);

        GetRequest<LineChartListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Same shape as getOrdersCount, but for the profitsOutbound report.
     */
    public static void getProfitsOutbound(Context context, String date, final RequestCallback<LineChartListModel> callback) {
        UrlConfig.setApiUrl("Report/profitsOutbound?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("date", date);

        GetRequest<LineChartListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the profit report between start_time and end_time in App's city.
     */
    public static void getProfitsReport(Context context, String start_time, String end_time, final RequestCallback<ProfitsReportModel> callback) {
        UrlConfig.setApiUrl("report/profitsReport?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("start_time", start_time);
        requestModel.put("end_time", end_time);

        GetRequest<ProfitsReportModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages all customers, ten per page and filtered by mobile, into the finance list model.
     */
    public static void getCustomerAll(Context context, int pageNo, String mobile, final RequestCallback<MyFinanceListModel> callback) {
        UrlConfig.setApiUrl("Suppliers_Customer/getAll?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("mobile", mobile);
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);

        GetRequest<MyFinanceListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the payLaterTop figures for App's city.
     */
    public static void getPayLaterTop(Context context, final RequestCallback<MyFinanceTopModel> callback) {
        UrlConfig.setApiUrl("Finance/payLaterTop?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());

        GetRequest<MyFinanceTopModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads pay figures for one buyer in App's city, into the same model type as getPayLaterTop.
     */
    public static void getPayIndex(Context context, String buyer_id, final RequestCallback<MyFinanceTopModel> callback) {
        UrlConfig.setApiUrl("Finance/payIndex?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("buyer_id", buyer_id);

        GetRequest<MyFinanceTopModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Posts a pay-later record for buyer_id in App's city, together with the payment password.
     */
    public static void savePayLaterLog(Context context, String buyer_id, String pay_password, String remarks, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Finance/savePayLaterLog?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("buyer_id", buyer_id);
        requestModel.put("password", pay_password);
        requestModel.put("money", remarks);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages receivables ten at a time in App's city between start_time and end_time.
     */
    public static void getReceivableList(Context context, int pageNo, String start_time, String end_time, String buyer_id, final
    RequestCallback<ReceivableListModel> callback) {
        UrlConfig.setApiUrl("Finance/receivableList?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("order_sn", buyer_id);
        requestModel.put("start_time", start_time);
        requestModel.put("end_time", end_time);
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);

        GetRequest<ReceivableListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Same fields and paging as getReceivableList, but for the receivedList path.
     */
    public static void getReceivedList(Context context, int pageNo, String start_time, String end_time, String buyer_id, final
    RequestCallback<ReceivedListModel> callback) {
        UrlConfig.setApiUrl("Finance/receivedList?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("order_sn", buyer_id);
        requestModel.put("start_time", start_time);
        requestModel.put("end_time", end_time);
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);

        GetRequest<ReceivedListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages the providers of App's city, ten per page, narrowed by name.
     */
    public static void getProviderList(Context context, int pageNo, String name, final RequestCallback<StockSupplierListModel>
            callback) {
        UrlConfig.setApiUrl("provider/index?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("name", name);
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);

        GetRequest<StockSupplierListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Deletes a provider by provider_id.
     */
    public static void deleteProvider(Context context, String provider_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("provider/delete?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("provider_id", provider_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages the provider categories for App's city, ten per page.
     */
    public static void getProviderCategoryList(Context context, int pageNo, final RequestCallback<StockSupplierSortListModel>
            callback) {
        UrlConfig.setApiUrl("Provider_Category/index?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);

        GetRequest<StockSupplierSortListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Deletes a provider category by its id.
     */
    public static void deleteProviderCategory(Context context, String provider_category_id, final RequestCallback<BaseActModel>
            callback) {
        UrlConfig.setApiUrl("Provider_Category/delete?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("provider_category_id", provider_category_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads one provider by id into the same StockSupplierListModel as the list call.
     */
    public static void getProviderDetail(Context context, String provider_id, final RequestCallback<StockSupplierListModel>
            callback) {
        UrlConfig.setApiUrl("Provider/detail?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("provider_id", provider_id);

        GetRequest<StockSupplierListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads one provider category by id into the list model type.
     */
    public static void getProviderCategoryDetail(Context context, String provider_category_id, final
    RequestCallback<StockSupplierSortListModel> callback) {
        UrlConfig.setApiUrl("Provider_category/detail?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("provider_category_id", provider_category_id);

        GetRequest<StockSupplierSortListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Creates a provider in App's city with its category, is_effect flag, contact details and
     * remark.
     */
    public static void addProvider(Context context, String name, String provider_category_id, String is_effect, String contact, String phone, String address, String remark, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("provider/add?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("name", name);
        requestModel.put("provider_category_id", provider_category_id);
        requestModel.put("is_effect", is_effect);
        requestModel.put("contact", contact);
        requestModel.put("phone", phone);
        requestModel.put("address", address);
        requestModel.put("remark", remark);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Creates a provider category in App's city, with the sort value sent as a string.
     */
    public static void addProviderCategory(Context context, String name, String sort, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Provider_Category/add?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("name", name);
        requestModel.put("sort", sort);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Updates a provider by id with the same fields as addProvider, except city_id.
     */
    public static void updateProvider(Context context, String provider_id, String name, String provider_category_id, String is_effect, String contact, String phone, String address, String remark, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("provider/update?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("provider_id", provider_id);
        requestModel.put("name", name);
        requestModel.put("provider_category_id", provider_category_id);
        requestModel.put("is_effect", is_effect);
        requestModel.put("contact", contact);
        requestModel.put("phone", phone);
        requestModel.put("address", address);
        requestModel.put("remark", remark);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Updates a provider category's name and sort value.
     */
    public static void updateProviderCategory(Context context, String provider_category_id, String name, String sort, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Provider_Category/update?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("provider_category_id", provider_category_id);
        requestModel.put("name", name);
        requestModel.put("sort", sort);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the sales board for App's city between two times, paged ten at a time.
     */
    public static void getSaleIndexBoard(Context context, int pageNo, String start_time, String end_time, final RequestCallback<SaleIndexBoardModel> callback) {
        UrlConfig.setApiUrl("Sale/indexBoard?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);
        requestModel.put("start_time", start_time);
        requestModel.put("end_time", end_time);

        GetRequest<SaleIndexBoardModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * One list call serves two modules: style 0 reads beginning inventory orders and style 1 reads
     * purchase orders. City, paging and time range are the same for both. For any other style,
     * this method sets no endpoint before executing.
     */
    public static void getBeginningInventoryList(Context context, int style, int pageNo, String start_time, String end_time, final RequestCallback<BeginningInventoryListModel> callback) {
        if (0 == style) {
            UrlConfig.setApiUrl("beginning_inventory/index?", false);
        } else if (1 == style) {
            UrlConfig.setApiUrl("purchase/index?", false);
        }

        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);
        requestModel.put("start_time", start_time);
        requestModel.put("end_time", end_time);

        GetRequest<BeginningInventoryListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Deletes an order by purchase_id. type 0 targets beginning_inventory and 1 targets purchase,
     * the same choice as getBeginningInventoryList; both modules key their orders as purchase_id.
     */
    public static void deleteInventoryOrder(Context context, int type, String purchase_id, final RequestCallback<BaseActModel>
            callback) {
        if (0 == type) {
            UrlConfig.setApiUrl("beginning_inventory/delete?", false);
        } else if (1 == type) {
            UrlConfig.setApiUrl("purchase/delete?", false);
        }

        RequestModel requestModel = new RequestModel();
        requestModel.put("purchase_id", purchase_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Audits an order, choosing the module by type as deleteInventoryOrder does.
     */
    public static void auditInventoryOrder(Context context, int type, String purchase_id, final RequestCallback<BaseActModel>
            callback) {
        if (0 == type) {
            UrlConfig.setApiUrl("beginning_inventory/audit?", false);
        } else if (1 == type) {
            UrlConfig.setApiUrl("purchase/audit?", false);
        }

        RequestModel requestModel = new RequestModel();
        requestModel.put("purchase_id", purchase_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads goods to pick from for several stock screens. For example, style 0 with actStyle 2
     * reads Inventory_Loss goods, while style 1 ignores actStyle and reads purchase goods.
     */
    public static void getStockGoodsList(Context context, int style, int actStyle, int pageNo, String name, String is_standard,
                                         final RequestCallback<StockGoodsListActModel> callback) {
        // style 0 picks the stock module by actStyle, style 1 is purchase inbound
        if (0 == style) {
            if (0 == actStyle) {
                UrlConfig.setApiUrl("beginning_inventory/getGoodsList?", false);
            } else if (1 == actStyle) {
                UrlConfig.setApiUrl("Conversion_Unit/getGoodsList?", false);
            } else if (2 == actStyle) {
                UrlConfig.setApiUrl("Inventory_Loss/getGoodsList?", false);
            } else if (3 == actStyle) {
                UrlConfig.setApiUrl("Stock/getGoodsList?", false);
            }
        } else if (1 == style) {
            UrlConfig.setApiUrl("purchase/getGoodsList?", false);
        }

        // A combination not listed above, such as style 0 with actStyle 4, sets no endpoint in
        // this method.
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);
        requestModel.put("name", name);
        requestModel.put("status", is_standard);

        GetRequest<StockGoodsListActModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads one order's detail, with the module chosen by type as in the other inventory calls.
     */
    public static void getInventoryOrderDetail(Context context, int type, String purchase_id, final RequestCallback<BeginningInventoryDetailActModel> callback) {
        if (0 == type) {
            UrlConfig.setApiUrl("beginning_inventory/detail?", false);
        } else if (1 == type) {
            UrlConfig.setApiUrl("purchase/detail?", false);
        }

        RequestModel requestModel = new RequestModel();
        requestModel.put("purchase_id", purchase_id);

        GetRequest<BeginningInventoryDetailActModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Creates an inventory order. For type 1 the status also picks the path: "1" goes to
     * purchase/saveAdd and "2" to purchase/submitAdd. Type 0 uses beginning_inventory/add whatever
     * the status. The status is sent in the body as well.
     */
    public static void addInventoryOrder(Context context, int type, String provider_id, String status, String date, List valueList,
                                         final RequestCallback<BaseActModel> callback) {
        if (0 == type) {
            UrlConfig.setApiUrl("beginning_inventory/add?", false);
        } else if (1 == type) {
            if ("1".equals(status)) {
                UrlConfig.setApiUrl("purchase/saveAdd?", false);
            } else if ("2".equals(status)) {
                UrlConfig.setApiUrl("purchase/submitAdd?", false);
            }
        }

        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("status", status);
        requestModel.put("provider_id", provider_id);
        requestModel.put("date", date);
        // valueList is a raw List put under item as one value; its element type is not fixed by
        // this method.
        requestModel.put("item", valueList);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Sends the same fields as a purchase addInventoryOrder to purchase/checkPurchasePrice, with
     * the toast off so that any message is left to the callback.
     */
    public static void checkPurchasePrice(Context context, String provider_id, String status, String date, List valueList, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("purchase/checkPurchasePrice?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("status", status);
        requestModel.put("provider_id", provider_id);
        requestModel.put("date", date);
        requestModel.put("item", valueList);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.setShowToast(false);
        request.execute();
    }

    /**
     * The update twin of addInventoryOrder, with the same type and status path choice
     * (purchase/saveUpdate for "1", purchase/submitUpdate for "2"). It also sends purchase_id.
     */
    public static void updateInventoryOrder(Context context, int type, String purchase_id, String provider_id, String status, String
            date, List valueList, final RequestCallback<BaseActModel> callback) {
        if (0 == type) {
            UrlConfig.setApiUrl("beginning_inventory/update?", false);
        } else if (1 == type) {
            if ("1".equals(status)) {
                UrlConfig.setApiUrl("purchase/saveUpdate?", false);
            } else if ("2".equals(status)) {
                UrlConfig.setApiUrl("purchase/submitUpdate?", false);
            }
        }

        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("purchase_id", purchase_id);
        requestModel.put("status", status);
        requestModel.put("provider_id", provider_id);
        requestModel.put("date", date);
        requestModel.put("item", valueList);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads purchase order goods for App's city.
     */
    public static void getPurchaseOrderGoods(Context context, String provider_id, final RequestCallback<StockGoodsListActModel>
            callback) {
        UrlConfig.setApiUrl("purchase/getOrderGoods?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("date", provider_id);

        GetRequest<StockGoodsListActModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages unit conversions for App's city, ten per page, filtered by goods_name.
     */
    public static void getConversionUnitList(Context context, int pageNo, String goods_name, final RequestCallback<StockGoodsListActModel> callback) {
        UrlConfig.setApiUrl("Conversion_Unit/index?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);
        requestModel.put("goods_name", goods_name);

        GetRequest<StockGoodsListActModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Adds a conversion for goods_id to conversion_unit_id with a proportion string, in App's
     * city.
     */
    public static void addConversionUnit(Context context, String goods_id, String conversion_unit_id, String proportion, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Conversion_Unit/add?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("goods_id", goods_id);
        requestModel.put("conversion_unit_id", conversion_unit_id);
        requestModel.put("proportion", proportion);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Changes one conversion, identified by conversion_id, to a new unit and proportion.
     */
    public static void updateConversionUnit(Context context, String conversion_id, String conversion_unit_id, String proportion, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Conversion_Unit/update?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("conversion_id", conversion_id);
        requestModel.put("conversion_unit_id", conversion_unit_id);
        requestModel.put("proportion", proportion);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Deletes one conversion by conversion_id.
     */
    public static void deleteConversionUnit(Context context, String conversion_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Conversion_Unit/delete?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("conversion_id", conversion_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages the inventory loss orders for App's city between two times.
     */
    public static void getInventoryLossList(Context context, int pageNo, String start_time, String end_time, final RequestCallback<InventoryLossListModel> callback) {
        UrlConfig.setApiUrl("Inventory_Loss/index?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);
        requestModel.put("start_time", start_time);
        requestModel.put("end_time", end_time);

        GetRequest<InventoryLossListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Deletes a loss order by loss_id.
     */
    public static void deleteInventoryLoss(Context context, String loss_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Inventory_Loss/delete?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("loss_id", loss_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Audits a loss order by loss_id.
     */
    public static void auditInventoryLoss(Context context, String loss_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Inventory_Loss/audit?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("loss_id", loss_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads one loss order's detail by loss_id.
     */
    public static void getInventoryLossDetail(Context context, String loss_id, final RequestCallback<InventoryLossDetailActModel> callback) {
        UrlConfig.setApiUrl("Inventory_Loss/detail?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("loss_id", loss_id);

        GetRequest<InventoryLossDetailActModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Creates a loss order in App's city with a remark, a date and the item list.
     */
    public static void addInventoryLoss(Context context, String remark, String date, List valueList, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Inventory_Loss/add?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("remark", remark);
        requestModel.put("date", date);
        requestModel.put("item", valueList);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Updates a loss order with the same fields as addInventoryLoss, except that loss_id replaces
     * city_id.
     */
    public static void updateInventoryLoss(Context context, String loss_id, String remark, String date, List valueList, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Inventory_Loss/update?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("loss_id", loss_id);
        requestModel.put("remark", remark);
        requestModel.put("date", date);
        requestModel.put("item", valueList);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages the sale returns for App's city between two times.
     */
    public static void getSaleReturnList(Context context, int pageNo, String start_time, String end_time, final RequestCallback<SaleReturnListModel> callback) {
        UrlConfig.setApiUrl("Sale_Return/index?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);
        requestModel.put("start_time", start_time);
        requestModel.put("end_time", end_time);

        GetRequest<SaleReturnListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Deletes a sale return by return_id.
     */
    public static void deleteSaleReturn(Context context, String return_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Sale_Return/delete?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("return_id", return_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Audits a sale return by return_id.
     */
    public static void auditSaleReturn(Context context, String return_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Sale_Return/audit?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("return_id", return_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads one sale return's detail by return_id.
     */
    public static void getSaleReturnDetail(Context context, String return_id, final RequestCallback<SaleReturnDetailActModel>
            callback) {
        UrlConfig.setApiUrl("Sale_Return/detail?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("return_id", return_id);

        GetRequest<SaleReturnDetailActModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Creates a sale return against an order in App's city. order_id is an int here, while the
     * order calls above take it as a String.
     */
    public static void addSaleReturn(Context context, int order_id, String remark, String date, List valueList, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Sale_Return/add?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_id", order_id);
        requestModel.put("city_id", App.getCityId());
        requestModel.put("remark", remark);
        requestModel.put("date", date);
        requestModel.put("item", valueList);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Updates a return by return_id. order_id is sent again, but city_id is not.
     */
    public static void updateSaleReturn(Context context, String return_id, int order_id, String remark, String date, List
            valueList, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Sale_Return/update?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_id", order_id);
        requestModel.put("return_id", return_id);
        requestModel.put("remark", remark);
        requestModel.put("date", date);
        requestModel.put("item", valueList);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Lists orders to pick from: style 2 reads order_outbound orders, and any other style,
     * including 0 and 1, reads Sale_Return orders. Unlike the inventory calls, every style sets an
     * endpoint here.
     */
    public static void getStockOrderList(Context context, int style, int pageNo, String keyword, final RequestCallback<StockOrderListActModel> callback) {
        if (2 == style) {
            UrlConfig.setApiUrl("order_outbound/getOrderList?", false);
        } else {
            UrlConfig.setApiUrl("Sale_Return/getOrderList?", false);
        }

        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);
        requestModel.put("keyword", keyword);

        GetRequest<StockOrderListActModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages the stock count orders for App's city between two times.
     */
    public static void getStockCountList(Context context, int pageNo, String start_time, String end_time, final RequestCallback<StockCountListModel> callback) {
        UrlConfig.setApiUrl("Stock/index?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);
        requestModel.put("start_time", start_time);
        requestModel.put("end_time", end_time);

        GetRequest<StockCountListModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages the contrastInventory results for one stock_id, ten per page, into the goods list
     * model.
     */
    public static void contrastInventory(Context context, int pageNo, String stock_id, final RequestCallback<StockGoodsListActModel>
            callback) {
        UrlConfig.setApiUrl("Stock/contrastInventory?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);
        requestModel.put("stock_id", stock_id);

        GetRequest<StockGoodsListActModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Deletes a stock count by stock_id.
     */
    public static void deleteStockCount(Context context, String stock_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Stock/delete?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("stock_id", stock_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Audits a stock count by stock_id.
     */
    public static void auditStockCount(Context context, String stock_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Stock/audit?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("stock_id", stock_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads one stock count's detail by stock_id.
     */
    public static void getStockCountDetail(Context context, String stock_id, final RequestCallback<StockCountDetailActModel>
            callback) {
        UrlConfig.setApiUrl("Stock/detail?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("stock_id", stock_id);

        GetRequest<StockCountDetailActModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Saves a new stock count through the Stock/saveAdd path with a remark and the items. There is
     * a single add path here, with no status choice.
     */
    public static void addStockCount(Context context, String remark, List valueList, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Stock/saveAdd?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("remark", remark);
        requestModel.put("item", valueList);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Updates a stock count by stock_id, also sending App's city.
     */
    public static void updateStockCount(Context context, String stock_id, String remark, List valueList, final RequestCallback
            <BaseActModel> callback) {
        UrlConfig.setApiUrl("Stock/update?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("stock_id", stock_id);
        requestModel.put("city_id", App.getCityId());
        requestModel.put("remark", remark);
        requestModel.put("item", valueList);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages the outbound orders for App's city between two times.
     */
    public static void getOrderOutboundList(Context context, int pageNo, String start_time, String end_time, final RequestCallback<OrderOutBoundModel> callback) {
        UrlConfig.setApiUrl("Order_Outbound/index?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);
        requestModel.put("start_time", start_time);
        requestModel.put("end_time", end_time);

        GetRequest<OrderOutBoundModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Deletes an outbound order by its id.
     */
    public static void deleteOrderOutbound(Context context, String order_outbound_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Order_Outbound/delete?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_outbound_id", order_outbound_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Audits an outbound order by its id.
     */
    public static void auditOrderOutbound(Context context, String order_outbound_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Order_Outbound/audit?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_outbound_id", order_outbound_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads one outbound order's detail by its id.
     */
    public static void getOrderOutboundDetail(Context context, String order_outbound_id, final RequestCallback<OrderOutBoundDetailActModel> callback) {
        UrlConfig.setApiUrl("Order_Outbound/detail?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_outbound_id", order_outbound_id);

        GetRequest<OrderOutBoundDetailActModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Creates an outbound order for order_id in App's city, with a remark and the item list.
     */
    public static void addOrderOutbound(Context context, String order_id, String remark, List valueList, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Order_Outbound/add?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("order_id", order_id);
        requestModel.put("remark", remark);
        requestModel.put("item", valueList);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Updates an outbound order, sending App's city again along with the order id.
     */
    public static void updateOrderOutbound(Context context, String order_outbound_id, String remark, List valueList, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Order_Outbound/update?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("order_outbound_id", order_outbound_id);
        requestModel.put("city_id", App.getCityId());
        requestModel.put("remark", remark);
        requestModel.put("item", valueList);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages the goods stock for App's city, filtered by goods number and name, ten per page.
     */
    public static void getGoodsInventoryList(Context context, int pageNo, String goods_no, String goods_name, final RequestCallback<StockGoodsListActModel> callback) {
        UrlConfig.setApiUrl("Goods_Inventory/index?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);
        requestModel.put("goods_name", goods_name);
        requestModel.put("goods_no", goods_no);

        GetRequest<StockGoodsListActModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages the Event recommend list ten at a time.
     */
    public static void getRecommendList(Context context, int pageNo, final RequestCallback<RecommendListActModel> callback) {
        UrlConfig.setApiUrl("Event/getRecommendList?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);

        GetRequest<RecommendListActModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages Event goods filtered by keyword, ten per page.
     */
    public static void getRecommendGoodsList(Context context, int pageNo, String keyword, final RequestCallback<RecommendListActModel> callback) {
        UrlConfig.setApiUrl("Event/getGoodsList?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("keyword", keyword);
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);

        GetRequest<RecommendListActModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    public static void deleteTodayRecommend(Context context, String activity_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Event/deleteTodayRecommendEcent?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("goods_id", activity_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Adds goods_id through the Event/addTodayRecommendEcent path.
     */
    public static void addTodayRecommend(Context context, String goods_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Event/addTodayRecommendEcent?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("goods_id", goods_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Changes the password using the old password instead of an SMS code. newPassword fills both
     * new_password and confirm_password.
     */
    public static void updatePassword(Context context, String oldPassword, String newPassword, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("user/updatePassword?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("original_password", oldPassword);
        requestModel.put("new_password", newPassword);
        requestModel.put("confirm_password", newPassword);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Saves the supplier address with explicit province, city and area ids. App's city is not used
     * here.
     */
    public static void addSupplierAddress(Context context, String province_id, String city_id, String area_id, String address, final
    RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("suppliers_address/add?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("province_id", province_id);
        requestModel.put("city_id", city_id);
        requestModel.put("area_id", area_id);
        requestModel.put("address", address);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Reads the supplier address for App's city.
     */
    public static void getSupplierAddress(Context context, final RequestCallback<SupplierAddressModel> callback) {
        UrlConfig.setApiUrl("suppliers_address/detail?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("city_id", App.getCityId());

        GetRequest<SupplierAddressModel> request = new GetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the supplier wallet with an empty body.
     */
    public static void getSupplierWallet(Context context, final RequestCallback<SupplierMyWalletModel> callback) {
        UrlConfig.setApiUrl("User/getMyWallet?", false);
        RequestModel requestModel = new RequestModel();

        MultipartRequest<SupplierMyWalletModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Lists bank cards with an empty body.
     */
    public static void getBankCardList(Context context, final RequestCallback<BankCardListModel> callback) {
        UrlConfig.setApiUrl("Card/getBankCardList?", false);
        RequestModel requestModel = new RequestModel();

        MultipartRequest<BankCardListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages withdrawal logs ten per page.
     */
    public static void getWithdrawalLogList(Context context, int pageNo, final RequestCallback<WithdrawalLogListModel> callback) {
        UrlConfig.setApiUrl("Withdraw/withdrawalLogList?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);

        MultipartRequest<WithdrawalLogListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Adds a bank card with the bank, number, opening bank, holder and card phone, plus an SMS
     * code.
     */
    public static void addBankCard(Context context, String bank_name, String card_num, String opening_bank, String cardholder, String
            card_mobile, String verification_code, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Card/addBankCard?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("bank_name", bank_name);
        requestModel.put("card_num", card_num);
        requestModel.put("opening_bank", opening_bank);
        requestModel.put("cardholder", cardholder);
        requestModel.put("card_mobile", card_mobile);
        requestModel.put("verification_code", verification_code);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Deletes a card by card_id.
     */
    public static void deleteBankCard(Context context, String card_id, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Card/deleteBankCard?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("card_id", card_id);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Asks for the poundage on withdrawing withdraw_money to card_id. submitWithdrawal sends the
     * same two fields.
     */
    public static void getWithdrawPoundage(Context context, String card_id, String withdraw_money, final RequestCallback<PoundageModel> callback) {
        UrlConfig.setApiUrl("Withdraw/getPoundage?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("card_id", card_id);
        requestModel.put("withdraw_money", withdraw_money);

        MultipartRequest<PoundageModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Submits a withdrawal of withdraw_money to card_id.
     */
    public static void submitWithdrawal(Context context, String card_id, String withdraw_money, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Withdraw/SubmitWithdrawal?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("card_id", card_id);
        requestModel.put("withdraw_money", withdraw_money);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages the supplier's bills ten per page. It uses the same user/getMyBillList path as
     * getMyBillList, but with a trailing '?' and a SupplierMyBillListModel result.
     */
    public static void getSupplierBillList(Context context, int pageNo, final RequestCallback<SupplierMyBillListModel> callback) {
        UrlConfig.setApiUrl("user/getMyBillList?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("page_no", pageNo);
        requestModel.put("page_size", 10);

        MultipartRequest<SupplierMyBillListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the rank rates with an empty body.
     */
    public static void getRankRate(Context context, final RequestCallback<RankRateModel> callback) {
        UrlConfig.setApiUrl("User/getRankRate?", false);
        RequestModel requestModel = new RequestModel();

        MultipartRequest<RankRateModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Saves the four customer rank rates, the VIP rate plus three big customer rates, as strings.
     */
    public static void setRankRate(Context context, String vip_customer, String big_customer, String big_customer1, String
            big_customer2, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("User/setRankRate?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("vip_customer", vip_customer);
        requestModel.put("big_customer", big_customer);
        requestModel.put("big_customer1", big_customer1);
        requestModel.put("big_customer2", big_customer2);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the attribute discount list with an empty body.
     */
    public static void getAttrDiscountList(Context context, final RequestCallback<AttrDiscountListModel> callback) {
        UrlConfig.setApiUrl("Attrrate/index?", false);
        RequestModel requestModel = new RequestModel();

        MultipartRequest<AttrDiscountListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Saves the three attribute rates: ordinary, quality and selection.
     */
    public static void updateAttrRate(Context context, String ordinary, String quality, String selection, final RequestCallback<BaseActModel>
            callback) {
        UrlConfig.setApiUrl("Attrrate/update?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("ordinary", ordinary);
        requestModel.put("quality", quality);
        requestModel.put("selection", selection);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the number discount list with an empty body.
     */
    public static void getNumberDiscountList(Context context, final RequestCallback<NumberDiscountListModel> callback) {
        UrlConfig.setApiUrl("Number_Rate/index?", false);
        RequestModel requestModel = new RequestModel();

        MultipartRequest<NumberDiscountListModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Saves all number rates in one call, with the whole list of NumberDiscountListModel objects
     * put under item.
     */
    public static void updateNumberRate(Context context, List<NumberDiscountListModel> pushList, final RequestCallback<BaseActModel>
            callback) {
        UrlConfig.setApiUrl("Number_Rate/update?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("item", pushList);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the category discount list with an empty body.
     */
    public static void getSortDiscountList(Context context, final RequestCallback<SortDiscountModel> callback) {
        UrlConfig.setApiUrl("Goods_Category_Rate/index?", false);
        RequestModel requestModel = new RequestModel();

        MultipartRequest<SortDiscountModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Saves the category rates, with the list of ListChildBean entries put under item, as in
     * updateNumberRate.
     */
    public static void updateCategoryRate(Context context, List<SortDiscountModel.ListChildBean> pushList, final
    RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("Goods_Category_Rate/update?", false);
        RequestModel requestModel = new RequestModel();
        requestModel.put("item", pushList);

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Calls goods_custom/modifyPrice with an empty body.
     */
    public static void modifyGoodsCustomPrice(Context context, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setApiUrl("goods_custom/modifyPrice?", false);
        RequestModel requestModel = new RequestModel();

        MultipartRequest<BaseActModel> request = new MultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the member home data using the signed style, where the endpoint is named by putMethod
     * rather than UrlConfig.
     */
    public static void getMemberHome(Context context, final RequestCallback<MemberHomeModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.member.user_home");

        SignedGetRequest<MemberHomeModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages exchange items ten per page, using page and pagesize, the key names the signed calls
     * use for paging.
     */
    public static void getExchangeList(Context context, int pageNo, final RequestCallback<ExchangeListModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.member.exchange_list");
        requestModel.put("page", pageNo);
        requestModel.put("pagesize", 10);

        SignedGetRequest<ExchangeListModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Exchanges item gid for a coupon, sent under id through SignedGetRequest.
     */
    public static void getExchangeCoupon(Context context, String gid, final RequestCallback<BaseActModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.member.exchange_coupon");
        requestModel.put("id", gid);

        SignedGetRequest<BaseActModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages store_detail entries ten at a time.
     */
    public static void getScoreDetails(Context context, int pageNo, final RequestCallback<ScoreDetailsModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.member.store_detail");
        requestModel.put("page", pageNo);
        requestModel.put("pagesize", 10);

        SignedGetRequest<ScoreDetailsModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Requests an authorization code with type "other" and the toast off, so nothing is shown
     * unless the callback shows it.
     */
    public static void getAuthCode(Context context, final RequestCallback<AuthCodeModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.biz.get.auth.authorization_code");
        requestModel.put("type", "other");

        SignedGetRequest<AuthCodeModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.setShowToast(false);
        request.execute();
    }

    /**
     * Loads a document by the key docType.
     */
    public static void getDocument(Context context, String docType, final RequestCallback<DocumentModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.document.get.doc.key");
        requestModel.put("key", docType);

        SignedGetRequest<DocumentModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads system init data for this device, identified by the uuid from AppInfoUtils, with the
     * toast off.
     */
    public static void getInit(Context context, final RequestCallback<InitModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.system.init");
        requestModel.put("uuid", AppInfoUtils.getUuid());

        SignedGetRequest<InitModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.setShowToast(false);
        // DefaultRetryPolicy(10000, 2, 1.0F) allows up to three tries. Each retry grows the
        // timeout by itself times 1.0, so the attempts wait 10, 20 and 40 seconds, up to 70
        // seconds in all.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0F));
        request.execute();
    }

    /**
     * Sends an SMS code to phone through the signed sms.send method, with no send_type.
     */
    public static void sendSms(Context context, String phone, final RequestCallback<BaseActModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.post.sms.send");
        requestModel.put("mobile", phone);

        SignedMultipartRequest<BaseActModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Same as sendSms, but with send_type fixed to "1".
     */
    public static void sendSmsWithType(Context context, String phone, final RequestCallback<BaseActModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.post.sms.send");
        requestModel.put("mobile", phone);
        requestModel.put("send_type", "1");

        SignedMultipartRequest<BaseActModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Registers a member with phone, password, SMS code, inviter under ref_phone and city. areaId
     * goes out as the int city_id.
     */
    public static void registerMember(Context context, String phone, String pwd, String vcode, String inviteCode, int areaId,
                                      final RequestCallback<BaseActModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.post.member.register");
        requestModel.put("phone", phone);
        requestModel.put("user_pwd", pwd);
        requestModel.put("sms_vety", vcode);
        requestModel.put("ref_phone", inviteCode);
        requestModel.put("city_id", areaId);

        SignedMultipartRequest<BaseActModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Signed member login that, like loginUser, saves the session before the caller hears of it.
     * Here only uid, token and phone are written, with no status check and no city rows.
     */
    public static void loginMember(Context context, final String phone, String pwd, final RequestCallback<UserModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.member.login");
        requestModel.put("user_key", phone);
        requestModel.put("user_pwd", pwd);

        SignedGetRequest<UserModel> request = new SignedGetRequest<>(context, requestModel, new RequestCallback<UserModel>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onSuccess(UserModel response) {
                // As in loginUser, the single local user row is reused, or created when missing.
                LocalUserModelDao localUserModelDao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
                LocalUserModel userModel = localUserModelDao.queryBuilder().build().unique();
                if (userModel == null) {
                    userModel = new LocalUserModel();
                }
                userModel.setUid(response.getUser_id());
                userModel.setToken(response.getToken());
                userModel.setPhone(phone);
                // The phone is also kept through AccountUtil, the same as in loginUser.
                AccountUtil.saveAccount(phone);

                localUserModelDao.insertOrReplace(userModel);

                // The caller is told only after insertOrReplace, so it sees the new token.
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable UserModel response) {
                if (callback != null) {
                    callback.onError(error, response);
                }
            }
        });
        request.execute();
    }

    /**
     * Reads the member's city into a UserModel through the signed getcity method.
     */
    public static void getCityMember(Context context, final RequestCallback<UserModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.member.getcity");

        SignedGetRequest<UserModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Posts the member's new city as an int, with the toast off.
     */
    public static void updateMemberCity(Context context, int areaId, final RequestCallback<BaseActModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.post.member.updatecity");
        requestModel.put("city_id", areaId);

        SignedMultipartRequest<BaseActModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.setShowToast(false);
        request.execute();
    }

    /**
     * Resets a forgotten member password, sending the SMS code under sms_verify.
     */
    public static void findPassword(Context context, String phone, String pwd, String vcode, final RequestCallback<BaseActModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.post.member.findpwd");
        requestModel.put("mobile", phone);
        requestModel.put("new_pwd", pwd);
        requestModel.put("sms_verify", vcode);

        SignedMultipartRequest<BaseActModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Changes the member password. newPwd fills both renewpwd and newpwd, and code is sent as
     * given.
     */
    public static void editMemberPassword(Context context, String oldPwd, String newPwd, String code, final RequestCallback<BaseActModel>
            callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.post.member.editpwd");
        requestModel.put("oldpwd", oldPwd);
        requestModel.put("renewpwd", newPwd);
        requestModel.put("newpwd", newPwd);
        requestModel.put("code", code);

        SignedMultipartRequest<BaseActModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the city list through the signed city.list method.
     */
    public static void getCityList(Context context, final RequestCallback<CityModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.city.list");

        SignedGetRequest<CityModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the start popup info through the signed popinfo method.
     */
    public static void getStartPop(Context context, final RequestCallback<StartPopModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.member.popinfo");

        SignedGetRequest<StartPopModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the top goods categories through the signed topcate method.
     */
    public static void getGoodsTopCategory(Context context, final RequestCallback<GoodsTabModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.goods.topcate");

        SignedGetRequest<GoodsTabModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages coupons ten at a time, filtered by is_use, and through gid and spec_id by goods and
     * specification.
     */
    public static void getCouponsList(Context context, int isUse, String gid, String specId, int pageNo, final RequestCallback<CouponlistModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.member.couponslist");
        requestModel.put("is_use", isUse);
        requestModel.put("gid", gid);
        requestModel.put("spec_id", specId);
        requestModel.put("page", pageNo);
        requestModel.put("pagesize", 10);

        SignedGetRequest<CouponlistModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Signed call to the paytest.weixin method for orderId, returning a PrePayResltModel.
     */
    public static void weixinPayTest(Context context, final String orderId, final RequestCallback<PrePayResltModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.post.paytest.weixin");
        requestModel.put("order_id", orderId);

        SignedMultipartRequest<PrePayResltModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pays order orderId through the balance_pay method, with a payment password.
     */
    public static void balancePay(Context context, String orderId, String payPassword, final RequestCallback<BaseActModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.post.pay.balance_pay");
        requestModel.put("order_id", orderId);
        requestModel.put("pay_pwd", payPassword);

        SignedMultipartRequest<BaseActModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Like balancePay but on the balance_pay2 method, with an extra int clicks sent as given.
     */
    public static void balancePay2(Context context, String orderId, String payPassword, int clicks, final RequestCallback<BaseActModel>
            callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.post.pay.balance_pay2");
        requestModel.put("order_id", orderId);
        requestModel.put("pay_pwd", payPassword);
        requestModel.put("clicks", clicks);

        SignedMultipartRequest<BaseActModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads a goods list selected by type and id.
     */
    public static void getGoodsListByType(Context context, String type, String id, final RequestCallback<ShowGoodsListModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.goods.goodslist");
        requestModel.put("type", type);
        requestModel.put("id", id);

        SignedGetRequest<ShowGoodsListModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }

    //begin wallet
    public static void getWallet(Context context, final RequestCallback<WalletModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.member.wallet");

        SignedGetRequest<WalletModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }
    //end wallet

    public static void getMemberIndex(Context context, int pageNo, final RequestCallback<HomeModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.member.index");
        requestModel.put("page", pageNo);
        requestModel.put("pagesize", 10);

        SignedGetRequest<HomeModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages promotion goods ten per page.
     */
    public static void getPromotionList(Context context, int pageNo, final RequestCallback<PromotionListModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.goods.promotion");
        requestModel.put("page", pageNo);
        requestModel.put("pagesize", 10);

        SignedGetRequest<PromotionListModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Posts a comment, with score sent as star and imgUrl as img. The image is a string, not a
     * file.
     */
    public static void postComment(Context context, String orderId, String gid, String content, String imgUrl, String score,
                                   final RequestCallback<CommendResultModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.post.goods.comment");
        requestModel.put("order_id", orderId);
        requestModel.put("gid", gid);
        requestModel.put("comment", content);
        requestModel.put("img", imgUrl);
        requestModel.put("star", score);

        SignedMultipartRequest<CommendResultModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Pages comments for suppId, sent under gid, ten at a time.
     */
    public static void getCommentList(Context context, String suppId, int pageNo, final RequestCallback<CommendListModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.goods.get_comment");
        requestModel.put("gid", suppId);
        requestModel.put("page", pageNo);
        requestModel.put("pagesize", 10);

        SignedGetRequest<CommendListModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads the member user info through the signed userinfo method.
     */
    public static void getMemberUserInfo(Context context, final RequestCallback<UserInfoModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.member.userinfo");

        SignedGetRequest<UserInfoModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Saves member profile fields through the signed edituserinfo method. headImgUrl goes out
     * under avatar and nickName under user_name.
     */
    public static void editUserInfo(Context context, String headImgUrl, String address, String supplierMobile, String nickName, final
    RequestCallback<BaseActModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.post.member.edituserinfo");
        requestModel.put("avatar", headImgUrl);
        requestModel.put("shop_name", address);
        requestModel.put("usertype", supplierMobile);
        requestModel.put("user_name", nickName);

        SignedMultipartRequest<BaseActModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Loads one message by id, sent under notice_id.
     */
    public static void getMessageDetail(Context context, String id, final RequestCallback<MessageDetailModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.get.member.detail");
        requestModel.put("notice_id", id);

        SignedGetRequest<MessageDetailModel> request = new SignedGetRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Posts feedback text under content.
     */
    public static void postFeedback(Context context, String feedback, final RequestCallback<BaseActModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.post.member.feedback");
        requestModel.put("content", feedback);

        SignedMultipartRequest<BaseActModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Uploads a crash log with the device maker, SDK version, content and time, with the toast off
     * so nothing is shown to the user.
     */
    public static void uploadAppLog(final Context context, String deviceManufacturer, String deviceSdkVersion, String crash_content, String timeMillis, String extra, final RequestCallback<BaseActModel> callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("com.mapi.post.member.applog");
        requestModel.put("moblie_type", deviceManufacturer);
        requestModel.put("sdk_version", deviceSdkVersion);
        requestModel.put("crash_content", crash_content);
        requestModel.put("create_time", timeMillis);

        SignedMultipartRequest<BaseActModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.setShowToast(false);
        request.execute();
    }

    /**
     * Pay-user calls set both the pay user URL and the method name to the same string, here
     * getCardNoBypayCode, before sending acc_no.
     */
    public static void getCardNoByPayCode(Context context, String cardNo, final RequestCallback<BankCardModel> callback) {
        UrlConfig.setPayUserUrl("getCardNoBypayCode");

        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("getCardNoBypayCode");
        requestModel.put("acc_no", cardNo);

        SignedMultipartRequest<BankCardModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Starts card binding by sending the card number, bank, holder id and name, phone, validity,
     * security number and card type. confirmBind later sends an id, a mobile and the SMS code.
     */
    public static void readBind(Context context, String cardNo, String bankName, String idNumber, String idName, String mobile, String
            cardValid, String cardCbn, String cardType, final RequestCallback<PreBindCardModel> callback) {
        UrlConfig.setPayUserUrl("ReadBind");

        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("ReadBind");
        requestModel.put("acc_no", cardNo);
        requestModel.put("bankName", bankName);
        requestModel.put("id_card", idNumber);
        requestModel.put("id_holder", idName);
        requestModel.put("mobile", mobile);
        requestModel.put("valid_date", cardValid);
        requestModel.put("valid_no", cardCbn);
        requestModel.put("cardType", cardType);

        SignedMultipartRequest<PreBindCardModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Confirms a binding with the SMS code, mobile and id.
     */
    public static void confirmBind(Context context, String id, String mobile, String vcode, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setPayUserUrl("ConfirmBind");

        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("ConfirmBind");
        requestModel.put("sms_code", vcode);
        requestModel.put("mobile", mobile);
        requestModel.put("id", id);

        SignedMultipartRequest<BaseActModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Lists the bound cards through getBandingUser into a BankCardListModel.
     */
    public static void getBandingUser(Context context, final RequestCallback<BankCardListModel> callback) {
        UrlConfig.setPayUserUrl("getBandingUser");

        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("getBandingUser");

        SignedMultipartRequest<BankCardListModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Removes a binding, sending the id, mobile and SMS code under the same keys as confirmBind.
     */
    public static void relieveBind(Context context, String id, String mobile, String vcode, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setPayUserUrl("RelieveBind");

        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("RelieveBind");
        requestModel.put("id", id);
        requestModel.put("mobile", mobile);
        requestModel.put("sms_code", vcode);

        SignedMultipartRequest<BaseActModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Starts a card payment: the flow id goes under id, the order id, the amount under txn_amt and
     * the bound card under aid. confirmPay then finishes it with an SMS code.
     */
    public static void readPay(Context context, String flowId, String orderId, String totalSum, String bindCardId, final
    RequestCallback<PrePayResltModel> callback) {
        UrlConfig.setPayUserUrl("ReadPay");

        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("ReadPay");
        requestModel.put("id", flowId);
        requestModel.put("order_id", orderId);
        requestModel.put("txn_amt", totalSum);
        requestModel.put("aid", bindCardId);

        SignedMultipartRequest<PrePayResltModel> request = new SignedMultipartRequest<>(context, requestModel, callback);
        request.execute();
    }

    /**
     * Takes an Activity rather than a Context and passes it on as the request's context.
     */
    public static void confirmPay(Activity activity, String token, String id, String vcode, final RequestCallback<BaseActModel> callback) {
        UrlConfig.setPayUserUrl("ConfirmPay");

        RequestModel requestModel = new RequestModel();
        requestModel.putMethod("ConfirmPay");
        requestModel.put("business_no", token);
        requestModel.put("id", id);
        requestModel.put("sms_code", vcode);

        SignedMultipartRequest<BaseActModel> request = new SignedMultipartRequest<>(activity, requestModel, callback);
        request.execute();
    }
}
