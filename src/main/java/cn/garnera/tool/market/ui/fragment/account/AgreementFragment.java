/*
 * Shows the agreement layout, which onCreateView inflates and binds with ButterKnife. onClickTitle
 * finishes the host activity, closing the screen.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;

public class AgreementFragment extends HostActivityFragment {
    @OnClick({R.id.tv_title})
    void onClickTitle() {
        this.hostActivity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout parameters of the top-level view are not applied against
        // any parent.
        View view = inflater.inflate(R.layout.fragment_agreement, null);
        ButterKnife.bind(this, view);
        return view;
    }
}
