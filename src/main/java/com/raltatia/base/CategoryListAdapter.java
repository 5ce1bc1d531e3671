/*
 * Adapts a list of CategoryGroup objects to an expandable list. Each group row shows its title
 * with an arrow icon that reflects its expanded state, and each child row is a plain text line
 * indented by a fixed amount. Every element of groups must be a CategoryGroup, since each lookup
 * casts to it. The list is held by reference, so groups added to the list from getGroups() appear
 * on the next refresh.
 */
package com.raltatia.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltatia.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends BaseExpandableListAdapter {

    /**
     * Base left padding for child rows, in pixels; getChildView adds 38 on top of it.
     */
    private int indent = 0;
    List groups = new ArrayList();
    Context context;

    public CategoryListAdapter(Context context, int indent) {
        this.context = context;
        this.indent = indent;
    }

    /**
     * Child rows fill the width and are 55 pixels tall, with text left-aligned and centred
     * vertically.
     */
    public static TextView createChildTextView(Context context) {
        AbsListView.LayoutParams childParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, 55);
        TextView childTextView = new TextView(context);
        childTextView.setLayoutParams(childParams);
        childTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return childTextView;
    }

    /**
     * Returns the live list, not a copy, so callers can fill it in place.
     */
    public List getGroups() {
        return groups;
    }

    public void setGroups(List groups) {
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((CategoryGroup) groups.get(groupPosition)).children.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // A new view is built on each call for children, and convertView is not used.
        TextView textView = createChildTextView(context);
        textView.setText(getChild(groupPosition, childPosition).toString());
        // With the 48 that CategoryActivity passes, children start 86 pixels from the left.
        textView.setPadding(indent + 38, 0, 0, 0);
        return textView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((CategoryGroup) groups.get(groupPosition)).children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return ((CategoryGroup) groups.get(groupPosition)).title;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Group rows are inflated once and then recycled. The title and arrow are set again on
        // every call because a recycled row may still show another group.
        if (convertView == null) {
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.group, null);
        }
        TextView textview = (TextView) convertView.findViewById(R.id.groupto);
        textview.setText(getGroup(groupPosition).toString());
        ImageView imageview = (ImageView) convertView
                .findViewById(R.id.tubiao);
        if (isExpanded) {
            imageview.setBackgroundResource(R.drawable.narrow_select);
        } else {
            imageview.setBackgroundResource(R.drawable.narrow);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
