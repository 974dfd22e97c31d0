/*
 * Binds recommended products, together with their shop's delivery details, into rows whose layout
 * is chosen by the style string passed in. onBindViewHolder fills the shop part and the product
 * part through two helpers, then wires the picture, the name and the get button to open
 * ShopActivity on that product. Prices are formatted through NumberFormatUtils after
 * Utils.parseDouble, and string comparisons against "0", "1", "one" and "two" decide which labels
 * and layouts appear.
 */
package com.dorronor.mall.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.common.utils.NumberFormatUtils
import com.dorronor.common.utils.Utils
import com.dorronor.mall.model.HpRecommendProduct
import com.dorronor.waimai.R
import com.dorronor.waimai.activity.ShopActivity

class HpRecommendProductAdapter(context: Context, private val style: String) : BaseRvAdapter<HpRecommendProduct.RecommendProductBean>(context) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        bindShopInfo(holder, item.shop)
        bindProductInfo(holder, item)

        // All three click targets start the same intent, built from shop_id and product_id.
        holder.getView<View>(R.id.iv_picture).setOnClickListener {
            context.startActivity(ShopActivity.buildSelectProductIntent(context, item.shop_id, item.product_id))
        }

        holder.getView<View>(R.id.tv_goods_name).setOnClickListener {
            context.startActivity(ShopActivity.buildSelectProductIntent(context, item.shop_id, item.product_id))
        }

        holder.getView<View>(R.id.tv_get).setOnClickListener {
            context.startActivity(ShopActivity.buildSelectProductIntent(context, item.shop_id, item.product_id))
        }


    }

    private fun bindShopInfo(holder: BaseViewHolder, shop: HpRecommendProduct.ShopBean) {
        //shop title
        holder.getView<TextView>(R.id.tv_shop_name).text = shop.title
        //delivery label
        holder.getView<TextView>(R.id.tv_delivery_type).text = shop.peiType?.label

        // Free delivery wins when freight is exactly "0"; otherwise is_reduce_pei "1" shows the
        // reduced fee followed by the original fee struck through, and any other case shows the
        // plain freight.
        val deliveryPriceText: CharSequence = when {
            "0" == shop.freight -> context.getString(R.string.免费配送)
            "1" == shop.is_reduce_pei -> {
                val reducedFreight = NumberFormatUtils.getPriceFormat().format(Utils.parseDouble(shop.reduceEd_freight))
                val oldFreight = NumberFormatUtils.getPriceFormat().format(Utils.parseDouble(shop.freight))

                SpannableStringBuilder(context.getString(R.string.delivery_price_format2, reducedFreight))
                        .apply {
                            val span = StrikethroughSpan()
                            val colorSpan = ForegroundColorSpan(Color.parseColor("#B3B3B3"))
                            // spanStart is taken before the append, so the grey colour covers only
                            // the appended old freight, the same range the strikethrough gets.
                            val spanStart = length

                            append(oldFreight, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(colorSpan, spanStart, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

            }
            else -> {
                val freight = NumberFormatUtils.getPriceFormat().format(Utils.parseDouble(shop.freight))
                context.getString(R.string.delivery_price_format, freight)
            }

        }

        holder.getView<TextView>(com.shzzbrl.shop.R.id.tv_delivery_price).text = deliveryPriceText


    }

    private fun bindProductInfo(holder: BaseViewHolder, product: HpRecommendProduct.RecommendProductBean) {
        //product photo
        Utils.LoadRoundPicture(context, product.photo, holder.getView(R.id.iv_picture))
        //product name
        holder.getView<TextView>(R.id.tv_goods_name).text = product.title
        //product sales
        holder.getView<TextView>(R.id.tv_sale_num).text = context.getString(R.string.已售2, product.sales)
        //like
        holder.getView<TextView>(R.id.tv_good).text = context.getString(R.string.赞, product.good)


        //优惠标签
        if ("one" == style || "two" == style) {
            // Only styles "one" and "two" touch tv_discount; the label needs both disclabel and
            // quotalabel, joined by a comma, and INVISIBLE keeps its space in the row when either
            // is empty.
            val tvDiscount = holder.getView<TextView>(R.id.tv_discount)
            if (!TextUtils.isEmpty(product.disclabel) && !TextUtils.isEmpty(product.quotalabel)) {
                tvDiscount.visibility = View.VISIBLE
                tvDiscount.text = "${product.disclabel},${product.quotalabel}"
            } else {
                tvDiscount.visibility = View.INVISIBLE
            }

        }

        val price = SpannableString(NumberFormatUtils.getPriceFormat().format(Utils.parseDouble(product.price)))
        // The first character of the formatted price is set to 14dp; the rest keeps the view's own
        // text size.
        price.setSpan(AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //price
        holder.getView<TextView>(R.id.tv_goods_price).text = price

        val oldPrice = SpannableString(NumberFormatUtils.getPriceFormat().format(Utils.parseDouble(product.oldprice)))
        oldPrice.setSpan(StrikethroughSpan(), 0, oldPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //old price
        val oldPriceView = holder.getView<TextView>(R.id.tv_old_price)
        oldPriceView.text = oldPrice
        // The struck-through old price is shown when is_discount is "1" or huodong_id parses to a
        // positive number, and is removed from the layout otherwise.
        if ("1" == product.is_discount || Utils.parseInt(product.huodong_id) > 0) {
            oldPriceView.visibility = View.VISIBLE
        } else {
            oldPriceView.visibility = View.GONE
        }

    }

    override fun getLayoutResourceId(viewType: Int): Int {
        // viewType is ignored, so every row of one adapter shares the layout picked by style, and
        // any value other than "one" or "two" falls back to the third layout.
        return when {
            "one" == style -> R.layout.list_item_recommend_goods_top_layout
            "two" == style -> R.layout.list_item_recommend_goods_bottom_layout
            else -> R.layout.recommend_goods_three
        }

    }
}
