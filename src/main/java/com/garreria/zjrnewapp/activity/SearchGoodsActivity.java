/*
 * Searches goods by keyword and records which results the user opens, in a local history table.
 * Before any search, the screen shows up to five of this user's most recent history entries. Each
 * entry opens the goods detail page when tapped. Typing or the search button starts loadGoods,
 * which hides the history panel and shows the paged results. Refresh and load-more use the same
 * pageModel and keyword. Opening a result writes a fresh history row and drops an older row with
 * the same goods name. The result list's add button sends a one-off add-to-cart request.
 */
package com.garreria.zjrnewapp.activity;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.SearchHistoryAdapter;
import com.garreria.zjrnewapp.adapter.SearchResultAdapter;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.LocalSearchHistoryModelDao;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.CartNumModel;
import com.garreria.zjrnewapp.model.InventoryListModel;
import com.garreria.zjrnewapp.model.LocalSearchHistoryModel;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SearchGoodsActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private ImageView backButton;
    private EditText searchInput;
    private TextView searchButton;
    private ScrollView notInputView;
    private LinearLayout historyLayout;
    private CustomListView historyListView;
    private TextView clearHistoryButton;
    private BGARefreshLayout refreshLayout;
    private ListView resultListView;

    private int cityId;
    private String userId, supplierId;
    /**
     * Set only from the text watcher, trimmed. The search button, refresh and load-more all reuse
     * whatever value it last held.
     */
    private String keyword;
    private SearchHistoryAdapter historyAdapter;
    private SearchResultAdapter goodsAdapter;
    PageModel pageModel = new PageModel();
    /**
     * Set false after the first "no more" toast and never reset, so later new keywords do not
     * bring the toast back.
     */
    private boolean noMoreTipShown = true;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.img_left);
        searchInput = (EditText) findViewById(R.id.et_input);
        searchButton = (TextView) findViewById(R.id.txt_search);
        notInputView = (ScrollView) findViewById(R.id.view_not_input);
        historyLayout = (LinearLayout) findViewById(R.id.ll_history);
        historyListView = (CustomListView) findViewById(R.id.listview_history);
        clearHistoryButton = (TextView) findViewById(R.id.txt_clear_history);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        resultListView = (ListView) findViewById(R.id.listview);
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit restarts at the first page and sends a request. Typing
                // "abc" therefore sends three searches: "a", "ab", "abc". Clearing the box sends
                // nothing and leaves the results panel visible.
                if (s.length() > 0) {
                    keyword = s.toString().trim();
                    pageModel.resetPage();
                    loadGoods();
                }
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Sends the search without reading searchInput again; the keyword is the one
                    // stored by the text watcher.
                    pageModel.resetPage();
                    loadGoods();
            }
        });
        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showConfirmDialog(context, "确定要清空全部搜索历史记录吗？", new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        // deleteAll empties the whole history table, including rows saved under
                        // other user ids, not only this user's.
                        DaoManager.getInstance().getDaoSession().getLocalSearchHistoryModelDao().deleteAll();
                        if (historyAdapter != null) {
                            historyAdapter.clear();
                        }
                        // The whole pre-search panel is hidden, not just the history list.
                        notInputView.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {


        // unique() expects at most one stored user row. With none, cityId and userId keep their
        // defaults, 0 and null.
        LocalUserModel localUser = DaoManager.getInstance().getDaoSession().getLocalUserModelDao().queryBuilder().build().unique();
        if (localUser != null) {
            cityId = localUser.getCityId();
            userId = localUser.getUserId();
        }
        notInputView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);

        // Loads this user's history rows, newest first by searchMill, so the first five are the
        // five most recent.
        final List<LocalSearchHistoryModel> searchHistoryModels = DaoManager.getInstance().getDaoSession().getLocalSearchHistoryModelDao().queryBuilder().where(LocalSearchHistoryModelDao.Properties.userid.in(new Object[]{userId})).orderDesc(LocalSearchHistoryModelDao.Properties.searchMill).build().list();
        if (searchHistoryModels != null && searchHistoryModels.size() > 0) {
            final ArrayList<LocalSearchHistoryModel> history = new ArrayList<>();
            // Caps the shown history at five. With eight rows, subList(0, 5) keeps the newest
            // five; with three, all three are copied.
            if (searchHistoryModels.size() > 5) {
                history.addAll(searchHistoryModels.subList(0, 5));
            } else {
                history.addAll(searchHistoryModels);
            }
            historyLayout.setVisibility(View.VISIBLE);
            historyAdapter = new SearchHistoryAdapter(context);
            historyListView.setAdapter(historyAdapter);
            clearHistoryButton.setVisibility(View.VISIBLE);
            historyAdapter.addAll(history);
            historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is checked against the captured five-item list before get, so a
                    // stale position cannot index past it. Detail opens with a cover id of 0
                    // because history rows store none.
                    if (history.size() > position) {
                        LocalSearchHistoryModel model = history.get(position);
                        if (model != null) {
                            GoodsDetailActivity.start(context, model.getGoods_id(), model.getSpec_id(), 0);
                        }
                    }

                }
            });

        } else {
            historyLayout.setVisibility(View.GONE);
        }

        goodsAdapter = new SearchResultAdapter(context);
        resultListView.setAdapter(goodsAdapter);
        new EmptyView(context).setListView(resultListView);
        goodsAdapter.setListener(new SearchResultAdapter.OnItemActionListener() {
            // Reassigned on each item click to the first five rows of the fresh query; it is not
            // read anywhere else.
            private List<LocalSearchHistoryModel> historyItems = new ArrayList<>();

            @Override
            public void onAddClick(int position, String goodsId, String specId) {
                addToCart(goodsId, specId);
            }


            @Override
            public void onItemClick(int position, String goodsId, String goodsName, String specId, int coverId) {
                LocalSearchHistoryModelDao daoSession = DaoManager.getInstance().getDaoSession().getLocalSearchHistoryModelDao();
                List<LocalSearchHistoryModel> searchHistoryModels = daoSession.queryBuilder().where(LocalSearchHistoryModelDao.Properties.userid.in(new Object[]{userId})).orderDesc(LocalSearchHistoryModelDao.Properties.searchMill).build().list();
                // Only the five newest rows are searched for a duplicate goods name, and at most
                // one match is deleted. An older duplicate beyond the fifth row stays.
                if (searchHistoryModels != null && searchHistoryModels.size() > 0) {
                    if (searchHistoryModels.size() > 5) {
                        historyItems = searchHistoryModels.subList(0, 5);
                    } else {
                        historyItems = searchHistoryModels;
                    }
                    for (LocalSearchHistoryModel model : historyItems) {
                        // goodsName is the receiver here, so a null name from the adapter would
                        // throw before any row is compared.
                        if (goodsName.equals(model.getGoods_name())) {
                            daoSession.delete(model);
                            break;
                        }
                    }
                }

                LocalSearchHistoryModel searchHistoryModel = new LocalSearchHistoryModel();
                // A random UUID is the local id, so every tap inserts a new row rather than
                // overwriting one.
                searchHistoryModel.setLocal_id(UUID.randomUUID().toString());
                searchHistoryModel.setGoods_name(goodsName);
                searchHistoryModel.setGoods_id(goodsId);
                searchHistoryModel.setSpec_id(specId);
                // searchMill is the sort key for the history query, so this row becomes the newest
                // entry.
                searchHistoryModel.setSearch_mill(System.currentTimeMillis());
                // The user row is queried again only to decide whether to stamp the cityId and
                // userId loaded in initData. Without a user, the row is saved with no user id.
                LocalUserModel localUser = DaoManager.getInstance().getDaoSession().getLocalUserModelDao().queryBuilder().build().unique();
                if (localUser != null) {
                    searchHistoryModel.setCity_id(cityId);
                    searchHistoryModel.setUserid(userId);
                }
                // The insert happens before detail opens. The history list on screen is not
                // refreshed, since it was built once in initData.
                daoSession.insert(searchHistoryModel);
                GoodsDetailActivity.start(context, goodsId, specId, coverId);

            }

        });
        showKeyboard();
    }

    private void showKeyboard() {
        // The Handler is created on the UI thread, so the Runnable runs there 200 ms later and
        // asks the input method to open for searchInput.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchInput, 0);
            }

        }, 200);
    }

    public void loadGoods() {
        // supplierId is read from App's user model on every load. If that returns null, the
        // previous value (or null) is sent.
        LocalUserModel localUser = App.getLocalUserModel();
        if (localUser != null) {
            supplierId = localUser.getSupplier_id();
        }
        // Switches from the history panel to the results panel before the request returns, even if
        // it fails.
        notInputView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        RequestApi.getSearchGoodsList(context, supplierId, pageModel.getCurrPage(), keyword, new RequestCallback<InventoryListModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(InventoryListModel model) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // model is dereferenced without a null check. Page info is applied first, so a
                // page-1 reply clears results from an earlier keyword before adding new ones.
                pageModel.update(model.getPage());
                List<InventoryListModel.ListBean> list = model.getGoods_list();
                if (pageModel.getCurrPage() == 1) {
                    goodsAdapter.clear();
                }
                if (list != null && list.size() > 0) {
                    goodsAdapter.addAll(list);
                }

            }

            @Override
            public void onError(VolleyError error, @Nullable InventoryListModel model) {
                // On failure decrement is called, the counterpart of the increment done in
                // load-more.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageModel.resetPage();
        loadGoods();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // increment returns false when no further page exists; no request is made then, and the
        // indicator is stopped directly.
        boolean isLastPage = !pageModel.increment();
        if (isLastPage) {
            this.refreshLayout.endLoadingMore();
            if (noMoreTipShown) {
                noMoreTipShown = false;
                //到最后一条时加载提示
                showToast(getString(R.string.no_more));
            }
        } else {
            loadGoods();
            return true;
        }
        // Reached only on the last page, after noMoreTipShown has already been set false, so it
        // returns false.
        return noMoreTipShown;
    }

    private void addToCart(String goodsId, String specId) {
        // The response is ignored: every callback is empty, so success or failure changes nothing
        // on screen.
        RequestApi.addCartGoods(context, "", goodsId, "1", specId, true, 1, new RequestCallback<CartNumModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(CartNumModel model) {

            }

            @Override
            public void onError(VolleyError error, @Nullable CartNumModel model) {

            }
        });


    }
}
