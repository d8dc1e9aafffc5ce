/*
 * Hosts the drawer screens in one fragment container and answers the fragments' requests to open
 * jobs, packages and contacts. Drawer choices go through gotoFragment, which clears the back stack
 * before swapping in the chosen screen. showJobDetails instead stacks the details on top, so Back
 * returns to the list. The customer's jobs are synced on creation and again whenever the refresh
 * broadcast arrives while the activity is started. The job last opened in details is kept, so the
 * call, SMS and email actions read contact details for that job.
 */
package com.od.dg.customer.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

import com.od.dg.customer.R;
import com.od.dg.customer.journey.FullJourneyActivity;
import com.od.dg.customer.journey.JobInteractionActivity;
import com.od.dg.customer.model.Customer;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.model.Profileable;
import com.od.dg.customer.newPackage.AddPackageActivity;
import com.od.dg.customer.newRequest.NewRequestParentFragment_;
import com.od.dg.customer.operations.adapters.DispatchListFragment;
import com.od.dg.customer.support.CustomerSupportFragment;
import com.od.dg.customer.support.CustomerSupportAdapter;

/**
 * The signed-in home: a drawer over the jobs list, a new request and customer support.
 */
public class OperationsActivity extends JobInteractionActivity implements OnDrawerFragmentsInteractionListener,
        CustomerSupportAdapter.OnSupportItemInteractionListener {

    private DrawerLayout drawer;
    /**
     * The job whose details show; contact details of a Profileable are read for it.
     */
    private Dispatch mDispatch;

    /**
     * The list's refresh item sends this broadcast; the customer's jobs are synced again.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            syncCustomerJobs();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operations);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState runs after the listener is added, so the toggle icon matches the drawer's
        // current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Any item other than new request or support, including an unknown id, opens the job list.
        // Returning true shows the tapped item as selected.
        navigationView.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_new_request:
                    gotoFragment(MenuType.NEW_REQUEST);
                    break;
                case R.id.nav_customer_support:
                    gotoFragment(MenuType.CUSTOMER_SUPPORT);
                    break;
                default:
                    gotoFragment(MenuType.JOBS);
            }
            drawer.closeDrawer(GravityCompat.START);
            return true;
        });

        // A re-created activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            gotoFragment(MenuType.JOBS);
        }
        // The sync also runs on re-creation, unlike the fragment swap above.
        syncCustomerJobs();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a broadcast sent while the activity is
        // stopped triggers no sync.
        registerReceiver(refreshReceiver, new IntentFilter("com.od.dg.customer.APP_WAS_IN_BACKGROUND_NOTIFICATION"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Must mirror onStart, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private void syncCustomerJobs() {
        // Dispatches carry the customer's emailID as their customerId.
        syncJobs(Customer.getLoggedInCustomer(realm).getEmailID());
    }

    /**
     * Shows a drawer screen in place of whatever is showing, dropping any job details on the back
     * stack.
     */
    @Override
    public void gotoFragment(MenuType menuType) {
        Fragment fragment;
        switch (menuType) {
            case NEW_REQUEST:
                fragment = new NewRequestParentFragment_();
                break;
            case CUSTOMER_SUPPORT:
                fragment = new CustomerSupportFragment();
                break;
            default:
                fragment = new DispatchListFragment();
        }
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack entry, so
        // details stacked by showJobDetails cannot reappear after the swap.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The swap is not added to the back stack, so Back on a drawer screen falls through to
        // super.onBackPressed.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void gotoPreviousFragment(Fragment fragment) {
        // The job list is shown whichever fragment asks.
        gotoFragment(MenuType.JOBS);
    }

    /**
     * Back returns from the details to the list.
     */
    @Override
    public void showJobDetails(MenuType menuType, Dispatch dispatch) {
        // Recorded before the transaction, so contact actions taken from the details read this
        // job.
        mDispatch = dispatch;
        // replace leaves only the details in the container, and addToBackStack lets a pop restore
        // the list that was replaced.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, JobDetailsFragment.newInstance(dispatch.getJobId()))
                .addToBackStack(null).commit();
    }

    @Override
    public void showFullJourney(MenuType menuType, Dispatch dispatch) {
        Intent intent = new Intent(this, FullJourneyActivity.class);
        // Only the job id travels in the intent, under the "JOB_ID" key.
        intent.putExtra("JOB_ID", dispatch.getJobId());
        startActivity(intent);
    }

    @Override
    public void addNewPackage() {
        startActivity(new Intent(this, AddPackageActivity.class));
    }

    @Override
    public void showPackage(DispatchItem dispatchItem) {
        Intent intent = new Intent(this, AddPackageActivity.class);
        // Opens the same screen as addNewPackage, but the intent carries the item's id under
        // "DISPATCH_ITEM_ID".
        intent.putExtra("DISPATCH_ITEM_ID", dispatchItem.getId());
        startActivity(intent);
    }

    /**
     * mDispatch stays null until a job's details have been shown, so until then each Profileable
     * getter below receives null as its context.
     */
    @Override
    public void makeCall(Profileable profileable) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + profileable.getContactNumber(mDispatch))));
    }

    @Override
    public void sendSMS(Profileable profileable) {
        // An smsto: URI with ACTION_SENDTO targets messaging apps, and sms_body pre-fills the text
        // as "Hello, " followed by the contact person's name.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + profileable.getContactNumber(mDispatch)));
        sendIntent.putExtra("sms_body", "Hello, " + profileable.getContactPerson(mDispatch));
        startActivity(sendIntent);
    }

    @Override
    public void sendEmail(Profileable profileable) {
        // The message/rfc822 type narrows the chooser to mail apps, and the chooser is titled with
        // the contact person's name.
        ShareCompat.IntentBuilder.from(this)
                .setType("message/rfc822")
                .addEmailTo(profileable.getEmail(mDispatch))
                .setChooserTitle("Send email to " + profileable.getContactPerson(mDispatch))
                .startChooser();
    }
}
