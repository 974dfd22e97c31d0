/*
 * Base activity for payment screens. onCreate locks the screen to portrait, registers the activity
 * with ActivityCollector, runs initView, then runs initData through onCrash, and only after that
 * creates the cmbapi client. Subclasses start a payment through DealWithPayOrder, goCMBPay or
 * goBestPay. On the cmbapi path, the order is turned into a JSON request and sent either to the
 * installed app or to an H5 page. The result comes back through onActivityResult, is passed to
 * cmbApi.handleIntent, and arrives at onResp, which posts an EventBus event on success and
 * otherwise finishes the activity.
 */
package com.dorronor.waimai.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBRequest;
import cmbapi.CMBResponse;

import com.alibaba.fastjson.JSON;
import com.dorronor.common.model.Data_WaiMai_PayOrder;
import com.dorronor.common.model.RefreshEvent;
import com.dorronor.common.utils.ActivityCollector;
import com.dorronor.common.utils.LogUtil;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.common.utils.WaiMaiPay;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付界面
 */
public abstract class PayActivity extends AppCompatActivity implements CMBEventHandler {
    private static final String APPID = "YOUR_CMB_APP_ID";
    /**
     * Created on the first DealWithPayOrder call and reused afterwards. The listener passed on
     * that first call therefore stays in effect, and listeners given on later calls are ignored.
     */
    private WaiMaiPay pay;
    /**
     * 招行支付api
     */
    CMBApi cmbApi = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityCollector.addActivity(this);
        initView();
        onCrash();
        LogUtil.d("SwipeBaseActivity" + getClass().getSimpleName());
        // initCMB runs after initView and initData. cmbApi is still null during both of them, so
        // neither may call goCMBPay or anything else that uses cmbApi.
        initCMB();
    }

    /**
     * 招行初始化
     */
    private void initCMB() {
        /** 初始化API */
        this.cmbApi = CMBApiFactory.createCMBAPI(this, APPID);
    }


    protected abstract void initView();

    protected abstract void initData();


    /**
     * Any exception from initData is caught here, shown as a toast and written to a file by
     * Utils.saveCrashInfo2File. The activity keeps running with whatever initData finished before
     * the exception.
     */
    public void onCrash() {
        try {
            initData();
        } catch (Exception e) {
            ToastUtil.show("服务器出现异常");
            Utils.saveCrashInfo2File(e);
        }
    }

    /**
     * 发起支付
     *
     * @param payType
     * @param order
     */
    public void DealWithPayOrder(String payType, Data_WaiMai_PayOrder order, WaiMaiPay.OnPayListener listener) {
        if (pay == null) {
            pay = new WaiMaiPay(this, listener);
        }
        pay.pay(payType, order);


    }

    /**
     * 将对象转化成CMBRequest
     *
     * @param order
     * @return
     */
    private CMBRequest getCMBRequestByInput(Data_WaiMai_PayOrder order) {
        // The order is serialised with fastjson, URL-encoded and prefixed with the
        // jsonRequestData= key. That same string becomes requestData and is also appended to the
        // app jump URL.
        String jsonRequestData = "jsonRequestData=" + URLEncoder.encode(JSON.toJSONString(order));
        CMBRequest request = new CMBRequest();
        request.requestData = jsonRequestData;
        request.CMBJumpAppUrl =
                "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200013&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here&charset=utf-8&"
                        + jsonRequestData;
        request.CMBH5Url = "http://paytest.cmburl.cn:801/netpayment/BaseHttp.dll?H5PayJsonSDK";
        request.method = "pay";//必传
        request.isShowNavigationBar = true;//是否显示招行支付导航条
        return request;
    }

    public void goCMBPay(Data_WaiMai_PayOrder order) {
        // The installed-app check decides which of the two URLs stays in the request. Each jump
        // method blanks the other URL.
        if (checkCMBApp()) {
            // 存在招行客户端
            jumpToCMBApp(order);
        } else {
            //不存在招行客户端
            jumpToH5web(order);
        }
    }

    /**
     * 电信支付
     */
    public void goBestPay(Data_WaiMai_PayOrder order) {

        // Nothing happens when the order is null or has no paymentUrl. setPackage limits the VIEW
        // intent to that single package.
        if (order != null && !TextUtils.isEmpty(order.paymentUrl)) {
            Uri uri = Uri.parse(order.paymentUrl);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.setPackage("com.chinatelecom.bestpayclient");//电信支付包名
            startActivity(it);
        }
    }

    /**
     * 跳转招行App
     *
     * @param order
     */
    private void jumpToCMBApp(Data_WaiMai_PayOrder order) {
        CMBRequest request = getCMBRequestByInput(order);
        if (TextUtils.isEmpty(request.CMBJumpAppUrl)) {
            Toast.makeText(PayActivity.this, "调用失败,cmbJumpUrl不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Blanking the H5 URL sends the request only to the app. jumpToH5web does the opposite.
        request.CMBH5Url = "";
        int reqCode;
        try {
            // If sendReq throws IllegalArgumentException, the message is shown as a toast. The
            // returned code is only printed.
            reqCode = cmbApi.sendReq(request);
            System.out.println("jumpToCMBApp reqCode : " + reqCode);
        } catch (IllegalArgumentException e) {
            Toast.makeText(PayActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 直接跳转H5页面
     *
     * @param order
     */
    private void jumpToH5web(Data_WaiMai_PayOrder order) {
        CMBRequest request = getCMBRequestByInput(order);
        if (TextUtils.isEmpty(request.CMBH5Url)) {
            Toast.makeText(PayActivity.this, "调用失败,h5Url不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        request.CMBJumpAppUrl = "";
        try {
            cmbApi.sendReq(request);
        } catch (IllegalArgumentException e) {
            Toast.makeText(PayActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry a data string are passed to the SDK. A null intent or an empty
        // data string is ignored.
        if (data != null && !TextUtils.isEmpty(data.getDataString())) {
            cmbApi.handleIntent(data, this);
        }
    }

    private boolean checkCMBApp() {
        return cmbApi.isCMBAppInstalled();
    }


    /**
     * 招行 处理回调
     *
     * @param resp
     */
    @Override
    public void onResp(CMBResponse resp) {
        // Code 0 posts a RefreshEvent tagged cmb_pay_success and leaves the activity open. Codes 8
        // and 9 get their own toasts. Every non-zero code finishes the activity.
        if (resp.respCode == 0) {
            //支付成功
            EventBus.getDefault().post(new RefreshEvent("cmb_pay_success"));
        } else if (resp.respCode == 8) {
            //支付取消
            ToastUtil.show("支付取消");
            finish();
        } else if (resp.respCode == 9) {
            //网络异常
            ToastUtil.show("网络异常");
            finish();

        } else {
            ToastUtil.show("支付失败，CmbResponseCode :" + resp.respCode);
            finish();

        }

    }


}
