/*
 * Keeps the in-memory map from URL to cached file path in a lazily created single instance. On
 * creation it tries to load the map from a serialized ".cache" file in the cache directory under
 * external storage. While reading, it accepts only HashMap and String classes. Any read error is
 * logged and leaves the map empty. Lookups treat an entry whose value is the "__downloading__"
 * marker as not cached.
 */
package com.evrerel.core.android.component.cache;

import android.os.Environment;
import android.util.Log;

import com.evrerel.core.android.util.CacheUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CacheStore {
	private static CacheStore	instance				= null;
	private static final String	logTag					= CacheStore.class.getName();

	// Mapping between URLs and downloaded files in cache directory
	// <ImageURL, FilePath>
	private HashMap				cacheMap				= new HashMap();

	private CacheStore() {
		String writableLocation = CacheUtil.cacheDir;

		// The cache directory string is resolved against the external storage root here, so it is
		// used as a relative path.
		File indexDir = new File(Environment.getExternalStorageDirectory().toString(), writableLocation);

		if (!indexDir.exists()) {
			Log.i("CACHE", "Directory doesn't exist");
		} else {
			try {
				// resolveClass refuses every class other than HashMap and String before loading
				// it, so the index can only come back as a map of strings.
				ObjectInputStream input = new ObjectInputStream(new BufferedInputStream(new FileInputStream(new File(indexDir.toString(), ".cache")))) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						String name = desc.getName();
						if (!HashMap.class.getName().equals(name) && !String.class.getName().equals(name)) {
							throw new InvalidClassException(name, "Unexpected class in cache index");
						}
						return super.resolveClass(desc);
					}
				};
				// If any caught exception occurs, this assignment is skipped and the empty map
				// from the field initializer stays.
				cacheMap = (HashMap) input.readObject();
				input.close();
			} catch (StreamCorruptedException e) {
				Log.i("CACHE", "Corrupted stream");
			} catch (FileNotFoundException e) {
				Log.i("CACHE", "File not found");
			} catch (IOException e) {
				Log.i("CACHE", "Input/Output error");
			} catch (ClassNotFoundException e) {
				Log.i("CACHE", "Class not found");
			}
		}
	}

	public static CacheStore getInstance() {
		if (instance == null)
			createInstance();
		return instance;
	}

	/**
	 * The null check is repeated under the lock, so two threads that both passed the unlocked
	 * check still build only one store.
	 */
	private static synchronized void createInstance() {
		if (instance == null)
			instance = new CacheStore();
	}

	/**
	 * Returns null for an unknown URL. A URL mapped to the marker returns the marker itself.
	 */
	public String getCachedFilePath(String url) {
		if (!cacheMap.containsKey(url)) {
			return null;
		}
		String cachedPath = (String) cacheMap.get(url);
		Log.d("Cache store.getCacheFilePath", cachedPath);
		return cachedPath;

	}

	public void putFilePath(final String url, final String filePath) {
		Log.d("cachestore :", url + " which is now at : " + filePath);
		cacheMap.put(url, filePath);

	}

	public boolean isCached(String url) {
		// True only for a mapped URL whose value is not the marker; the comparison ignores case.
		return cacheMap.containsKey(url) && !((String) cacheMap.get(url)).equalsIgnoreCase("__downloading__");
	}

	/**
	 * A null argument empties the whole map, and the loop then runs over nothing. Otherwise every
	 * entry whose path equals the argument is removed through the iterator. Several URLs can share
	 * one path, and all of them are dropped.
	 */
	public void clearEntries(String filePath) {
		Log.i(logTag, "clearCacheStore called.");
		if (filePath == null) {
			cacheMap.clear();
			Log.i(logTag, "cacheMap completely cleared.");
		}
		Iterator iter = cacheMap.entrySet().iterator();

		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			if (entry.getValue().equals(filePath)) {
				iter.remove();
				System.out.println("CacheStore removed imageUrl:>>" + entry.getKey().toString());
			}
		}
	}

}
