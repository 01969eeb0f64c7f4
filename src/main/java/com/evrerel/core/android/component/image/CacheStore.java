/*
 * Singleton map from remote URL to local file path, which CacheManager checks before downloading.
 * The constructor tries to load a serialized HashMap from a ".cache" file in the cache directory
 * under external storage, allowing only HashMap and String classes while reading. Any read failure
 * leaves the map empty. Entries are added in memory by saveCacheFile, and this class has no method
 * that writes the file.
 */
package com.evrerel.core.android.component.image;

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
	private static final String TAG = CacheStore.class.getName();
	private HashMap<String, String> cacheMap;

	private static final String CACHE_FILENAME = ".cache";

	private static CacheStore INSTANCE = null;

	private CacheStore() {
		cacheMap = new HashMap<String, String>();
		File root = new File(Environment.getExternalStorageDirectory().toString(), CacheUtil.cacheDir);
		ObjectInputStream is = null;
		if (!root.exists()) {
			Log.i("CACHE", "Directory doesn't exist");

		} else {
			try {
				is = new ObjectInputStream(new BufferedInputStream(new FileInputStream(new File(root.toString(),
						CACHE_FILENAME)))) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException,
							ClassNotFoundException {
						String name = desc.getName();
						// Any other class named in the stream raises InvalidClassException, which
						// the IOException handler below catches, so the store starts empty.
						if (!HashMap.class.getName().equals(name) && !String.class.getName().equals(name)) {
							throw new InvalidClassException(name, "Unexpected class in cache file");
						}
						return super.resolveClass(desc);
					}
				};
				this.cacheMap = (HashMap<String, String>) is.readObject();
				is.close();

			} catch (StreamCorruptedException e) {
				Log.i("CACHE", "Corrupted stream");
				// This is okay!
			} catch (FileNotFoundException e) {
				Log.i("CACHE", "File not found");
				// This is okay!
			} catch (IOException e) {
				Log.i("CACHE", "Input/Output error");
			} catch (ClassNotFoundException e) {
				Log.i("CACHE", "Class not found");
				// This is okay!
			}
		}
	}

	/**
	 * Makes sure it is not instantiated more then once.
	 */
	private static synchronized void createInstance() {
		// Checked again under the class lock, so concurrent first callers create only one
		// instance.
		if (INSTANCE == null) {
			INSTANCE = new CacheStore();
		}
	}

	public static CacheStore getInstance() {
		if (INSTANCE == null) {
			createInstance();
		}
		return INSTANCE;
	}

	public void saveCacheFile(final String imageUrl, final String localFilePath) {
		Log.d("cachestore :", imageUrl + " which is now at : " + localFilePath);
		// Replaces any earlier path stored for the same URL.
		this.cacheMap.put(imageUrl, localFilePath);
	}

	public String getCacheFilePath(String cacheUri) {
		String fileLocalName = null;
		if (cacheMap.containsKey(cacheUri)) {
			fileLocalName = cacheMap.get(cacheUri);
			Log.d("Cache store.getCacheFilePath", fileLocalName);
		}

		// Returns null when the URL has no entry.
		return fileLocalName;
	}

	public boolean hasCacheFile(String cacheUri) {
		// An entry holding the "__downloading__" marker counts as absent.
		return ((cacheMap.containsKey(cacheUri) && !(cacheMap.get(cacheUri).equalsIgnoreCase("__downloading__"))));
	}

	public void clearCacheStore(String localFilePath) {
		Log.i(TAG, "clearCacheStore called.");
		// Null clears everything; the loop below then finds no entries.
		if (localFilePath == null) {
			this.cacheMap.clear();
			Log.i(TAG, "cacheMap completely cleared.");
		}
		Iterator<Map.Entry<String, String>> it = this.cacheMap.entrySet().iterator();
		while (it.hasNext()) {
			@SuppressWarnings("rawtypes")
			Map.Entry pairs = (Map.Entry) it.next();
			// Removes every URL mapped to this path, so several URLs sharing one file are all
			// dropped.
			if (pairs.getValue().equals(localFilePath)) {
				it.remove(); // avoids a ConcurrentModificationException
				System.out.println("CacheStore removed imageUrl:>>" + pairs.getKey().toString());
			}
		}
	}

}
