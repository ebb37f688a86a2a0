/*
 * Lazily builds one DaoMaster over a writable database opened through DbOpenHelper, using the
 * application instance as context and a database name from string resources, and hands out a
 * session-scoped DaoSession that can be replaced.
 */
package com.garreria.zjrnewapp.daogen;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.config.App;

public class DaoManager {

	private DaoMaster daoMaster;
	private DaoSession daoSession;
	private static DaoManager instance;


	private DaoManager() {
		DbOpenHelper devOpenHelper = new DbOpenHelper(
				App.getInstance(), App.getInstance().getString(R.string.date_base_name));
		daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
		daoSession = daoMaster.newSessionWithSessionScope();


	}

	public static DaoManager getInstance() {
		if (instance == null) {
			instance = new DaoManager();
		}
		return instance;
	}

	public DaoMaster getDaoMaster()
	{
		return daoMaster;
	}
	
	public DaoSession getDaoSession()
	{
		return daoSession;
	}

	/** Replaces the current session with a new one. */
	public DaoSession resetDaoSession()
	{
		// Holders of the earlier session keep it; only later getDaoSession calls see this new one.
		daoSession = daoMaster.newSessionWithSessionScope();
		return daoSession;
	}

}
