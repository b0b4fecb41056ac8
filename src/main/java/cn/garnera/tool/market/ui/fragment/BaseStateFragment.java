/*
 * Fragment base that tracks visibility and lifecycle state and keeps its arguments across
 * recreation. Callers switch visibility with setUserVisible and setUserInvisible. The first
 * setUserVisible marks the fragment loaded and runs onLazyLoad if the view exists, and
 * onActivityCreated runs onLazyLoad whenever loaded is already set. Arguments are read from the
 * saved state bundle first, then from getArguments, and are written back on save.
 */
package cn.garnera.tool.market.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garnera.tool.market.ui.activity.BaseActivity;

public class BaseStateFragment extends Fragment {

    private static final String STATE_KEY = "basefragment_state";
    //标记一个Fragment（及地所有的子Fragment）是否可见
    private boolean stopped = true;
    //标记当前页（及所有的父Fragment）是否可见
    private boolean userVisible = false;
    //标记一个Fragment是否已初始化完成，第一次可见时的处理逻辑放到onLazyLoad方法
    private boolean loaded = false;

    protected BaseActivity activity;

    //Fragment内部传递参数
    protected Bundle arguments;


    private boolean isUserVisibleFlag() {
        return userVisible;
    }

    /**
     * Runs on every setUserVisible; subclasses override it (calling super) for work due each time.
     */
    public void isUserVisible() {
    }

    private boolean isLoaded() {
        return loaded;
    }

    /**
     * Removes the key and reports whether it was there; returns false when arguments is null.
     */
    private boolean removeArgument(String key) {
        if (arguments != null && arguments.containsKey(key)) {
            arguments.remove(key);
            return true;
        }
        return false;
    }

    public void onLazyLoad() {

    }

    /**
     * Unchecked cast: a value of another type throws ClassCastException where the caller assigns
     * it. Returns null when there are no arguments or the key is absent.
     */
    public final <T> T getArgument(String key) {
        if (arguments != null) {
            return (T) arguments.get(key);
        }
        return null;
    }

    public final boolean hasArgument(String key) {
        return arguments != null && arguments.containsKey(key);
    }

    public final void setUserInvisible() {
        this.userVisible = false;
    }

    public final void setUserVisible() {
        this.userVisible = true;
        isUserVisible();
        //仅在第一次可见时触发onLazyLoad
        if (!loaded) {
            this.loaded = true;
            // Without a view the load is put off: loaded stays true, so onActivityCreated runs
            // onLazyLoad once the view exists.
            if (getView() != null) {
                onLazyLoad();
            }
        }
    }

    public final boolean isStopped() {
        return stopped;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (loaded) {
            //fragment onActivityCreated时，如果loaded为true，则触发load;
            onLazyLoad();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity, or this cast throws.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the original arguments, so keys removed through
        // removeArgument stay removed after recreation.
        if (savedInstanceState != null) {
            arguments = savedInstanceState.getBundle(STATE_KEY);
        }
        if (arguments == null) {
            arguments = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The default view only shows the class's simple name; subclasses with real layouts
        // override this.
        TextView tv = new TextView(getActivity());
        tv.setText(this.getClass().getSimpleName());
        return tv;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (arguments != null) {
            outState.putBundle(STATE_KEY, arguments);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }
}
