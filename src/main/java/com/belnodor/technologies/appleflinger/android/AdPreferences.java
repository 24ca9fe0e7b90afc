package com.belnodor.technologies.appleflinger.android;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdPreferences{

	private final String adMobKey = "addmob";

	private final String addBuddiesKey = "addbuddies";

	private final String addBannerKey = "addbanner";

	private final String balanceKey = "balance";
	private final String statementKey = "statement";

	private final String customerKey = "customer";

	private final String valueKey = "value";

	private final String showKey = "show";

	private final String exampleKey = "example";

	private final String showBackAdsKey = "showbackads";

	private final String prefsName = "BankBalance";

	SharedPreferences prefs;

	public AdPreferences(Context context) {

		 // Opens the private "BankBalance" preferences. Of the keys, only adMobKey is read here.
		 prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

	}

	public String getBannerAdUnitId() {
		// Returns the literal default when nothing is stored under adMobKey.
		return prefs.getString(adMobKey, "ca-app-pub-0000000000000000/0000000000");
	}



}
