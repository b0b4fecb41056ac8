/*
 * Shows the images named by a URL list from the fragment arguments in a DotViewPager. The pager
 * opens at a given index and shows one dot per URL.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.widget.DotViewPager;

import java.util.ArrayList;

public class BigImageFragment extends HostActivityFragment {

    /**
     * Callers must supply both keys. The index value is cast and unboxed to int, so a missing or
     * non-Integer value throws in onCreateView.
     */
    public static final String EXTRA_URLS = "urls";
    public static final String EXTRA_INDEX = "index";

    @Bind(R.id.view_pager)
    DotViewPager mViewPager;

    // 传入数据
    ArrayList<String> urls;
    private int index;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_big_image, null);
        ButterKnife.bind(this, rootView);
        //noinspection unchecked
        urls = (ArrayList<String>) getArgument(EXTRA_URLS);
        //noinspection ConstantConditions
        index = (Integer) getArgument(EXTRA_INDEX);

        mViewPager.setAdapter(new BigImageAdapter(this));
        // Runs after setAdapter, so that the pager has pages to move to.
        mViewPager.setCurrentItem(index);
        // The dot count follows the list size; for example, 5 URLs give 5 dots.
        mViewPager.setDotCount(urls.size());

        return rootView;
    }
}
