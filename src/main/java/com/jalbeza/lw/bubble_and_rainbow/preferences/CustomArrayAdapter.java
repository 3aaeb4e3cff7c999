/*
 * Adapter for the single-choice picture list dialog. Each row gets a freshly inflated layout with
 * a picture from a parallel id array and the label, and the row at the preselected index is
 * checked.
 */
package com.jalbeza.lw.bubble_and_rainbow.preferences;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.jalbeza.lw.bubble_and_rainbow.R;

import java.util.Arrays;

public class CustomArrayAdapter extends ArrayAdapter<CharSequence> {

    /**
     * Position shown as checked; -1, as returned by findIndexOfValue for an unknown value, checks
     * no row.
     */
    private int index=0;
    private int[] resourceIds=null;

    public CustomArrayAdapter(Context context, int resource, CharSequence[] textResourceId, int[] resourceIds, int index) {
        super(context, resource, textResourceId);
        this.index = index;
        // Copied, so later changes to the caller's array, such as those made by removeEntry, do
        // not reach an adapter that already exists.
        this.resourceIds =Arrays.copyOf(resourceIds,resourceIds.length);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The context must be an Activity, or the cast throws.
        LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
        // convertView is not reused; a new row is inflated on every call.
        View view = inflater.inflate(R.layout.listitem, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        // The launcher icon id marks an entry with no picture, so that row hides its image.
        if (R.drawable.ic_launcher == resourceIds[position])
            image.setVisibility(View.GONE);
        else image.setImageResource(resourceIds[position]);
        CheckedTextView checkTV=(CheckedTextView) view.findViewById(R.id.check);
        checkTV.setText(getItem(position));
        if (position==index)
            checkTV.setChecked(true);
        return view;
    }
}
