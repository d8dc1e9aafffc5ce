/*
 * Routes intents to the register action of RegistrationIntentService. IntentBuilder_ stamps the
 * action string onto the intent. onHandleIntent, which runs on the IntentService worker thread,
 * calls the parent's onRegisterGcmAction only when the intent's action equals that constant. Any
 * other action gets nothing beyond the parent's empty handler.
 */
package com.od.dg.customer.fcm;

import android.content.Context;
import android.content.Intent;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class RegistrationIntentService_ extends RegistrationIntentService {

	public static final String ACTION_ON_REGISTER_GCM_ACTION = "onRegisterGcmAction";

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	@Override
	public void onHandleIntent(Intent intent) {
		super.onHandleIntent(intent);
		final String action = intent.getAction();
		// Putting the constant first makes a null action simply not match.
		if (ACTION_ON_REGISTER_GCM_ACTION.equals(action)) {
			super.onRegisterGcmAction();
		}
	}

	public static class IntentBuilder_ extends ServiceIntentBuilder<RegistrationIntentService_.IntentBuilder_> {

		public IntentBuilder_(Context context) {
			super(context, RegistrationIntentService_.class);
		}

		/**
		 * Sets the action string that onHandleIntent checks, so start() delivers an intent that
		 * triggers registration.
		 */
		public IntentBuilder_ onRegisterGcmAction() {
			action(ACTION_ON_REGISTER_GCM_ACTION);
			return this;
		}
	}

}
