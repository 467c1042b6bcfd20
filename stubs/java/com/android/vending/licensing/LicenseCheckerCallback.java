package com.android.vending.licensing;

/**
 * Stand-in for the licensing library's callback: a() is called when the copy is licensed, b()
 * when it is not.
 */
public interface LicenseCheckerCallback
{
	enum ApplicationErrorCode
	{
	}

	void a();

	void b();

	void applicationError(ApplicationErrorCode errorCode);
}
