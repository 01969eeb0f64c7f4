/*
 * Serializable article model whose setters clean their input before storing it: views lose commas,
 * numeric dates become formatted strings, the summary loses tags and some entities, plain text is
 * rendered from HTML, and the section name is uppercased and mapped. The spanned text is not
 * serialized, so SavedArticleStore rebuilds it from the subtitle after loading. Equality and
 * hashing both go by slug, ignoring case.
 */
package com.evrerel.core.android.article;

import android.text.Html;
import android.text.Spanned;

import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.util.DateUtility;

import java.io.Serializable;
import java.util.Locale;

public class Article implements Serializable
{

	private String authorLine;
	private String views;
	private String title;
	private String summary;
	private String lastModified;

	/**
	 * Transient, so it is null after deserialization until setSpannedText is called again.
	 */
	private transient Spanned spannedText;
	private String url;
	private String slug;

	private String sectionName;




	private String label;
	private MediaRendition mainMedia;
	private Photo leadImage;
	private Photo banner;
	private Attachment attachment;
	private String subtitle;
	private String plainText;
	private String date;

	public Article()
	{
		// Slug starts non-null so equals and hashCode compare by slug even before setSlug runs.
		slug = "";
	}

	public String getTitle()
	{
		return title;
	}

	public void setSpannedText(Spanned spannedText) {
		this.spannedText = spannedText;
	}

	public Spanned getSpannedText()
	{
		return spannedText;
	}

	public void setLabel(String l)
	{
		this.label = l;
	}

	public void setLeadImage(Photo p)
	{

		this.leadImage = p;
	}

	public Photo getLeadImage()
	{

		return this.leadImage;
	}

	public void setAttachment(Attachment attachment)
	{
		this.attachment = attachment;
	}

	public Attachment getAttachment()
	{
		return attachment;
	}

	public void setMainMedia(MediaRendition m)
	{
		this.mainMedia = m;
	}

	public void setTitle(String t)
	{

		this.title = t;
	}

	public void setBanner(Photo banner) {
		this.banner = banner;
	}

	public Photo getBanner() {
		return this.banner;
	}

	public void setViews(String v)
	{
		// For example " 1,234 " is stored as "1234"; a null argument throws NullPointerException.
		this.views = v.trim().replace(",", "");
	}

	public String getViews()
	{
		return views;
	}

	/**
	 * Values holding AppConstants.TIME_SEPARATOR are kept as given; anything else must parse as an
	 * int timestamp, or NumberFormatException is thrown.
	 */
	public void setDate(String p)
	{

		if(p.contains(AppConstants.TIME_SEPARATOR)) {
			this.date = p;
		} else {
			this.date = DateUtility.convertToString( Integer.parseInt(p) );
		}
	}

	public String getDate()
	{
		return date;
	}

	public void setLastModified(String q)
	{

		lastModified = q;
	}

	public String getLastModified()
	{

		return lastModified;
	}

	public void setSubtitle(String s)
	{


		subtitle = s;
	}

	public String getSubtitle()
	{
		return subtitle;
	}

	public void setSummary(String s)
	{
		// The lazy regex removes each span from "<" to the nearest ">", so "<b>A&amp;B</b>"
		// becomes "A&B"; note that "&nbsp;" becomes "-", not a space.
		summary = s.replaceAll("\\<.*?>", "").replace("&quot;", "\"").replace("&amp;", "&").replace("&nbsp;", "-");
	}

	public String getSummary()
	{
		return summary;
	}

	public void setUrl(String q)
	{

		url = q;
	}

	public String getUrl()
	{

		return url;
	}

	public void setSlug(String s)
	{


		slug = s;

	}

	public String getSlug()
	{


		return slug;

	}

	public String getAuthorLine()
	{

		return authorLine;
	}

	public void setAuthorLine(String authorLine)
	{
		// A space is always appended, so a null argument is stored as "null ".
		this.authorLine = (authorLine + " ");
	}

	public String getPlainText()
	{
		return plainText;
	}

	public void setPlainText(String s)
	{
		// A null argument leaves the previous plain text in place.
		if(s!=null) {
			this.plainText = Html.fromHtml(s).toString().trim();
		}
	}

	public void setSectionName(String s) {
		sectionName = s.toUpperCase();
		// The replacement runs on the uppercased text, so the target constant is matched against
		// upper case; the alias check then compares the trimmed result.
		sectionName = sectionName.replace(AppConstants.SECTION_NAME_TARGET, AppConstants.SECTION_NAME_REPLACEMENT);

		if( AppConstants.SECTION_NAME_ALIAS.equals(sectionName.trim()) ) {
			sectionName = AppConstants.SECTION_NAME_DEFAULT;
		}
	}

	public String getSectionName() {
		return sectionName;
	}

	@Override
	public boolean equals(Object o) {
		assert o instanceof Article;
		Article a = (Article) o;
		// Beyond identity, a null slug never matches another article.
		return (this == o) || (slug!=null && slug.equalsIgnoreCase(a.getSlug()));
	}

	/**
	 * Lowercasing with a fixed English locale keeps the hash the same on every device locale,
	 * matching equalsIgnoreCase.
	 */
	@Override
	public int hashCode() {
		// equal articles have the same slug, ignoring case
		return slug == null ? super.hashCode() : slug.toLowerCase(Locale.ENGLISH).hashCode();
	}
}
