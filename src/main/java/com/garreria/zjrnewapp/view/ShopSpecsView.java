/*
 * Shows a vertical stack of name rows inside a frame. Every constructor chains to the
 * three-argument one, which builds the inner vertical LinearLayout once, and setSpecNames rebuilds
 * that container's rows from a list each time it is called.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;

import java.util.List;

public class ShopSpecsView extends FrameLayout  {
    private Context context;
    private LinearLayout specsContainer;

    public ShopSpecsView(@NonNull Context context) {
        this(context, null);
    }

    public ShopSpecsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShopSpecsView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayout();
    }


    /**
     * Runs once from the constructor, so specsContainer is non-null before setSpecNames can use
     * it; it is the frame's only child.
     */
    private void initLayout() {
        specsContainer = new LinearLayout(context);
        specsContainer.setOrientation(LinearLayout.VERTICAL);
        addView(specsContainer);
    }

    public void setSpecNames(FragmentActivity activity, List<String> nameList) {
        // Old rows are removed first, so repeated calls replace the list instead of appending to
        // it; an empty list leaves the container empty.
        specsContainer.removeAllViews();
        for (int i = 0; i < nameList.size(); i++) {
            // One row is inflated per name and shows it. Its delete button shows only while there
            // is more than one row, so a lone row cannot be deleted. A null list throws.
            View view = View.inflate(context, R.layout.view_shop_spec, null);
            specsContainer.addView(view);
            ((TextView) view.findViewById(R.id.txt_name)).setText(nameList.get(i));
            TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            if (nameList.size() > 1) {
                tvDelete.setVisibility(VISIBLE);

            } else {
                tvDelete.setVisibility(GONE);
            }


        }
    }
}
