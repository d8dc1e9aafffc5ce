package com.od.dg.customer.operations.adapters;

import android.databinding.ViewDataBinding;

/**
 * The data-bound holder for the Realm adapters; each subclass keeps its own typed binding.
 */
public class RealmDataBindViewHolder extends DataBindViewHolder {

    public RealmDataBindViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
