/*
 * Besides building its view, the base class picks the fragment manager navigation uses: the
 * nearest TabFragment, itself or an ancestor, or else a target fragment, whose child manager
 * receives added fragments and back pops, with the activity content frame as fallback. Back
 * presses pop the first non-empty stack among this fragment's children, the tab's children and the
 * activity's stack. The overridable call() runs once per view creation, in onViewCreated or, for
 * tab fragments, in onActivityCreated. Login and logout bus events are forwarded to overridable
 * hooks, and the id-based helpers skip or return null for missing views.
 */
package com.valbevan.valbevan.ui.goaz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.bus.general.LoginEvent;
import com.valbevan.valbevan.bus.general.LogoutEvent;
import com.valbevan.valbevan.listeners.BusInterface;
import com.valbevan.valbevan.listeners.FragmentViewInterface;
import com.valbevan.valbevan.widgets.OnlyVerticalSwipeRefreshLayout;

import goaz.social.FragmentUtils;
import goaz.social.KeyboardUtils;
import goaz.social.widgets.NestedScrollCoordinatorLayout;

import onactivityresult.ActivityResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Base fragment. It builds its view from getLayout(), optionally wrapped in a toolbar, a refresh
 * layout and a tab container, in that order. It runs the setup hooks in onViewCreated and stays on
 * EventBus from onAttach, and again from each onViewCreated, until onDestroyView.
 */
public class GoazFragment extends Fragment implements FragmentViewInterface, BusInterface {
    /**
     * Set only when addRefreshLayout() returns true and never cleared; onRefresh and
     * checkGoazTabFragment treat null as no refresh layout.
     */
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unregistering happens in onDestroyView, not onDetach. A fragment whose view is destroyed
        // while it stays attached, as on a back stack, registers again in onViewCreated.
        if (shouldRegisterBus() && !isBusRegistered()) registerBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If a view already exists it is returned as is, so it is not inflated and wrapped a
        // second time.
        if (getView() != null) return getView();
        int layout = getLayout();
        // 0 is the default of getLayout(); the support Fragment's default onCreateView then
        // returns null and the fragment has no view.
        if (layout == 0) return super.onCreateView(inflater, container, savedInstanceState);
        return postOnCreateView(inflater, container, layout);
    }

    /**
     * For subclasses that inflate their own view: applies the same wrapping order as the private
     * overload.
     */
    protected View postOnCreateView(LayoutInflater inflater, View inflaterView) {
        Context context = inflater.getContext();

        View view = addToolbar(inflater, context, inflaterView);
        view = addRefreshLayout(context, view);

        return checkGoazTabFragment(context, view);
    }

    private View postOnCreateView(LayoutInflater inflater, ViewGroup container, int resource) {
        Context context = inflater.getContext();
        // attachToRoot is false so the view stays unparented and can be added to the wrappers; the
        // container only supplies layout params.
        View view = inflater.inflate(resource, container, false);

        // Each step wraps the previous result, e.g. with toolbar, refresh and tab all on:
        // FrameLayout(fragmentContainer) > SwipeRefreshLayout > LinearLayout[toolbar, content].
        view = addToolbar(inflater, context, view);
        view = addRefreshLayout(context, view);

        return checkGoazTabFragment(context, view);
    }

    /*****************************
     ************ TOOLBAR *********
     *****************************/

    protected boolean addToolbar() {
        return false;
    }

    /**
     * Adds a toolbar to the fragment when {@link GoazFragment#addToolbar()} returns true.
     * The toolbar layout is {@link GoazFragment#getToolbarLayout()}.
     * The toolbar goes into a {@link NestedScrollCoordinatorLayout} when {@link GoazFragment#withNestedScroll()}
     * returns true, otherwise into a vertical {@link LinearLayout}.
     */
    protected View addToolbar(LayoutInflater inflater, Context context, View view) {
        if (addToolbar()) {
            if (withNestedScroll()) { //NestedScrollLayout
                NestedScrollCoordinatorLayout nestedScrollCoordinatorLayout = new NestedScrollCoordinatorLayout(context);
                nestedScrollCoordinatorLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The toolbar is inflated before the content is added, so it is child 0 and the
                // content child 1; this needs the toolbar layout to add exactly one view.
                inflater.inflate(getToolbarLayout(), nestedScrollCoordinatorLayout, true);
                nestedScrollCoordinatorLayout.addView(view);

                // addView converted the content's params to CoordinatorLayout.LayoutParams, which
                // makes this cast hold.
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) nestedScrollCoordinatorLayout.getChildAt(1).getLayoutParams();
                // ScrollingViewBehavior lays the content out below the AppBarLayout and ties it to
                // the app bar's scrolling; a behavior declared in the content layout is kept.
                if (params.getBehavior() == null) params.setBehavior(new AppBarLayout.ScrollingViewBehavior());

                return nestedScrollCoordinatorLayout;
            } else { //ActionBarLayout
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // The vertical orientation puts the toolbar above the content.
                inflater.inflate(getToolbarLayout(), linearLayout, true);
                linearLayout.addView(view);

                return linearLayout;
            }
        }
        return view;
    }

    protected boolean withNestedScroll() {
        return false;
    }

    @LayoutRes
    protected int getToolbarLayout() {
        // setupToolbar(View) finds the toolbar by R.id.toolbar; an override with no such id leaves
        // the toolbar without listeners.
        return R.layout.include_appbar;
    }

    /*****************************
     *********** REFRESH **********
     *****************************/

    private View addRefreshLayout(Context context, View view) {
        if (addRefreshLayout()) {

            /** Swipe Refresh Layout */
            mSwipeRefreshLayout = addRefreshLayoutHorizontal() ? new OnlyVerticalSwipeRefreshLayout(context) : new SwipeRefreshLayout(context);

            mSwipeRefreshLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mSwipeRefreshLayout.addView(view);
            // Pull-to-refresh and programmatic calls both end up in onRefresh().
            mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);

            return mSwipeRefreshLayout;
        }
        return view;
    }

    /**
     * Only consulted when addRefreshLayout() is true; true selects OnlyVerticalSwipeRefreshLayout
     * in place of the plain SwipeRefreshLayout.
     */
    protected boolean addRefreshLayoutHorizontal() {
        return false;
    }

    /** Tab fragments get wrapped in a container FrameLayout for their child fragments */
    private View checkGoazTabFragment(Context context, View toolbarView) {
        if (this instanceof TabFragment) {
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // addFragment uses the tab fragment's root view id as container, which is this id, so
            // child fragments are placed inside this frame.
            frameLayout.setId(R.id.fragmentContainer);
            // toolbarView is already the refresh layout when one was created in this pass, so
            // either branch adds the outermost wrapper.
            frameLayout.addView(mSwipeRefreshLayout == null ? toolbarView : mSwipeRefreshLayout);
            return frameLayout;
        }
        return toolbarView;
    }

    @Override
    public void onRefresh() {
        Timber.d("");
        if (mSwipeRefreshLayout == null) return;

        if (!mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(true);

        // The default only shows the spinner for 2000 ms and hides it again; a subclass that loads
        // data overrides this and clears the spinner itself. The runnable checks the state again
        // because it runs later.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 2000);
    }

    /**
     * Overriding this method to return true, a {@link SwipeRefreshLayout} will wrap the view created.
     */
    protected boolean addRefreshLayout() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("");
        if (shouldRegisterBus() && !isBusRegistered()) registerBus();
        setBackgroundColor(view);
        // getView() is already set when onViewCreated runs, so the findViewById helpers work
        // inside these hooks.
        setupToolbar(view);
        setupViews(view);
        setupListeners(view);
        // A clickable, focusable root consumes touches, so taps do not reach views of fragments
        // underneath when fragments are stacked with add().
        view.setClickable(true);
        view.setFocusable(true);
        // With shouldPostponeCall() true, as for any TabFragment, call() waits for
        // onActivityCreated, which follows onViewCreated; the two conditions exclude each other,
        // so call() runs once per view creation.
        if (automaticCall() && !shouldPostponeCall()) call();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (automaticCall() && shouldPostponeCall()) call();
    }

    /**
     * Return false to trigger call() manually instead.
     */
    protected boolean automaticCall() {
        return true;
    }

    protected boolean shouldPostponeCall() {
        return this instanceof TabFragment;
    }

    @Override
    public void setBackgroundColor(View view) {
        Timber.d("");
        // Only when setDefaultWindowBackground() is overridden to true does the root get
        // R.color.grey_fa.
        if (setDefaultWindowBackground())
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_fa));
    }

    @Override
    public void setupToolbar(View view) {
        Timber.d("");
        try {
            // Searches the whole fragment view, wrappers included, so a toolbar from
            // getToolbarLayout() or from the content layout is found; finding none means no setup.
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar == null) return;
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation taps use this fragment's onBackPressed(), which pops the nearest
                    // non-empty stack; its result is not used here.
                    GoazFragment.this.onBackPressed();
                }
            });
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    GoazFragment.this.onOptionsItemSelected(item);
                    return false;
                }
            });
            // The subclass hooks run after the default listeners are set, so they can replace
            // them.
            setupToolbar(toolbar);
            setupToolbarMenu(toolbar.getMenu());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupViews(View view) {
        Timber.d("");
    }

    @Override
    public void setupListeners(View view) {
        Timber.d("");
    }

    /**
     * Invoked from onViewCreated or onActivityCreated as chosen by shouldPostponeCall(); the
     * default only logs.
     */
    @Override
    public void call() {
        Timber.d("");
    }

    protected boolean setDefaultWindowBackground() {
        return false;
    }

    @Override
    public void onDestroyView() {
        try {
            // Each step has its own try so a failing removeListeners() cannot keep the fragment
            // subscribed; super runs last, while the view is still available to the hooks.
            if (getView() != null) removeListeners(getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (shouldRegisterBus() && isBusRegistered()) unregisterBus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    /*****************************
     ************ BUS *************
     *****************************/

    @Override
    public boolean isBusRegistered() {
        return EventBus.getDefault().isRegistered(this);
    }

    @Override
    public void registerBus() {
        // EventBus scans superclasses, and this class's @Subscribe methods onLogin and onLogout
        // give every subclass subscriber methods to register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    protected boolean hasArguments() {
        return getArguments() != null;
    }

    protected boolean hasArgument(String key) {
        return getArguments() != null && getArguments().containsKey(key);
    }

    @Override
    public int getLayout() {
        return 0;
    }

    protected void setupToolbar(Toolbar toolbar) {
        Timber.d("");
    }

    protected void setupToolbarMenu(Menu menu) {
        Timber.d("");
    }

    protected void onNavigationClick(View v) {
        getActivity().onBackPressed();
    }

    /*****************************
     ********** GOAZ UTILS ********
     *****************************/

    @Override
    public
    @ColorInt
    int getColorCompact(int actColor) {
        return ContextCompat.getColor(getContext(), actColor);
    }

    @Override
    public void removeListeners(View view) {
        // Called from onDestroyView while getView() is non-null; the default only logs.
        Timber.d("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Results reach this fragment's annotated methods through the onactivityresult
            // library; errors are printed.
            ActivityResult.onResult(requestCode, resultCode, data).into(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    @Nullable
    protected final <T extends View> T findViewById(@IdRes int id) {
        // View.NO_ID (-1) never matches a view, so it returns null at once. Before onCreateView or
        // after onDestroyView getView() is null; the resulting exception is printed and null
        // returned.
        if (id == View.NO_ID) return null;
        try {
            // The cast to T is erased, so a wrong view type is not caught here; the
            // ClassCastException appears at the caller's assignment.
            return (T) getView().findViewById(id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void setVisibility(@IdRes int id, boolean visible) {
        View viewById = findViewById(id);
        if (viewById != null) viewById.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibility(@NonNull View view, @IdRes int id, boolean visible) {
        View viewById = view.findViewById(id);
        if (viewById != null) viewById.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * INVISIBLE keeps the view's layout space, unlike the GONE used by setVisibility.
     */
    protected void setInvisible(@IdRes int id) {
        View viewById = findViewById(id);
        if (viewById != null) viewById.setVisibility(View.INVISIBLE);
    }

    protected void setVisibility(@Nullable View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setText(@IdRes int id, String text) {
        try {
            // The assignment to TextView happens inside the try, so an id naming another view type
            // is printed and skipped.
            TextView textView = findViewById(id);
            if (textView != null) textView.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setText(@IdRes int id, @StringRes int text) {
        try {
            TextView textView = findViewById(id);
            if (textView != null) textView.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setText(View view, @IdRes int id, @StringRes int text) {
        try {
            TextView textView = view.findViewById(id);
            if (textView != null) textView.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setText(View view, @IdRes int id, String text) {
        // Without a try, a missing id is skipped, but an id of a non-TextView view throws to the
        // caller.
        TextView textView = view.findViewById(id);
        if (textView != null) textView.setText(text);
    }

    protected void setOnClickListener(@IdRes int id, @Nullable View.OnClickListener onClickListener) {
        View viewById = findViewById(id);
        if (viewById != null) viewById.setOnClickListener(onClickListener);
    }

    protected void setOnClickListener(@NonNull View view, @Nullable View.OnClickListener onClickListener) {
        if (view != null) view.setOnClickListener(onClickListener);
    }

    protected void setOnClickListener(@NonNull View view, @IdRes int id, @Nullable View.OnClickListener onClickListener) {
        // Precondition: the id must exist under view; otherwise this throws a
        // NullPointerException.
        view.findViewById(id).setOnClickListener(onClickListener);
    }

    /*****************************
     ********** FRAGMENT UTILS ********
     *****************************/

    protected FragmentManager getTabFragmentManager() throws Exception {
        // Throws when getTabFragment() finds no tab fragment; callers below catch it and fall
        // back.
        return getTabFragment().getChildFragmentManager();
    }

    private Fragment getTabFragment() throws Exception {
        // Resolution order: this fragment if it is a TabFragment, then the nearest TabFragment
        // ancestor, then the target fragment, else an exception. E.g. B inside tab A's child
        // manager resolves to A, while a fragment added to the activity has no parent and needs
        // setTargetFragment. The target fragment is returned whether or not it is a TabFragment.
        if (this instanceof TabFragment) return this;

        Fragment parentFragment = getParentFragment();
        while (parentFragment != null && !(parentFragment instanceof TabFragment)) {
            parentFragment = parentFragment.getParentFragment();
        }
        if (parentFragment != null) {
            return parentFragment;
        } else if (getTargetFragment() != null) {
            return getTargetFragment();
        } else {
            throw new Exception("Fragment sin asociar a ningún tab, meterle manualmente target fragment");
        }
    }

    protected void popFragment() {
        try {
            // Pops the tab's child stack; with no tab fragment the exception is printed and
            // nothing is popped.
            getTabFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addFragment(Fragment fragment) {
        try {
            // When the tab fragment's view was built by this class its root is the
            // R.id.fragmentContainer frame. Any failure, including no tab fragment or a null view,
            // adds the fragment into the activity content instead.
            FragmentUtils.addFragment(getTabFragmentManager(), getTabFragment().getView().getId(), fragment, true);
        } catch (Exception e) {
            e.printStackTrace();
            addFragmentToActivity(fragment);
        }
    }

    public void addFragment(FragmentManager fragmentManager, Fragment fragment) {
        try {
            // The caller chooses the manager but the container id still comes from the tab
            // fragment's view.
            FragmentUtils.addFragment(fragmentManager, getTabFragment().getView().getId(), fragment, true);
        } catch (Exception e) {
            e.printStackTrace();
            addFragmentToActivity(fragment);
        }
    }

    protected void addFragmentToActivity(Fragment fragment) {
        // android.R.id.content is the activity's content frame, the fallback container for
        // fragments with no tab.
        FragmentUtils.addFragment(getActivity().getSupportFragmentManager(), android.R.id.content, fragment, true);
    }

    /**
     * Pops the first non-empty stack in order: this fragment's children, the tab fragment's
     * children, the activity's stack; true means something was popped, false leaves back handling
     * to the caller. For a TabFragment the second check sees the same manager as the first, so an
     * empty child stack goes straight to the activity's stack.
     */
    public boolean onBackPressed() {
        KeyboardUtils.hideKeyBoard(this);
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            Timber.d("Pop back stack de childfragment");

            getChildFragmentManager().popBackStack();
            return true;
        } else {
            try {
                FragmentManager tabFragmentManager = null;
                try {
                    // No tab fragment is not an error here; the manager stays null and the
                    // activity stack is tried.
                    tabFragmentManager = getTabFragmentManager();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (tabFragmentManager != null && tabFragmentManager.getBackStackEntryCount() > 0) {
                    Timber.d("Pop back stack de tabfragment");

                    tabFragmentManager.popBackStack();
                    return true;
                } else if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    return true;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * *********
     * BUS
     * **********
     */

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLogin(LoginEvent e) {
        // MAIN_ORDERED delivers on the main thread, queued behind the posting code even when
        // posted from the main thread; the event object itself is not read.
        onLogin();
    }

    /**
     * Hook for subclasses; the default only logs the class name.
     */
    protected void onLogin() {
        try {
            Timber.i("OnLogin() %s", getClass().getSimpleName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same delivery mode as onLogin; exceptions thrown by an overridden onLogout() are printed
     * rather than passed back to EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLogout(LogoutEvent e) {
        try {
            Timber.i("onLogout() %s", getClass().getSimpleName());
            onLogout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void onLogout() {
        Timber.d("");
    }

    /**
     * Empty by default; subclasses override to react to the bottom navigation showing or hiding.
     */
    public void onBottomNavigationVisible(boolean visible) {
    }
}
