/*
 * Shows the photos passed in the launching bundle as a grid, with an optional title, and opens the
 * image browser at the tapped position.
 */
package com.garreria.zjrnewapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.SquareImageAdapter;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.ArrayList;

/**
 * 照片列表
 */

public class PhotoListActivity extends BaseActivity {

	private TitleView titleView;

	private GridView gridView;

	private String title;
	private SquareImageAdapter adapter;
	/**
	 * The empty list is replaced in initParams by the bundle's list, which is null if that extra
	 * is absent.
	 */
	private ArrayList<String> photoList = new ArrayList<>();

	@Override
	protected void initParams() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			title = bundle.getString(getString(R.string.intent_key_name));
			photoList = (ArrayList<String>) bundle.getSerializable(getString(R.string.intent_key_data));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_photo_list;
	}

	@Override
	protected void initView() {
		titleView = (TitleView) findViewById(R.id.view_title);
		gridView = (GridView) findViewById(R.id.gridview);
	}

	@Override
	protected void initListener() {
		titleView.setLeftBackAction();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid position indexes straight into photoList, because the adapter is filled
				// from this same list.
				ImageBrowseActivity.start(context, photoList, position);
			}
		});
	}

	@Override
	protected void initData() {
		// Without a title extra, the title view keeps its layout default.
		if (!TextUtils.isEmpty(title)) {
			titleView.setTitle(title);
		}
		adapter = new SquareImageAdapter(context);
		gridView.setAdapter(adapter);
		adapter.addAll(photoList);
	}

}
