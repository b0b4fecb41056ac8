/*
 * Subclass of MainGameFragment that supplies three tab argument bundles, each with type set to 1.
 * It also updates the search box hint whenever a RandomWordsChangedEvent is delivered.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;

import cn.garnera.tool.market.update.RandomWordsChangedEvent;
import cn.garnera.tool.market.update.SearchWordManager;

public class GameTabsFragment extends MainGameFragment {

    @Override
    protected final Bundle[] buildTabArgs() {
        Bundle args0 = new Bundle();
        args0.putInt("type", 1);
        Bundle args1 = new Bundle();
        args1.putInt("type", 1);
        Bundle args2 = new Bundle();
        args2.putInt("type", 1);
        return new Bundle[]{args0, args1, args2};
    }

    public void onEventMainThread(RandomWordsChangedEvent event) {
        String randomWord = SearchWordManager.getInstance().getSearchHint();
        // When the search word manager has no hint to offer, the previous hint stays in place.
        if (randomWord != null) {
            mTvSearch.setHint("大家都在搜索: " + randomWord);
        }
    }

}
