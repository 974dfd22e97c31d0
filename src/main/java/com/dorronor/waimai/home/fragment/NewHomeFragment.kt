/*
 * Builds a home page from a list of modules sent by the server, and keeps the user's location,
 * address and city in step with it. On start it either shows a privacy dialog or calls initData
 * right away; initData requests the modules and starts AMap location. A successful location fix
 * stores its values in this fragment and in the Api globals, then reloads the modules. initModule
 * turns each module into a view in llModule, or configures the header, background, barrage or
 * floating buttons. Barrage items travel through a coroutine channel that a single consumer
 * drains, and onDestroy cancels that scope.
 */
package com.dorronor.waimai.home.fragment

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.animation.AnimatorInflater
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.dorronor.common.dialog.PrivacyProtocolDialog
import com.dorronor.common.listener.PermissionListener2
import com.dorronor.common.model.ActivityDataInfo
import com.dorronor.common.model.HpLifeRecommendBean
import com.dorronor.common.model.HpNewsRecommend
import com.dorronor.common.model.LifeComponent
import com.dorronor.common.model.NewsComponent
import com.dorronor.common.model.PrivacyProtocolInfoBean
import com.dorronor.common.utils.Api
import com.dorronor.common.utils.BaseResponse
import com.dorronor.common.utils.DownUtils
import com.dorronor.common.utils.HttpUtils
import com.dorronor.common.utils.OnRequestSuccess
import com.dorronor.common.utils.Utils
import com.dorronor.common.utils.dp2px
import com.dorronor.common.utils.getStatusBarHeight
import com.dorronor.common.utils.initThirdLibrary
import com.dorronor.mall.activity.MallSearchActivity
import com.dorronor.mall.model.BaseItems
import com.dorronor.mall.model.GoodsBean
import com.dorronor.mall.model.HpActivityBean
import com.dorronor.mall.model.HpBackgroundBean
import com.dorronor.mall.model.HpBannerBean
import com.dorronor.mall.model.HpBargainBean
import com.dorronor.mall.model.HpBarrageBean
import com.dorronor.mall.model.HpBarrageItemBean
import com.dorronor.mall.model.HpCategoryBean
import com.dorronor.mall.model.HpGoodsBean
import com.dorronor.mall.model.HpGroupBuyBean
import com.dorronor.mall.model.HpHeaderBean
import com.dorronor.mall.model.HpKeywordBean
import com.dorronor.mall.model.HpRecommendBean
import com.dorronor.mall.model.HpRecommendProduct
import com.dorronor.mall.model.HpRecommendShop
import com.dorronor.mall.model.HpRushBuyBean
import com.dorronor.mall.model.HpShopBean
import com.dorronor.mall.model.ShopListBean
import com.dorronor.mall.utils.HpJsonParser
import com.dorronor.mall.utils.HpModuleParser
import com.dorronor.waimai.R
import com.dorronor.waimai.activity.MainActivity
import com.dorronor.waimai.activity.NewSearchActivity
import com.dorronor.waimai.activity.ShopCartActivity
import com.dorronor.waimai.activity.WaiMaiActivity
import com.dorronor.waimai.dialog.HuoDongDialog
import com.dorronor.waimai.dialog.RedPackageListDialog
import com.dorronor.waimai.fragment.WaiMai_HomeFragment
import com.dorronor.waimai.home.activity.ReceivingAddressActivity
import com.dorronor.waimai.listener.AppBarStateChangeListener
import com.dorronor.waimai.litepal.ShopCarOperator
import com.dorronor.waimai.model.CombineActivityInfoBean
import com.dorronor.waimai.model.HomeGonggaoBean
import com.dorronor.waimai.model.HomeHongbaoBean
import com.dorronor.waimai.model.HomeNewShopInfoBean
import com.dorronor.waimai.model.HomeShopItems
import com.dorronor.waimai.model.HpTabConfigBean
import com.dorronor.waimai.model.MessageEvent
import com.dorronor.waimai.model.MyDisCountGoodsBean
import com.dorronor.waimai.model.StoreProductModel
import com.dorronor.waimai.utils.PermissionUtil
import com.dorronor.waimai.utils.ScreenUtils
import com.dorronor.waimai.widget.PermissionNotifyDialog
import com.orhanobut.hawk.Hawk
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.android.synthetic.main.fragment_new_home.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Delegating CoroutineScope to MainScope() means every launch here runs on the main thread and is
 * tied to the one scope that onDestroy cancels. The fragment is also the listener for location
 * fixes, POI searches and scrolling of nsvMain.
 */
class NewHomeFragment : Fragment(), CoroutineScope by MainScope(), AMapLocationListener, PoiSearch.OnPoiSearchListener,
    NestedScrollView.OnScrollChangeListener {
    /**
     * Assigned only in initLocation, which goLocation calls. onDestroy and goLocation check
     * isInitialized before releasing it.
     */
    private lateinit var mGpsLocation: AMapLocationClient
    private lateinit var mGpsLocationOps: AMapLocationClientOption
    private val TAG = NewHomeFragment::class.java.canonicalName
    /**
     * Longitude and latitude stay 0.0 until a location fix or an address chosen in
     * ReceivingAddressActivity sets them. configSearchBar receives them and passes them on to
     * searchPoi.
     */
    private var mLng: Double = 0.0
    private var mLat: Double = 0.0
    /**
     * Stays 0 until a "header" module runs configSearchBar, which sets it to 44dp in pixels (132
     * at density 3). The news, shop and product modules read it while they are built, so any of
     * them that comes before the header in the list gets 0.
     */
    private var mHeight = 0
    /**
     * The address returned by ReceivingAddressActivity. configSearchBar shows it instead of
     * running a POI search when the address view is still empty.
     */
    private var selectAddress: String? = null
    /**
     * The city id for which a red packet was last requested. It starts as null, so the first page
     * load that finds a different Api.CITY_ID requests one; later loads in the same city do not.
     */
    private var preCityId: String? = null
    /**
     * Set to true when requestRedPackage returns early because the stored privacy flag is still
     * on.
     */
    private var shouldRequestRedPackage = false
    /**
     * rlSearchBar and tvSearchButton are assigned only by the "short_so" header. rlAddress and
     * rlSearchBox are assigned by the other three variants, and tvAddress by all four. A variant
     * does not reset the fields it does not assign.
     */
    private var rlSearchBar: RelativeLayout? = null
    private var tvSearchButton: TextView? = null
    private var tvAddress: TextView? = null
    private var rlAddress: RelativeLayout? = null
    private var rlSearchBox: RelativeLayout? = null
    /**
     * Set by the "loginSuccess" event and cleared in onHiddenChanged after it triggers a red
     * packet request.
     */
    private var loginFlag=false
    /**
     * An EventBus subscriber; registration happens in onCreate. REFRESH_SHOPITEM reloads the cart
     * badge only while the floating cart is visible, which initModule allows only for a shop
     * module whose from is not "all".
     */
    @Subscribe
    fun onMessageEvent(event: MessageEvent){
       if(event.message==WaiMai_HomeFragment.REFRESH_SHOPITEM){
           val shopCar = requireView().findViewById<RelativeLayout>(R.id.fb_shop_car)
           if(shopCar.visibility == View.VISIBLE){
               updateCommodityCount()
           }

       }
        else if("loginSuccess" == event.message){
           loginFlag = true
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it, because the fragment manager attaches it to
        // the container itself.
        return layoutInflater.inflate(R.layout.fragment_new_home, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so events still arrive while the
        // view is torn down and rebuilt in between.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancelling the MainScope delegate stops the barrage sender and consumer coroutines; the
        // barrage timer, which restarts itself, stops with them.
        cancel()
        mBarrageTimer.cancel()
        // The location client exists only if goLocation has run, for example after permission was
        // granted.
        if (this::mGpsLocation.isInitialized) mGpsLocation.onDestroy()
    }

    companion object {
        /**
         * Request code for ReceivingAddressActivity; onActivityResult handles the address it
         * returns.
         */
        private const val REQUEST_ADDRESS = 291
    }

    /**
     * Request code for the unknown-sources settings screen opened by checkUpdate.
     */
    private val REQUEST_UNKNOWN_SOURCE_CODE = 18

    /**
     * The downloaded APK, kept while the user is in the settings screen so that onActivityResult
     * can install it.
     */
    private var apkFile: File? = null
    /**
     * Sets up the layout, listeners and the barrage consumer before any data is loaded. The
     * privacy flag then decides whether initData runs now or from the dialog's callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
        // Pushes the app bar content below the status bar, keeping lyRoot's left, right and bottom
        // values as the other paddings.
        appBarLayout.setPadding(
            lyRoot.left,
            ScreenUtils.getStatusBarSize(requireActivity()),
            lyRoot.right, lyRoot.bottom
        )
        // The smallest width of the short search bar: 112dp, which is 336 px at density 3.
        // onScrollChange never makes the bar narrower than this.
        mSearchBarWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            112f,
            resources.displayMetrics
        )
        // Only pull-to-refresh is enabled. Each pull re-requests the whole module list, and
        // requestModule finishes the refresh whether the request succeeds or fails.
        srlMain.setEnableLoadMore(false)
        nsvMain.addOnScrollChangeListener(this)
        srlMain.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestModule()
            }
        })
        tv_locate.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                goReceivingAddress()
            }
        })
        // The client is configured for one fix per start, so it is stopped and started again to
        // get a new fix, which arrives in onLocationChanged.
        tv_reload.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                mGpsLocation.stopLocation()
                mGpsLocation.startLocation()
            }
        })
        // Started before any data exists; the consumer suspends on the empty channel until barrage
        // items are queued.
        startShowBarrage()

        // 检查更新
        if (context is MainActivity) {
            checkUpdate()
        }

        if(context is MainActivity){
            // Inside MainActivity the floating cart starts hidden; a shop module can make it
            // visible again in initModule.
            fb_shop_car.visibility = View.GONE
        }

        val layoutParams=clBtnContainer.layoutParams as FrameLayout.LayoutParams
        // Places the button container below the status bar with a further 4dp gap.
        layoutParams.topMargin= (ScreenUtils.getStatusBarSize(context)+ dp2px(4,requireContext())).toInt()
        clBtnContainer.layoutParams=layoutParams
        // The close button finishes the host activity, not just this fragment.
        ivJnClose.setOnClickListener { activity?.finish() }
        // 获取隐私政策
        val showPrivacyProtocol =
            Hawk.get<Boolean>("showPrivacyProtocol", true)
        // Hawk returns true when the key has never been stored, so the data load waits for the
        // privacy dialog until the flag is stored as false.
        if (showPrivacyProtocol) {
            requestPrivacyProtocol()
        } else {
            initData()
        }
    }

    /**
     * 检查更新
     */
    private fun checkUpdate() {
        // Runs only while the fragment has a context. From Android O on, installing an APK needs
        // the "install unknown apps" permission. If the app lacks it, the user is sent to that
        // setting and the file is kept in apkFile for onActivityResult. On older versions the APK
        // is installed directly.
        context?.let { context ->
            DownUtils.getAppver(
                context, false,
                object : DownUtils.onUpdateListener {
                    override fun onUpdate(file: File) {
                        //判断是否是AndroidO以及更高的版本
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (context.packageManager.canRequestPackageInstalls()) {
                                DownUtils.installApk(context, file)
                            } else {
                                //请求安装未知应用来源的权限
                                Toast.makeText(
                                    context,
                                    "请设置允许安装未知来源软件！",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // Started in this task, so its result comes back when the user
                                // returns from the setting.
                                val intent =
                                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                startActivityForResult(
                                    intent,
                                    REQUEST_UNKNOWN_SOURCE_CODE
                                )
                                // Stored after the settings screen is launched; it is read only
                                // when that screen's result comes back.
                                apkFile = file
                            }
                        } else {
                            DownUtils.installApk(context, file)
                        }
                    }
                })
        }
    }

    /**
     * The only permission that startLocation checks before locating.
     */
    private val locationPermissions = arrayOf(ACCESS_FINE_LOCATION)

    /**
     * Colors the positive button. AlertDialog creates its buttons only when it is shown, so
     * getButton is called from onShow rather than right after create.
     */
    private inner class LocationDialogShowListener(private val dialog: AlertDialog) :
        DialogInterface.OnShowListener {

        override fun onShow(dialogInterface: DialogInterface) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#ef004f"))
        }
    }

    /**
     * A dialog that cannot be cancelled and whose single button leads to manual address selection.
     */
    private fun onLocationPermissionDenied() {
        val appName = getString(R.string.app_name)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.定位权限)
            .setMessage(getString(R.string.permission_tip, appName))
            .setPositiveButton(R.string.手动定位) { dialogInterface, _ ->
                goReceivingAddress()
                dialogInterface.dismiss()
            }
            .setCancelable(false)
            .create()
        dialog.setOnShowListener(LocationDialogShowListener(dialog))
        dialog.show()
    }

    /**
     * The extra "location_by_self" is set to true. The chosen address, coordinates and city code
     * come back in onActivityResult under REQUEST_ADDRESS.
     */
    private fun goReceivingAddress() {
        val addressIntent = Intent(context, ReceivingAddressActivity::class.java)
        addressIntent.putExtra("location_by_self", true)
        startActivityForResult(
            addressIntent,
            REQUEST_ADDRESS
        )
    }

    /**
     * An errorCode of 0 means success. The city code, longitude and latitude are copied both into
     * fields and into the Api globals before requestModule runs, so the header and POI search
     * built from the reply use the new position. On failure the host is still told that
     * initialization is complete, so it does not wait for a page that is not coming.
     */
    override fun onLocationChanged(location: AMapLocation) {
        if (location.errorCode == 0) {
            location_failed.visibility = View.GONE
            mCityCode = location.cityCode
            Api.CITY_ID = mCityCode
            mLng = location.longitude
            Api.LON = mLng
            mLat = location.latitude
            Api.LAT = mLat
            requestModule()
        } else {
            location_failed.visibility = View.VISIBLE
            when (val activity = activity) {
                is MainActivity -> activity.initialSuccessful()
                is WaiMaiActivity -> activity.initialSuccessful()
            }
        }
    }

    /**
     * On success, a response carrying data opens the dialog with the server's intro text and
     * links; a success without data opens no dialog. On failure, the dialog opens with the default
     * text from resources.
     */
    private fun requestPrivacyProtocol() {
        HttpUtils.postUrlWithBaseResponse(context,
            "magic/privacy_policy",
            "",
            false,
            object : OnRequestSuccess<BaseResponse<PrivacyProtocolInfoBean>>() {
                override fun onSuccess(
                    url: String?,
                    data: BaseResponse<PrivacyProtocolInfoBean>?
                ) {
                    super.onSuccess(url, data)
                    data?.data?.let {
                        showPrivacyProtocolDialog(it.intro, it.link, it.privacy_policy)
                    }
                }

                override fun onFailure(e: Exception?) {
                    super.onFailure(e)
                    e?.printStackTrace()
                    showPrivacyProtocolDialog()
                }
            })
    }

    /**
     * The trailing lambda, invoked by PrivacyProtocolDialog, initializes the third-party libraries
     * when a context is still present and then calls initData. That is the only path into initData
     * while the privacy flag is on.
     */
    private fun showPrivacyProtocolDialog(
        content: String = getString(R.string.default_privacy_protocol_content),
        link: String? = null,
        privacyLink: String? = null
    ) {

        val dialog = PrivacyProtocolDialog(
            requireContext(),content,link,privacyLink
        ) {
            context?.let {
                initThirdLibrary(it)
            }
            initData()
        }
        dialog.show()
    }

    /**
     * 获取GPS定位
     */
    private fun initLocation() {
        // The AMap privacy show and agree calls are made before the client is constructed, as that
        // SDK requires.
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        //初始化client
        mGpsLocation = AMapLocationClient(context)
        //设置定位参数
        mGpsLocationOps = AMapLocationClientOption()
        // With one fix per start, onLocationChanged is called once for each startLocation;
        // tv_reload and goLocation start it again.
        mGpsLocationOps.isOnceLocation = true//设置是否只定位一次

        mGpsLocationOps.locationMode =
            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mGpsLocation.setLocationOption(mGpsLocationOps)
        //设置定位监听
        mGpsLocation.setLocationListener(this)
    }

    /**
     * 请求模块数据
     */
    private fun requestModule() {
        // A WaiMaiActivity host gets the micropage endpoint with {"micropage_id":"waimai"}; any
        // other host gets the index endpoint with an empty body. The request runs on the IO
        // scheduler and its result is handled on the main thread. A parse exception in initModule
        // is caught, so the refresh still finishes and the failure view is still hidden. A network
        // error only finishes the refresh and logs the message.
        val param: String
        val url: String
        if (context is WaiMaiActivity) {
            url = "client/index/micropage"
            param = JSONObject()
                .put("micropage_id", "waimai")
                .toString()
        } else {
            url = "client/index/index"
            param = ""
        }

        HttpUtils.postWithObserver(url, param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { json ->
                try {
                    initModule(json)
                    // On the first load preCityId is null, so a new Api.CITY_ID triggers a red
                    // packet request. After that, only a change of city triggers another.
                    if (preCityId != Api.CITY_ID) {
                        preCityId = Api.CITY_ID
                        requestRedPackage()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                location_failed.visibility = View.GONE
                srlMain.finishRefresh()
            }, Consumer<Throwable> { e ->
                srlMain.finishRefresh()
                Log.e(TAG, e.message.toString())
            })
    }

    /**
     * One entry for each list module currently on screen, each notifying its adapter. The list is
     * cleared on every rebuild, so views that were removed are never notified. onResume and
     * onHiddenChanged call every entry.
     */
    private val updateListListeners = ArrayList<UpdateListListener>()

    /**
     * Rebuilds the page from scratch. Modules are added to llModule in the order that
     * HpJsonParser.parse returns them. Module names that no branch matches fall into the empty
     * else branch and add nothing.
     */
    private fun initModule(json: String) {

        // If a SmartRefreshLayout with the id srlMain is already inside llModule, nested scrolling
        // with it is stopped, for both touch and fling, before llModule's views are removed.
        val refreshLayout =
            llModule.findViewById<SmartRefreshLayout>(com.shzzbrl.shop.R.id.srlMain)
        if (refreshLayout != null) {
            nsvMain.onStopNestedScroll(refreshLayout, ViewCompat.TYPE_TOUCH)
            nsvMain.onStopNestedScroll(refreshLayout, ViewCompat.TYPE_NON_TOUCH)
        }
        llModule.removeAllViews()
        updateListListeners.clear()
        val gson = Gson()
        // Each entry of jsons carries a module name and its raw element. itemMap holds list
        // payloads under keys such as "waimai", "mall", "product" and "barrage", which later
        // branches read.
        val jsons = HpJsonParser.parse(json)
        val itemMap = HpJsonParser.parseListItem(json)

        // Hidden by default on every rebuild; only the "shop" branch can make it visible.
        fb_shop_car.visibility = View.GONE

        for (item in jsons) {
            when (item.module) {
                "waimai_shop" -> {
                    val recommendShop = gson.fromJson(item.element, HpRecommendShop::class.java)
                    // Only a RecyclerView result with an adapter registers an update listener; any
                    // other view is added without one.
                    val recommendShopView = HpModuleParser.parseRecommendShop(llModule, recommendShop)
                    (recommendShopView as? RecyclerView)?.adapter?.let { adapter ->
                        updateListListeners.add(object : UpdateListListener {
                            override fun onUpdateList() {
                                adapter.notifyDataSetChanged()
                            }
                        })
                    }
                    llModule.addView(recommendShopView)
                }
                "news" -> {
                    val component = gson.fromJson(item.element, NewsComponent::class.java)
                    llModule.addView(
                        HpModuleParser.parseNewsComponent(
                            llModule,
                            component,
                            mHeight,
                            getStatusBarHeight(requireActivity())
                        )
                    )
                }
                "shop" -> {
                    // The shop module joins its config element with up to two list payloads.
                    // Either list is null when its key is missing from itemMap, and both are
                    // passed to parseShop as they are.
                    val shopListElement = itemMap["waimai"]
                    val shopList = shopListElement?.run {
                        gson.fromJson(this, HomeShopItems::class.java)
                    }
                    val mallShopListElement = itemMap["mall"]
                    val mallShopList = mallShopListElement?.run {
                        gson.fromJson(this, ShopListBean::class.java)
                    }
                    val shopBean = gson.fromJson(item.element, HpShopBean::class.java)
                    // Any from value other than "all" shows the floating cart, loads its count and
                    // opens ShopCartActivity on click.
                    if (shopBean.from != "all") {
                        fb_shop_car.visibility = View.VISIBLE
                        updateCommodityCount()
                        fb_shop_car.setOnClickListener {
                            startActivity(
                                Intent(
                                    context,
                                    ShopCartActivity::class.java
                                )
                            )
                        }
                    } else
                        fb_shop_car.visibility = View.GONE
                    val shop = HpModuleParser.parseShop(
                        llModule,
                        shopBean,
                        mHeight,
                        getStatusBarHeight(requireActivity()),
                        shopList,
                        mallShopList
                    )
                    // If the shop view has no rvShops, the ?. chain makes its listener do nothing.
                    val rvShops = shop.findViewById<RecyclerView>(R.id.rvShops)
                    updateListListeners.add(object : UpdateListListener {
                        override fun onUpdateList() {
                            rvShops?.adapter?.notifyDataSetChanged()
                        }
                    })
                    llModule.addView(shop)
                }
                "product" -> {
                    val goodsListElement = itemMap["product"]
                    val goodsListBean = goodsListElement?.run {
                        gson.fromJson(this, GoodsBean::class.java)
                    }
                    val productBean = gson.fromJson(item.element, HpGoodsBean::class.java)
                    val product = HpModuleParser.parseGoods(
                        llModule,
                        productBean,
                        mHeight,
                        getStatusBarHeight(requireActivity()),
                        goodsListBean
                    )
                    llModule.addView(product)
                }
                "header" -> {
                    // The header module adds nothing to llModule. It rebuilds the toolbar content
                    // and, as a side effect, sets mHeight.
                    val bean = gson.fromJson(item.element, HpHeaderBean::class.java)
                    configSearchBar(
                        bean,
                        mLng,
                        mLat,
                        mCityCode
                    )
                }
                "banner" -> {
                    val bean = gson.fromJson(item.element, HpBannerBean::class.java)
                    llModule.addView(HpModuleParser.parseBanner(llModule, bean))
                }
                "cate" -> {
                    val bean = gson.fromJson(item.element, HpCategoryBean::class.java)
                    llModule.addView(HpModuleParser.parseCategory(llModule, bean))
                }
                "qiang" -> {
                    val bean = gson.fromJson(item.element, HpRushBuyBean::class.java)
                    llModule.addView(HpModuleParser.parseRushBuy(llModule, bean))
                }
                "newstuijian" -> {
                    val recommend = gson.fromJson(item.element, HpNewsRecommend::class.java)
                    llModule.addView(HpModuleParser.parseNewsRecommend(llModule, recommend))
                }
                "pintuan" -> {
                    val bean = gson.fromJson(item.element, HpGroupBuyBean::class.java)
                    llModule.addView(HpModuleParser.parseGroupBuy(llModule, bean))
                }
                "cut" -> {
                    val bean = gson.fromJson(item.element, HpBargainBean::class.java)
                    llModule.addView(HpModuleParser.parseBargain(llModule, bean))
                }
                "lifetuijian" -> {
                    val bean = gson.fromJson(item.element, HpLifeRecommendBean::class.java)
                    llModule.addView(HpModuleParser.parseLifeRecommend(llModule, bean))
                }
                "keyword" -> {
                    val bean = gson.fromJson(item.element, HpKeywordBean::class.java)
                    llModule.addView(HpModuleParser.parseHotSearchKey(llModule, bean))
                }
                "fixbox" -> {
                    val bean = gson.fromJson(item.element, HomeHongbaoBean::class.java)
                    // Only the string "1" shows the floating red packet, using the first item's
                    // banner. A tap redirects directly when there is exactly one item and opens a
                    // list dialog when there are more.
                    if ("1" == bean.open) {
                        fb_hongbao.visibility = View.VISIBLE
                        val contents = bean.content
                        Utils.LoadUrlImage(
                            context,
                            contents[0].banner,
                            iv_home_hongbao
                        )
                        iv_home_hongbao.setOnClickListener(object : OnClickListener {
                            override fun onClick(v: View) {
                                if (contents.size == 1) {
                                    MainActivity.redirectTo(
                                        requireContext(),
                                        contents[0].action,
                                        contents[0].action_binds,
                                        contents[0].action_url
                                    )
                                } else {
                                    RedPackageListDialog(context, contents).show()
                                }
                            }
                        })
                    } else
                        fb_hongbao.visibility = View.GONE
                }
                "waimai_discount" -> {
                    val bean = gson.fromJson(item.element, MyDisCountGoodsBean::class.java)
                    llModule.addView(HpModuleParser.parseDisCountGoods(llModule, bean))
                }
                "activity" -> {
                    val bean = gson.fromJson(item.element, HpActivityBean::class.java)
                    llModule.addView(HpModuleParser.parseActivity(llModule, bean))
                }
                "waimai_product" -> {
                    val product = gson.fromJson(item.element, HpRecommendProduct::class.java)
                    llModule.addView(HpModuleParser.parseRecommendProduct(llModule, product))
                }
                "barrage" -> {
                    val bean = gson.fromJson(item.element, HpBarrageBean::class.java)
                    val barrageItemsElement = itemMap["barrage"]
                    val barrageItems = barrageItemsElement?.let {
                        // The list type is generic, so a TypeToken supplies the full parameterized
                        // type to Gson; a plain class would lose the item type.
                        val typeToken = object : TypeToken<BaseItems<HpBarrageItemBean.ItemsBean>>() {}
                        gson.fromJson<BaseItems<HpBarrageItemBean.ItemsBean>>(
                            it,
                            typeToken.type
                        )
                    }
                    configBarrage(bean, barrageItems?.items)
                }
                "tuijian" -> {
                    val bean = gson.fromJson(item.element, HpRecommendBean::class.java)
                    llModule.addView(HpModuleParser.parseRecommend(llModule, bean))
                }
                "background" -> {
                    val hpBackgroundBean = gson.fromJson(item.element, HpBackgroundBean::class.java)
                    // Sets the page background color and image for the whole screen, outside
                    // llModule.
                    configBackground(hpBackgroundBean)
                }
                "gonggao" -> {
                    //公告 card
                    val homeGonggaoBean = gson.fromJson(item.element, HomeGonggaoBean::class.java)
                    llModule.addView(HpModuleParser.parserGonggao(llModule, homeGonggaoBean))
                }
                "sproduct" -> {
                    //组合活动
                    val activityInfo =
                        gson.fromJson(item.element, CombineActivityInfoBean::class.java)
                    llModule.addView(
                        HpModuleParser.parseCombineActivity(
                            llModule,
                            activityInfo
                        )
                    )
                }
                "sactivity" -> {
                    //单品折扣
                    val productDiscount = gson.fromJson(item.element, HpActivityBean::class.java)
                    llModule.addView(
                        HpModuleParser.parseSActivity(
                            llModule,
                            productDiscount
                        )
                    )
                }
                "lifelist" -> {
                    val component = gson.fromJson(item.element, LifeComponent::class.java)
                    // This component receives nsvMain as well as llModule.
                    llModule.addView(
                        HpModuleParser.parseLifeComponent(
                            llModule,
                            component,
                            nsvMain
                        )
                    )
                }
                "newstore" -> {
                    val bean = gson.fromJson(item.element, HomeNewShopInfoBean::class.java)
                    llModule.addView(HpModuleParser.parseNewShopPreferential(llModule, bean))
                }
                "alllists" -> {
                    val bean = gson.fromJson(item.element, HpTabConfigBean::class.java)
                    // The tab component uses childFragmentManager, so any fragments it adds are
                    // children of this fragment.
                    llModule.addView(
                        HpModuleParser.parseTab(
                            llModule,
                            bean,
                            childFragmentManager
                        )
                    )
                }
                "store_product" -> {
                    val bean = gson.fromJson(item.element, StoreProductModel::class.java)
                    llModule.addView(HpModuleParser.parseStoreProduct(llModule, bean))
                }
                else -> {
                }
            }
            // This check runs after every module. A value of 0 or less is replaced with
            // Int.MAX_VALUE; a positive value is left unchanged.
            if (nsvMain.interceptHeight <= 0)
                nsvMain.interceptHeight = Int.MAX_VALUE
        }
        // Tells the host that content is ready. The failure branch of onLocationChanged sends the
        // same signal.
        when (val activity = activity) {
            is MainActivity -> activity.initialSuccessful()
            is WaiMaiActivity -> activity.initialSuccessful()
        }
    }

    /**
     * Refreshes every list adapter and copies the shared Api.address into the header address view
     * when the two differ. A null or empty Api.address leaves the view as it is.
     */
    override fun onResume() {
        super.onResume()
        for (listener in updateListListeners)
            listener.onUpdateList()
        //auto update address
        if (null != Api.address && Api.address.isNotEmpty()) {
            val textAddress = tvAddress?.text?.toString()
            if (null == textAddress || !Api.address.equals(textAddress)) {
                tvAddress?.text = Api.address
            }
        }
    }

    /**
     * Showing and hiding a fragment through a transaction does not trigger onResume, so the same
     * list refresh happens here when the fragment becomes visible. A login that arrived while it
     * was hidden is handled now, exactly once.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
            Log.e(TAG,"hidden:$hidden")
        if (!hidden) {
            for (listener in updateListListeners)
                listener.onUpdateList()
            if(loginFlag){
                onLoginStateChange(true)
                loginFlag = false
            }

        }
    }

    /**
     * 通知登陆状态变更
     */
    private fun onLoginStateChange(isLogined: Boolean) {
        if (isLogined) {
            requestRedPackage()
        }
    }

    /**
     * 请求红包
     */
    private fun requestRedPackage() {
        // 外卖首页不请求
        if (context is WaiMaiActivity) return

        // While the privacy flag is still on, the request is deferred and shouldRequestRedPackage
        // is set instead.
        val showPrivacyProtocol =
            Hawk.get<Boolean>("showPrivacyProtocol", true)
        if (showPrivacyProtocol) {
            shouldRequestRedPackage = true
            return
        }

        HttpUtils.postUrlWithBaseResponse(context,
            "client/waimai/index/getTjHongbao",
            "",
            false,
            // The red packet dialog comes first; the activity popup follows when it is closed.
            RedPackageCallback(this)
        )
    }

    /**
     * Public. It shows HuoDongDialog only when the reply has a non-empty huodong item list and the
     * fragment still has a context. A failure is only printed.
     */
    fun requestActivityInfo() {
        HttpUtils.postUrlWithBaseResponse(context,
            "client/waimai/popup/getPopupHuodong",
            "",
            false,
            object : OnRequestSuccess<BaseResponse<ActivityDataInfo>>() {
                override fun onSuccess(
                    url: String?,
                    data: BaseResponse<ActivityDataInfo>?
                ) {
                    super.onSuccess(url, data)
                    data?.data?.huodong?.items?.let { list ->
                        if (list.isNotEmpty()) {
                            context?.let {
                                HuoDongDialog(
                                    requireContext(),
                                    data.data.huodong
                                ).show()
                            }
                        }
                    }
                }

                override fun onFailure(e: Exception?) {
                    super.onFailure(e)
                    e?.printStackTrace()
                }
            })
    }

    /**
     * The server sends colors without '#', so "ff5000" becomes "#ff5000". The color is also stored
     * in Api.backgroundColor. The image is scaled to the screen width and keeps its aspect ratio:
     * a 750×400 bitmap on a 1080 px wide screen gives a ratio of 0.533 and a height of 576 px.
     */
    private fun configBackground(hpBackgroundBean: HpBackgroundBean) {
        if (!TextUtils.isEmpty(hpBackgroundBean.background_color)) {
            lyRoot.setBackgroundColor(
                Color.parseColor(
                    "#" + hpBackgroundBean.background_color
                )
            )
            Api.backgroundColor = hpBackgroundBean.background_color
        }
        if (!TextUtils.isEmpty(hpBackgroundBean.background)) {
            val target = object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap?,
                    transition: Transition<in Bitmap?>?
                ) {
                    val drawable = BitmapDrawable(resources, resource)
                    val ratio = drawable.intrinsicHeight * 1f / drawable.intrinsicWidth
                    val layoutParams = ivBackground.layoutParams
                    layoutParams.height = (resources.displayMetrics.widthPixels * ratio).toInt()
                    ivBackground.layoutParams = layoutParams
                    ivBackground.setImageDrawable(drawable)
                }
            }
            // Loading is bound to this fragment, so the request goes away with the fragment's
            // lifecycle.
            Glide.with(this@NewHomeFragment)
                .asBitmap()
                .load(hpBackgroundBean.background)
                .into(target)
        }
    }

    /**
     * Set to 112dp in pixels in onViewCreated and used as the lower bound in onScrollChange.
     */
    private var mSearchBarWidth = 0f
    /**
     * The current header's app bar listener, kept so that the next configSearchBar call can remove
     * it. On the first call it is null.
     */
    private var mOffsetListener: AppBarStateChangeListener? = null
    /**
     * defaultX picks one of four header layouts; any other value leaves view null, so the toolbar
     * stays empty. Afterwards the address view shows the chosen address or a manual-location
     * label, or a POI search fills it in. Clicks on the search box or bar open a search screen
     * chosen by searchBean.so.
     */
    private fun configSearchBar(
        searchBean: HpHeaderBean,
        lng: Double,
        lat: Double,
        cityCode: String
    ) {
        // Set before any module that comes after the header in the list is parsed.
        mHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            44f,
            resources.displayMetrics
        ).toInt()
        toolBarLayout.minimumHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            44f,
            resources.displayMetrics
        ).toInt()

        // Cleared first so repeated refreshes do not stack headers, nor their app bar listeners.
        toolBarLayout.removeAllViews()
        appBarLayout.removeOnOffsetChangedListener(mOffsetListener)
        var view: View? = null
        when (searchBean.defaultX) {
            "have_weather" -> {
                Log.e("view", "have_weather")
                val weather = searchBean.weather
                view = LayoutInflater.from(context).inflate(
                    R.layout.search_box_3,
                    toolBarLayout, false
                )
                if (!TextUtils.isEmpty(searchBean.background_color)) {
                    view!!.setBackgroundColor(
                        Color.parseColor(
                            "#" + searchBean.background_color
                        )
                    )
                }
                val tvSearch = view!!.findViewById<TextView>(R.id.tv_search)
                val ivLocation =
                    view.findViewById<ImageView>(R.id.iv_location)
                val ivArrowDown =
                    view.findViewById<ImageView>(R.id.iv_arrow_down)
                rlAddress = view.findViewById(R.id.rl_address)
                tvAddress = view.findViewById(R.id.tv_address)
                rlSearchBox =
                    view.findViewById(R.id.rl_search_box)
                tvSearch.text = searchBean.so_title
                // searchBean.color comes without '#', like every other server color in this
                // method.
                tvAddress?.setTextColor(Color.parseColor("#" + searchBean.color))

                Glide.with(requireContext()).asBitmap().load(searchBean.arrowd)
                    .into(ivArrowDown)
                Glide.with(requireContext()).asBitmap().load(searchBean.location)
                    .into(ivLocation)
                val ivWeather = view.findViewById<ImageView>(R.id.iv_weather)
                Glide.with(requireContext()).asBitmap().load(weather.icon)
                    .into(ivWeather)
                val tvDegree = view.findViewById<TextView>(R.id.tv_degree)
                tvDegree.text = weather.temperature
                tvDegree.setTextColor(Color.parseColor("#" + searchBean.color))
                val tvWeather =
                    view.findViewById<TextView>(R.id.tv_weather)
                tvWeather.text = weather.title
                tvWeather.setTextColor(Color.parseColor("#" + searchBean.color))
                val tvAirQuality = view.findViewById<TextView>(R.id.tv_air_quality)
                tvAirQuality.text = weather.indicator
                tvAirQuality.setTextColor(Color.parseColor("#" + searchBean.color))

                // In the weather header the address row is fully visible only when the app bar is
                // expanded; in every other state its alpha is 0.
                mOffsetListener = object : AppBarStateChangeListener() {
                    override fun onStateChanged(
                        appBarLayout: AppBarLayout?,
                        state: State?
                    ) {
                        if (state === State.EXPANDED) { //展开状态
                            rlAddress?.alpha = 1f
                        } else {
                            rlAddress?.alpha = 0f
                        }
                    }
                }
                appBarLayout.addOnOffsetChangedListener(mOffsetListener)
            }
            "long_so" -> {
                Log.e("view", "so_long")
                view = LayoutInflater.from(context).inflate(
                    R.layout.search_box_1,
                    toolBarLayout, false
                )
                val tvSearch = view!!.findViewById<TextView>(R.id.tv_search)
                val ivLocation =
                    view.findViewById<ImageView>(R.id.iv_location)
                val ivArrowDown =
                    view.findViewById<ImageView>(R.id.iv_arrow_down)
                rlAddress =
                    view.findViewById<RelativeLayout>(R.id.rl_address)
                tvAddress = view.findViewById(R.id.tv_address)
                rlSearchBox =
                    view.findViewById(R.id.rl_search_box)
                tvSearch.text = searchBean.so_title
                tvAddress?.setTextColor(Color.parseColor("#" + searchBean.color))
                Glide.with(requireContext()).asBitmap().load(searchBean.arrowd)
                    .into(ivArrowDown)
                Glide.with(requireContext()).asBitmap().load(searchBean.location)
                    .into(ivLocation)
                if (!TextUtils.isEmpty(searchBean.background_color)) {
                    // This variant colors the app bar itself rather than the header view.
                    appBarLayout!!.background =
                        ColorDrawable(Color.parseColor("#" + searchBean.background_color))
                }
            }
            "short_so" -> {
                Log.e("view", "so_short")
                view = LayoutInflater.from(context).inflate(
                    R.layout.search_box_2,
                    toolBarLayout, false
                )
                if (!TextUtils.isEmpty(searchBean.background_color)) {
                    view!!.setBackgroundColor(
                        Color.parseColor(
                            "#" + searchBean.background_color
                        )
                    )
                }
                val tvSearch = view!!.findViewById<TextView>(R.id.tv_search)
                val ivLocation =
                    view.findViewById<ImageView>(R.id.iv_location)
                val ivArrowDown =
                    view.findViewById<ImageView>(R.id.iv_arrow_down)
                tvAddress = view.findViewById(R.id.tv_address)
                // The only variant that sets rlSearchBar and tvSearchButton, the two views that
                // onScrollChange resizes and shows.
                rlSearchBar = view.findViewById(R.id.rl_search_bar)
                tvSearchButton = view.findViewById(R.id.tv_search_button)
                tvAddress?.setTextColor(Color.parseColor("#" + searchBean.color))
                Glide.with(requireContext()).asBitmap().load(searchBean.arrowd)
                    .into(ivArrowDown)
                Glide.with(requireContext()).asBitmap().load(searchBean.location)
                    .into(ivLocation)
                tvSearch.text = searchBean.so_title
            }
            "long_so_two" -> {
                Log.e("view", "so_long")
                view = LayoutInflater.from(context).inflate(
                    R.layout.search_box_1_2,
                    toolBarLayout, false
                )
                if (!TextUtils.isEmpty(searchBean.background_color)) {
                    appBarLayout!!.background =
                        ColorDrawable(Color.parseColor("#" + searchBean.background_color))
                }
                val tvSearch = view!!.findViewById<TextView>(R.id.tv_search)
                val ivLocation =
                    view.findViewById<ImageView>(R.id.iv_location)
                val ivArrowDown =
                    view.findViewById<ImageView>(R.id.iv_arrow_down)
                val flBackground = view.findViewById<FrameLayout>(R.id.fl_background)
                rlAddress = view.findViewById<RelativeLayout>(R.id.rl_address)
                tvAddress = view.findViewById(R.id.tv_address)
                rlSearchBox =
                    view.findViewById(R.id.rl_search_box)
                tvAddress?.setTextColor(Color.parseColor("#" + searchBean.color))
                Glide.with(requireContext()).asBitmap().load(searchBean.arrowd)
                    .into(ivArrowDown)
                Glide.with(requireContext()).asBitmap().load(searchBean.location)
                    .into(ivLocation)
                tvSearch?.text = searchBean.so_title
                // Expanded and intermediate states show a transparent header, the drawable
                // background and the address row. Collapsed shows white backgrounds and makes the
                // address row invisible while it keeps its space.
                mOffsetListener = object : AppBarStateChangeListener() {
                    override fun onStateChanged(
                        appBarLayout: AppBarLayout?,
                        state: State?
                    ) {
                        if (state === State.EXPANDED) { //展开状态
                            Log.d("jyw", "展开状态")
                            view?.setBackgroundColor(Color.TRANSPARENT)
                            flBackground?.setBackgroundResource(R.drawable.search_background_3)
                            rlAddress?.visibility = View.VISIBLE
                        } else if (state === State.COLLAPSED) {
                            Log.d("jyw", "折叠状态")
                            view?.setBackgroundColor(Color.WHITE)
                            flBackground?.setBackgroundColor(Color.WHITE )
                            rlAddress?.visibility = View.INVISIBLE
                        } else {
                            Log.d("jyw", "中间状态")
                            view?.setBackgroundColor(Color.TRANSPARENT)
                            flBackground?.setBackgroundResource(R.drawable.search_background_3)
                            rlAddress?.visibility = View.VISIBLE
                        }
                    }
                }
                appBarLayout.addOnOffsetChangedListener(mOffsetListener)
            }
        }
        // Runs for every variant, after the branch-specific coloring, and colors the header view
        // with Utils.parseColor. For "long_so" and "long_so_two" this is in addition to the app
        // bar color.
        if (!TextUtils.isEmpty(searchBean.background_color)) {
            val background = Utils.parseColor(searchBean.background_color)
            view?.setBackgroundColor(background)
        }
        if (null != view) {
            toolBarLayout.addView(view)
        }
        // When tvAddress is null, the text expression becomes the string "null". That is not
        // empty, so the else branch runs.
        if (!TextUtils.isEmpty(selectAddress)
            && TextUtils.isEmpty(tvAddress?.text.toString())
        ) {
            tvAddress?.text = selectAddress
            Api.address = selectAddress
        } else {
            // Without the location permission no search runs, and the label invites the user to
            // choose an address by hand.
            if (PermissionUtil.lacksPermissions(activity, locationPermissions)) {
                tvAddress?.text = getString(R.string.手动定位)
            } else {
                searchPoi(lng, lat, cityCode)
            }
        }

        tvAddress?.setOnClickListener { goReceivingAddress() }

        // "waimai" opens NewSearchActivity; "mall" and "life" both open MallSearchActivity. Any
        // other value of so makes the click do nothing. rlSearchBar below uses the same mapping.
        rlSearchBox?.setOnClickListener {
            when (searchBean.so) {
                "waimai" -> {
                    val intent = Intent()
                    intent.setClass(it.context, NewSearchActivity::class.java)
                    startActivity(intent)
                }
                "mall" -> startActivity(MallSearchActivity.buildIntent(requireContext()))
                "life" -> startActivity(MallSearchActivity.buildIntent(requireContext()))
            }
        }
        rlSearchBar?.setOnClickListener {
            when (searchBean.so) {
                "waimai" -> {
                    val intent = Intent()
                    intent.setClass(it.context, NewSearchActivity::class.java)
                    startActivity(intent)
                }
                "mall" -> {
                    startActivity(MallSearchActivity.buildIntent(requireContext()))
                }
                "life" -> startActivity(MallSearchActivity.buildIntent(requireContext()))
            }

        }
    }

    /**
     * The keyword is empty, so only the type filter and the city code narrow the results, within a
     * circle of radius 3000 around the position. LatLonPoint takes latitude first, so lat and lng
     * are swapped relative to this method's parameters. The result arrives asynchronously in
     * onPoiSearched.
     */
    private fun searchPoi(lng: Double, lat: Double, cityCode: String) {
        val query = PoiSearch.Query(
            "", "学校|商务住宅|门牌信息", cityCode
        )
        val search = PoiSearch(context, query)
        search.bound = PoiSearch.SearchBound(LatLonPoint(lat, lng), 3000)
        search.setOnPoiSearchListener(this)
        search.searchPOIAsyn()
    }

    /**
     * Required by OnPoiSearchListener; single-item lookups are never started here.
     */
    override fun onPoiItemSearched(poiItem: PoiItem, code: Int) {

    }

    override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
        // A failed search (a code other than success, with no result) or an empty result shows
        // the locating placeholder; otherwise the first POI's title is shown and copied to
        // Api.address.
        tvAddress?.text = if (rCode != AMapException.CODE_AMAP_SUCCESS || poiResult?.pois.isNullOrEmpty()) "正在定位..." else poiResult!!.pois.firstOrNull()?.title!!
        // Api.address receives the same text, including the placeholder when the search failed.
        Api.address = tvAddress?.text.toString()
    }

    /**
     * 处理nestedScrollView滚动时，背景图片的上移
     */
    override fun onScrollChange(
        nestedScrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The background image moves up one pixel for each pixel scrolled: scrollY 300 gives
        // translationY -300.
        ivBackground.translationY = -scrollY.toFloat()
        if (null != rlSearchBar) {
            val toolbarHeight = toolBarLayout.height
            // Example: toolbar 132 px and scrollY 66 give ratio 0.5. The width becomes max(0.5 ×
            // the room from the bar's start to the header's end, 112dp), and all of that room
            // from ratio 1 on. The search button appears once the scroll passes the toolbar
            // height (ratio > 1).
            val ratio = scrollY * 1.0f / toolbarHeight
            val layoutParams =
                rlSearchBar!!.layoutParams
            // The room runs from the bar's left edge to the right edge of its parent.
            val room = (rlSearchBar!!.parent as View).width - rlSearchBar!!.left
            var width = Math.max(Math.min(ratio, 1f) * room, mSearchBarWidth)
            layoutParams?.width = width.toInt()
            rlSearchBar!!.requestLayout()
            tvSearchButton?.visibility = if (ratio > 1) View.VISIBLE else View.GONE
        }
        // This runs on every scroll callback while scrollY is above 200, so each call starts the
        // slide-in animation again.
        if (scrollY > 200) {
            slideInShopCar()
        }
    }

    /**
     * Slides the cart in from the right while fading it from 0.5 to full opacity over 300 ms, and
     * fillAfter keeps the end state. With a 1080 px screen, right = 1040 and width = 120, the
     * center is 980, so the slide starts 100 px to the right.
     */
    private fun slideInShopCar() {
        val alpha = AlphaAnimation(0.5f, 1.0f)
        alpha.duration = 300
        val centerX = fb_shop_car.right - fb_shop_car.width / 2
        val distanceToEdge = ScreenUtils.getScreenSize(context).widthPixels - centerX
        val translate = TranslateAnimation(distanceToEdge.toFloat(), 0f, 0f, 0f)
        translate.duration = 300
        val set = AnimationSet(true)
        set.fillAfter = true
        set.addAnimation(alpha)
        set.addAnimation(translate)
        fb_shop_car.startAnimation(set)
    }

    private fun configBarrage(
        barrageBean: HpBarrageBean,
        barrages: List<HpBarrageItemBean.ItemsBean>?
    ) {
        // Only show_face "1" shows the avatar. The queued items are shown by the consumer started
        // in onViewCreated.
        ivLogo.visibility = if (barrageBean.show_face == "1") View.VISIBLE else View.GONE
        if (null != barrages) {
            appendBarrageToChannel(barrages)
        }
        // The timer starts its 60-second cycle; each time it finishes, more barrage items are
        // fetched.
        mBarrageTimer.start()
    }

    /**
     * Because the channel has no capacity limit, send never suspends, so every append coroutine
     * finishes at once. Items wait in the channel until the single consumer takes them.
     */
    private var barrageChannel =
        Channel<HpBarrageItemBean.ItemsBean>(Channel.UNLIMITED)  //Channel.UNLIMITED表示不限制容量

    /**
     * Counts 60 s with 1 s ticks that do nothing. onFinish restarts the timer and fetches, so
     * after configBarrage a fetch happens about once a minute until onDestroy cancels it.
     */
    inner class RequestBarrageTimer : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            mBarrageTimer.start()
            getBarrage()
        }
    }

    private val mBarrageTimer: RequestBarrageTimer = RequestBarrageTimer()

    /**
     * The JSON is parsed inside map, on the IO thread, before delivery to the main thread. A reply
     * whose items are null queues nothing, and errors are only printed.
     */
    private fun getBarrage() {
        HttpUtils.postWithObserver(
            "client/index/getBarrage",
            ""
        )
            .map { json ->
                Gson().fromJson<BaseResponse<HpBarrageItemBean>>(
                    json,
                    object : TypeToken<BaseResponse<HpBarrageItemBean>>() {}.type
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { data ->
                data.data.items?.let {
                    appendBarrageToChannel(it)
                }
            }, Consumer<Throwable> { it.printStackTrace() })
    }

    /**
     * Each call launches its own coroutine in this scope; items from one call enter the channel in
     * list order.
     */
    private fun appendBarrageToChannel(barrages: List<HpBarrageItemBean.ItemsBean>) {
        launch {
            for (barrage in barrages) {
                barrageChannel.send(barrage)
            }
        }
    }

    /**
     * Iterating the channel suspends while it is empty. Each item is shown and followed by a
     * 10-second pause, so at most one item appears every 10 s. The loop ends when the scope is
     * cancelled.
     */
    private fun startShowBarrage() {
        launch {
            for (barrage in barrageChannel) {
                showBarrage(barrage)
                delay(10000)
            }
        }
    }

    /**
     * clearAnimation stops any view animation on the container first. The show animator starts at
     * once, and the hide animator starts after 4 s, both on lyBarrage.
     */
    private fun showBarrage(item: HpBarrageItemBean.ItemsBean) {
        if (lyBarrage.visibility != View.VISIBLE) lyBarrage.visibility = View.VISIBLE
        lyBarrage.clearAnimation()

        Glide.with(requireContext())
            .asBitmap().load(item.photo)
            .into(ivLogo)
        // The text is the item's title, its formatted time and a fixed suffix, joined with spaces.
        tvBarrage.text = item.title + " " + item.format_time + "下了单›"

        AnimatorInflater.loadAnimator(context, R.animator.anim_obj_barrage_show).run {
            setTarget(lyBarrage)
            start()
        }
        AnimatorInflater.loadAnimator(context, R.animator.anim_obj_barrage_hide).run {
            startDelay = 4000
            setTarget(lyBarrage)
            start()
        }
    }

    /**
     * Stays "0" until a location fix or a chosen address sets it; the header's POI search uses it
     * as its city.
     */
    private var mCityCode: String = "0"
    private fun updateCommodityCount() {
        // The count is read on the IO scheduler. A count above 0 shows the badge with that number;
        // 0 hides it. On error the badge is set to "0", hidden, and the error is printed.
        ShopCarOperator.getInstance().shopcarCommodityCount
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { count ->
                if (count > 0) {
                    tv_commodity_count.visibility = View.VISIBLE
                    tv_commodity_count.text = count.toString()
                } else {
                    tv_commodity_count.visibility = View.GONE
                }
            }, Consumer { throwable ->
                tv_commodity_count.text = 0.toString()
                tv_commodity_count.visibility = View.GONE
                throwable.printStackTrace()
            })
    }

    /**
     * Public entry point that reloads the modules using the current location values.
     */
    fun refreshData() {
        Log.d("jyw", "home页面开始刷新数据了...")
        requestModule()
    }

    /**
     * A RESULT_OK address result replaces the address, coordinates and city both here and in Api,
     * then reloads the page. Missing coordinates become 0.0 and a missing city code becomes "".
     * The unknown-sources result installs the saved APK without checking resultCode, provided both
     * the file and the context are present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ADDRESS
        ) {
            if (resultCode == RESULT_OK) {
                val address = data?.getStringExtra("address")
                val cityCode = data?.getStringExtra("cityCode")
                // The address itself may be null; the catch only covers exceptions thrown while
                // the text is set.
                try {
                    selectAddress = address
                    tvAddress?.setText(address)
                    Api.address = selectAddress
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mLng = if (data != null) data.getDoubleExtra("lng", 0.0) else 0.0
                Api.LON = mLng
                mLat = if (data != null) data.getDoubleExtra("lat", 0.0) else 0.0
                Api.LAT = mLat
                mCityCode = cityCode ?: ""
                Api.CITY_ID = mCityCode
                requestModule()
            }
        } else if (requestCode == REQUEST_UNKNOWN_SOURCE_CODE
            && apkFile != null && context != null
        ) {
            DownUtils.installApk(context, apkFile)
        }
    }

    /**
     * With the permission already granted, locating starts at once. Otherwise showDialog decides
     * whether the user is offered a choice between granting the permission and choosing an address
     * by hand.
     */
    private fun startLocation(showDialog: Boolean) {
        if (!PermissionUtil.lacksPermissions(activity, locationPermissions)) {
            goLocation()
            return
        }

        if (!showDialog) return

        val dialog = PermissionNotifyDialog(requireContext())
        dialog.setTitleText(getString(R.string.location_permission_title))
        dialog.setDescribeText(getString(R.string.location_permission_describe))
        dialog.setPositiveText("去授权")
        dialog.setNegativeText("手动定位")
        dialog.setPermissionNotifyCallback(object : PermissionNotifyDialog.PermissionNotifyCallback {
            override fun goHandSetLocation() {
                goReceivingAddress()
            }

            override fun goGetPermissions() {
                requestLocationPermissions()
            }
        })
        dialog.show()
    }

    private fun requestLocationPermissions() {
        // Granting starts locating, and a "never ask again" denial opens the location settings
        // dialog. A plain denial does nothing, which leaves the address label as set by
        // configSearchBar.
        PermissionUtil.requestLocationPermissions(activity, locationPermissions,
            object : PermissionListener2 {
                override fun onDenied() {}

                override fun onGranted() {
                    goLocation()
                }

                override fun onDeniedWithNeverAsk() {
                    PermissionUtil.showLocationSettingDialog(activity)
                }
            }
        )
    }

    private fun goLocation() {
        // initLocation builds a new client on every call; the one before is let go first.
        if (this::mGpsLocation.isInitialized) mGpsLocation.onDestroy()
        initLocation()
        // Asks for a single fix, which is delivered to onLocationChanged.
        mGpsLocation.startLocation()
    }

    /**
     * Modules are requested at once with the current, possibly zero, coordinates.
     * onLocationChanged requests them again after a successful fix, so the page can be built
     * twice.
     */
    private fun initData() {
        requestModule()
        startLocation(true)
    }
}
