package com.od.dg.customer.operations.adapters;

import android.databinding.ViewDataBinding;

import io.realm.RealmViewHolder;

/**
 * A view holder whose item view is the root of a data binding.
 */
public class DataBindViewHolder extends RealmViewHolder {

    private final ViewDataBinding viewDataBinding;

    public DataBindViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.viewDataBinding = viewDataBinding;
    }

    public ViewDataBinding getViewDataBinding() {
        return viewDataBinding;
    }
}
