/*
 * Static settings shared by the activities and receivers in this package: ad unit and app keys,
 * flags and counters. Nothing here computes values; other classes read the fields and write some
 * of them, such as the no-ads flag and the launch count.
 */
package org.cocos2dx.cpp;

public class wide_view {


	/**
	 * Set true by text_love when the stored no_ads value is 10000, and by hall_introspection after
	 * a successful consume.
	 */
	public static boolean wi_LoveTextAds = false;
	public static boolean wi_PrefixCreation = true;


	public static String id = "YOUR_AD_UNIT_ID_A";
	public static String wi_ChangeIce = "YOUR_AD_UNIT_ID_B";

	public static String wi_Scissors = "YOUR_AD_UNIT_ID_C";

	public static String wi_ActionAmerican = "YOUR_AD_UNIT_ID_D";
	public static String wi_AppOpenAdUnitId = "YOUR_AD_UNIT_ID_E";

	public static String wi_BostonContext = "YOUR_AD_UNIT_ID_F";
	public static String wi_Cough = "YOUR_AD_UNIT_ID_A";
	public static String wi_ParenthesesCould = "YOUR_AD_UNIT_ID_G";
	public static String wi_PathAirconditioner = "";



	public static boolean wi_Share = true;
	public static String wi_Loudspeaker = "";
	public static String wi_Introspection = "";
	public static String wi_ShouldHit = "";
	public static String wi_Item = "";

	public static String wi_IronSourceAppKey = "YOUR_APP_ID";

	public static String wi_FetchAppArchitecture = "YOUR_APP_SECRET";
	public static int wi_Earthquake = 2;
	public static String wi_EqualBeginning = "";

	public static String wi_InMulti_taskingMeta = "YOUR_AD_SLOT_ID_A";
	public static String wi_MatchModelingId = "YOUR_AD_SLOT_ID_B";
	public static String wi_WashingtonBb = "YOUR_AD_SLOT_ID_C";


	public static int wi_Abstract = 1;
	public static int wi_View = 0;
	public static int wi_Dictionaries = 0;
	public static boolean wi_FractalTraveller = false;
	/**
	 * Loaded by text_love from the "start_times" preference before that value is incremented.
	 */
	static public int wi_StartTimes = 0;

	public static int wi_Thin = 0;
	/**
	 * Parsed to an int by woman_item and used as its notification id.
	 */
	public static String wi_Hall = "164";
	public static String wi_WomanJit = "";
	public static String wi_Car = "YOUR_TALKINGDATA_APP_ID";


}
