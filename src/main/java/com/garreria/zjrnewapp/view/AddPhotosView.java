/*
 * A four-column grid of photos that ends in an add cell. Photos from the server or from the
 * gallery both arrive through setImageList, which caps them at maxLength and refreshes the
 * adapter. The getters later split them by isNetPic into local files to upload and remote ones to
 * keep, or turn the local ones back into gallery items. On the caller's item click listener, the
 * last position is the add cell.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.AddPhoto;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

/**
 * 添加图片网格：先是已选图片，最后一格为添加占位，点击事件由使用者通过setOnItemClickListener处理
 */
public class AddPhotosView extends CustomGridView {

    private static final int NUM_COLUMNS = 4;

    private final ArrayList<AddPhoto> photos = new ArrayList<>();
    /**
     * The default cap is nine. The cap only limits lists given after it is set.
     */
    private int maxLength = 9;
    private final PhotoAdapter adapter = new PhotoAdapter();

    public AddPhotosView(Context context) {
        this(context, null);
    }

    public AddPhotosView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public AddPhotosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumColumns(NUM_COLUMNS);
        // 6 dp rounded to whole pixels, e.g. 6 × 3.0 + 0.5 = 18.5, which the cast cuts to 18.
        int spacing = (int) (6 * getResources().getDisplayMetrics().density + 0.5f);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        setAdapter(adapter);
    }

    /**
     * The most photos kept; a longer list given later keeps its first ones.
     */
    public void setMaxLenght(int maxLength) {
        // Photos already shown are not trimmed until setImageList runs again.
        this.maxLength = maxLength;
    }

    /**
     * Replaces the photos shown, e.g. the goods' image from the server.
     */
    public void setImageList(ArrayList<AddPhoto> list) {
        photos.clear();
        // Copies at most maxLength items, e.g. 12 photos with a cap of 9 keep the first 9.
        for (int i = 0; i < list.size() && i < maxLength; i++) {
            photos.add(list.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the photos shown with the images picked in the gallery, as local files still to be
     * uploaded.
     */
    public void setImageList(List<MediaBean> list) {
        ArrayList<AddPhoto> picked = new ArrayList<>();
        for (MediaBean bean : list) {
            AddPhoto photo = new AddPhoto();
            photo.setImagePath(bean.getOriginalPath());
            // Each gallery pick becomes a local photo carrying only its original path and the
            // upload flag.
            photo.setNeedUpload(true);
            picked.add(photo);
        }
        // Goes through the other overload so the cap applies to gallery picks too.
        setImageList(picked);
    }

    /**
     * The photos picked on this device, in order.
     */
    public ArrayList<AddPhoto> getLocalImageList() {
        ArrayList<AddPhoto> list = new ArrayList<>();
        for (AddPhoto photo : photos) {
            // Anything that is not a net picture counts as local, whatever its upload flag says.
            if (!photo.isNetPic()) {
                list.add(photo);
            }
        }
        return list;
    }

    /**
     * The photos already on the server, in order.
     */
    public ArrayList<AddPhoto> getNetImageList() {
        ArrayList<AddPhoto> list = new ArrayList<>();
        for (AddPhoto photo : photos) {
            if (photo.isNetPic()) {
                list.add(photo);
            }
        }
        return list;
    }

    /**
     * The local photos as gallery items, so the gallery opens with them checked.
     */
    public List<MediaBean> getRxgalleryfinalSelected() {
        List<MediaBean> list = new ArrayList<>();
        for (AddPhoto photo : getLocalImageList()) {
            // Only the original path is carried over to the gallery item.
            MediaBean bean = new MediaBean();
            bean.setOriginalPath(photo.getImagePath());
            list.add(bean);
        }
        return list;
    }

    /**
     * One square cell per photo, then the add cell, which is always the last.
     */
    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is always one more than the number of photos, so the add cell shows even
            // when the cap is reached.
            return photos.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item behind it, so getItem returns null there.
            return position < photos.size() ? photos.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            // A recycled cell is reused as it is; only a new cell gets the scale type and layout
            // params.
            if (imageView == null) {
                imageView = new SquareImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (position < photos.size()) {
                AddPhoto photo = photos.get(position);
                // A net picture loads by its url and a local one by its file path.
                ImageLoader2.displayImage(photo.isNetPic() ? photo.getImageUrl() : photo.getImagePath(), imageView, getContext());
            } else {
                // A load still running for a reused cell would otherwise cover the add icon.
                Glide.clear(imageView);
                imageView.setImageResource(R.mipmap.icon_add);
            }
            return imageView;
        }
    }

    /**
     * As tall as it is wide, so the cells fill the column width.
     */
    private static class SquareImageView extends ImageView {

        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measuring the height against the width's spec gives each cell the column width as
            // its height.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
