/*
 * Sells and delivers consumable Google Play in-app products for an activity built on AdsActivity.
 * onCreate builds and connects a BillingClient, and once setup succeeds it asks Play for purchases
 * already owned and handles each one. buyItem takes an item index, stores it in the static
 * wi_Eulerian, turns it into a product id, queries that product and launches the purchase screen.
 * Results arrive in onPurchasesUpdated, which, like the startup query, passes purchases to
 * handlePurchase. handlePurchase maps product ids back to an index, tells Game, and consumes the
 * purchase; a successful consume records the payment and turns ads off.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Because the client is built with setListener(this), results of every launched billing flow come
 * back to onPurchasesUpdated here.
 */
public class hall_introspection extends AdsActivity implements PurchasesUpdatedListener{
    /**
     * Product ids follow the pattern "cn" plus the index, so index 12 is "cn12"; the same table is
     * used to go from index to id when buying and from id back to index when delivering.
     */
    static final String ITEM_1 = "cn1";
    static final String ITEM_2 = "cn2";
    static final String ITEM_3 = "cn3";
    static final String ITEM_4 = "cn4";
    static final String ITEM_5 = "cn5";
    static final String ITEM_6 = "cn6";
    static final String ITEM_7 = "cn7";
    static final String ITEM_8 = "cn8";
    static final String ITEM_9 = "cn9";
    static final String ITEM_10 = "cn10";
    static final String ITEM_11 = "cn11";
    static final String ITEM_12 = "cn12";
    static final String ITEM_13 = "cn13";
    static final String ITEM_14 = "cn14";
    static final String ITEM_15 = "cn15";
    static final String ITEM_16 = "cn16";
    static final String ITEM_17 = "cn17";
    static final String ITEM_18 = "cn18";
    static final String ITEM_19 = "cn19";
    static final String ITEM_20 = "cn20";
    static final String ITEM_21 = "cn21";
    static final String ITEM_22 = "cn22";
    static final String ITEM_23 = "cn23";
    static final String ITEM_24 = "cn24";
    static final String ITEM_25 = "cn25";
    static final String ITEM_26 = "cn26";
    static final String ITEM_27 = "cn27";
    static final String ITEM_28 = "cn28";
    static final String ITEM_29 = "cn29";
    static final String ITEM_30 = "cn30";
    static final String ITEM_31 = "cn31";
    static final String ITEM_32 = "cn32";
    static final String ITEM_33 = "cn33";
    static final String ITEM_34 = "cn34";
    static final String ITEM_35 = "cn35";
    static final String ITEM_36 = "cn36";
    static final String ITEM_37 = "cn37";
    static final String ITEM_38 = "cn38";
    static final String ITEM_39 = "cn39";
	static final String ITEM_40 = "cn40";
	static final String ITEM_41 = "cn41";
	static final String ITEM_42 = "cn42";
	static final String ITEM_43 = "cn43";
	static final String ITEM_44 = "cn44";
	static final String ITEM_45 = "cn45";
	static final String ITEM_46 = "cn46";
	static final String ITEM_47 = "cn47";
	static final String ITEM_48 = "cn48";
	static final String ITEM_49 = "cn49";
	static final String ITEM_50 = "cn50";
	static final String ITEM_51 = "cn51";
	static final String ITEM_52 = "cn52";
	static final String ITEM_53 = "cn53";
	static final String ITEM_54 = "cn54";
	static final String ITEM_55 = "cn55";
	static final String ITEM_56 = "cn56";
	static final String ITEM_57 = "cn57";
	static final String ITEM_58 = "cn58";
	static final String ITEM_59 = "cn59";
    /**
     * Current item index, shared by buyItem, the product lookup, handlePurchase and the consume
     * callback; being static, each of them reads whatever value was stored last.
     */
    public static int wi_Eulerian = 1;
    public static final String TAG = "164fff";

    /**
     * Assigned in setupBillingClient during onCreate, so it is null until then.
     */
    private BillingClient billingClient;
    /**
     * Kept as this so the billing flow can be launched with it cast to Activity.
     */
    private Context context = this;       
    private BillingFlowParams[] flowParamsCache = new BillingFlowParams[59];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Connecting here means owned purchases are checked on every creation of the activity,
        // before any buy is requested.
        setupBillingClient();
    }
    /**
     * Entry point for a purchase by index; the index becomes the product id through wi_Eulerian
     * rather than being passed on.
     */
    public void buyItem(int item){
	    // Only 1 to 59 pass; 0, negatives or 60 return without changing wi_Eulerian or contacting
	    // Play.
	    if(item>59||item<=0) return;
        // Must be set before the lookup, which reads the static field instead of taking a
        // parameter.
        wi_Eulerian = item;
        queryDetailsAndLaunchConstructorPatient();
    }
    private void setupBillingClient() {
        // Pending purchases are enabled, but handlePurchase skips anything not yet PURCHASED, so
        // such a purchase is delivered only when a later query reports it completed.
        billingClient = BillingClient
                .newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        if (billingClient != null) {
            // The connection is asynchronous; a disconnect is only logged.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    Log.i(TAG, "onBillingServiceDisconnected");
                }

                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    String debugMessage = billingResult.getDebugMessage();

                    // Only a successful setup triggers the owned-purchases query, which delivers
                    // purchases finished while the app was closed or never consumed.
                    if (responseCode == BillingClient.BillingResponseCode.OK){
                        queryMustPurchases();
                    }
                }
            });
        }
    }
    /**
     * Asks Play for in-app purchases the user still owns and runs each through handlePurchase, the
     * same path a fresh purchase takes.
     */
    public void queryMustPurchases(){
        if (billingClient != null) {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                            // A failed query or an empty list does nothing.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && purchases != null && purchases.size()>0) {
                                for (Purchase purchase : purchases) {
                                    handlePurchase(purchase);
                                }
                            }
                        }
                    }
            );

        }
    }
    /**
     * Builds the product id from wi_Eulerian, queries its details and launches the Play purchase
     * screen for whatever comes back.
     */
    public void queryDetailsAndLaunchConstructorPatient() {
        // Every case below assigns the same string this line already builds; for example, 7 gives
        // "cn7" either way, while values outside 1 to 59 keep this concatenated form.
        String pid = "cn" + wi_Eulerian;
        switch (wi_Eulerian) {
            case 1:
                pid = ITEM_1;
                break;
            case 2:
                pid = ITEM_2;
                break;
            case 3:
                pid = ITEM_3;
                break;
            case 4:
                pid = ITEM_4;
                break;
            case 5:
                pid = ITEM_5;
                break;
            case 6:
                pid = ITEM_6;
                break;
            case 7:
                pid = ITEM_7;
                break;
            case 8:
                pid = ITEM_8;
                break;
            case 9:
                pid = ITEM_9;
                break;
            case 10:
                pid = ITEM_10;
                break;
            case 11:
                pid = ITEM_11;
                break;
            case 12:
                pid = ITEM_12;
                break;
            case 13:
                pid = ITEM_13;
                break;
            case 14:
                pid = ITEM_14;
                break;
            case 15:
                pid = ITEM_15;
                break;
            case 16:
                pid = ITEM_16;
                break;
            case 17:
                pid = ITEM_17;
                break;
            case 18:
                pid = ITEM_18;
                break;
            case 19:
                pid = ITEM_19;
                break;
            case 20:
                pid = ITEM_20;
                break;
            case 21:
                pid = ITEM_21;
                break;
            case 22:
                pid = ITEM_22;
                break;
            case 23:
                pid = ITEM_23;
                break;
            case 24:
                pid = ITEM_24;
                break;
            case 25:
                pid = ITEM_25;
                break;
            case 26:
                pid = ITEM_26;
                break;
            case 27:
                pid = ITEM_27;
                break;
            case 28:
                pid = ITEM_28;
                break;
            case 29:
                pid = ITEM_29;
                break;
            case 30:
                pid = ITEM_30;
                break;
            case 31:
                pid = ITEM_31;
                break;
            case 32:
                pid = ITEM_32;
                break;
            case 33:
                pid = ITEM_33;
                break;
            case 34:
                pid = ITEM_34;
                break;
            case 35:
                pid = ITEM_35;
                break;
            case 36:
                pid = ITEM_36;
                break;
            case 37:
                pid = ITEM_37;
                break;
            case 38:
                pid = ITEM_38;
                break;
            case 39:
                pid = ITEM_39;
                break;
			case 40:
				pid = ITEM_40;
				break;
			case 41:
				pid = ITEM_41;
				break;
			case 42:
				pid = ITEM_42;
				break;
			case 43:
				pid = ITEM_43;
				break;
			case 44:
				pid = ITEM_44;
				break;
			case 45:
				pid = ITEM_45;
				break;
			case 46:
				pid = ITEM_46;
				break;
			case 47:
				pid = ITEM_47;
				break;
			case 48:
				pid = ITEM_48;
				break;
			case 49:
				pid = ITEM_49;
				break;
			case 50:
				pid = ITEM_50;
				break;
			case 51:
				pid = ITEM_51;
				break;
			case 52:
				pid = ITEM_52;
				break;
			case 53:
				pid = ITEM_53;
				break;
			case 54:
				pid = ITEM_54;
				break;
			case 55:
				pid = ITEM_55;
				break;
			case 56:
				pid = ITEM_56;
				break;
			case 57:
				pid = ITEM_57;
				break;
			case 58:
				pid = ITEM_58;
				break;
			case 59:
				pid = ITEM_59;
				break;

        }


        
            // One in-app product per query, so at most the selected item is requested.
            ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(pid)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());

    QueryProductDetailsParams queryProductDetailsParams =
    QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build();

    // Details arrive asynchronously; the purchase screen can only open inside this callback.
    billingClient.queryProductDetailsAsync(queryProductDetailsParams,new ProductDetailsResponseListener() {
        @Override
        public void onProductDetailsResponse(@NonNull BillingResult billingResult,  @NonNull List<ProductDetails> productDetailsList) {
            // Only the list size is tested; an empty list opens no purchase screen and the buy
            // ends without notice.
            if(productDetailsList!=null&&productDetailsList.size()>0)
            {
            	// Each returned product gets its own ProductDetailsParams list and its own billing
            	// flow.
            	for (final ProductDetails productDetails : productDetailsList) {
	    	        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
	            	productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
		                .setProductDetails(productDetails)
		                .build()); 
	            	String productid = productDetails.getProductId();
	            	// The flow is launched from the activity held in context; its outcome reaches
	            	// onPurchasesUpdated, not this callback.
	            	BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
	    		        .setProductDetailsParamsList(productDetailsParamsList)
	    		        .build();
	    		// Launch the billing flow
	    		billingClient.launchBillingFlow((Activity)context, billingFlowParams);
            	}
            }
        }
    }
);
        
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The connection is ended only if the client reports ready; a client that never connected is
     * left as is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }
    /**
     * Writes an int into the "config" preferences with a synchronous commit; text_love reads the
     * same file on startup.
     */
    public void putAaTPreferences(String key, int value) {
        SharedPreferences prefs = getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    /**
     * Receives the result of each launched billing flow.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Returns early if billingResult is null, so nothing below runs for it.
        if(billingResult==null) return; 
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        // Only OK is handled; cancelled or failed flows fall through and change nothing.
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                } 
                break;
        }
    }
    /**
     * Delivers one purchase: maps each product id to an index, notifies Game, then consumes the
     * purchase so the item can be bought again.
     */
    private void handlePurchase(@NonNull Purchase purchase){
        // Pending or unspecified purchases return here unconsumed and are picked up by a later
        // owned-purchases query.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
    	// The consume request needs only the purchase token, so it is built once for all products
    	// in the purchase.
    	ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();		
        List<String> list = purchase.getProducts();
        if(list!=null)
        {
            // Each product id in the purchase is handled in turn, and each one triggers its own
            // notification.
            for(int i=0;i<list.size();i++)
            {
                Log.e(TAG,"######## "+list.get(i));
                String ss = list.get(i);
                // At most one of these tests matches a given id; for example, "cn12" sets
                // wi_Eulerian to 12. An id outside the table leaves the previous value in place.
                if(ITEM_1.equals(ss))
                {
                    wi_Eulerian = 1;
                }
                if(ITEM_2.equals(ss))
                {
                    wi_Eulerian = 2;
                }
                if(ITEM_3.equals(ss))
                {
                    wi_Eulerian = 3;
                }
                if(ITEM_4.equals(ss))
                {
                    wi_Eulerian = 4;
                }
                if(ITEM_5.equals(ss))
                {
                    wi_Eulerian = 5;
                }
                if(ITEM_6.equals(ss))
                {
                    wi_Eulerian = 6;
                }
                if(ITEM_7.equals(ss))
                {
                    wi_Eulerian = 7;
                }
                if(ITEM_8.equals(ss))
                {
                    wi_Eulerian = 8;
                }
                if(ITEM_9.equals(ss))
                {
                    wi_Eulerian = 9;
                }
                if(ITEM_10.equals(ss))
                {
                    wi_Eulerian = 10;
                }
                if(ITEM_11.equals(ss))
                {
                    wi_Eulerian = 11;
                }
                if(ITEM_12.equals(ss))
                {
                    wi_Eulerian = 12;
                }
                if(ITEM_13.equals(ss))
                {
                    wi_Eulerian = 13;
                }
                if(ITEM_14.equals(ss))
                {
                    wi_Eulerian = 14;
                }
                if(ITEM_15.equals(ss))
                {
                    wi_Eulerian = 15;
                }
                if(ITEM_16.equals(ss))
                {
                    wi_Eulerian = 16;
                }
                if(ITEM_17.equals(ss))
                {
                    wi_Eulerian = 17;
                }
                if(ITEM_18.equals(ss))
                {
                    wi_Eulerian = 18;
                }
                if(ITEM_19.equals(ss))
                {
                    wi_Eulerian = 19;
                }
                if(ITEM_20.equals(ss))
                {
                    wi_Eulerian = 20;
                }
                if(ITEM_21.equals(ss))
                {
                    wi_Eulerian = 21;
                }
                if(ITEM_22.equals(ss))
                {
                    wi_Eulerian = 22;
                }
                if(ITEM_23.equals(ss))
                {
                    wi_Eulerian = 23;
                }
                if(ITEM_24.equals(ss))
                {
                    wi_Eulerian = 24;
                }
                if(ITEM_25.equals(ss))
                {
                    wi_Eulerian = 25;
                }
                if(ITEM_26.equals(ss))
                {
                    wi_Eulerian = 26;
                }
                if(ITEM_27.equals(ss))
                {
                    wi_Eulerian = 27;
                }
                if(ITEM_28.equals(ss))
                {
                    wi_Eulerian = 28;
                }
                if(ITEM_29.equals(ss))
                {
                    wi_Eulerian = 29;
                }
                if(ITEM_30.equals(ss))
                {
                    wi_Eulerian = 30;
                }
                if(ITEM_31.equals(ss))
                {
                    wi_Eulerian = 31;
                }
                if(ITEM_32.equals(ss))
                {
                    wi_Eulerian = 32;
                }
                if(ITEM_33.equals(ss))
                {
                    wi_Eulerian = 33;
                }
                if(ITEM_34.equals(ss))
                {
                    wi_Eulerian = 34;
                }
                if(ITEM_35.equals(ss))
                {
                    wi_Eulerian = 35;
                }
                if(ITEM_36.equals(ss))
                {
                    wi_Eulerian = 36;
                }
                if(ITEM_37.equals(ss))
                {
                    wi_Eulerian = 37;
                }
                if(ITEM_38.equals(ss))
                {
                    wi_Eulerian = 38;
                }
                if(ITEM_39.equals(ss))
                {
                    wi_Eulerian = 39;
                }
				if(ITEM_40.equals(ss))
				{
					wi_Eulerian = 40;
				}


				if(ITEM_41.equals(ss))
				{
					wi_Eulerian = 41;
				}


				if(ITEM_42.equals(ss))
				{
					wi_Eulerian = 42;
				}


				if(ITEM_43.equals(ss))
				{
					wi_Eulerian = 43;
				}


				if(ITEM_44.equals(ss))
				{
					wi_Eulerian = 44;
				}


				if(ITEM_45.equals(ss))
				{
					wi_Eulerian = 45;
				}


				if(ITEM_46.equals(ss))
				{
					wi_Eulerian = 46;
				}


				if(ITEM_47.equals(ss))
				{
					wi_Eulerian = 47;
				}


				if(ITEM_48.equals(ss))
				{
					wi_Eulerian = 48;
				}


				if(ITEM_49.equals(ss))
				{
					wi_Eulerian = 49;
				}


				if(ITEM_50.equals(ss))
				{
					wi_Eulerian = 50;
				}


				if(ITEM_51.equals(ss))
				{
					wi_Eulerian = 51;
				}


				if(ITEM_52.equals(ss))
				{
					wi_Eulerian = 52;
				}


				if(ITEM_53.equals(ss))
				{
					wi_Eulerian = 53;
				}


				if(ITEM_54.equals(ss))
				{
					wi_Eulerian = 54;
				}


				if(ITEM_55.equals(ss))
				{
					wi_Eulerian = 55;
				}


				if(ITEM_56.equals(ss))
				{
					wi_Eulerian = 56;
				}


				if(ITEM_57.equals(ss))
				{
					wi_Eulerian = 57;
				}


				if(ITEM_58.equals(ss))
				{
					wi_Eulerian = 58;
				}


				if(ITEM_59.equals(ss))
				{
					wi_Eulerian = 59;
				}



				// Runs once per product id inside the loop, before consumption, with the index
				// from the tests above.
				Game.notifyItemBought(wi_Eulerian);

            }
        }

        // The callback reads the static wi_Eulerian when the consume finishes, not the value it
        // held when consumeAsync was called.
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                // Payment reporting and ad removal happen only after Play confirms the consume.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                	// Handle the success of the consume operation. 
                    Log.e(TAG,"onConsumeResponse wi_Eulerian "+wi_Eulerian);
					// The order and item labels carry the index; for index 12 they are "order12"
					// and "coin12".
					TalkingDataSDK.onPay("user","order"+wi_Eulerian,1,"USD","google play","coin"+wi_Eulerian , 1);
					// text_love treats exactly 10000 as the no-ads marker on later launches.
					putAaTPreferences("no_ads",10000);	
					// Sets the in-memory flag so ads stop in the running session without a
					// restart.
					wide_view.wi_LoveTextAds = true;				                	
				}
			}
		};
        // If the consume fails, the purchase stays owned, so the startup query hands it to
        // handlePurchase again and Game is notified again.
        billingClient.consumeAsync(consumeParams, listener);
    }
}
