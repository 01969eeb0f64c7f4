/*
 * Singleton holding the user's saved articles in a Section and in a serialized file in private app
 * storage. The constructor reads the file once; on IOException or ClassNotFoundException it starts
 * with an empty list. saveArticle and removeArticle change the in-memory list, then rewrite the
 * whole file through save. The subtitle carries the spanned text as a string, since that field is
 * not serialized.
 */
package com.evrerel.core.android.savedarticles;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;

import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.article.Section;
import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.util.AppSettings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SavedArticleStore {

	private static SavedArticleStore instance;
	private Section savedSection;
	private String fileName = "TEMP_SavedArticle.ser";
	/**
	 * Field initializers run before the constructor body, so settings is ready when the file name
	 * is chosen.
	 */
	private AppSettings settings = WapoApplication.getInstance().getSession();

	private SavedArticleStore(Context context) {

		if(settings!=null) {

			// The app name prefix gives each app using this code its own file.
			fileName = settings.getAppName() + "SavedArticle.ser";
		}

		this.savedSection = new Section();
		this.savedSection.setSlug(AppConstants.SAVED_ARTICLES);
		try
		{
			InputStream inputStream = context.openFileInput(fileName);

			InputStream buffer = new BufferedInputStream(inputStream);
			ObjectInput input = new ObjectInputStream ( buffer );
			try{


				List articles = (List) input.readObject();


				// Subtitle stores the spanned text as a string on save; here it is turned back
				// into a Spanned, and kept for the next rewrite of the file. Html.fromHtml throws
				// if a subtitle is null.
				for( Article a: (List<Article>)articles) {
					a.setSpannedText(Html.fromHtml(a.getSubtitle()));
				}

				savedSection.setArticles(articles);

			} finally {
				buffer.close();
				input.close();
				inputStream.close();

			}
		} catch ( ClassNotFoundException e ){
			Log.e("Could not load the file from internal storage, initializing default object", String.valueOf(e.getMessage()));
			savedSection.setArticles(new ArrayList());
		} catch (IOException e) {
			// an empty file gives an EOFException without a message, which Log does not take
			Log.e("Could not load the file from internal storage, initializing default object", String.valueOf(e.getMessage()));
			savedSection.setArticles(new ArrayList());
		}
	}

	public static SavedArticleStore getInstance(Context context) {

		// Not synchronized; the context is only used on the first call.
		if(instance == null) {
			instance = new SavedArticleStore(context);
		}
		return instance;
	}

	public int getCount() {
		return savedSection.getArticles().size();
	}

	public boolean save(Activity activity) {

		boolean success = false;
		try{
			// The old file is deleted first, so a failed write can leave no file, which the
			// constructor then treats as an empty list.
			activity.deleteFile(fileName);
			OutputStream outputStream = activity.openFileOutput(fileName, Context.MODE_PRIVATE);

			OutputStream buffer = new BufferedOutputStream(outputStream);
			ObjectOutput output = new ObjectOutputStream(buffer);
			try{
				output.writeObject(savedSection.getArticles());
			} finally {
				output.close();
				buffer.close();
				outputStream.close();
			}

			success = true;
		} catch(IOException e) {
			Log.e("Could not write to internal storage, will be using default object on next launch", e.getMessage());
		}


		return success;
	}


	public boolean saveArticle(Activity activity, Article a) {

		// contains uses Article.equals, so an article whose slug matches one already saved,
		// ignoring case, is skipped without a rewrite; true is returned either way.
		if(!(savedSection.getArticles().contains(a))) {
			// This changes the caller's article and needs its spanned text to be non-null.
			a.setSubtitle(a.getSpannedText().toString());
			savedSection.getArticles().add(a);
			save(activity);
		}

		return true;
	}

	public Section getSavedSection() {
		return savedSection;
	}

	public boolean removeArticle(Activity activity, Article a) {

		List articles = savedSection.getArticles();
		// Removes the first article with a matching slug; the file is rewritten even if nothing
		// was removed.
		articles.remove(a);
		save(activity);

		return true;
	}
}
