/*
 * Runs a three-page wizard that edits a single DispatchItem, with each page a fragment in a
 * ViewPager that implements NewRequestPage. onCreate picks the item: the one named by the
 * "DISPATCH_ITEM_ID" extra in UPDATE mode, otherwise a temporary instance in CREATE mode. The
 * fragments reach the item and the mode through OnNewPackageNavigationListener. Moving forward
 * saves and validates the current page first, while moving back only saves it. Leaving the last
 * page in CREATE mode links the item to the temporary Dispatch inside a Realm transaction, and
 * then the activity finishes.
 */
package com.od.dg.customer.newPackage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.od.dg.customer.R;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.fcm.MessageEvent;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.newRequest.NewRequestPage;
import com.od.dg.customer.operations.adapters.FCMActivity;
import com.od.dg.customer.utils.RealmDataBinding;

public class AddPackageActivity extends FCMActivity implements OnNewPackageNavigationListener {

    /**
     * Temporary Dispatch fetched at construction; only the CREATE branch of gotoNextPage adds the
     * new item to its packages.
     */
    Dispatch curDispatch;
    private ViewPager viewPager;
    private DispatchItem curDispatchItem;
    private NewPackageViewMode viewMode;

    public AddPackageActivity() {

        curDispatch = Dispatch.getTempInstance(APIManager.INSTANCE.realm);
        // A default only; onCreate sets the mode again on both of its branches.
        viewMode = NewPackageViewMode.CREATE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_package);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String dispatchItemId = this.getIntent().getStringExtra("DISPATCH_ITEM_ID");
        if (dispatchItemId != null) {
            // An existing item is looked up by id and the mode becomes UPDATE, so the last step
            // finishes without the linking transaction.
            curDispatchItem = APIManager.INSTANCE.realm.where(DispatchItem.class).equalTo("id", dispatchItemId).findFirst();
            viewMode = NewPackageViewMode.UPDATE;
        } else {
            curDispatchItem = DispatchItem.getTempInstance(APIManager.INSTANCE.realm);
            viewMode = NewPackageViewMode.CREATE;
        }

        curDispatchItem.addChangeListener(RealmDataBinding.FACTORY.create());

        viewPager = (ViewPager) findViewById(R.id.newPackagePager);
        // The adapter reports three pages, so the current item is always 0, 1 or 2, which are the
        // cases handled below.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public void gotoNextPage(View view) {

        // If validation fails the pager stays put; the page's own validate shows the alert.
        if (saveAndValidateCurrentPage()) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    viewPager.setCurrentItem(1, true);
                    break;
                case 1:
                    viewPager.setCurrentItem(2, true);
                    break;
                case 2:
                    // The if has no braces, so it covers only the transaction and finish runs in
                    // every mode. The contains check stops the item from being added twice if this
                    // step runs again, for example when packages already holds it.
                    if (viewMode == NewPackageViewMode.CREATE)
                        APIManager.INSTANCE.realm.executeTransaction(realm -> {
                            curDispatchItem.isTemp = false;
                            if (!curDispatch.packages.contains(curDispatchItem))
                                curDispatch.packages.add(curDispatchItem);
                            curDispatchItem.dispatch = curDispatch;
                        });

                    finish();
                    break;
            }
        }
    }

    @Override
    public void gotoPreviousPage(View view) {

        // Back saves without validating, so half-filled input survives; on page 0 it closes the
        // wizard.
        saveCurrentPage();
        switch (viewPager.getCurrentItem()) {
            case 0:
                finish();
                break;
            case 1:
                viewPager.setCurrentItem(0, true);
                break;
            case 2:
                viewPager.setCurrentItem(1, true);
                break;
        }
    }

    @Override
    public DispatchItem getTempDispatchItem() {
        return curDispatchItem;
    }

    @Override
    public NewPackageViewMode getViewMode() {
        return viewMode;
    }

    private boolean saveAndValidateCurrentPage() {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<item id>", and the
        // default item id is the position, so this finds the fragment now shown. The cast relies
        // on every page implementing NewRequestPage.
        NewRequestPage page = ((NewRequestPage) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.newPackagePager + ":" + viewPager.getCurrentItem()));
        page.save();
        return page.validate();
    }

    private void saveCurrentPage() {
        NewRequestPage page = ((NewRequestPage) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.newPackagePager + ":" + viewPager.getCurrentItem()));
        page.save();
    }

    @Override
    public void onNotificationEvent(MessageEvent event) {

    }

    public enum NewPackageViewMode {
        CREATE,
        UPDATE,
        VIEW
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at three, which bounds both getItem and the navigation switches.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for any position outside 0 to 2, but getCount keeps the pager from asking
            // for one.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new DropOffPointFragment();
                    break;
                case 1:
                    fragment = new GoodsInfoFragment();
                    break;
                case 2:
                    fragment = new ReceipientInfoFragment();
                    break;
            }

            return fragment;
        }
    }
}
