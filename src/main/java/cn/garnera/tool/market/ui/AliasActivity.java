package cn.garnera.tool.market.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import cn.garnera.tool.market.ui.activity.HostActivity;

/**
 * Trampoline host that opens a plain HostActivity and finishes itself, so it does not stay in the
 * back stack.
 */
public class AliasActivity extends HostActivity {

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
		startActivity(new Intent(this, HostActivity.class));
		finish();
	}
	
}
