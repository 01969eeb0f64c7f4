/*
 * Keeps the user's saved articles in memory as a SectionVO and mirrors them to one serialized file
 * in app-private storage. The single instance loads the file on the first getInstance call;
 * saveArticle and deleteArticle change the list and then rewrite the whole file. Descriptions are
 * carried through forPersistence because Article's description is transient.
 */
package com.evrerel.core.android.feed.writer;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;

import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.feed.vo.Article;
import com.evrerel.core.android.feed.vo.SectionVO;
import com.evrerel.core.android.util.ApplicationProperties;
import com.evrerel.core.android.util.CoreAppConstant;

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

public class SavedArticleHandler {
	
	/**
	 * Created lazily by getInstance; the Context passed on later calls is ignored.
	 */
	private static SavedArticleHandler handler;
	
	private SectionVO savedSectionVO;
	
	private String FILE_INTERNAL_STORAGE = "TEMP_SavedArticle.ser";
	
	/**
	 * Field initializers run before the constructor body, so this is already set when the file
	 * name is chosen.
	 */
	private ApplicationProperties application = WapoApplication.sharedApplication().getApplicationProperties();
	
	
	public static SavedArticleHandler getInstance(Context ctx) {
		
		if(handler == null) {
			handler = new SavedArticleHandler(ctx);
		}
		
		return handler;
	}

	private SavedArticleHandler(Context ctx) {
		
		if(application != null) {

			// The file name is prefixed with the application name; when the properties are
			// missing, the TEMP_ name is kept.
			FILE_INTERNAL_STORAGE = application.getApplicationName() + "SavedArticle.ser";		
		}

		
		savedSectionVO = new SectionVO();
		savedSectionVO.setSectionName(CoreAppConstant.SAVED_ARTICLE_SECTION);
		
		try {
			InputStream file = ctx.openFileInput(FILE_INTERNAL_STORAGE);
			InputStream buffer = new BufferedInputStream(file);
			ObjectInput input = new ObjectInputStream (buffer);

			try {				
				// After loading, forPersistence holds the description text; it is parsed back into
				// a Spanned, and kept for the next rewrite of the file.
				List<Article> articles = (List<Article>)input.readObject();
				for(Article article : articles){
					article.setDescription(Html.fromHtml(article.getForPersistence()));
				}

				savedSectionVO.setArticles(articles);
			}
			finally {
				buffer.close();
				input.close();
				file.close();
			}				
		}
		catch(ClassNotFoundException ex){
			// Any read or class failure starts with an empty saved list instead of failing; an
			// empty file gives an EOFException without a message, which Log does not take.
			Log.e("Could not load the file from internal storage, initializing default object", String.valueOf(ex.getMessage()));			
			savedSectionVO.setArticles(new ArrayList<Article>());	
		}
		catch(IOException ex) {		
			Log.e("Could not load the file from internal storage, initializing default object", String.valueOf(ex.getMessage()));			
			savedSectionVO.setArticles(new ArrayList<Article>());		
		}		
	}
	
	public boolean saveArticle(Activity activity, Article article) {
		
		// contains uses Article.equals, so an article whose URL matches a saved one ignoring case
		// is not added again and nothing is written.
		if(savedSectionVO.getArticles().contains(article)) {
			return true;
		}
		
		
		// The description must be non-null here; its text is copied because the Spanned itself is
		// not serialized.
		article.setForPersistence(article.getDescription().toString());
		
		savedSectionVO.getArticles().add(article);
		
		writeToPersistentStore(activity);
		return true;
	}
	
	public boolean deleteArticle(Activity activity, Article article)  {
		
		// remove also matches by URL ignoring case and removes only the first match; the file is
		// rewritten even when nothing was removed.
		savedSectionVO.getArticles().remove(article);
		writeToPersistentStore(activity);
		return true;
	}
	
	public List<Article> getSavedArticles()  {
		
		return savedSectionVO.getArticles();
	}

	public int savedArticleCount()  {
		
		return savedSectionVO.getArticles().size();
	}
	
	public SectionVO getSavedSectionVO() {
		return savedSectionVO;
	}
	
	public boolean writeToPersistentStore(Activity ctx) {		
		
		boolean bRet = false;
		
		 try{
			 // The old file is deleted first, then recreated with mode 0, which is
			 // Context.MODE_PRIVATE.
			 ctx.deleteFile(FILE_INTERNAL_STORAGE);
			 
			 OutputStream file = ctx.openFileOutput (FILE_INTERNAL_STORAGE,0);
			 OutputStream buffer = new BufferedOutputStream (file);
			 ObjectOutput output = new ObjectOutputStream(buffer);
			 
			 try {
				 // The whole list is written as one object, matching the single readObject in the
				 // constructor.
				 output.writeObject(savedSectionVO.getArticles());
			 }
			 finally {
				 output.close();
				 buffer.close();
				 file.close();
			 }
			 
			 // Reached only when writing and closing succeed; an IOException leaves the result
			 // false while the in-memory list keeps its changes.
			 bRet = true;
		 } catch(IOException ex) {
			 Log.e("Could not write to internal storage, will be using default object on next launch", ex.getMessage());			 
		 }	
		 
		return bRet;
	}

	

	
}
