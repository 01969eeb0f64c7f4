package com.facebook.a;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): the login dialog's listener.
 */
public interface d {

	void a(Bundle values);

	void a(f error);

	void a(a_2 error);

	void a();
}
