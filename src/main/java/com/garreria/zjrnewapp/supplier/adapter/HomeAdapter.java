/*
 * Drives the supplier home screen as a RecyclerView with three kinds of section, chosen by each
 * HomeParentModel's m_type: a banner carousel, a block of sales figures and a grid of shortcut
 * entries. getItemViewType maps the type string to 1, 2 or 3, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder picks the fill-in step by holder class. addItems, addItem,
 * insertItem and clearItems change the items list and send the matching RecyclerView change
 * notice. The Banner bound most recently is kept in a field so callers can reach it through
 * getBanner.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.WebActivity;
import com.garreria.zjrnewapp.model.BannerModel;
import com.garreria.zjrnewapp.model.HomeParentModel;
import com.garreria.zjrnewapp.model.HomeSortModel;
import com.garreria.zjrnewapp.supplier.activity.home.AddShopActivity;
import com.garreria.zjrnewapp.supplier.activity.home.CustomAddShopActivity;
import com.garreria.zjrnewapp.supplier.activity.home.CustomGoodsManagerActivity;
import com.garreria.zjrnewapp.supplier.activity.home.DataManagerActivity;
import com.garreria.zjrnewapp.supplier.activity.home.GoodsManagerActivity;
import com.garreria.zjrnewapp.supplier.activity.home.MyCustomerActivity;
import com.garreria.zjrnewapp.supplier.activity.home.MyFinanceActivity;
import com.garreria.zjrnewapp.supplier.activity.home.RecommendListActivity;
import com.garreria.zjrnewapp.supplier.activity.home.StockManagerActivity;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.view.AppDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Backing list for every section. getItems hands out this same instance, so a caller that
     * changes it directly must notify the adapter itself.
     */
    private List<HomeParentModel> items = new ArrayList<>();
    private OnHomeItemClickListener listener;
    /**
     * Set to the row's Banner each time a banner row is bound, so it holds the most recently bound
     * one, or null before any banner row has been bound.
     */
    Banner banner;

    public HomeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These numbers must match the ones getItemViewType returns: 1 is the banner, 2 the sales
        // data and 3 the shortcut grid.
        if (viewType == 1) {
            return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.supplier_home_banner, parent, false));
        } else if (viewType == 2) {
            return new DataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplier_home_data, parent, false));
        } else if (viewType == 3) {
            return new GridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.supplier_home_sort, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        HomeParentModel model = items.get(position);
        // A null model or an unknown m_type falls back to the base class's view type, which is 0
        // for RecyclerView.Adapter and matches none of the three branches in onCreateViewHolder.
        if (model != null) {
            String type = model.getM_type();
            if ("banner".equals(type)) {
                return 1;
            } else if ("datas".equals(type)) {
                return 2;
            } else if ("sort".equals(type)) {
                return 3;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void addItems(List<HomeParentModel> list) {
        if (list != null) {
            // The size is read before appending, so the insertion notice starts at the old end.
            // For example, 3 existing sections plus 2 new ones reports positions 3 and 4 as
            // inserted.
            int previousSize = getItemCount();
            if (items == null) {
                items = list;
            } else {
                items.addAll(list);
            }
            // The notice covers only the new range, so rows already on screen are not rebound.
            notifyItemRangeInserted(previousSize, list.size());
        }
    }

    public void addItem(HomeParentModel model) {
        // Appends by inserting at the current count, which reuses insertItem's bounds check and
        // notice.
        insertItem(model, getItemCount());
    }

    public void insertItem(HomeParentModel model, int index) {
        // index may equal the current count, which appends. A null model, or an index outside 0 to
        // count, is ignored and sends no notice.
        if (model != null && index >= 0 && index <= getItemCount()) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(index, model);
            notifyItemInserted(index);
        }
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        // Sent even when the list was already empty, so the RecyclerView drops every row it shows.
        notifyDataSetChanged();
    }

    public List<HomeParentModel> getItems() {
        return items;
    }

    /**
     * Only stores the listener; nothing in this class calls it.
     */
    public void setOnItemClickListener(OnHomeItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null until a banner row has been bound.
     */
    public Banner getBanner() {
        return banner;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // Each bind of a banner row sets the titles, images and click listener again and
            // restarts the carousel through setBannerData.
            HomeParentModel parentModel = items.get(position);
            if (parentModel != null) {
                final List<BannerModel> banners = parentModel.getBanner();
                // Saved before the data is applied, so getBanner returns the holder's Banner even
                // when the model's banner list is empty.
                banner = bannerViewHolder.banner;
                setBannerData(bannerViewHolder.banner, banners);
            }
        } else if (holder instanceof GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            HomeParentModel parentModel = items.get(position);
            if (parentModel != null) {
                final List<HomeSortModel> entrances = parentModel.getEntrance();
                // A fresh HomeSortAdapter is built on each bind of the grid row, so the click
                // handler always captures the current entrance list.
                HomeSortAdapter adapter = new HomeSortAdapter(context);
                adapter.clear();
                adapter.addAll(entrances);
                adapter.setOnSortClickListener(new HomeSortAdapter.OnSortClickListener() {
                    // Here position is the tapped cell within the grid, not the RecyclerView
                    // position passed to onBindViewHolder, and it indexes the same entrances list
                    // given to the grid adapter.
                    @Override
                    public void onSortClick(int position) {
                        // Routing goes by the entry's display text, so an entry whose text matches
                        // none of these labels does nothing when tapped. The add-goods entry
                        // (添加商品) first opens a dialog: its cancel action opens AddShopActivity and
                        // its confirm action opens CustomAddShopActivity.
                        switch (entrances.get(position).getText()) {
                            case "添加商品":
                                //添加商品
                                DialogUtils.showAddGoodsDialog(context, new AppDialog.CancelListener() {
                                    @Override
                                    public void onCancel(AppDialog b) {
                                        IntentUtils.startActivity(context, AddShopActivity.class);
                                    }
                                }, new AppDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(AppDialog b) {
                                        IntentUtils.startActivity(context, CustomAddShopActivity.class);
                                    }
                                });
                                break;
                            case "线下业务":
                                //线下业务
                                IntentUtils.startActivity(context, MyFinanceActivity.class);
                                break;
                            case "库存管理":
                                //库存管理
                                IntentUtils.startActivity(context, StockManagerActivity.class);
                                break;
                            case "常规管理":
                                //常规管理
                                IntentUtils.startActivity(context, GoodsManagerActivity.class);
                                break;
                            case "客户管理":
                                //客户管理
                                IntentUtils.startActivity(context, MyCustomerActivity.class);
                                break;
                            case "定制管理":
                                //定制管理
                                IntentUtils.startActivity(context, CustomGoodsManagerActivity.class);
                                break;
                            case "今日推荐":
                                //今日推荐
                                IntentUtils.startActivity(context, RecommendListActivity.class);
                                break;
                            case "数据统计":
                                //数据统计
                                IntentUtils.startActivity(context, DataManagerActivity.class);
                                break;
                        }
                    }
                });
                // The adapter is set last, after its data and click listener are in place.
                gridViewHolder.gridView.setAdapter(adapter);

            }

        } else if (holder instanceof DataViewHolder) {
            DataViewHolder dataViewHolder = (DataViewHolder) holder;
            HomeParentModel parentModel = items.get(position);
            if (parentModel != null) {
                // Joining with an empty string turns the sale figure into its string form before
                // it reaches setText.
                dataViewHolder.moneyView.setText("" + parentModel.getSale_today());
                dataViewHolder.yesterdayMoneyView.setText("昨天 " + parentModel.getSale_yesterday());
            }
        }
    }

    /**
     * 初始化banner
     */
    private void initBanner(Banner banner) {
        //设置指示器样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            // setBannerData hands the BannerModel objects themselves to the banner as images, so
            // this loader unwraps each one to its image URL. A path of any other type is not
            // drawn.
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (path instanceof BannerModel) {
                    ImageLoader2.displayCoverImage(((BannerModel) path).getImage(), imageView, context);
                }
            }
        });
        //设置切换动画
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        //设置是否自动播放
        banner.isAutoPlay(true);
        //设置间隔时长
        banner.setDelayTime(4000);
        //设置指示器及标题的位置
        banner.setIndicatorGravity(6);
    }

    /**
     * 给banner赋值
     */
    private void setBannerData(Banner banner, final List<BannerModel> banners) {
        // Only a non-empty list gets titles, images, a carousel start and a click listener.
        if (banners.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            ArrayList<String> titles = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                BannerModel bannerModel = banners.get(i);
                // Null entries add no title.
                if (bannerModel != null) {
                    titles.add(bannerModel.getName());
                }
            }
            banner.setBannerTitles(titles);
            // The models themselves are passed as images and read back by the loader set up in
            // initBanner.
            banner.setImages(banners);
            //banner开始轮播
            banner.start();
            //设置点击事件
            banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                @Override
                public void OnBannerClick(int i) {
                    // i indexes the same list that was given to setImages. An entry with an empty
                    // link opens nothing. Otherwise WebActivity is started with the link and empty
                    // strings for its other three arguments.
                    BannerModel bannerModel = banners.get(i);
                    if (!TextUtils.isEmpty(bannerModel.getLink())) {
                        WebActivity.start(context, "", "", "", bannerModel.getLink());
                    }
                }
            });
        } else {
            banner.setVisibility(View.VISIBLE);
        }
    }


    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public Banner banner;

        public BannerViewHolder(View view) {
            super(view);
            // The banner is set up once, when the holder is created, and recycled holders keep
            // that setup. Per-item data is applied later, in setBannerData.
            banner = (Banner) view.findViewById(R.id.banner);
            initBanner(banner);
        }
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        public GridView gridView;

        public GridViewHolder(View view) {
            super(view);
            // The grid's adapter is not created here; onBindViewHolder creates a new one for each
            // bind.
            gridView = (GridView) view.findViewById(R.id.gridview);
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public TextView moneyView;
        public TextView yesterdayMoneyView;

        public DataViewHolder(View view) {
            super(view);
            moneyView = (TextView) view.findViewById(R.id.tv_money);
            yesterdayMoneyView = (TextView) view.findViewById(R.id.tv_yesterday_money);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    public interface OnHomeItemClickListener {
        void onItemClick(View view, int position);
    }


}
