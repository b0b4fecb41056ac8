package cn.garnera.tool.market.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import cn.garnera.tool.market.ui.activity.HostActivity;

/**
 * Host of the launcher alias; AppContext registers the splash for it. Its onCreate below would open a
 * plain HostActivity and finish, but Android calls that two-argument form only for an activity the
 * manifest declares persistable, which it does not.
 */
public class AliasActivity extends HostActivity {

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
		startActivity(new Intent(this, HostActivity.class));
		finish();
	}
	
}
