// Stand-in for realm-recyclerview's io.realm.RealmBasedRecyclerViewAdapter: a RecyclerView adapter over live
// RealmResults. With automaticUpdate it redraws after every commit to the results' Realm.
package io.realm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class RealmBasedRecyclerViewAdapter<T extends RealmModel, VH extends RealmViewHolder>
        extends RecyclerView.Adapter<RealmViewHolder> {

    protected RealmResults<T> realmResults;
    private final Context context;

    /** animateResults is accepted for the library's signature; changes are shown by a full refresh. */
    public RealmBasedRecyclerViewAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate, boolean animateResults) {
        this.context = context;
        this.realmResults = realmResults;
        if (automaticUpdate && realmResults != null) {
            realmResults.realm.commitListeners.add(this::notifyDataSetChanged);
        }
    }

    public abstract VH onCreateRealmViewHolder(ViewGroup viewGroup, int viewType);

    public abstract void onBindRealmViewHolder(VH holder, int position);

    @Override
    public RealmViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return onCreateRealmViewHolder(viewGroup, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RealmViewHolder holder, int position) {
        onBindRealmViewHolder((VH) holder, position);
    }

    @Override
    public int getItemCount() {
        return realmResults == null ? 0 : realmResults.size();
    }

    public Context getContext() {
        return context;
    }

    /** Deletes the row at position from the Realm in a transaction of its own. */
    public void onItemSwipedDismiss(int position) {
        Realm realm = realmResults.realm;
        realm.beginTransaction();
        ((RealmObject) realmResults.get(position)).deleteFromRealm();
        realm.commitTransaction();
    }
}
