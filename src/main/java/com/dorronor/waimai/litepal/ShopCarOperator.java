package com.dorronor.waimai.litepal;

import com.dorronor.common.model.ShopDetail;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.model.OrderingPersonBean;

import java.util.List;

import io.reactivex.Observable;

/** Reads the saved cart: totals of a shop and the count of all goods. */
public class ShopCarOperator {
    private static final ShopCarOperator INSTANCE = new ShopCarOperator();

    public static ShopCarOperator getInstance() {
        return INSTANCE;
    }

    /** The number of goods in the whole cart, read when subscribed. */
    public Observable<Integer> getShopcarCommodityCount() {
        return Observable.fromCallable(SaveCommodityUtils::getShopCarCommCount);
    }

    /**
     * A shop's totals: goods before and after discounts, packing, and the best full-reduction the
     * shop's rules give for the goods amount (the saved ones when none are handed in).
     */
    public void getShopCarInfo(ShopDetail detail, OrderingPersonBean person, OnShopCarInfoListener listener) {
        ShopCarInfo info = new ShopCarInfo();
        for (Commodity commodity : SaveCommodityUtils.getShopCommodities(detail.shop_id)) {
            info.originTotalPrice += commodity.getOriginTotalPrice();
            info.shopCarTotalAmount += commodity.getTotalPrice();
            info.shopCarTotalPackagePrice += commodity.getTotalPackagePrice();
        }
        List<ShopDetail.Manjian> rules = detail.manjian != null ? detail.manjian : SaveCommodityUtils.getShopRules(detail.shop_id);
        if (rules != null) {
            for (ShopDetail.Manjian rule : rules) {
                if (info.shopCarTotalAmount >= Utils.parseDouble(rule.order_amount)) {
                    info.discountAmount = Math.max(info.discountAmount, Utils.parseDouble(rule.youhui_amount));
                }
            }
        }
        listener.onShopCarInfo(info);
    }

    public interface OnShopCarInfoListener {
        void onShopCarInfo(ShopCarInfo info);
    }

    public static class ShopCarInfo {
        double originTotalPrice;
        double shopCarTotalAmount;
        double shopCarTotalPackagePrice;
        double discountAmount;

        public double getOriginTotalPrice() {
            return originTotalPrice;
        }

        public double getShopCarTotalAmount() {
            return shopCarTotalAmount;
        }

        public double getShopCarTotalPackagePrice() {
            return shopCarTotalPackagePrice;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }
    }
}
