/*
 * Routes time, weather, text-colour and click-listener broadcasts to the matching update methods
 * of its DeskWidget41Service. It keeps no state of its own beyond that service reference, and it
 * draws nothing itself.
 */
package richard.app.jianyueweather.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeskWidget41Receiver extends BroadcastReceiver {
	
	final DeskWidget41Service service;
	
	DeskWidget41Receiver(DeskWidget41Service service) {
		this.service = service;
	}
	
	/**
	 * Tick and time-change broadcasts redraw only the time. A weather update also redraws the
	 * time.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any action other than the four checked below falls through every branch and is ignored.
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_TIME_TICK) || action.equals(Intent.ACTION_TIME_CHANGED)) {
			service.updateTimeViews();
		} else if (action.equals("richard.app.jianyueweather.action_update_widget_weather")) {
			service.updateWeatherViews();
			service.updateTimeViews();
		} else if (action.equals("richard.app.jianyueweather.action_update_widget_text_color")) {
			service.updateTextColors();
		} else if (action.equals("richard.app.jianyueweather.action_set_widget_click_listener")) {
			service.bindClickListeners();
		}
	}
}
