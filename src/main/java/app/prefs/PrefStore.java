package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

import com.live.assist.sp.SpContentProvider;

/**
 * The app's settings file, the one that SpContentProvider serves to other processes.
 * Like the provider, a read of a value stored as another type answers the fallback instead of throwing.
 */
public class PrefStore implements SharedPreferences
{
	private final SharedPreferences prefs;

	public PrefStore(Context context)
	{
		prefs = context.getSharedPreferences(context.getPackageName() + SpContentProvider.prefsSuffix, Context.MODE_PRIVATE);
	}

	@Override
	public Map<String, ?> getAll()
	{
		return prefs.getAll();
	}

	@Override
	public String getString(String key, String defValue)
	{
		try
		{
			return prefs.getString(key, defValue);
		}
		catch (ClassCastException e)
		{
			return defValue;
		}
	}

	@Override
	public Set<String> getStringSet(String key, Set<String> defValues)
	{
		try
		{
			return prefs.getStringSet(key, defValues);
		}
		catch (ClassCastException e)
		{
			return defValues;
		}
	}

	@Override
	public int getInt(String key, int defValue)
	{
		try
		{
			return prefs.getInt(key, defValue);
		}
		catch (ClassCastException e)
		{
			return defValue;
		}
	}

	@Override
	public long getLong(String key, long defValue)
	{
		try
		{
			return prefs.getLong(key, defValue);
		}
		catch (ClassCastException e)
		{
			return defValue;
		}
	}

	@Override
	public float getFloat(String key, float defValue)
	{
		try
		{
			return prefs.getFloat(key, defValue);
		}
		catch (ClassCastException e)
		{
			return defValue;
		}
	}

	@Override
	public boolean getBoolean(String key, boolean defValue)
	{
		try
		{
			return prefs.getBoolean(key, defValue);
		}
		catch (ClassCastException e)
		{
			return defValue;
		}
	}

	@Override
	public boolean contains(String key)
	{
		return prefs.contains(key);
	}

	@Override
	public Editor edit()
	{
		return prefs.edit();
	}

	@Override
	public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
	{
		prefs.registerOnSharedPreferenceChangeListener(listener);
	}

	@Override
	public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
	{
		prefs.unregisterOnSharedPreferenceChangeListener(listener);
	}
}
