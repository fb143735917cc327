/*
 * Keeps one shared PrefsManager that reads values from a PrefStore and writes them through a
 * single Editor taken from that store. getInstance builds the instance on first use and
 * initializes it with the application context, so callers never call init themselves. Every put or
 * remove commits at once.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import multispace.multiapp.clone.app.App;

public class PrefsManager
{
	public static PrefsManager instance;
	public PrefStore prefs;
	public SharedPreferences.Editor editor;
	public boolean initialized = false;

	public static PrefsManager getInstance()
	{
		// The check is repeated inside the lock so that two threads racing here cannot each create
		// an instance.
		if (instance == null)
			synchronized (PrefsManager.class)
			{
				if (instance == null)
				{
					instance = new PrefsManager();
				}
			}
		// This runs outside the class lock, but init is synchronized and returns early once the
		// flag is set, so repeated calls are cheap.
		if (!instance.initialized)
		{
			instance.init(App.getContext());
		}
		return instance;
	}

	public synchronized boolean contains(String key)
	{
		if (prefs == null)
		{
			return false;
		}
		return prefs.contains(key);
	}

	public synchronized boolean getBoolean(String key, boolean defaultValue)
	{
		return prefs.getBoolean(key, defaultValue);
	}

	public synchronized long getLong(String key, long defaultValue)
	{
		return prefs.getLong(key, defaultValue);
	}

	public synchronized String getString(String key)
	{
		if (prefs == null)
		{
			// An empty string comes back both before init and for an absent key, so callers cannot
			// tell these cases apart.
			return "";
		}
		return prefs.getString(key, "");
	}

	public synchronized void remove(String key)
	{
		// An absent key leads to no edit and no commit.
		if (prefs.contains(key))
		{
			editor.remove(key);
			editor.commit();
		}
	}

	public synchronized void init(Context context)
	{
		if (initialized)
		{
			return;
		}
		initialized = true;
		this.prefs = new PrefStore(context);
		// This one editor is shared by every put and remove call, and all of them go through the
		// instance lock.
		this.editor = prefs.edit();
	}

	public synchronized void putInt(String key, int value)
	{
		editor.putInt(key, value);
		editor.commit();
	}

	public synchronized void putLong(String key, long value)
	{
		editor.putLong(key, value);
		editor.commit();
	}

	public synchronized void putBoolean(String key, Boolean value)
	{
		editor.putBoolean(key, value);
		editor.commit();
	}

	public synchronized int getInt(String key, int defaultValue)
	{
		return prefs.getInt(key, defaultValue);
	}

	public synchronized void putString(String key, String value)
	{
		if (value == null)
		{
			// A null value is ignored, and any value already stored under the key stays unchanged.
			return;
		}

		editor.putString(key, value);
		editor.commit();
	}
}
