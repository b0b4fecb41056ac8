/*
 * Plain HostActivity; its fragment comes from launch extras or its registered host class.
 */
package cn.garnera.tool.market.ui.activity;

import android.os.Bundle;

public class LauncherToHongBaoActivity extends HostActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
