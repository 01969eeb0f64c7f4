/*
 * Flattens a list of section value objects into one list adapter, where each kept section gives a
 * header row followed by the rows of its own ImageAndTextAdapter. Positions are mapped by walking
 * the sections in order and subtracting each section's item count plus one for its header, and
 * getItem, getItemViewType and getView all share this arithmetic. Header rows use view type 0 and
 * are disabled as list items. Tapping a header instead starts SectionDetailActivity with a
 * SectionDetailViewVO. Sections are built once, in the constructor.
 */
package com.evrerel.core.android.adapter.listview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrerel.core.android.R;
import com.evrerel.core.android.activity.section.SectionDetailActivity;
import com.evrerel.core.android.feed.vo.SectionVO;
import com.evrerel.core.android.util.CoreAppConstant;
import com.evrerel.core.android.vo.SectionDetailViewVO;

import java.util.ArrayList;
import java.util.List;

public class SectionedAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * View type for header rows; item types from the section adapters are shifted past it in
	 * getItemViewType.
	 */
	private static int TYPE_SECTION_HEADER = 0;

	private static final String DEBUG_TAG = "SectionedAdapter";

	class Section {
		String caption;
		Adapter adapter;

		Section(String caption, Adapter adapter) {
			this.caption = caption;
			this.adapter = adapter;
		}
	}

	private Activity context;
	private List<SectionVO> sectionVOs;

	/**
	 * Compared with CoreAppConstant values to choose which sections are kept and which section
	 * name a header tap sends.
	 */
	private String sectionName;

	public SectionedAdapter(Activity ctx, List<SectionVO> sectionVOs, String nameSection) {
		context = ctx;
		this.sectionVOs = sectionVOs;
		sectionName = nameSection;
		addSections();
	}

	/**
	 * A non-null convertView is cast and reused as is; headers have their own view type, so
	 * ListView recycling should hand back a header TextView here.
	 */
	protected View getHeaderView(String caption, View convertView) {
		TextView result = (TextView) convertView;

		if (convertView == null) {
			result = (TextView) context.getLayoutInflater().inflate(R.layout.header, null);
		}

		result.setOnClickListener(this);
		result.setText(uppercaseFirstLetters(caption.toLowerCase()));

		return (result);
	}

	/**
	 * Initialized with the field, before the constructor body runs, so addSections can fill it.
	 */
	private List<Section> sections = new ArrayList<Section>();

	/**
	 * Sections without a label are skipped, and when sectionName equals HS_CONTENT only sections
	 * flagged for summary are kept; gallery and podcast labels, matched ignoring case, use the
	 * media article list, others the content list.
	 */
	private void addSections() {
		for (SectionVO sectionVO : sectionVOs) {
			if (sectionVO.getLabel() != null) {
				if (sectionVO.isForSummary() || !CoreAppConstant.HS_CONTENT.equals(sectionName)) {

					if (sectionVO.getLabel().equalsIgnoreCase(CoreAppConstant.GALLERY_SECTION)
							|| sectionVO.getLabel().equalsIgnoreCase(CoreAppConstant.PODCAST_SECTION))

						addSection(sectionVO.getLabel(), new ImageAndTextAdapter(context, sectionVO.getArticleForMedia(), sectionVO
								.getSectionName()));
					else

						addSection(sectionVO.getLabel(), new ImageAndTextAdapter(context, sectionVO.getArticleForContent(), sectionVO
								.getSectionName()));

				}
			}
		}
	}

	private void addSection(String caption, Adapter adapter) {
		sections.add(new Section(caption, adapter));
	}

	@Override
	public Object getItem(int position) {
		// With sections of 3 and 2 items, position 0 is header A, 1 to 3 are A's items, 4 is
		// header B and 5 to 6 are B's; for position 5, subtracting 4 leaves 1, below B's size 3,
		// so B's item 0 is returned. A header returns the Section itself, and a position past the
		// end returns null.
		for (Section section : sections) {
			if (position == 0) {
				return section;
			}

			int size = section.adapter.getCount() + 1;

			if (position < size) {
				return section.adapter.getItem(position - 1);
			}

			position -= size;
		}
		return (null);
	}

	@Override
	public int getCount() {
		int total = 0;

		for (Section section : sections) {
			// One extra row per section for its header.
			total += section.adapter.getCount() + 1;
		}

		return (total);
	}

	@Override
	public int getViewTypeCount() {
		// Starts at 1 for the header type and adds each section's type count, so the type ranges
		// of different sections never overlap.
		int total = 1;

		for (Section section : sections) {
			total += section.adapter.getViewTypeCount();
		}

		return (total);
	}

	@Override
	public int getItemViewType(int position) {
		// If the first section's adapter has one view type, its rows get type 1 and the second
		// section's rows start at 2.
		int typeOffset = TYPE_SECTION_HEADER + 1;
		for (Section section : sections) {
			if (position == 0) {
				return (TYPE_SECTION_HEADER);
			}

			int size = section.adapter.getCount() + 1;

			if (position < size) {
				return (typeOffset + section.adapter.getItemViewType(position - 1));
			}

			position -= size;

			typeOffset += section.adapter.getViewTypeCount();
		}

		return (-1);
	}

	@Override
	public boolean isEnabled(int position) {
		return (getItemViewType(position) != TYPE_SECTION_HEADER);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		for (Section section : sections) {
			if (position == 0) {
				return (getHeaderView(section.caption, convertView));
			}

			int size = section.adapter.getCount() + 1;

			if (position < size) {
				return (section.adapter.getView(position - 1, convertView, parent));
			}

			position -= size;
		}
		return (null);
	}

	@Override
	public long getItemId(int position) {
		// The flat position serves as the id.
		return (position);
	}

	@Override
	public void onClick(View item) {

		// The listener is only set on header TextViews in getHeaderView, so the cast holds.
		TextView txtView = (TextView) item;
		if (txtView.getText() != null && txtView.getText().length() > 0) {
			Intent sectionDetailIntent = new Intent(context, SectionDetailActivity.class);

			// Create new object to send in intent
			SectionDetailViewVO articleView = new SectionDetailViewVO();
			// Podcast and gallery adapters send the fixed section name; others send the header's
			// shown text, which is the caption after case conversion rather than the raw label.
			if (CoreAppConstant.PODCAST_SECTION.equals(sectionName)) {
				articleView.setSectionName(CoreAppConstant.PODCAST_SECTION);
			} else if (CoreAppConstant.GALLERY_SECTION.equals(sectionName)) {
				articleView.setSectionName(CoreAppConstant.GALLERY_SECTION);
			} else {
				articleView.setSectionName(String.valueOf(txtView.getText()));
			}
			// The detail screen opens at the first article.
			articleView.setArticleIndex(0);
			sectionDetailIntent.putExtra(SectionDetailViewVO.ID, articleView);
			context.startActivity(sectionDetailIntent);
		}
	}

	/**
	 * Upper-cases the first letter after each space, but turns the second word's initial back to
	 * lower case when it is 'a'; "arts and culture" becomes "Arts and Culture".
	 */
	private String uppercaseFirstLetters(String s) {

		StringBuilder sb = new StringBuilder(s);
		int start = 0;
		int count = 0;
		do {
			sb.replace(start, start + 1, sb.substring(start, start + 1).toUpperCase());
			if (++count == 2 && sb.substring(start, start + 1).equalsIgnoreCase("a"))
				sb.replace(start, start + 1, sb.substring(start, start + 1).toLowerCase());
			// No further space makes indexOf return -1, so start becomes 0 and the loop ends; a
			// trailing space gives start equal to the length, which also ends it.
			start = sb.indexOf(" ", start) + 1;
		} while (start > 0 && start < sb.length());

		return sb.toString();
	}
}
