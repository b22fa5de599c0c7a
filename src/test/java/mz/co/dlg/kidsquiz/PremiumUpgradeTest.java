/*
 * Tests the premium purchase from ActivityMain's options menu through the billing library's
 * ProxyBillingActivity. BillingConnection.setOwnedForTest sets whether billing reports the premium
 * product as owned; setUp clears it so each test starts unpaid. Outcomes are read from toasts,
 * from the "isPr" flag in the "application" preferences and from ActivityMain.isPremium. They are
 * also read from the restart through ActivitySplash, which restartThroughTheSplash follows to a
 * new home screen.
 */
package mz.co.dlg.kidsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.billing.BillingConnection;
import audio.BackgroundMusic;

/**
 * The premium upgrade through the shared menu, with the billing stand-in answering
 * unpaid, and a purchase the test itself marks owned.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumUpgradeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppStart.allowMedia();
        BackgroundMusic.player = null;
        // The owned product is static, so clearing it keeps one test's purchase from reaching the
        // next.
        BillingConnection.setOwnedForTest(null);
    }

    private boolean isPr() {
        // The stored premium flag, false when it was never written.
        return context.getSharedPreferences("application", Context.MODE_PRIVATE).getBoolean("isPr", false);
    }

    @Test
    public void buyToastsPreparingBeforeDetailsThenTheFlowEndsCancelledAndIsPrStaysFalse() throws Exception {
        // The controller stops short of resume so that a menu tap can be queued before the screen
        // first resumes.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).create().start().postCreate(null);
        ActivityMain main = controller.get();
        shadowOf(main).getNextStartedActivity(); // the notification permission request
        // The user taps buy as soon as the screen shows, before the store has answered.
        new Handler(Looper.getMainLooper()).post(() -> MenuAndSystemJobsTest.chooseMenuItem(main, R.id.action_buy));
        controller.resume().visible();
        assertEquals(main.getString(R.string.preparing_store), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The early tap is remembered as pending, and by now the product details are set.
        assertTrue(main.purchasePending);
        assertEquals("mz.co.dlg.kidsquiz.premium_v2", main.productDetails.c);
        // With details present, a second buy starts the purchase flow.
        MenuAndSystemJobsTest.chooseMenuItem(main, R.id.action_buy);
        Intent flow = shadowOf(main).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        // Running the proxy activity with no owned purchase ends the flow without a purchase.
        Robolectric.buildActivity(ProxyBillingActivity.class, flow).setup();
        ShadowLooper.idleMainLooper();
        assertFalse(isPr());
        assertFalse(main.isPremium);
        // A cancelled flow neither sets premium nor restarts the app.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void promoDialogsUpgradeButtonStartsTheBuyAndCancelCloses() throws Exception {
        ActivityMain main = (ActivityMain) AppStart.startApp();
        MenuAndSystemJobsTest.chooseMenuItem(main, R.id.action_promosite);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The promo item opens a custom dialog that has its own title, message, OK and cancel
        // views.
        assertEquals(main.getString(R.string.message_limit), ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        assertEquals(main.getString(R.string.message_limit_body), ((TextView) dialog.findViewById(R.id.messageText)).getText().toString());
        dialog.findViewById(R.id.dialogCancelButton).performClick();
        assertFalse(dialog.isShowing());

        MenuAndSystemJobsTest.chooseMenuItem(main, R.id.action_promosite);
        Dialog again = ShadowDialog.getLatestDialog();
        // OK both closes the dialog and starts the purchase flow.
        again.findViewById(R.id.dialogOkButton).performClick();
        assertFalse(again.isShowing());
        assertEquals(ProxyBillingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAlreadyOwnedPurchaseSetsIsPrRestartsHidesBuyAndBuyThenToastsMember() throws Exception {
        ActivityMain main = (ActivityMain) AppStart.startApp();
        // Marking the product owned before buy makes the flow report a purchase the user already
        // holds.
        BillingConnection.setOwnedForTest("mz.co.dlg.kidsquiz.premium_v2");
        MenuAndSystemJobsTest.chooseMenuItem(main, R.id.action_buy);
        Robolectric.buildActivity(ProxyBillingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        // An owned purchase found in the flow gives the restoring toast and sets the flag.
        assertEquals(main.getString(R.string.restoring_purchases), ShadowToast.getTextOfLatestToast());
        assertTrue(isPr());
        ActivityMain again = restartThroughTheSplash(main);
        assertTrue(again.isPremium);
        MenuAndSystemJobsTest.chooseMenuItem(again, R.id.action_buy);
        // Once the user is premium, buy only toasts the member message.
        assertEquals(again.getString(R.string.member), ShadowToast.getTextOfLatestToast());

        // The atlas, the one screen whose shared menu is trimmed, hides buy for a premium user.
        again.findViewById(R.id.start_apps_button).performClick();
        MainActivityApps apps = Robolectric.buildActivity(MainActivityApps.class, shadowOf(again).getNextStartedActivity()).setup().get();
        RecyclerView tiles = apps.findViewById(R.id.recyclerView);
        tiles.measure(0, 0);
        // The tile list is laid out so that the view holder at position 4, the atlas tile, exists
        // to be clicked.
        tiles.layout(0, 0, 1080, 6000);
        tiles.findViewHolderForAdapterPosition(4).itemView.performClick();
        MainActivityAtlas atlas = Robolectric.buildActivity(MainActivityAtlas.class, shadowOf(apps).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // The atlas keeps its toolbar in a static field, which is read here after the screen is
        // set up.
        Menu menu = MainActivityAtlas.toolbar.getMenu();
        assertFalse(menu.findItem(R.id.action_buy).isVisible());
        assertFalse(menu.findItem(R.id.action_settings).isVisible());
    }

    @Test
    public void aPurchaseMadeInTheFlowIsConsumedThenMarksPremiumAndRestarts() throws Exception {
        ActivityMain main = (ActivityMain) AppStart.startApp();
        MenuAndSystemJobsTest.chooseMenuItem(main, R.id.action_buy);
        Intent flow = shadowOf(main).getNextStartedActivity();
        // The user completes the purchase on the store's screen.
        BillingConnection.setOwnedForTest("mz.co.dlg.kidsquiz.premium_v2");
        Robolectric.buildActivity(ProxyBillingActivity.class, flow).setup();
        ShadowLooper.idleMainLooper();
        // A purchase made in the flow toasts restart_to_apply rather than the restoring message.
        assertEquals(main.getString(R.string.restart_to_apply), ShadowToast.getTextOfLatestToast());
        assertTrue(isPr());
        assertTrue(restartThroughTheSplash(main).isPremium);
    }

    /**
     * Expects home's next started activity to be the splash with CLEAR_TOP. It runs the splash for
     * its 250 ms delay and builds a new home screen from the splash's intent. The looper is idled
     * so that screen finishes setting up before it is returned.
     */
    private static ActivityMain restartThroughTheSplash(ActivityMain main) {
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySplash.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, restart).setup().get();
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        ActivityMain again = Robolectric.buildActivity(ActivityMain.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return again;
    }
}
