/*
 * Handles the Play Store install-referrer broadcast. It records the install time, keeps the first
 * referrer string in the default shared preferences, and then signals the rest of the app. That
 * signal is an "ACTION_UPDATE_DATA" intent that onReceive queues for local delivery by working
 * directly on LocalBroadcastManager's receiver tables, pending list and handler.
 */
package com.aldevel.perfect.selfiecamera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager.BroadcastRecord;
import androidx.localbroadcastmanager.content.LocalBroadcastManager.ReceiverRecord;
import app.InstallTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

public class PackageStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

		// Each failed precondition (null intent, other action, no extras) is logged and ends the
		// call before anything is stored or broadcast.
		if(intent == null){
			Log.e("ReferrerReceiver", "Intent is null");
			return;
		}
		else if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
			Log.e("ReferrerReceiver", "Wrong action! Expected: com.android.vending.INSTALL_REFERRER but was: " + intent.getAction());
			return;
		}
		else
		{
			Bundle extras = intent.getExtras();
			if(intent.getExtras() == null){
				Log.e("ReferrerReceiver", "No data in intent");
				return;
			}
			
			// Runs on every accepted broadcast, before the referrer check, so a repeated referrer
			// broadcast overwrites the install time with the current epoch milliseconds.
			InstallTracker.saveInstallTime(context.getApplicationContext(),new Date().getTime());
			
			Context applicationContext = context.getApplicationContext();
			String referrer = (String) extras.get("referrer");
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext.getApplicationContext());
			// Only the first referrer received is kept
			if (!preferences.contains("REFERRER_DATA")) {
				// If the extras hold no "referrer" key, referrer is null, and SharedPreferences
				// treats putString with null like remove, so the key stays absent and a later
				// broadcast can still store a value.
				preferences.edit().putString("REFERRER_DATA", referrer).apply();
			}
			
			LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
			Intent referrerLoaderIntent = new Intent("ACTION_UPDATE_DATA");
			// Local broadcast of the update intent to matching registered receivers
			synchronized (broadcastManager.mReceivers) {
				String action = referrerLoaderIntent.getAction();
				String type = referrerLoaderIntent.resolveTypeIfNeeded(broadcastManager.mAppContext.getContentResolver());
				Uri data = referrerLoaderIntent.getData();
				String scheme = referrerLoaderIntent.getScheme();
				Set<String> categories = referrerLoaderIntent.getCategories();
				boolean debug = (referrerLoaderIntent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
				if (debug) {
					Log.v("LocalBroadcastManager",
							"Resolving type " + type + " scheme " + scheme + " of intent " + referrerLoaderIntent);
				}
				// mActions maps an action to its receiver records; with no entry for
				// "ACTION_UPDATE_DATA", nothing is queued and no one is notified.
				ArrayList entries = broadcastManager.mActions.get(referrerLoaderIntent.getAction());
				if (entries != null) {
					if (debug) {
						Log.v("LocalBroadcastManager", "Action list: " + entries);
					}
					ArrayList<ReceiverRecord> receivers = null;
					for (int index = 0; index < entries.size(); index++) {
						ReceiverRecord record = (ReceiverRecord) entries.get(index);
						if (debug) {
							Log.v("LocalBroadcastManager", "Matching against filter " + record.filter);
						}
						// Setting record.broadcasting while collecting keeps a record from being added twice
						// in one pass.
						if (record.broadcasting) {
							if (debug) {
								Log.v("LocalBroadcastManager", "  Filter's target already added");
							}
						} else {
							// A non-negative result means the filter matched; negative codes name
							// the failing part, decoded in the log below as -4 category, -3
							// action, -2 data and -1 type.
							int match = record.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager");
							if (match >= 0) {
								if (debug) {
									Log.v("LocalBroadcastManager",
											"  Filter matched!  match=0x" + Integer.toHexString(match));
								}
								if (receivers == null) {
									receivers = new ArrayList<>();
								}
								receivers.add(record);
								record.broadcasting = true;
							} else if (debug) {
								Log.v("LocalBroadcastManager",
										"  Filter did not match: " + (match != -4
										? match != -3
										? match != -2 ? match != -1 ? "unknown reason" : "type" : "data" : "action"
										: "category"));
							}
						}
					}
					// The flags are cleared again so these records can match the next broadcast.
					if (receivers != null) {
						for (int index = 0; index < receivers.size(); index++) {
							receivers.get(index).broadcasting = false;
						}
						broadcastManager.mPendingBroadcasts.add(new BroadcastRecord(referrerLoaderIntent, receivers));
						// One pending message is enough because the handler drains all of
						// mPendingBroadcasts, so receivers are called later on the handler, not
						// inside onReceive.
						if (!broadcastManager.mHandler.hasMessages(1)) {
							broadcastManager.mHandler.sendEmptyMessage(1);
						}
					}
				}
			}
			}
		
	}
}
