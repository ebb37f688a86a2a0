/*
 * Builds the home screen list from a flat list of HomeParentModel rows. Each row's m_type string
 * picks one of six view types: a banner with a search box, a grid of shortcut entrances, a
 * promotion grid, a recommended-goods card, a plain title, and a promotion title with a countdown.
 * getItemViewType maps the string to 1–6, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it, nesting SortAdapter and PromotionAdapter2 grids inside the shortcut
 * and promotion rows. Add-to-cart taps leave through GoodsClickListener, while search, banner,
 * shortcut and detail taps start activities directly. The add, insert and clear methods post the
 * matching RecyclerView notifications.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.CouponListActivity;
import com.garreria.zjrnewapp.activity.GoodsDetailActivity;
import com.garreria.zjrnewapp.activity.InventoryListActivity;
import com.garreria.zjrnewapp.activity.JsTestActivity;
import com.garreria.zjrnewapp.activity.MainActivity;
import com.garreria.zjrnewapp.activity.OrderActivity;
import com.garreria.zjrnewapp.activity.PromotionListActivity;
import com.garreria.zjrnewapp.activity.SearchGoodsActivity;
import com.garreria.zjrnewapp.model.BannerModel;
import com.garreria.zjrnewapp.model.HomeParentModel;
import com.garreria.zjrnewapp.model.HomeRecommendModel;
import com.garreria.zjrnewapp.model.HomeSortModel;
import com.garreria.zjrnewapp.model.PromotionModel;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.LogUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.view.CustomGridView;
import com.garreria.zjrnewapp.view.countdownview.CountdownView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used to start activities and load images. In shortcut taps it is also cast to MainActivity.
     * Views are inflated from the parent's context instead.
     */
    private Context context;
    /**
     * Rows in display order. Position i of this list is adapter position i.
     */
    private List<HomeParentModel> items = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Receives add-to-cart taps from promotion and recommend rows. While it is null, those taps do
     * nothing.
     */
    GoodsClickListener goodsClickListener;
    /**
     * The banner of the most recently bound banner row. It stays null until a banner row has been
     * bound.
     */
    Banner banner;

    public HomeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These numbers must match the ones returned by getItemViewType.
        if (viewType == 1){
            return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.type_home_banner, parent, false));
        }else if (viewType == 2){
            return new SortViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.type_home_sort, parent, false));
        }else if (viewType == 3){
            return new PromotionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_promotion_gridview, parent, false));
        }else if (viewType == 4){
            return new RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recommend, parent, false));
        }else if (viewType == 5){
            return new EverydayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recommend_title, parent, false));
        }else if (viewType == 6){
            return new CountdownViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_promotion_title, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an m_type of "promotion" returns 3, which onCreateViewHolder turns into a
        // PromotionViewHolder. A null model, a null m_type or an unknown string falls through to
        // RecyclerView's default type.
        HomeParentModel model = items.get(position);
        String m_type;
        if (model != null && (m_type = model.getM_type()) != null){
            if ("banner".equals(m_type)){
                return 1;
            }else if ("sort".equals(m_type)){
                return 2;
            }else if ("promotion".equals(m_type)){
                return 3;
            }else if ("recommend".equals(m_type)){
                return 4;
            }else if ("everyday".equals(m_type)){
                return 5;
            }else if ("promotion_title".equals(m_type)){
                return 6;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Guards against items being null, a state that addItems and insertItem both handle.
        return items == null ? 0 : items.size();
    }

    /**
     * Appends a batch and notifies one inserted range. Example: with 3 rows, adding 2 gives
     * notifyItemRangeInserted(3, 2). A null list is ignored.
     */
    public void addItems(List<HomeParentModel> items) {
        if (items != null) {
            // Read before the list grows, so it is the index of the first new row.
            int pos = getItemCount();
            if (this.items == null) {
                // When no list exists yet, the caller's own list object becomes the backing list,
                // so later changes the caller makes to it reach the adapter without a
                // notification.
                this.items = items;
            } else {
                this.items.addAll(items);
            }
            notifyItemRangeInserted(pos, items.size());
        }
    }

    public void addItem(HomeParentModel item) {
        int pos = getItemCount();
        insertItem(item, pos);
    }

    /**
     * Inserts one row at pos. pos may be anything from 0 to the current count inclusive, where the
     * count itself means append. A null item or an out-of-range pos is ignored without notifying.
     */
    public void insertItem(HomeParentModel item, int pos) {
        if (item != null && pos >= 0 && pos <= getItemCount()) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.add(pos, item);
            notifyItemInserted(pos);
        }
    }

    public void clearItems() {
        // Notifies a full data change even when there was no list to clear.
        if (this.items != null) {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself. Changes made through it are not notified.
     */
    public List<HomeParentModel> getItems() {
        return items;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setGoodsClickListener(GoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    public Banner getBanner() {
        return banner;
    }

    /**
     * Picks the branch by holder class. Each branch reads items.get(position) and does nothing
     * more for a null model, except the recommend branch, which casts without a check.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BannerViewHolder){
            BannerViewHolder bannerHolder = ((BannerViewHolder) holder);
            // The search box opens the search screen. The listener is set again on every bind.
            bannerHolder.searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.startActivity(context, SearchGoodsActivity.class);
                }
            });

            HomeParentModel model = items.get(position);
            if (model != null) {
                List<BannerModel> banner = model.getBanner();
                // Remembered so getBanner can hand this banner to the host.
                this.banner = bannerHolder.banner;
                initBanner(bannerHolder.banner, banner);
            }

        }else if (holder instanceof SortViewHolder){
            SortViewHolder sortHolder = ((SortViewHolder) holder);
            HomeParentModel model = items.get(position);
            if (model != null) {
                // Final so the click listener below can look up the tapped entrance's type.
                final List<HomeSortModel> entrances = model.getEntrance();
                // A fresh SortAdapter is built on every bind, so a rebind discards the grid's
                // earlier adapter and its listener.
                SortAdapter sortAdapter = new SortAdapter(context);
                sortAdapter.clear();
                sortAdapter.addAll(entrances);
                sortAdapter.setOnSortClickListener(new SortAdapter.OnSortClickListener() {
                    @Override
                    public void onSortClick(int position) {
                        // The context must be a MainActivity, or this cast throws
                        // ClassCastException.
                        MainActivity mainActivity = (MainActivity) context;
                        // "coupons", "order" and "glist" open their screens only when checkLogin()
                        // returns true. "promotion" opens without a login check. Any other type
                        // does nothing.
                        switch (entrances.get(position).getType()) {
                            case "coupons":
                                if (mainActivity.checkLogin())
                                    IntentUtils.startActivity(context, CouponListActivity.class);
                                break;
                            case "order":
                                if (mainActivity.checkLogin())
                                    IntentUtils.startActivity(context, OrderActivity.class);
                                break;
                            case "glist":
                                if (mainActivity.checkLogin()) {
                                    Bundle bundle = new Bundle();
                                    // The host's current cart count travels to the next screen
                                    // under the intent_key_integer string key.
                                    bundle.putInt(context.getString(R.string.intent_key_integer), mainActivity.getCartCount());
                                    IntentUtils.startActivityWithBundle(context, InventoryListActivity.class,bundle);
                                }
                                break;
                            case "promotion":
                                Bundle bundle = new Bundle();
                                bundle.putInt(context.getString(R.string.intent_key_integer), mainActivity.getCartCount());
                                IntentUtils.startActivityWithBundle(context, PromotionListActivity.class,bundle);
                                break;
                        }
                    }
                });
                sortHolder.gridView.setAdapter(sortAdapter);
            }

        }else if (holder instanceof PromotionViewHolder){
            HomeParentModel model = items.get(position);
            final PromotionViewHolder promotionViewHolder = (PromotionViewHolder) holder;
            if (model != null) {
                final List<PromotionModel> promotion = model.getPromotion();
                // Like the shortcut grid, the promotion grid gets a fresh adapter on every bind.
                PromotionAdapter2 promotionAdapter = new PromotionAdapter2(context);
                promotionAdapter.clear();
                promotionAdapter.addAll(promotion);
                promotionViewHolder.gridView.setAdapter(promotionAdapter);
                promotionViewHolder.gridView.setFocusable(false);
                //商品点击
                promotionAdapter.setOnPromotionClickListener(new PromotionAdapter2.OnPromotionClickListener() {
                    @Override
                    public void onPromotionCartClick(View view, String prom_id, String goods_id,String specificationId) {
                        // Forwards the item image view and the promotion, goods and specification
                        // ids. Nothing happens without a GoodsClickListener.
                        if (goodsClickListener != null){
                            goodsClickListener.onGoodsClick(view, prom_id, goods_id,specificationId);
                        }
                    }

                    @Override
                    public void onPromotionDetailClick(String goodsId ,String specificationId,int attrId) {
                        // Tapping the item itself opens the goods detail screen directly, without
                        // going through goodsClickListener.
                        GoodsDetailActivity.start(context, goodsId,specificationId,attrId);
                    }
                });
            }
        }else if (holder instanceof RecommendViewHolder){
            // A row whose type maps to recommend must actually be a HomeRecommendModel, or this
            // cast throws ClassCastException.
            final HomeRecommendModel recommendModel = (HomeRecommendModel) items.get(position);
            final RecommendViewHolder viewHolder = (RecommendViewHolder) holder;

            ImageLoader2.displayCoverImage(recommendModel.getGoods_img(), viewHolder.imageView, context);
            viewHolder.nameText.setText(recommendModel.getGoods_name());
            // Example: an upper limit of 2 shows "每天限购2份".
            viewHolder.limitText.setText("每天限购"+recommendModel.getUpper_limit()+"份");
            viewHolder.currentPriceText.setText(PriceUtils.formatPrice(recommendModel.getUnit_price()));
            viewHolder.unitText.setText("/"+recommendModel.getUnit());
            // Two prices are shown: the unit price with "/unit" next to it, and the price per
            // portion with "/份".
            viewHolder.specPriceText.setText(PriceUtils.formatPrice(recommendModel.getPrice()) + "/份");
            // Both branches set visibility so a recycled card does not keep the previous item's
            // original price. A non-empty original cost is drawn with a strike-through.
            if (PriceUtils.isEmptyPrice(recommendModel.getOriginal_cost())) {
                viewHolder.originPriceText.setVisibility(View.GONE);
            } else {
                viewHolder.originPriceText.setVisibility(View.VISIBLE);
                viewHolder.originPriceText.setText("¥" + recommendModel.getOriginal_cost());
                viewHolder.originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            //添加购物车
            viewHolder.addCartImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (goodsClickListener != null){
                        // An empty prom_id is sent because a recommended item belongs to no
                        // promotion.
                        goodsClickListener.onGoodsClick(viewHolder.imageView, "", recommendModel.getGoods_id(),recommendModel.getSpecification_id());
                    }
                }
            });
            //商品详情
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsDetailActivity.start(context, recommendModel.getGoods_id(),recommendModel.getSpecification_id(),recommendModel.getAttr_id());
                }
            });
        }else if (holder instanceof CountdownViewHolder){
            CountdownViewHolder countdownViewHolder = (CountdownViewHolder) holder;
            HomeParentModel parentModel = items.get(position);
            if (parentModel != null) {
                // The expiry time is a number of seconds held as text. If it does not parse, the
                // exception is swallowed and the countdown keeps whatever it showed before.
                String expire_time = parentModel.getExpire_time();
                if (!TextUtils.isEmpty(expire_time)){
                    try {
                        long endTime = Long.parseLong(expire_time);
                        countdownViewHolder.setEndTime(endTime);
                    } catch (Exception e) {}
                }
            }
        }
    }

    /**
     * 促销标题倒计时
     */
    public class CountdownViewHolder extends RecyclerView.ViewHolder{
        /**
         * Drives the title's countdown. A Timer ticks on a background thread and posts
         * countdownTask to the Handler, which redraws the countdown from the current time.
         */
        private CountdownView countdownView;
        /**
         * Created anew on each attach, because a cancelled java.util.Timer cannot schedule again.
         */
        private Timer timer;
        /**
         * Absolute end time in milliseconds since the epoch, set by setEndTime. It is 0 until
         * then.
         */
        private long endTime;
        /**
         * Created with no Looper argument, so it runs posted tasks on the thread that built the
         * holder, which RecyclerView does on the main thread.
         */
        private Handler handler = new Handler();
        private Runnable countdownTask = new Runnable() {
            @Override
            public void run() {
                // Each tick restarts the countdown from the remaining milliseconds, so the display
                // is corrected against the clock. Once the end time is reached, it stops.
                long currentTime = System.currentTimeMillis();
                LogUtils.debug("endTime--->" + endTime + "currentTime--->" + currentTime);
                if (currentTime >= endTime){
                    countdownView.stop();
                }else {
                    countdownView.start(endTime - currentTime);
                }
            }
        };

        public CountdownViewHolder(View view) {
            super(view);
            this.countdownView = (CountdownView) view.findViewById(R.id.countdownView);
            // The timer runs while the row is on screen: it starts when the row is attached and
            // is cancelled when the row is detached, as it is recycled or the screen goes away.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    timer = new Timer();
                    // First tick with no delay, then one every 990 ms.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The TimerTask runs on the Timer's own thread, so the view update is
                            // handed to the Handler.
                            handler.post(countdownTask);
                        }
                    },0,990);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    timer.cancel();
                    // Also removes posts that are still queued, so none reaches the countdown
                    // after detach.
                    handler.removeCallbacks(countdownTask);
                }
            });
        }

        // endTime is given in seconds
        public void setEndTime(long endTime){
            // Example: an endTime of 100 becomes 100000 ms. If the clock then reads 40000 ms, the
            // countdown starts at 60000 ms.
            this.endTime = endTime * 1000;
            long currentTime = System.currentTimeMillis();
            // Starts the countdown at once, without waiting for the first timer tick.
            countdownView.start(this.endTime - currentTime);
        }
    }

    /**
     * 每日必买标题
     */
    public class EverydayViewHolder extends RecyclerView.ViewHolder{

        public EverydayViewHolder(View view) {
            super(view);

        }
    }

    /**
     * Holds the grid that PromotionAdapter2 fills with promotion items.
     */
    public class PromotionViewHolder extends RecyclerView.ViewHolder{
        public CustomGridView gridView;

        public PromotionViewHolder(View view) {
            super(view);
            gridView = ((CustomGridView) view.findViewById(R.id.gridview));
        }
    }

    /**
     * Holds the grid that SortAdapter fills with shortcut entrances.
     */
    public class SortViewHolder extends RecyclerView.ViewHolder{
        public GridView gridView;
        public SortViewHolder(View view) {
            super(view);
            gridView = ((GridView) view.findViewById(R.id.gridview));
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout searchLayout;//搜索
        public Banner banner;

        public BannerViewHolder(View view) {
            super(view);
            searchLayout = ((RelativeLayout) view.findViewById(R.id.view_search));
            banner = ((Banner) view.findViewById(R.id.banner));
            // The fixed banner settings are applied once, when the holder is created. Images,
            // titles and the click listener come later, on each bind.
            initBanner(banner);
        }
    }

    /**
     * 精品推荐
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder{
        public View rootView;
        public ImageView imageView;
        public TextView nameText,limitText,specPriceText,originPriceText,currentPriceText,unitText;
        public ImageView addCartImage,iconImage;
        public TextView typeText;
        public RelativeLayout typeLayout;

        public RecommendViewHolder(View view) {
            super(view);
            rootView = view;
            imageView = ((ImageView) view.findViewById(R.id.img));
            nameText = ((TextView) view.findViewById(R.id.txt_name));
            limitText = ((TextView) view.findViewById(R.id.txt_limit));
            specPriceText = ((TextView) view.findViewById(R.id.txt_spec_price));
            originPriceText = ((TextView) view.findViewById(R.id.txt_origin_price));
            currentPriceText = ((TextView) view.findViewById(R.id.txt_current_price));
            unitText = ((TextView) view.findViewById(R.id.txt_unit));
            addCartImage = ((ImageView) view.findViewById(R.id.img_add));
            iconImage = ((ImageView) view.findViewById(R.id.img_icon));
            typeText = ((TextView) view.findViewById(R.id.txt_type));
            typeLayout = ((RelativeLayout) view.findViewById(R.id.rl_type));
        }
    }

    public interface GoodsClickListener {
        void onGoodsClick(View view, String prom_id, String goods_id,String specification_id);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Applies the settings shared by every banner: the loader that draws BannerModel images, the
     * default page animation, auto-play and a 4000 ms interval between pages.
     */
    private void initBanner(Banner banner) {
        banner.setBannerStyle(1);
        // 手动传入加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner's images are BannerModel objects, passed in by the other initBanner.
                // A path of any other type draws nothing.
                if (path instanceof BannerModel) {
                    BannerModel bannerModel = (BannerModel) path;
                    ImageLoader2.displayCoverImage(bannerModel.getImage(), imageView, context);
                }
            }
        });
        // 设置动画效果
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);

        // 开启轮播
        banner.isAutoPlay(true);

        // 设置自动轮播的时间间隔
        banner.setDelayTime(4000);

        // 设置指示器的显示位置
        banner.setIndicatorGravity(6);
    }

    /**
     * Feeds the banner its titles and BannerModel images for one bind and starts it. Tapping a
     * page opens its link. An empty list sets no titles, images or listener.
     */
    private void initBanner(Banner banner, final List<BannerModel> bannerList) {
        if (bannerList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            List<String> titleList = new ArrayList<String>();
            for (int i = 0; i < bannerList.size(); i++) {
                BannerModel bannerModel = bannerList.get(i);
                // Null entries add no title.
                if (bannerModel != null) {
                    titleList.add(bannerModel.getName());
                }
            }
            banner.setBannerTitles(titleList);
            banner.setImages(bannerList);
            // Started only after the titles and images are set.
            banner.start();

            // 点击事件
            banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Reads the tapped page from the same list given to setImages. A non-empty
                    // link opens JsTestActivity with the link under the intent_key_url string key.
                    // An empty link does nothing.
                    BannerModel bannerModel = (BannerModel) bannerList.get(position);
                    if (!TextUtils.isEmpty(bannerModel.getLink())){
                        Bundle bundle = new Bundle();
                        bundle.putString(context.getString(R.string.intent_key_url), bannerModel.getLink());
                        IntentUtils.startActivityWithBundle(context, JsTestActivity.class, bundle);
                    }
                }
            });
        } else {
            banner.setVisibility(View.VISIBLE);
        }
    }
}
