/*
 * One process-wide Properties object, empty until something fills it.
 */
package com.evrerel.core.android.activity.config;

import java.util.Properties;

public class AppConfig
{
	public static final Properties properties = new Properties();
}
