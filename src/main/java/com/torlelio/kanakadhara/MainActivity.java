/*
 * Configures the inherited lyrics activity with this app's database file name, raw audio resource
 * and SKU key.
 */
package com.torlelio.kanakadhara;

import android.os.Bundle;

import app.lyrics.PlaybackCallback;

public class MainActivity extends app.lyrics.MainActivity implements PlaybackCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so all three values are already set when the inherited
		// startup code runs.
		dbName = "kanakadhara.db";
		audioResId = R.raw.kanakadhara;
		skuKey = "com.nskanakadhara.support";
		super.onCreate(savedInstanceState);
	}
}
