/*
 * Flattens several sections into one list, where each section gives a header row followed by the
 * rows of its ImageAndTextAdapter. A position is mapped by walking the entries in order and
 * subtracting each section's size (one header plus its rows) until the position falls inside one.
 * Headers get view type 0, and each section's types are shifted past those of earlier sections.
 * Clicking a titled header opens SectionDetailActivity.
 */
package com.evrerel.core.android.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.activity.section.SectionDetailActivity;
import com.evrerel.core.android.article.Section;
import com.evrerel.core.android.viewdata.SectionView;
import com.evrerel.core.android.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class SectionListAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity activity;
    private List sectionItems;
    /**
     * Compared with PODCAST_SECTION, GALLERY_SECTION, VIDEO_SECTION and ALL_SECTIONS to choose
     * which sections show and what a header click opens.
     */
    private String sectionType;

    private List sectionAdapters = new ArrayList();
    // view type used for the section headers
    private static int headerViewType = 0;

    // sectionItems is a list of Section objects
    @SuppressWarnings("rawtypes")
    public SectionListAdapter(Activity activity, List sectionItems, String sectionType) {
        this.activity = activity;
        this.sectionItems = sectionItems;
        this.sectionType = sectionType;

        // Sections are built once here; sectionItems is not read again afterwards.
        buildSections();
    }

    // capitalizes every word, except a second word starting with "a"
    private String toTitleCase(String str) {
        int wordCount = 0;
        if (str == null || str.length() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(str);

        int pos = 0;
        do {

            // Uppercases the character at pos; with two spaces in a row that character is a space,
            // which still counts as a word.
            sb.replace(pos, pos + 1, sb.substring(pos, pos + 1).toUpperCase());
            // Only the second word is lowered again when it is "a".
            if (++wordCount == 2
                    && sb.substring(pos, pos + 1).equalsIgnoreCase("a")) {
                sb.replace(pos, pos + 1, sb.substring(pos, pos + 1).toLowerCase());
            }
            // Moves past the next space. With no space left, indexOf gives -1, so pos becomes 0
            // and the loop ends, as it also does after a trailing space. Example: "the a team"
            // becomes "The a Team".
            pos = sb.indexOf(" ", pos) + 1;
        } while (pos > 0 && pos < sb.length());

        return sb.toString();
    }

    private void buildSections() {
        ImageAndTextAdapter imageAndTextAdapter = null;

        for (Object object : sectionItems) {
            Section section = (Section) object;

            // Sections without a title are skipped, and for ALL_SECTIONS only sponsored sections
            // are kept.
            if (section.getTitle() == null || (!section.isSponsored() && AppConstants.ALL_SECTIONS.equals(sectionType))) {
                continue;
            }
            // Gallery, podcast and video sections, matched by title in any case, list their
            // featured articles; the rest list their top articles.
            if (!(section.getTitle().equalsIgnoreCase(AppConstants.GALLERY_SECTION))
                    && !(section.getTitle().equalsIgnoreCase(AppConstants.PODCAST_SECTION)) && !(section.getTitle().equalsIgnoreCase(AppConstants.VIDEO_SECTION)))
                imageAndTextAdapter = new ImageAndTextAdapter(activity, section.getTopArticles(), section.getSlug());

            else
                imageAndTextAdapter = new ImageAndTextAdapter(activity, section.getFeaturedArticles(), section.getSlug());
            // Each child adapter gets the slug, not the title, as its section name, and that name
            // picks its row layout.
            addSection(section.getTitle(), imageAndTextAdapter);

        }
    }

    @SuppressWarnings({ "rawtypes" })
    private void addSection(String title, Adapter adapter) {
        sectionAdapters.add(new SectionAdapterEntry(this, title, adapter));
    }

    // override all methods since the section headers need to be taken care of
    protected View getHeaderView(String caption, View convertView) {
        // A recycled header arrives as convertView because ListView recycles views by type, and
        // headers have their own type.
        TextView header = (TextView) convertView;

        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            header = (TextView) inflater.inflate(LayoutIds.header, null);
        }

        // Every header click goes to onClick, which reads the header's displayed text.
        header.setOnClickListener(this);

        // Lowercased first so that only the letters title-casing raises are capitals; for example,
        // "WORLD NEWS" shows as "World News".
        header.setText(toTitleCase(caption.toLowerCase()));

        return header;
    }

    @Override
    public int getCount() {
        int total = 0;

        for (Object object : sectionAdapters) {
            SectionAdapterEntry entry = (SectionAdapterEntry) object;
            // add 1 more to include the header as a count for each section
            total += 1 + entry.adapter.getCount();
        }

        return total;
    }

    @Override
    public Object getItem(int position) {
        // Example with sections of 3 and 0 rows: position 0 is the first header entry, 2 is the
        // first adapter's item 1, 4 is the second header entry, and anything past the end gives
        // null.
        for (Object object : sectionAdapters) {
            SectionAdapterEntry entry = (SectionAdapterEntry) object;

            if (position == 0) {
                return entry;
            }

            int size = 1 + entry.adapter.getCount();

            if (position < size) {
                // the entry should handle this one
                return entry.adapter.getItem(position - 1);
            }

            position -= size;
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers take type 0, so the first section's types start at 1.
        int typeOffset = headerViewType + 1;
        // start counting from the end of the header type
        int type = -1;

        for (Object object : sectionAdapters) {
            SectionAdapterEntry entry = (SectionAdapterEntry) object;

            if (position == 0) {
                return headerViewType;
            }

            int size = 1 + entry.adapter.getCount();

            if (position < size) {
                // a view type from the adapter need to be offseted by the
                // accumulated type count
                return typeOffset + entry.adapter.getItemViewType(position - 1);
            }

            position -= size;
            // Later sections start past every type the earlier ones used; with one type each, two
            // sections give types 1 and 2.
            typeOffset += entry.adapter.getViewTypeCount();

        }

        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (Object object : sectionAdapters) {
            SectionAdapterEntry entry = (SectionAdapterEntry) object;

            if (position == 0) {
                return getHeaderView(entry.title, convertView);
            }

            int size = 1 + entry.adapter.getCount();

            if (position < size) {
                // the entry should handle this one
                return entry.adapter.getView(position - 1, convertView, parent);
            }

            position -= size;
        }

        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Example: two ImageAndTextAdapter sections, which keep BaseAdapter's single type, give 1
        // + 1 + 1 = 3 types, one above the largest type 2.
        int total = 1;// one extra for the header type

        for (Object object : sectionAdapters) {
            SectionAdapterEntry entry = (SectionAdapterEntry) object;

            total += entry.adapter.getViewTypeCount();
        }

        return total;
    }

    // section headers are disabled
    @Override
    public boolean isEnabled(int position) {
        // Child rows get types of 1 or more, so only headers match and are disabled.
        return getItemViewType(position) != headerViewType;
    }

    @Override
    public void onClick(View sectionHeader) {

        TextView v = (TextView) sectionHeader;
        if (v.getText() == null || v.getText().length() <= 0) {
            return;
        }
        Intent intent = new Intent(activity, SectionDetailActivity.class);
        SectionView sectionSingleView = new SectionView();
        // Podcast, gallery and video lists send that section constant to the detail screen; other
        // lists send the header's title-cased text.
        if (AppConstants.PODCAST_SECTION.equals(sectionType)) {
            sectionSingleView.setSectionName(AppConstants.PODCAST_SECTION);
        }
        else if (AppConstants.GALLERY_SECTION.equals(sectionType)) {
            sectionSingleView.setSectionName(AppConstants.GALLERY_SECTION);
        }
        else if (AppConstants.VIDEO_SECTION.equals(sectionType)) {
            sectionSingleView.setSectionName(AppConstants.VIDEO_SECTION);
        }
        else {
            sectionSingleView.setSectionName(String.valueOf((v).getText()));
        }
        // The detail screen is asked to start at position 0.
        sectionSingleView.setPosition(0);

        intent.putExtra(SectionView.SECTION_DETAIL_VIEW, sectionSingleView);

        activity.startActivity(intent);

    }

}
