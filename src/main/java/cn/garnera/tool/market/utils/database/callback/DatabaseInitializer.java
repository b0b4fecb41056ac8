package cn.garnera.tool.market.utils.database.callback;

import android.content.Context;

/**
 * Initializer contract with start, attach and release steps.
 */
public interface DatabaseInitializer {

	/**
	 * Methods are listed in the order start, attach, release.
	 */
	void start();

	void attach(Context context);

	void release();
}
