/*
 * Gives each screen fragment one lifecycle order: onAttach keeps the context and screen width,
 * onCreateView inflates the subclass layout and binds its fields, and onViewCreated hands over to
 * the subclass. Subclasses can rely on bound views and context from initView onward. Teardown runs
 * in two steps: view bindings go at onDestroyView and pending requests go at onDestroy.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sj33333.wisdomtown.lecong.network.NetWork;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Inflates setResourceId(), binds it with ButterKnife and calls initView() once the view exists.
 * Requests kept in compositeDisposable end with the fragment.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    /**
     * clear() in onDestroy cancels every request added so far but leaves the container usable for
     * later adds.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected NetWork netWork = new NetWork();
    protected int widthOfScreen;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Read once per attach, so it reflects the display at attach time.
        widthOfScreen = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container supplies layout params, and the fragment manager
        // adds the view itself.
        View view = inflater.inflate(setResourceId(), container, false);
        // Kept so onDestroyView can release the bound view references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    public boolean isNetworkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the info is null, so offline reads as not connected, as does a
        // network that exists but isn't connected.
        return info != null && info.isConnected();
    }

    protected abstract int setResourceId();

    protected abstract void initView();
}
