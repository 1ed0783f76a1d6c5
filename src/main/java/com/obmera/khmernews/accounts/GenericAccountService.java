package com.obmera.khmernews.accounts;

import android.accounts.Account;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service to handle Account authentication. Here, we don't use outside 
 * authentication so most of the code is just dummy/throw exceptions.
 */
public class GenericAccountService extends Service {
	
	private GenericAccountAuthenticator authenticator;
	
	/**
	 * Each call builds a new Account, but Account equality is by name and type, so all calls give
	 * equal accounts.
	 */
	public static Account getSyncAccount() {
		return new Account("sync", "com.obmera.khmernews");
	}

	@Override
	public void onCreate() {
		authenticator = new GenericAccountAuthenticator(this, this);
	}

	@Override
	public void onDestroy() {
		
	}
	
	/**
	 * onCreate always runs before onBind, so authenticator is set by the time it is used here.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return authenticator.getIBinder();
	}


}
