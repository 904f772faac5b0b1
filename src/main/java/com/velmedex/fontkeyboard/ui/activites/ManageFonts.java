/*
 * Shows the font list in a RecyclerView backed by FontSwitchAdapter and lets the user swipe or
 * drag items through an ItemTouchHelper driven by FontItemTouchCallback. The helper is bound to
 * the list step by step in onCreate: it is first unhooked from any earlier view, then its
 * decoration, touch listener, attach-state listener and gesture detector are registered on the new
 * one. A background thread merges the saved order from mydb with FontUtils.getAvailableFonts,
 * writes the result back, and posts it to the adapter, hiding the progress bar. Users without
 * premium also get a banner in adContainer.
 */
package com.velmedex.fontkeyboard.ui.activites;

import app.common.FontUtils;
import app.billing.model.PurchaseItem;
import app.font.util.AppSettings;
import keyboard.ui.adapters.FontItemTouchCallback;
import keyboard.ui.adapters.FontSwitchAdapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.c.h;
import c.i.j.d_2;

import com.velmedex.fontkeyboard.R;
import com.velmedex.fontkeyboard.logic.db.mydb;

import java.util.ArrayList;
import java.util.List;

public class ManageFonts extends h {
    public List<PurchaseItem> fonts;
    public RecyclerView fontList;
    public ProgressBar progressBar;
    public FontSwitchAdapter fontAdapter;
    public Context context;

    public FrameLayout adContainer;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_Light);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manage_fonts);

        progressBar = findViewById(R.id.progress_bar);
        progressBar.animate();

        context = this;

        fontList = findViewById(R.id.font_list);
        fontList.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL, false));
        // The adapter starts with null fonts; the list arrives later from the loader thread.
        fontAdapter = new FontSwitchAdapter(context, null);
        fontList.setAdapter(fontAdapter);

        // Attach the swipe/drag touch helper to the font list.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new FontItemTouchCallback(fontAdapter));
        RecyclerView recyclerView = fontList;
        RecyclerView attachedView = touchHelper.recyclerView;
        // For a freshly built helper the stored view is null, so only the attach steps below run;
        // the teardown branch covers a helper already bound to some other view.
        if (attachedView != recyclerView) {
            // Teardown undoes the attach steps: it removes the decoration, the touch listener
            // (clearing it if it was the intercepting one) and the attach-state listener, ends
            // recover animations, drops the selection and pointer, and releases the velocity
            // tracker and gesture objects.
            if (attachedView != null) {
                attachedView.removeItemDecoration(touchHelper);
                RecyclerView oldView = touchHelper.recyclerView;
                RecyclerView.OnItemTouchListener touchListener = touchHelper.onItemTouchListener;
                oldView.onItemTouchListeners.remove(touchListener);
                if (oldView.interceptingOnItemTouchListener == touchListener) {
                    oldView.interceptingOnItemTouchListener = null;
                }
                List<RecyclerView.OnChildAttachStateChangeListener> attachListeners = touchHelper.recyclerView.onChildAttachStateListeners;
                if (attachListeners != null) {
                    attachListeners.remove(touchHelper);
                }
                for (int i = touchHelper.recoverAnimations.size() - 1; i >= 0; i--) {
                    ItemTouchHelper.RecoverAnimation recoverAnimation = touchHelper.recoverAnimations.get(0);
                    recoverAnimation.valueAnimator.cancel();
                    touchHelper.callback.clearView(touchHelper.recyclerView, recoverAnimation.viewHolder);
                }
                touchHelper.recoverAnimations.clear();
                touchHelper.selected = null;
                touchHelper.activePointerId = -1;
                VelocityTracker velocityTracker = touchHelper.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    touchHelper.velocityTracker = null;
                }
                ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = touchHelper.gestureListener;
                if (gestureListener != null) {
                    gestureListener.shouldReactToLongPress = false;
                    touchHelper.gestureListener = null;
                }
                if (touchHelper.gestureDetector != null) {
                    touchHelper.gestureDetector = null;
                }
            }
            // Attach path: the view is stored first, because every step below reaches it through
            // touchHelper.recyclerView.
            touchHelper.recyclerView = recyclerView;
            if (recyclerView != null) {
                Resources resources = recyclerView.getResources();
                // The swipe thresholds come from dimension resources already converted to pixels
                // for the screen density, and the slop is the system's scaled touch slop.
                touchHelper.swipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                touchHelper.maxSwipeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                touchHelper.slop = ViewConfiguration.get(touchHelper.recyclerView.getContext()).getScaledTouchSlop();
                // The helper draws as an item decoration, receives touches as an item touch
                // listener and hears child attach and detach through the attach-state list, which
                // is created here if no listener has been added before.
                touchHelper.recyclerView.addItemDecoration(touchHelper);
                RecyclerView newView = touchHelper.recyclerView;
                RecyclerView.OnItemTouchListener touchListener = touchHelper.onItemTouchListener;
                newView.onItemTouchListeners.add(touchListener);
                RecyclerView listenerView = touchHelper.recyclerView;
                if (listenerView.onChildAttachStateListeners == null) {
                    listenerView.onChildAttachStateListeners = new ArrayList<>();
                }
                listenerView.onChildAttachStateListeners.add(touchHelper);
                // The new gesture listener is stored and passed to d_2 together with the view's
                // context; the result becomes gestureDetector.
                touchHelper.gestureListener = touchHelper.new ItemTouchHelperGestureListener();
                touchHelper.gestureDetector = new d_2(touchHelper.recyclerView.getContext(), touchHelper.gestureListener);
            }
        }

        final Toolbar toolbar = findViewById(R.id.manage_fonts_toolbar);
        toolbar.setTitle(getResources().getString(R.string.manage_fota_dialog_title));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adContainer = findViewById(R.id.ad_container);

        // Only users without premium see the banner; for premium users the container is hidden so
        // it takes no space.
        if(!AppSettings.isPremiumUser(context)){
            PermissionScreen.adManager.loadBanner(adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }


        // The database and font scan run off the main thread; only the final adapter update is
        // posted back to it.
        new Thread(new Runnable(){
            public void run() {
                List<PurchaseItem> dbFonts = mydb.getInstance(context).getCustomFontsDao().getAllFonts();
                List<PurchaseItem> availableFonts = FontUtils.getAvailableFonts(context);
                // Saved rows keep their order but only while the font is still available, and
                // available fonts not yet saved are appended after them; contains and removeAll
                // compare with PurchaseItem.equals. Example: saved [B, A, C] and available [A, B,
                // D] give [B, A, D], since C is no longer available.
                if(dbFonts != null && dbFonts.size() > 0){
                    fonts = new ArrayList<>();
                    for(PurchaseItem pi: dbFonts){
                        if(availableFonts.contains(pi))
                            fonts.add(pi);
                    }
                    availableFonts.removeAll(dbFonts);
                    fonts.addAll(availableFonts);
                } else {
                    // When the table is empty or returns null, the available list is used as it
                    // is.
                    fonts = availableFonts;
                }

                // The merged list is written back to the database before the screen is updated.
                mydb.getInstance(context).getCustomFontsDao().insertAll(fonts);

                // postDelayed on the view runs the update on the main thread 2 ms later; the
                // adapter gets the same list object, not a copy.
                fontList.postDelayed(new Runnable(){
                    @Override
                    public void run(){
                        progressBar.setVisibility(View.GONE);
                        fontAdapter.fonts = fonts;
                        fontAdapter.notifyDataSetChanged();
                    }
                }, 2);
            }
        }).start();
    }


}
