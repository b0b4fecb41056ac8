/*
 * Shows the about screen: onCreateView inflates the layout and binds it with ButterKnife, and a
 * click on the title finishes the host activity.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.tool.market.R;

public class AboutFragment extends HostActivityFragment
{


    @OnClick(R.id.about_title)
    void onClickTitle() {
        hostActivity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the container's layout params are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.frag_about, null);
        ButterKnife.bind(this, view);
        return view;
    }
}
