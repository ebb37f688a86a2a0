/*
 * Shows a list of image addresses as swipeable full-screen pages, with a "current/total" counter,
 * and closes when any image is tapped. start packs the list and a starting index into a Bundle,
 * and initParams reads them back under the same resource keys. initData builds a PagerAdapter over
 * the list, jumps to the index and writes the counter. After that, the page-change listener from
 * initListener keeps the counter current. initView must have set both views before initListener
 * and initData use them.
 */
package com.garreria.zjrnewapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

import java.util.ArrayList;

/**
 * 图片浏览：左右滑动查看，点击图片返回
 */
public class ImageBrowseActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView indexText;

    /**
     * Starts empty, so with no list in the extras getCount is 0 and the counter reads "1/0".
     */
    private ArrayList<String> images = new ArrayList<>();
    private int position;

    /**
     * Opens the images with the one at position shown first.
     */
    public static void start(Context context, ArrayList<String> images, int position) {
        Bundle bundle = new Bundle();
        // The list goes in as Serializable under a string-resource key, and initParams casts it
        // back to ArrayList<String> under the same key.
        bundle.putSerializable(context.getString(R.string.intent_key_data), images);
        bundle.putInt(context.getString(R.string.intent_key_integer), position);
        IntentUtils.startActivityWithBundle(context, ImageBrowseActivity.class, bundle);
    }

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ArrayList<String> list = (ArrayList<String>) bundle.getSerializable(getString(R.string.intent_key_data));
            if (list != null) {
                images = list;
            }
            // getInt gives 0 when the key is missing, so the first image opens.
            position = bundle.getInt(getString(R.string.intent_key_integer));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_image_browse;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indexText = (TextView) findViewById(R.id.txt_index);
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key object for each page is the ImageView that instantiateItem returns, so
                // an identity comparison matches a page to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView is made per page; destroyItem removes pages the pager drops,
                // so they are built again when the user swipes back.
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader2.displayImage(images.get(position), imageView, context);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be in the container before it is returned, or the page stays
                // blank.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager clamps the index to the adapter's range, so position 7 with 3 images lands on
        // index 2.
        viewPager.setCurrentItem(position);
        // The counter is written directly from getCurrentItem, so it shows the clamped page;
        // selecting the page already showing raises no onPageSelected.
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int index) {
        // Turns the 0-based index into 1-based: index 2 of 5 images shows "3/5".
        indexText.setText((index + 1) + "/" + images.size());
    }
}
