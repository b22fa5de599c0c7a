/*
 * Supplies shared behavior for the app's screens: language, theme, typeface, timer and lives
 * settings read from the default shared preferences, the options menu, a premium upgrade dialog,
 * sharing, an interstitial ad and a rating prompt. Premium state lives in the "application"
 * preferences under "isPr": onCreate reads it into isPremium, and onResume checks it to decide
 * whether to build a new billingClient. handleBuyClick routes to makePurchase only while
 * purchasePending is true. makePurchase validates the stored productDetails, assembles a request
 * Bundle and waits up to 5000 ms for a response; on a zero code it opens ProxyBillingActivity. On
 * quiz screens onResume posts a DispatchTask, which onPause and onDestroy remove.
 */
package app.quiz.handlers;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.aa;
import com.google.android.gms.internal.play_billing.K0;
import com.google.android.gms.internal.play_billing.M0_2;
import com.google.android.gms.internal.play_billing.m_2;

import app.locale.LocaleHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import mz.co.dlg.kidsquiz.AboutActivity;
import mz.co.dlg.kidsquiz.R;
import mz.co.dlg.kidsquiz.SettingsActivity;
import mz.co.dlg.kidsquiz.quiz.QuizCategoryActivity;

import org.json.JSONObject;

import rate.prompt.RatePromptClickListener;

import u1.C0_2;

import util.GameUtils;

public abstract class BaseActivity extends AppCompatActivity {
    // This class is the base implementation of activity, where general operations are defined and can be used by subclasses.
    public static interstitial.InterstitialAdHandle interstitialAd;
    public static boolean adShowing = false;
    /**
     * showPromoDialog fills resources and context from a context localized to getLanguageCode();
     * both stay null until that dialog is first shown.
     */
    public Resources resources;
    public Context context;
    /**
     * showPromoDialog fills these four fields with the views of the latest dialog, and each call
     * overwrites them.
     */
    public TextView titleText;
    public TextView messageText;
    public Button positiveButton;
    public Button negativeButton;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity.
     * quizDispatchTask is posted here, and onDestroy clears every callback on both handlers.
     */
    public final Handler mainThreadHandler = new Handler();
    public final Handler handler = new Handler();
    /**
     * The pending dispatch task. onResume removes the previous one before posting a new one, so
     * this field tracks at most one queued task.
     */
    private Runnable quizDispatchTask;
    // Variables for purchases
    public boolean isPremium = false;
    /**
     * handleBuyClick and onResume read this flag, and this class never assigns it after
     * initialization. While it is true, onResume skips creating a billing client.
     */
    public boolean purchasePending = false;
    /**
     * makePurchase reads this and throws NullPointerException when it, or the offer token taken
     * from it, is missing.
     */
    public Z0.g_2 productDetails;
    /**
     * Replaced by a fresh instance on each qualifying onResume; consumePurchase and makePurchase
     * use whichever instance was set last.
     */
    public Z0.a_2 billingClient;
    /**
     * consumePurchase reads the token from its c JSON, so this must be set before that call.
     */
    public Purchase purchase;
    /**
     * Created with the activity; onResume passes it to each new billing client it builds.
     */
    public final BillingCallback purchaseListener = new BillingCallback(this);

    /**
     * Sets the process-wide default Locale and rewrites the activity's resource configuration, so
     * later getString calls on these resources resolve against langCode. For example, "pt" makes
     * R.string lookups use the Portuguese resources when they exist.
     */
    public static void setLocale(Activity activity, String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Writes "isPr" = true into the private "application" preferences with apply(), which saves in
     * the background. onCreate and onResume read the same key.
     */
    public static void markPremium(BaseActivity baseActivity) {
        SharedPreferences sp = baseActivity.getSharedPreferences("application", MODE_PRIVATE);
        SharedPreferences.Editor myEditor = sp.edit();
        myEditor.putBoolean("isPr", true);
        myEditor.apply();
    }

    /**
     * Maps a theme key to a background color; any key outside "theme1".."theme6", including a
     * misspelled one, yields white. The default "theme6" from getPreferredTheme maps to the last
     * named case.
     */
    public static int getThemeColor(String theme) {
        return switch (theme) {
            case "theme1" -> // AliceBlue color:
                    Color.parseColor("#F0F8FF");
            case "theme2" -> // LavenderBlush color:
                    Color.parseColor("#FFF0F5");
            case "theme3" ->
                    Color.parseColor("#E0F7FA");
            case "theme4" ->
                    Color.parseColor("#E8F5E9");
            case "theme5" ->
                    Color.parseColor("#FFF9E6");
            case "theme6" ->
                    Color.parseColor("#F3F6F8");
            default -> // White color:
                    Color.WHITE;
        };
    }

    /**
     * The result screen (QuizResultActivity) and every other screen keep separate typeface keys,
     * and both default to "mulish" when unset.
     */
    public final String getPreferredTypeface() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        return sp.getString(this instanceof QuizResultActivity ? "key_preferred_typeface" : "key_preferred_typeface_quiz", "mulish");
    }


    /**
     * Maps the "key_time" list value to seconds: "1" gives 5, "2" gives 10, "3" gives 30, "4"
     * gives 60 and "5" gives 120. An unset preference (the empty string) or any other value, such
     * as "6", keeps the default of 20.
     */
    public final int getQuizTimeSeconds() {
        int quizTimeSeconds = 20;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String timeQuizDuration = sp.getString("key_time", "");
        switch (timeQuizDuration) {
            case "1" -> quizTimeSeconds = 5;
            case "2" -> quizTimeSeconds = 10;
            case "3" -> quizTimeSeconds = 30;
            case "4" -> quizTimeSeconds = 60;
            case "5" -> quizTimeSeconds = 120;
        }
        return quizTimeSeconds;
    }

    /**
     * The spot-the-difference round limit, from the settings screen's "key_time_spot" list: its
     * values "1".."6" carry the summaries 5, 10, 30, 60, 120 and 20 seconds; unset gives 20.
     */
    public final int getDelaySeconds() {
        int delaySeconds = 20;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        switch (sp.getString("key_time_spot", "")) {
            case "1" -> delaySeconds = 5;
            case "2" -> delaySeconds = 10;
            case "3" -> delaySeconds = 30;
            case "4" -> delaySeconds = 60;
            case "5" -> delaySeconds = 120;
        }
        return delaySeconds;
    }

    /**
     * Three outcomes. A premium user gets the "member" toast. A non-premium user with
     * purchasePending true goes straight into makePurchase with a null view. Otherwise a long
     * "preparing store" toast is shown and nothing else happens.
     */
    public final void handleBuyClick() {
        if (!isPremium) {
            if (purchasePending) {
                makePurchase(null);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.preparing_store), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.member), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends an ACTION_SEND plain-text intent with the share message as its subject, and the
     * message plus the store listing URL as its text. The intent is started directly, without a
     * chooser.
     */
    public final void shareApp() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_message));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message) + "\nhttps://play.google.com/store/apps/details?id=mz.co.dlg.kidsquiz");
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * The premium upsell dialog ignores taps outside it, so the user closes it with one of the two
     * buttons.
     */
    public final void showPromoDialog() {
        // Instantiate a Dialog object and supply the layout
        Dialog dialog = new Dialog(BaseActivity.this);
        dialog.setContentView(R.layout.dialog_purchase_premium);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The views are looked up after setContentView and stored in the shared fields, replacing
        // those of any earlier dialog.
        positiveButton = dialog.findViewById(R.id.dialogOkButton);
        negativeButton = dialog.findViewById(R.id.dialogCancelButton);
        titleText = dialog.findViewById(R.id.titleText);
        messageText = dialog.findViewById(R.id.messageText);

        // Resources localized to the device language.
        context = LocaleHelper.localizedContext(this, getLanguageCode());
        resources = context.getResources();

        // Setting the language of the Dialog.
        positiveButton.setText(resources.getString(R.string.premium_upgrade));
        negativeButton.setText(resources.getString(R.string.cancel));
        titleText.setText(resources.getString(R.string.message_limit));
        messageText.setText(resources.getString(R.string.message_limit_body));
        // The upgrade button follows the same path as the Buy menu item, then closes the dialog.
        positiveButton.setOnClickListener(view -> {
            handleBuyClick();
            // Dismissing the dialog.
            dialog.dismiss();
        });
        negativeButton.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * A RemoteException while registering the callback is only logged; b(this) is still called
     * afterwards.
     */
    public final void showAd() {
        Log.d("AdMob Interstitial All 1", "showAd: Showing ad");
        FullscreenAdCallback callback = new FullscreenAdCallback(this);
        // The cast requires the stored handle to be an aa instance; any other type throws
        // ClassCastException here.
        aa ad = (aa) interstitialAd;
        // Registers the full screen content callback on the loaded ad.
        try {
            u1.J_2 adManager = ad.c;
            if (adManager != null) {
                adManager.s0(new u1.s_2(callback));
            }
        } catch (RemoteException exception) {
            y1.g_2.k("#007 Could not call remote method.", exception);
        }
        interstitialAd.b(this);
    }


    /**
     * Applies getCurrentLanguage() before building, so the title, message and button texts resolve
     * in that language. The cast to QuizCategoryActivity means only that screen can call this
     * without a ClassCastException.
     */
    public void showConfirmDialog() {

        // Changing the language
        setLocale(this, getCurrentLanguage());

        // Builds a new alert dialog with the handlers and attributes.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(BaseActivity.this);
        // Sets the title of the dialog
        builder.setTitle(R.string.rate_dialog_title);
        // Sets the dialog message
        builder.setMessage(R.string.rate_dialog_message);
        // Sets positive button of dialog with its text and a listener
        RatePromptClickListener positiveListener = new RatePromptClickListener((QuizCategoryActivity) BaseActivity.this, 4);
        builder.setPositiveButton(R.string.rate_dialog_yes, positiveListener);
        // Sets negative button of dialog with its text and a listener
        DialogChoiceListener negativeListener = new DialogChoiceListener(0);
        builder.setNegativeButton(R.string.rate_dialog_no, negativeListener);
        builder.setOnDismissListener(new QuizDismissListener(0));
        builder.create().show();
    }


    /**
     * Consumes the stored purchase
     *
     * @param view Is the click view
     */

    public void consumePurchase(View view) {
        // Requires purchase and billingClient to be set. The token comes from the purchase JSON
        // key "token", falling back to "purchaseToken" when "token" is absent.
        JSONObject jsonObject = purchase.c;
        String purchaseToken = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        // The token goes into consumeParams before the client call.
        // ProductDetailsCallback.onPurchaseResult receives the result in both failure branches
        // below.
        E1.j_2 consumeParams = new E1.j_2(3);
        consumeParams.b = purchaseToken;
        ProductDetailsCallback purchaseName = new ProductDetailsCallback(this);

        Z0.a_2 consumeClient = this.billingClient;
        // When a() returns false, the h result is logged through f.y and handed straight to the
        // callback, and nothing is scheduled.
        if (!consumeClient.a()) {
            consumeClient.f.y(V1.a_2.n(2, 4, Z0.m_2.h));
            purchaseName.onPurchaseResult(Z0.m_2.h);
        } else {
            // Otherwise the consume task goes to g with 30000L and a second task built from the
            // same client, callback and params. If g returns null, the result of e() is logged and
            // delivered to the callback instead.
            if (consumeClient.g(new E1.b_2(consumeClient, consumeParams, purchaseName, 5), 30000L, new A0.d_2(consumeClient, purchaseName, consumeParams, 9), consumeClient.c()) == null) {
                Z0.e_2 e_ = consumeClient.e();
                consumeClient.f.y(V1.a_2.n(25, 4, e_));
                purchaseName.onPurchaseResult(e_);
            }
        }
    }

    /**
     * Launches the billing flow for the loaded product details
     *
     * @param view Is the click view
     */
    public void makePurchase(View view) {
        // The view argument is never read, which is why handleBuyClick can pass null.
        // productDetails must be loaded and must carry an offer.
        Z1.e_2 params = new Z1.e_2(6, false);

        params.n = productDetails;
        // The offer token comes from productDetails.a().a. When a() is null the token stays unset
        // and the check below throws.
        if (productDetails.a() != null) {
            params.o = productDetails.a().a;
        }

        if (params.n == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        if (params.o == null) {
            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
        }
        // The single params object is wrapped in a one-element array, and each entry is checked
        // for null ("at index i"). The result is then copied into an ArrayList so the checks below
        // work on a plain list.
        Object[] paramsArray = {new Z0.c(params)};
        L2.b_2 emptyList = L2.d_2.n;
        Object[] checkedArray = paramsArray;
        int length = 1;
        for (int i = 0; i < length; i++) {
            if (checkedArray[i] == null) {
                StringBuilder sb = new StringBuilder(20);
                sb.append("at index ");
                sb.append(i);
                throw new NullPointerException(sb.toString());
            }
        }
        L2.g_2 immutableParams = new L2.g_2(1, checkedArray);
        ArrayList productDetailsParamsList = new ArrayList(immutableParams);


        final C0_2 paramsBuilder = new C0_2();

        // The list must be non-empty and hold no null entries. Each entry must share the first
        // entry's product type unless it is "play_pass_subs", and the same package name unless
        // either side is "play_pass_subs". With a single entry, each loop only compares that entry
        // with itself, so every check passes.
        boolean hasProducts = !productDetailsParamsList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        Z0.c firstParams = (Z0.c) productDetailsParamsList.get(0);

        for (int i = 0; i < productDetailsParamsList.size(); i++) {
            Z0.c currentParams = (Z0.c) productDetailsParamsList.get(i);
            if (currentParams == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i != 0) {
                Z0.g_2 currentDetails = currentParams.a;
                if (!currentDetails.d.equals(firstParams.a.d)
                        && !currentDetails.d.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
        }
        String packageName = firstParams.a.b.optString("packageName");
        Iterator it = productDetailsParamsList.iterator();
        while (it.hasNext()) {
            Z0.c otherParams = (Z0.c) it.next();
            if (!firstParams.a.d.equals("play_pass_subs") && !otherParams.a.d.equals("play_pass_subs")) {
                if (!packageName.equals(otherParams.a.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
        }

        // paramsBuilder.a is true exactly when the first product carries a non-empty
        // "packageName". Given the values assigned here, it is the only flag that can make
        // hasExtraParams true further down.
        paramsBuilder.a = hasProducts
                && !((Z0.c) productDetailsParamsList.get(0)).a.b.optString("packageName").isEmpty();
        paramsBuilder.d = null;
        paramsBuilder.e = null;
        // No old purchase and no external transaction are replaced by this purchase.
        int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldPurchase != 0 && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // The update params are all zero or null, so no "prorationMode", "oldSkuPurchaseToken" or
        // "originalExternalTransactionId" key is added to the Bundle later.
        Z0.d_2 subscriptionUpdateParams = new Z0.d_2(0);
        subscriptionUpdateParams.c = null;
        subscriptionUpdateParams.a = 0;
        subscriptionUpdateParams.b = 0;
        subscriptionUpdateParams.d = null;
        paramsBuilder.f = subscriptionUpdateParams;
        // b is empty, so the list copied from it below is empty too. The Bundle is then built from
        // the offers held in g.
        paramsBuilder.b = new ArrayList<>();
        paramsBuilder.c = false;
        paramsBuilder.g = M0_2.o(productDetailsParamsList);



        Z0.a_2 billingClient1 = billingClient;
        // Every refusal branch from here on works the same way: it logs its own first number
        // through f.y, passes a matching result to billingClient1.d, and ends the call without
        // opening any screen.
        if (!billingClient1.a()) {
            billingClient1.f.y(V1.a_2.n(2, 2, Z0.m_2.h));
            billingClient1.d(Z0.m_2.h);

        } else {
            List accountIdAndSubIdDetailsTokenPair = new ArrayList();
            accountIdAndSubIdDetailsTokenPair.addAll((ArrayList) paramsBuilder.b);
            M0_2 extraStrOffers = (M0_2) paramsBuilder.g;

            Iterator legacyIterator = accountIdAndSubIdDetailsTokenPair.iterator();
            // With the empty list, s receives null here.
            d0.a_2.s(legacyIterator.hasNext() ? legacyIterator.next() : null);
            K0 offerIterator = (K0) extraStrOffers.iterator();
            // firstOffer supplies the product id and type for the request. An empty offer list
            // leaves it null, and the next line then throws NullPointerException.
            Z0.c firstOffer = (Z0.c) (offerIterator.hasNext() ? offerIterator.next() : null);

            Z0.g_2 next1 = firstOffer.a;

            String productId = next1.c;
            String productType1 = next1.d;
            // A "subs" product is refused when the client's i flag is false.
            if (productType1.equals("subs") && !billingClient1.i) {
                m_2.e(
                        "BillingClient", "Current client doesn't support subscriptions.");
                billingClient1.f.y(V1.a_2.n(9, 2, Z0.m_2.j));
                billingClient1.d(Z0.m_2.j);
            } else {
                Z0.d_2 updateParams = (Z0.d_2) paramsBuilder.f;
                // hasExtraParams gathers every optional purchase setting. Given the values set
                // above, only a non-empty package name (paramsBuilder.a) can make it true, and
                // then the k flag is required.
                boolean hasExtraParams = paramsBuilder.d != null || paramsBuilder.e != null || updateParams.d != null
                        || updateParams.a != 0 || updateParams.b != 0 || paramsBuilder.a || paramsBuilder.c;
                if (hasExtraParams && !billingClient1.k) {

                    m_2.e(
                            "BillingClient", "Current client doesn't support extra params for buy intent.");
                    billingClient1.f.y(V1.a_2.n(18, 2, Z0.m_2.e));
                    billingClient1.d(Z0.m_2.e);
                } else if (accountIdAndSubIdDetailsTokenPair.size() > 1 && !billingClient1.o) {
                    m_2.e(
                            "BillingClient", "Current client doesn't support multi-item purchases.");
                    billingClient1.f.y(V1.a_2.n(19, 2, Z0.m_2.k));
                    billingClient1.d(Z0.m_2.k);
                } else if (!extraStrOffers.isEmpty() && !billingClient1.p) {
                    m_2.e(
                            "BillingClient", "Current client doesn't support purchases with ProductDetails.");
                    billingClient1.f.y(V1.a_2.n(20, 2, Z0.m_2.m));
                    billingClient1.d(Z0.m_2.m);
                } else {
                    // With k set, a request Bundle carrying the string b is assembled and run
                    // through g as a Z0.p_2 task. Without k, an E1.b_2 task is scheduled with just
                    // the product id and type. Both get 5000L and the handler c.
                    boolean hasProductDetails1 = billingClient1.k;
                    Future futureLaunchBillingFlow;
                    if (hasProductDetails1) {
                        boolean willReturnDetailedBillingResult = billingClient1.l;
                        boolean enableAlternatives = billingClient1.s;
                        Bundle obfuscatedAccountId1 = new Bundle();
                        obfuscatedAccountId1.putString("playBillingLibraryVersion", billingClient1.b);
                        Z0.d_2 subscriptionUpdateParams1 = (Z0.d_2) paramsBuilder.f;
                        // A non-zero b wins over a. With both zero, as set above, no
                        // "prorationMode" key is written.
                        int j = subscriptionUpdateParams1.b;
                        if (j != 0) {
                            obfuscatedAccountId1.putInt("prorationMode", j);
                        } else {
                            int i4 = subscriptionUpdateParams1.a;
                            if (i4 != 0) {
                                obfuscatedAccountId1.putInt("prorationMode", i4);
                            }
                        }


                        if (!TextUtils.isEmpty((CharSequence) paramsBuilder.d)) {
                            obfuscatedAccountId1.putString("accountId", (String) paramsBuilder.d);
                        }


                        if (!TextUtils.isEmpty((CharSequence) paramsBuilder.e)) {
                            obfuscatedAccountId1.putString(
                                    "obfuscatedProfileId", (String) paramsBuilder.e);
                        }

                        if (paramsBuilder.c) {
                            obfuscatedAccountId1.putBoolean("isOfferPersonalizedByDeveloper", true);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            List productIds = Arrays.asList(new String[]{null});
                            obfuscatedAccountId1.putStringArrayList(
                                    "skusToReplace", new ArrayList(productIds));
                        }


                        if (!TextUtils.isEmpty((CharSequence) ((Z0.d_2) paramsBuilder.f).c)) {
                            obfuscatedAccountId1.putString(
                                    "oldSkuPurchaseToken", (String) ((Z0.d_2) paramsBuilder.f).c);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            obfuscatedAccountId1.putString("oldSkuPurchaseId", null);
                        }


                        if (!TextUtils.isEmpty((CharSequence) ((Z0.d_2) paramsBuilder.f).d)) {
                            obfuscatedAccountId1.putString(
                                    "originalExternalTransactionId", (String) ((Z0.d_2) paramsBuilder.f).d);
                        }


                        if (!TextUtils.isEmpty(null)) {
                            obfuscatedAccountId1.putString("paymentsPurchaseParams", null);
                        }

                        // The client flags l and s add the "enablePendingPurchases" and
                        // "enableAlternativeBilling" booleans.
                        if (willReturnDetailedBillingResult) {
                            obfuscatedAccountId1.putBoolean("enablePendingPurchases", true);
                        }
                        if (enableAlternatives) {
                            obfuscatedAccountId1.putBoolean("enableAlternativeBilling", true);
                        }


                        boolean containsSubscription = false;

                        // The copied list is empty here, so the else branch builds the offer keys.
                        if (!accountIdAndSubIdDetailsTokenPair.isEmpty()) {
                            ArrayList accountIds = new ArrayList();
                            ArrayList subscriptionIds = new ArrayList();
                            ArrayList skuTypes = new ArrayList();
                            ArrayList additionalSkuList = new ArrayList();
                            ArrayList additionalSkuTypeList = new ArrayList();
                            Iterator it3 = accountIdAndSubIdDetailsTokenPair.iterator();
                            if (it3.hasNext()) {
                                Object legacyParams = it3.next();
                                d0.a_2.s(legacyParams);
                                throw null;
                            }
                            if (!accountIds.isEmpty()) {
                                obfuscatedAccountId1.putStringArrayList("skuDetailsTokens", accountIds);
                            }

                            if (accountIdAndSubIdDetailsTokenPair.size() > 1) {
                                ArrayList subscriptionIdList = new ArrayList(
                                        accountIdAndSubIdDetailsTokenPair.size() - 1);
                                ArrayList subscriptionTypeList = new ArrayList(
                                        accountIdAndSubIdDetailsTokenPair.size() - 1);
                                if (1 < accountIdAndSubIdDetailsTokenPair.size()) {
                                    Object products = accountIdAndSubIdDetailsTokenPair.get(1);
                                    d0.a_2.s(products);
                                    throw null;
                                }

                                obfuscatedAccountId1.putStringArrayList("additionalSkus", subscriptionIdList);
                                obfuscatedAccountId1.putStringArrayList("additionalSkuTypes", subscriptionTypeList);
                            }
                        } else {
                            // For each offer, a non-empty f joins "skuDetailsTokens", b joins
                            // "SKU_OFFER_ID_TOKEN_LIST" and a non-empty g joins
                            // "SKU_SERIALIZED_DOCID_LIST". Entries after index 0 add their id c
                            // and type d to the additional lists. With one offer, additionalSkus
                            // stays empty and both additional keys are omitted. The loop's local
                            // productDetails shadows the field.
                            ArrayList additionalSkus = new ArrayList(extraStrOffers.size() - 1);
                            ArrayList desiredSubTypes = new ArrayList(extraStrOffers.size() - 1);
                            ArrayList desiredOfferTokens = new ArrayList();
                            ArrayList desiredFlows = new ArrayList();
                            ArrayList desiredPlanIds = new ArrayList();


                            for (int i5 = 0; i5 < extraStrOffers.size(); ++i5) {
                                Z0.c offerParams = (Z0.c) extraStrOffers.get(i5);
                                Z0.g_2 productDetails = offerParams.a;
                                if (!productDetails.f.isEmpty()) {
                                    desiredOfferTokens.add(productDetails.f);
                                }
                                desiredFlows.add(offerParams.b);

                                String pId1 = productDetails.g;
                                if (!TextUtils.isEmpty(pId1)) {
                                    desiredPlanIds.add(pId1);
                                }

                                if (i5 > 0) {
                                    additionalSkus.add(((Z0.c) extraStrOffers.get(i5)).a.c);
                                    desiredSubTypes.add(((Z0.c) extraStrOffers.get(i5)).a.d);
                                }
                            }


                            obfuscatedAccountId1.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", desiredFlows);

                            if (!desiredOfferTokens.isEmpty()) {
                                obfuscatedAccountId1.putStringArrayList("skuDetailsTokens", desiredOfferTokens);
                            }


                            if (!desiredPlanIds.isEmpty()) {
                                obfuscatedAccountId1.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", desiredPlanIds);
                            }


                            if (!additionalSkus.isEmpty()) {
                                obfuscatedAccountId1.putStringArrayList("additionalSkus", additionalSkus);
                                obfuscatedAccountId1.putStringArrayList("additionalSkuTypes", desiredSubTypes);
                            }
                        }


                        // The offer branch above always puts "SKU_OFFER_ID_TOKEN_LIST", so a
                        // client without the m flag is refused here and the method returns early.
                        if (obfuscatedAccountId1.containsKey("SKU_OFFER_ID_TOKEN_LIST")) {
                            if (!billingClient1.m) {
                                billingClient1.f.y(V1.a_2.n(21, 2, Z0.m_2.l));
                                billingClient1.d(Z0.m_2.l);
                                return;
                            }
                        }

                        Z0.g_2 nextPurchase = firstOffer.a;

                        // containsSubscription becomes true only when the first product has a
                        // non-empty "packageName". It tracks that, not the product type, and it
                        // feeds the version choice below.
                        if (!TextUtils.isEmpty(nextPurchase.b.optString("packageName"))) {
                            obfuscatedAccountId1.putString("skuPackageName", nextPurchase.b.optString("packageName"));
                            containsSubscription = true;
                        }


                        if (!TextUtils.isEmpty(null)) {
                            obfuscatedAccountId1.putString("accountName", null);
                        }

                        Activity nextActivity = this;
                        Intent nextIntent = nextActivity.getIntent();
                        // When this activity was started with a "PROXY_PACKAGE" extra, that
                        // package and its version name go into the Bundle. A package that cannot
                        // be found records "package not found", and a null intent is only logged.
                        if (nextIntent == null) {

                            m_2.e(
                                    "BillingClient", "Activity's intent is null.");
                        } else if (!TextUtils.isEmpty(nextIntent.getStringExtra("PROXY_PACKAGE"))) {
                            String proxyPackageName = nextIntent.getStringExtra("PROXY_PACKAGE");
                            obfuscatedAccountId1.putString("proxyPackage", proxyPackageName);
                            try {
                                obfuscatedAccountId1.putString(
                                        "proxyPackageVersion", billingClient1.e.getPackageManager().getPackageInfo(proxyPackageName, 0).versionName);
                            } catch (PackageManager.NameNotFoundException unused) {
                                obfuscatedAccountId1.putString("proxyPackageVersion", "package not found");
                            }
                        }

                        // Billing API version used for the buy intent.
                        int apiVersion = !billingClient1.p || extraStrOffers.isEmpty() ? (!billingClient1.n || !containsSubscription) ? (!billingClient1.l ? 6 : 9) : 15 : 17;
                        Z0.p_2 launchBillingFlowTask = new Z0.p_2(
                                billingClient1, apiVersion, productId, productType1, paramsBuilder, obfuscatedAccountId1);


                        Handler targetHandler = billingClient1.c;
                        futureLaunchBillingFlow = billingClient1.g(launchBillingFlowTask, 5000L, null, targetHandler);
                    } else {

                        E1.b_2 legacyTask = new E1.b_2(billingClient1, productId, productType1, 6);
                        futureLaunchBillingFlow = billingClient1.g(legacyTask, 5000L, null, billingClient1.c);
                    }

                    try {
                        // Future.get waits at most 5000 ms, and the response code read from the
                        // Bundle decides the outcome.
                        Bundle BUY_INTENT_BUNDLE = (Bundle) futureLaunchBillingFlow.get(5000L, TimeUnit.MILLISECONDS);
                        int BILLING_RESULT_CODE = m_2.a(BUY_INTENT_BUNDLE, "BillingClient");
                        String BILLING_RESULT_DEBUG_MESSAGE = m_2.c(BUY_INTENT_BUNDLE, "BillingClient");
                        // A non-zero code is wrapped with its debug message into a result, logged
                        // and passed to d. A zero code leads to the buy screen.
                        if (BILLING_RESULT_CODE != 0) {
                            m_2.e(
                                    "BillingClient", "Unable to buy item, Error response code: " + BILLING_RESULT_CODE);
                            Z0.e_2 resultBuilder = Z0.e_2.b();
                            resultBuilder.b = BILLING_RESULT_CODE;
                            resultBuilder.c = BILLING_RESULT_DEBUG_MESSAGE;
                            Z0.e_2 billingResult = resultBuilder.a();
                            billingClient1.f.y(V1.a_2.n(3, 2, billingResult));
                            billingClient1.d(billingResult);

                        } else {
                            // The PendingIntent stored under "BUY_INTENT" is forwarded to
                            // ProxyBillingActivity, which this activity starts.
                            Intent intent = new Intent(this, ProxyBillingActivity.class);
                            Parcelable BUY_INTENT_PARCELABLE = BUY_INTENT_BUNDLE.getParcelable("BUY_INTENT");
                            intent.putExtra("BUY_INTENT", (PendingIntent) BUY_INTENT_PARCELABLE);
                            this.startActivity(intent);
                        }
                    } catch (CancellationException | TimeoutException timeoutException) {
                        m_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", timeoutException);
                        billingClient1.f.y(V1.a_2.n(4, 2, Z0.m_2.i));
                        billingClient1.d(Z0.m_2.i);
                    } catch (Exception exception) {
                        m_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", exception);
                        billingClient1.f.y(V1.a_2.n(5, 2, Z0.m_2.h));
                        billingClient1.d(Z0.m_2.h);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSavedLanguage();
        // Setting the locale of the app
        if (getSavedLanguage() != "" && getSavedLanguage() != getLanguageCode()) {
            setLocale(this, getSavedLanguage());
        }

        // Reads the stored premium state
        SharedPreferences sp = getSharedPreferences("application", MODE_PRIVATE);
        // Premium state is read once per creation; later changes to "isPr" reach this field only
        // through a new onCreate.
        isPremium = sp.getBoolean("isPr", false);

    }

    /**
     * Every screen inflates the same menu. A screen whose runtime simple class name is
     * "MainActivityAtlas" keeps only the Buy item, and hides that too for premium users. Because
     * the match is by simple name, any other subclass gets the full menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (this.getClass().getSimpleName().equals("MainActivityAtlas")) {
            // Hides most of the menu items on this screen
            getMenuInflater().inflate(R.menu.activity_main_menu, menu);
            MenuItem item1 = menu.findItem(R.id.action_settings);
            MenuItem item2 = menu.findItem(R.id.action_share);
            MenuItem item3 = menu.findItem(R.id.action_promosite);
            MenuItem item4 = menu.findItem(R.id.action_info);
            MenuItem item5 = menu.findItem(R.id.action_rate);
            MenuItem item6 = menu.findItem(R.id.action_more);
            MenuItem item7 = menu.findItem(R.id.action_buy);
            item2.setVisible(false);
            item4.setVisible(false);
            item3.setVisible(false);
            item6.setVisible(false);
            item5.setVisible(false);
            if (isPremium)
                item7.setVisible(false);
            item1.setVisible(false);
        } else {
            getMenuInflater().inflate(R.menu.activity_main_menu, menu);
        }
        // Indicates that the menu should be shown
        return true;
    }

    /**
     * Removing the pending quiz task keeps it from firing while the screen is paused; onResume
     * posts a fresh one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (quizDispatchTask != null) {
            mainThreadHandler.removeCallbacks(quizDispatchTask);
        }
    }

    /**
     * Drops every queued callback and message on both handlers, so none of them runs after the
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mainThreadHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sound is stopped before leaving for settings, the promo dialog or the about screen. The info
     * item finishes this screen first, so pressing back from About does not return here. Returning
     * true marks every item as handled, including unlisted ids.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selected item
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            GameUtils.stopSound();
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.action_buy) {
            handleBuyClick();
        } else if (id == R.id.action_promosite) {
            GameUtils.stopSound();
            showPromoDialog();
        } else if (id == R.id.action_share) {
            shareApp();
        } else if (id == R.id.action_info) {
            GameUtils.stopSound();
            finish();
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.action_more) {
            // Opens the developer's store page in whatever app handles ACTION_VIEW for that URL.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Changing the language
        getSavedLanguage();
        if (getSavedLanguage() != "" && getSavedLanguage() != getLanguageCode()) {
            setLocale(this, getSavedLanguage());
        }

        SharedPreferences sp = getSharedPreferences("application", MODE_PRIVATE);
        // A billing client is built only when "isPr" is false and no purchase is pending. Each
        // such resume replaces billingClient with a new instance and calls b with a fresh
        // BillingCallback.
        if (!sp.getBoolean("isPr", false) && !purchasePending) {
            BillingCallback localPurchaseListener = this.purchaseListener;
            if (localPurchaseListener == null) {
                throw new IllegalArgumentException(
                        "Please provide a valid listener for purchases updates.");
            }
            // Billing client.
            Z0.a_2 localBillingClient;
            if (localPurchaseListener != null) {
                localBillingClient = new Z0.a_2(this, localPurchaseListener);
            } else {
                localBillingClient = new Z0.a_2(this);
            }
            // Sets the billing client and starts the service.
            this.billingClient = localBillingClient;
            localBillingClient.b(
                    new BillingCallback(this));
        }

        // Checks if the class name matches the pattern for quiz activities.
        Class cls = this.getClass();
        String simpleName = cls.getSimpleName();
        // Only simple names such as "Quiz3Activity" or "Quiz12Activity" match;
        // "QuizCategoryActivity" and "QuizResultActivity" do not.
        boolean isQuizActivity = simpleName.matches("Quiz\\d+Activity");

        // Schedules the delayed task on quiz screens.
        if (isQuizActivity) {
            // The old task is removed before the new one is posted, so repeated resumes leave a
            // single task queued. It is due 20000 ms (20 seconds) after the latest resume.
            if (quizDispatchTask != null) {
                mainThreadHandler.removeCallbacks(quizDispatchTask);
            }
            quizDispatchTask = new DispatchTask(this, 0);
            mainThreadHandler.postDelayed(quizDispatchTask, 20000L);
        }
    }

    /**
     * Tests the locale string for each code in order and returns the first hit. For example,
     * "pt_BR" gives "pt", and an unsupported locale such as "ja_JP" falls back to "en". Because
     * the test is a substring match, the order of the checks decides which code wins.
     */
    public final String getLanguageCode() {
        // Maps the current locale to a supported language code.
        Locale currentLocale = getResources().getConfiguration().locale;
        String code = "en";

        if (currentLocale.toString().contains("en")) {
            code = "en";
        } else if (currentLocale.toString().contains("pt")) {
            code = "pt";
        } else if (currentLocale.toString().contains("fr")) {
            code = "fr";
        } else if (currentLocale.toString().contains("es")) {
            code = "es";
        } else if (currentLocale.toString().contains("de")) {
            code = "de";
        } else if (currentLocale.toString().contains("it")) {
            code = "it";
        }

        return code;
    }

    /**
     * Maps the "key_number_of_lives_d8" values "1".."10" to the same count; an unset preference or
     * any other value gives 8.
     */
    public final int getNumberOfLives() {
        int numLife = 8;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String quizNumberOfLives = sp.getString("key_number_of_lives_d8", "");
        switch (quizNumberOfLives) {
            case "1" -> numLife = 1;
            case "2" -> numLife = 2;
            case "3" -> numLife = 3;
            case "4" -> numLife = 4;
            case "5" -> numLife = 5;
            case "6" -> numLife = 6;
            case "7" -> numLife = 7;
            case "8" -> numLife = 8;
            case "9" -> numLife = 9;
            case "10" -> numLife = 10;
        }
        return numLife;
    }

    /**
     * Maps the "key_language_new" list values to codes: "1" en, "2" pt, "3" fr, "4" de, "5" es,
     * "6" it. This numbering differs from the check order in getLanguageCode. Unset or unknown
     * values return the empty string, which callers test for before applying a locale.
     */
    public final String getSavedLanguage() {
        String language =
                "";
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String languageSelected = sp.getString("key_language_new", "");
        switch (languageSelected) {
            case "1" -> language = "en";
            case "2" -> language = "pt";
            case "3" -> language = "fr";
            case "4" -> language = "de";
            case "5" -> language = "es";
            case "6" -> language = "it";
        }
        return language;
    }

    /**
     * Returns the saved code when the test passes, otherwise the code of the current resource
     * locale; showConfirmDialog applies the result before reading its strings.
     */
    public final String getCurrentLanguage() {
        String currentLanguage;
        getSavedLanguage();
        if (getSavedLanguage() != "" && getSavedLanguage() != getLanguageCode()) {
            currentLanguage = getSavedLanguage();
        } else {
            currentLanguage = getLanguageCode();
        }
        return currentLanguage;
    }

    /**
     * Applies the chosen language to the resources again. A configuration change the activity
     * handles itself resets them to the device's locale, so the screens call this before they
     * read words and sounds for a new round or choice, and on configuration changes.
     */
    public final void refreshLayout() {
        String savedLanguage = getSavedLanguage();
        // Compares with equals, so setLocale runs only when a language is saved and differs from
        // the one the resources already use.
        if (!savedLanguage.isEmpty() && !savedLanguage.equals(getLanguageCode())) {
            setLocale(this, savedLanguage);
        }
    }

    /**
     * "theme6" applies when nothing is saved, and getThemeColor turns the key into a color.
     */
    public final String getPreferredTheme() {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        return sp.getString("key_preferred_theme_quizthemeun", "theme6");
    }

}
