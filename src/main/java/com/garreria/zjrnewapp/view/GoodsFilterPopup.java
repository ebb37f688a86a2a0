/*
 * Runs a two-level category picker in a popup at the bottom of the screen. The constructor wires
 * two single-choice lists and requests the category tree. showFilter saves the names to mark and
 * refreshes the lists, and a successful answer refills the tree and refreshes again with those
 * saved names. firstIndex ties the lists together: it is set from the saved first name or from a
 * first-level tap, and both the second-level fill and the second-level tap read from it. A
 * second-level tap closes the popup and reports the choice.
 */
package com.garreria.zjrnewapp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类选择弹层：左边一级分类，右边所选一级分类下的二级分类，点选二级分类即完成选择
 */
public class GoodsFilterPopup extends PopupWindow {

    private Context context;
    private ListView firstListView;
    private ListView secondListView;
    private ArrayAdapter<String> firstAdapter;
    private ArrayAdapter<String> secondAdapter;
    private OnFilterSelectedListener listener;

    /**
     * The first-level categories, each holding its second level in getList().
     */
    private List<CategoryModel> categories = new ArrayList<>();
    /**
     * Row of the first-level category whose children the right list shows. It starts at 0, and
     * each fillCategories resets it there.
     */
    private int firstIndex = 0;
    /**
     * The names to preselect, kept so a choice can still be marked when the categories arrive
     * after showFilter.
     */
    private String selectedNameOne = "";
    private String selectedNameTwo = "";

    /**
     * The category tree is requested at once; showFilter works before it arrives and fills in
     * when it does.
     */
    public GoodsFilterPopup(Context context) {
        // The width fills the screen and the height wraps the lists. Focusable true lets the popup
        // take key input such as back.
        super(View.inflate(context, R.layout.view_goods_filter_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        // With a background set and outside touch on, a tap outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwindow_down_anim_style);

        View view = getContentView();
        firstListView = (ListView) view.findViewById(R.id.lv_first);
        secondListView = (ListView) view.findViewById(R.id.lv_second);
        // Both adapters start empty; fillCategories and fillSecondLevel fill them.
        firstAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        secondAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        firstListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        secondListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        firstListView.setAdapter(firstAdapter);
        secondListView.setAdapter(secondAdapter);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A first-level tap lists that category's children with no second-level row
                // marked.
                firstIndex = position;
                fillSecondLevel("");
            }
        });
        secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the children of the category at firstIndex, in the
                // same order that fillSecondLevel added their names.
                CategoryModel first = categories.get(firstIndex);
                CategoryModel second = first.getList().get(position);
                // The popup closes before the listener runs, and it closes even when no listener
                // is set.
                dismiss();
                if (listener != null) {
                    // The id is handed over as text, e.g. 12 becomes "12".
                    listener.onFilterSelected(first.getName(), second.getName(), String.valueOf(second.getGoods_category_id()));
                }
            }
        });

        loadCategories();
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Opens at the bottom of the screen with the given first- and second-level names marked; an
     * empty or unknown first name marks the first category, an empty second name marks nothing.
     */
    public void showFilter(String nameOne, String nameTwo) {
        // Null names are stored as empty, so the equals calls below never see null.
        selectedNameOne = nameOne == null ? "" : nameOne;
        selectedNameTwo = nameTwo == null ? "" : nameTwo;
        fillCategories();
        // The context must be an Activity, because its window's decor view anchors the popup.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void fillCategories() {
        // Example: with categories A, B and C and nameOne "B", firstIndex becomes 1; with nameOne
        // "X", it stays 0.
        firstIndex = 0;
        boolean found = false;
        firstAdapter.clear();
        for (int i = 0; i < categories.size(); i++) {
            firstAdapter.add(categories.get(i).getName());
            // There is no break, so if two categories share a name, the later one is marked.
            if (selectedNameOne.equals(categories.get(i).getName())) {
                firstIndex = i;
                found = true;
            }
        }
        firstAdapter.notifyDataSetChanged();
        // Marked only when there are rows, so an empty tree marks nothing.
        if (categories.size() > 0) {
            firstListView.setItemChecked(firstIndex, true);
        }
        // The second name is used only when the first name matched, so an unmatched first name
        // shows category 0 with no child marked.
        fillSecondLevel(found ? selectedNameTwo : "");
    }

    /**
     * Lists the second level of the category at firstIndex and marks the one named nameTwo.
     */
    private void fillSecondLevel(String nameTwo) {
        secondAdapter.clear();
        // Clears the mark left from the category shown before, which would otherwise stay on the
        // same row position.
        secondListView.clearChoices();
        // Guards both an empty tree (firstIndex 0 with no categories) and a category with no child
        // list; either case leaves the right list empty.
        if (firstIndex < categories.size() && categories.get(firstIndex).getList() != null) {
            List<CategoryModel> seconds = categories.get(firstIndex).getList();
            for (int i = 0; i < seconds.size(); i++) {
                secondAdapter.add(seconds.get(i).getName());
                // An empty nameTwo, as passed by a first-level tap, marks no row.
                if (nameTwo.length() > 0 && nameTwo.equals(seconds.get(i).getName())) {
                    secondListView.setItemChecked(i, true);
                }
            }
        }
        secondAdapter.notifyDataSetChanged();
    }

    private void loadCategories() {
        RequestApi.getCategories(context, new RequestCallback<CategoryModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(CategoryModel response) {
                // A null answer or list keeps the categories held so far.
                if (response != null && response.getList() != null) {
                    categories.clear();
                    categories.addAll(response.getList());
                    // Refreshed with the names saved by showFilter, so a popup opened before the
                    // answer arrives gains its rows and marks then.
                    fillCategories();
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable CategoryModel response) {

            }
        });
    }

    public interface OnFilterSelectedListener {
        /**
         * The chosen first- and second-level names and the second level's goods_category_id.
         */
        void onFilterSelected(String nameOne, String nameTwo, String categoryId);
    }
}
